/*
 * Binds a radio field layout: a ConstraintLayout root with a RadioGroup and a nested
 * required-field alert, which is wrapped in its own FieldRequireAlertBinding. bind checks the
 * RadioGroup first, then the alert, and reports the first missing one by resource name in a
 * NullPointerException.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldRadioViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  public FieldRadioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull FieldRequireAlertBinding requireAlert) {
    this.root = rootView;
    this.radioGroup = radioGroup;
    this.requireAlert = requireAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FieldRadioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes inflate return the layout root, which is what bind needs.
    // Attaching to a non-null parent happens afterwards.
    View root = inflater.inflate(R.layout.zm_field_radio_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldRadioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      View requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }
      // The alert is bound only after it is found. A missing alert is reported by this method,
      // while a missing title inside it is reported by FieldRequireAlertBinding.bind.
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      return new FieldRadioViewBinding((ConstraintLayout) rootView, radioGroup,
          binding_requireAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
