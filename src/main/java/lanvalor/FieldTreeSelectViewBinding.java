/*
 * Binds the tree-select field layout: a ConstraintLayout holding clear and select icons, an input
 * container, a value text view and a nested require-alert sub-layout. bind resolves the five
 * children by id in declaration order and wraps the requireAlert view in its own
 * FieldRequireAlertBinding. It stops at the first missing id with a NullPointerException naming
 * that id. Both inflate overloads end in bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldTreeSelectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final LinearLayoutCompat inputField;

  /**
   * Holds a nested binding, not a raw view. It is built by FieldRequireAlertBinding.bind from the
   * view found under R.id.requireAlert.
   */
  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView valueText;

  public FieldTreeSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearIcon, @NonNull LinearLayoutCompat inputField,
      @NonNull FieldRequireAlertBinding requireAlert, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.inputField = inputField;
    this.requireAlert = requireAlert;
    this.selectIcon = selectIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTreeSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTreeSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does that, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_field_tree_select_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTreeSelectViewBinding bind(@NonNull View rootView) {
    // Receives the id of the first failed lookup. The order is clearIcon, inputField,
    // requireAlert, selectIcon, valueText, so a tree missing both clearIcon and valueText reports
    // clearIcon.
    int id;
    missingId: {
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, R.id.clearIcon);
      if (clearIcon == null) {
        id = R.id.clearIcon;
        break missingId;
      }

      LinearLayoutCompat inputField = ViewBindings.findChildViewById(rootView, R.id.inputField);
      if (inputField == null) {
        id = R.id.inputField;
        break missingId;
      }

      // Looked up as a plain View because only the nested binding keeps a typed reference to it.
      View requireAlert = ViewBindings.findChildViewById(rootView, R.id.requireAlert);
      if (requireAlert == null) {
        id = R.id.requireAlert;
        break missingId;
      }
      // FieldRequireAlertBinding.bind runs before selectIcon and valueText are looked up, so anything
      // it throws comes ahead of the checks on those two.
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, R.id.selectIcon);
      if (selectIcon == null) {
        id = R.id.selectIcon;
        break missingId;
      }

      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
      if (valueText == null) {
        id = R.id.valueText;
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all the lookups have succeeded.
      return new FieldTreeSelectViewBinding((ConstraintLayout) rootView, clearIcon, inputField,
          binding_requireAlert, selectIcon, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
