/*
 * Binds the dialog_leave_alert layout, whose LinearLayout root holds two TextViews, btnEnd and
 * btnLeave. bind checks them in that order. If both are missing, the exception names btn_end,
 * because the first failure ends the search.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class DialogLeaveAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final TextView btnLeave;

  public DialogLeaveAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnd,
      @NonNull TextView btnLeave) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnLeave = btnLeave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_leave_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the missing
    // view for the message below.
    missingId: {
      id = R.id.btn_end;
      TextView btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      TextView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to LinearLayout; a different root type
      // raises ClassCastException instead of the missing-view error.
      return new DialogLeaveAlertBinding((LinearLayout) rootView, btnEnd, btnLeave);
    }
    // If btn_leave is absent, id still holds R.id.btn_leave, and the message reads "Missing
    // required view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
