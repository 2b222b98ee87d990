/*
 * Inflates and binds the layout zm_connect_alert, a LinearLayout with a close ImageView and a
 * TextView for the network alert, and keeps both in public final fields. inflate hands the
 * inflated root to bind, which must find both children by id before it builds the holder.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ConnectAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtNetworkAlert;

  public ConnectAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView txtNetworkAlert) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtNetworkAlert = txtNetworkAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ConnectAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root itself is returned for bind. Attaching below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.zm_connect_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectAlertBinding bind(@NonNull View rootView) {
    // btnClose is checked before txtNetworkAlert, so when both are missing the error names
    // btnClose. id carries the failing id to the message after the break. A root that is not a
    // LinearLayout fails with ClassCastException.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txtNetworkAlert;
      TextView txtNetworkAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkAlert == null) {
        break missingId;
      }

      return new ConnectAlertBinding((LinearLayout) rootView, btnClose, txtNetworkAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
