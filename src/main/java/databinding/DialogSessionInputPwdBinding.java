/*
 * Holds typed references to a password dialog's root LinearLayout, its cancel and OK buttons and
 * its password EditText, all taken from the dialog_session_input_pwd layout. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child and throws
 * a NullPointerException naming the first one it cannot find. Callers that inflated the layout
 * themselves can call bind directly on the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class DialogSessionInputPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final EditText editPwd;

  public DialogSessionInputPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton okButton,
      @NonNull EditText editPwd) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.editPwd = editPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root's
    // layout attributes without attaching it yet; attaching happens in the next step only if
    // asked.
    View root = inflater.inflate(R.layout.dialog_session_input_pwd, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here;
      // the one-argument inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionInputPwdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just tried, so breaking out of this block leaves it set
    // to the first missing view for the error message below.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      return new DialogSessionInputPwdBinding((LinearLayout) rootView, cancelButton, okButton,
          editPwd);
    }
    // getResourceName turns the numeric ID into its "package:type/name" form, so the exception
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
