/*
 * Wraps one inflated checkbox-field layout and gives typed access to three things: its
 * ConstraintLayout root, the LinearLayoutCompat that holds the checkboxes, and a nested
 * FieldRequireAlertBinding. Both inflate overloads end in bind. bind looks up each required child
 * by id and either builds the holder or throws, naming the first id it could not find.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

/**
 * This class holds a reference to the views that exist in the zm_field_checkbox_view_layout layout file
 */
public final class FieldCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat checkboxGroup;

  /**
   * Built from the included alert view rather than kept as a raw View, so callers reach that
   * view's children through this nested binding.
   */
  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  public FieldCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat checkboxGroup, @NonNull FieldRequireAlertBinding requireAlert) {
    this.rootView = rootView;
    this.checkboxGroup = checkboxGroup;
    this.requireAlert = requireAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters while attachment is left to the next
    // lines. If attachToParent is true but parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.zm_field_checkbox_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in field order. If checkboxGroup is present and requireAlert is absent,
      // the exception names requireAlert.
      id = R.id.checkboxGroup;
      LinearLayoutCompat checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      View requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      // Reached only after every child lookup has succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FieldCheckboxBinding((ConstraintLayout) rootView, checkboxGroup,
          binding_requireAlert);
    }
    // getResourceName returns the package:type/entry form, so a missing requireAlert gives message
    // text ending in id/requireAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
