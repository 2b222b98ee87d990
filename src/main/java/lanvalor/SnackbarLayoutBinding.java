/*
 * Binds the snackbar layout, whose views are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate therefore has one overload, requires a non-null
 * parent and binds against that parent. rootView is the parent view, and the five children from
 * panel_message to snackbar_root are looked up beneath it.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final AppCompatImageView snackbarActionBtn;

  @NonNull
  public final AppCompatImageView snackbarIcon;

  @NonNull
  public final AppCompatTextView snackbarMessage;

  @NonNull
  public final LinearLayout snackbarRoot;

  public SnackbarLayoutBinding(@NonNull View rootView, @NonNull LinearLayout panelMessage,
      @NonNull AppCompatImageView snackbarActionBtn, @NonNull AppCompatImageView snackbarIcon,
      @NonNull AppCompatTextView snackbarMessage, @NonNull LinearLayout snackbarRoot) {
    this.rootView = rootView;
    this.panelMessage = panelMessage;
    this.snackbarActionBtn = snackbarActionBtn;
    this.snackbarIcon = snackbarIcon;
    this.snackbarMessage = snackbarMessage;
    this.snackbarRoot = snackbarRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept, because bind works from parent.
    inflater.inflate(R.layout.zm_snackbar_layout, parent);
    // Binding against parent makes rootView whatever view the caller passed. No cast is applied,
    // so getRoot returns a plain View.
    return bind(parent);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_message;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.snackbar_action_btn;
      AppCompatImageView snackbarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (snackbarActionBtn == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      AppCompatImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      id = R.id.snackbar_message;
      AppCompatTextView snackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMessage == null) {
        break missingId;
      }

      // snackbar_root is a child LinearLayout found like the others, not the binding's root;
      // rootView stays the view passed in.
      id = R.id.snackbar_root;
      LinearLayout snackbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackbarRoot == null) {
        break missingId;
      }

      return new SnackbarLayoutBinding(rootView, panelMessage, snackbarActionBtn, snackbarIcon,
          snackbarMessage, snackbarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
