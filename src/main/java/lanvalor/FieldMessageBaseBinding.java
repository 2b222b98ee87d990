/*
 * Exposes the base field-message layout as typed fields: a required-tag text, a title text and a
 * CCFieldContentView content area, all under a ConstraintLayout root. bind checks the three
 * children in order. The inflate overloads only add inflation and optional attachment in front of
 * bind. There is no nested binding here; viewContent is held as the view itself.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.fieldmessage.CCFieldContentView;

/**
 * This class holds a reference to the views that exist in the zm_field_message_base layout file
 */
public final class FieldMessageBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView requireTag;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Custom content view looked up by id viewContent. This class does not resolve that view's own
   * children.
   */
  @NonNull
  public final CCFieldContentView viewContent;

  public FieldMessageBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView requireTag, @NonNull AppCompatTextView title,
      @NonNull CCFieldContentView viewContent) {
    this.rootView = rootView;
    this.requireTag = requireTag;
    this.title = title;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldMessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldMessageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value passed to bind is the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.zm_field_message_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldMessageBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // requireTag is checked first. If it is missing, title and viewContent are never searched
      // and the exception names requireTag.
      id = R.id.requireTag;
      AppCompatTextView requireTag = ViewBindings.findChildViewById(rootView, id);
      if (requireTag == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewContent;
      CCFieldContentView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FieldMessageBaseBinding((ConstraintLayout) rootView, requireTag, title,
          viewContent);
    }
    // Turns the failing integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
