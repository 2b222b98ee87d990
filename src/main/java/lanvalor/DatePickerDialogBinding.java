/*
 * Wraps a layout whose root view is itself the date picker, so there are no child lookups. The
 * binding exposes the same DatePicker object twice, once as the root and once as datePickerDialog.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  public final DatePicker rootView;

  @NonNull
  public final DatePicker datePickerDialog;

  public DatePickerDialogBinding(@NonNull DatePicker rootView,
      @NonNull DatePicker datePickerDialog) {
    this.rootView = rootView;
    this.datePickerDialog = datePickerDialog;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // Only the root is needed here, so it is checked for null up front and the failure is reported
    // by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a layout whose root is not a DatePicker fails here with
    // ClassCastException.
    DatePicker datePickerDialog = (DatePicker) rootView;

    return new DatePickerDialogBinding((DatePicker) rootView, datePickerDialog);
  }
}
