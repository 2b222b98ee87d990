/*
 * Binds the video_plist_item layout, which has a ConstraintLayout root, and exposes four children:
 * an avatar view, two images and a custom text view. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order and throws at the first missing one. Otherwise bind
 * returns an object that holds the root and the four children as final fields.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMEllipsisTextView;
import us.zoom.contactscenter.video.view.CCVideoAvatarView;

public final class VideoPlistItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CCVideoAvatarView imageAvatar;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ZMEllipsisTextView txtName;

  public VideoPlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCVideoAvatarView imageAvatar, @NonNull ImageView imgAudio,
      @NonNull ImageView imgVideo, @NonNull ZMEllipsisTextView txtName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imgAudio = imgAudio;
    this.imgVideo = imgVideo;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's own root; when attachToParent is true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.video_plist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked in the order imageAvatar, imgAudio, imgVideo, txtName, so if imgAudio and txtName
      // are both missing, imgAudio is the one reported.
      id = R.id.imageAvatar;
      CCVideoAvatarView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.txtName;
      // The result is cast to the custom text class at this assignment; a plain text view with
      // this id would throw ClassCastException here.
      ZMEllipsisTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // at this cast.
      return new VideoPlistItemBinding((ConstraintLayout) rootView, imageAvatar, imgAudio, imgVideo,
          txtName);
    }
    // id still holds the last value set before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
