/*
 * Binds the email-field layout: an edit text inside a RelativeLayout input container, plus a
 * nested required-alert binding, all under a ConstraintLayout root. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * the same id checks, which throw a NullPointerException naming the first missing view.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The text-entry view, found among the root's descendants by id editText.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RelativeLayout inputField;

  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  public FieldEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull RelativeLayout inputField,
      @NonNull FieldRequireAlertBinding requireAlert) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputField = inputField;
    this.requireAlert = requireAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_field_email_view_layout, parent, false);
    // parent must be non-null when this flag is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is editText, inputField, requireAlert. The first null result decides which id
      // the exception reports.
      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputField;
      RelativeLayout inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      // Kept as plain View; it becomes the root of the nested FieldRequireAlertBinding below.
      View requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FieldEmailBinding((ConstraintLayout) rootView, editText, inputField,
          binding_requireAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
