/*
 * Wraps the session-info dialog layout so its three text views can be read as final fields.
 * inflate turns the layout resource into views, then bind resolves each required child by id
 * beneath the root and passes them, with the root, to the constructor. Binding either succeeds
 * completely or throws, so every field of a holder returned by bind is non-null.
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

public final class DialogSessionInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView infoSessionName;

  public final TextView infoSessionPwd;

  public final TextView infoUserSize;

  public DialogSessionInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoSessionName,
      @NonNull TextView infoSessionPwd, @NonNull TextView infoUserSize) {
    this.rootView = rootView;
    this.infoSessionName = infoSessionName;
    this.infoSessionPwd = infoSessionPwd;
    this.infoUserSize = infoUserSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params come from it; the view is added by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_session_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.info_session_name;
      TextView infoSessionName = ViewBindings.findChildViewById(rootView, id);
      if (infoSessionName == null) {
        break missingId;
      }

      id = R.id.info_session_pwd;
      TextView infoSessionPwd = ViewBindings.findChildViewById(rootView, id);
      if (infoSessionPwd == null) {
        break missingId;
      }

      id = R.id.info_user_size;
      TextView infoUserSize = ViewBindings.findChildViewById(rootView, id);
      if (infoUserSize == null) {
        break missingId;
      }

      return new DialogSessionInfoBinding((LinearLayout) rootView, infoSessionName, infoSessionPwd,
          infoUserSize);
    }
    // Turns the id of the first missing child into its resource name for the message; if
    // info_session_pwd and info_user_size were both absent, checking stops at info_session_pwd and
    // only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
