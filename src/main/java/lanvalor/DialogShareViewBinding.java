/*
 * Binds the share dialog layout. Both inflate overloads and bind look up the dialog's two child
 * groups by id and throw an exception that names the first absent one; otherwise they return an
 * object that holds the root and both groups as final fields.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class DialogShareViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupPictureShare;

  @NonNull
  public final LinearLayout groupScreenShare;

  public DialogShareViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupPictureShare, @NonNull LinearLayout groupScreenShare) {
    this.rootView = rootView;
    this.groupPictureShare = groupPictureShare;
    this.groupScreenShare = groupScreenShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root even when a parent is passed;
    // when attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The picture group is checked first, so if both groups are missing the exception names
      // group_picture_share.
      id = R.id.group_picture_share;
      LinearLayout groupPictureShare = ViewBindings.findChildViewById(rootView, id);
      if (groupPictureShare == null) {
        break missingId;
      }

      id = R.id.group_screen_share;
      LinearLayout groupScreenShare = ViewBindings.findChildViewById(rootView, id);
      if (groupScreenShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a root of another class
      // raises ClassCastException here.
      return new DialogShareViewBinding((LinearLayout) rootView, groupPictureShare,
          groupScreenShare);
    }
    // The numeric id becomes its full resource name so that the message identifies the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
