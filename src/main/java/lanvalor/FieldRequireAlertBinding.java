/*
 * Binds the required-field alert layout: a LinearLayoutCompat root with one title text view. It is
 * used on its own through inflate, or by the number and radio field bindings, which pass an alert
 * view they already found to bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldRequireAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView requireAlertTitle;

  public FieldRequireAlertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView requireAlertTitle) {
    this.root = rootView;
    this.requireAlertTitle = requireAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FieldRequireAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldRequireAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_field_require_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldRequireAlertBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the label still gives one exit path: a missing title breaks out, and
    // the code after the block throws with its resource name.
    missingId: {
      id = R.id.requireAlertTitle;
      AppCompatTextView requireAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (requireAlertTitle == null) {
        break missingId;
      }

      // The root is cast only after the title is found, so a missing title is reported before a
      // root of the wrong type would throw ClassCastException.
      return new FieldRequireAlertBinding((LinearLayoutCompat) rootView, requireAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
