/*
 * Ties the fragment_video_call layout, rooted in a ConstraintLayout, to seven typed children,
 * including two video views, an image view that can be touched, and its FrameLayout group. inflate
 * creates the tree and passes the root to bind. bind checks each child in turn and constructs the
 * holder only when all are present. The first absent child ends the search and produces a
 * NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.TouchImageView;
import us.zoom.contactscenter.video.view.CCSmallVideoView;
import us.zoom.contactscenter.video.view.CCVideoView;

public final class FragmentVideoCallBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView consumerName;

  @NonNull
  public final CCVideoView fullVideoView;

  @NonNull
  public final AppCompatImageView imgRecordAnim;

  @NonNull
  public final LinearLayout panelRecordBtn;

  @NonNull
  public final TouchImageView shareImage;

  @NonNull
  public final FrameLayout shareViewGroup;

  @NonNull
  public final CCSmallVideoView smallVideoView;

  /**
   * Plain assignment of already-found views. Existence is checked in bind, not here.
   */
  public FragmentVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView consumerName,
      @NonNull CCVideoView fullVideoView, @NonNull AppCompatImageView imgRecordAnim,
      @NonNull LinearLayout panelRecordBtn, @NonNull TouchImageView shareImage,
      @NonNull FrameLayout shareViewGroup, @NonNull CCSmallVideoView smallVideoView) {
    this.rootView = rootView;
    this.consumerName = consumerName;
    this.fullVideoView = fullVideoView;
    this.imgRecordAnim = imgRecordAnim;
    this.panelRecordBtn = panelRecordBtn;
    this.shareImage = shareImage;
    this.shareViewGroup = shareViewGroup;
    this.smallVideoView = smallVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params; attach is left false so the returned view is the
    // layout root. A later addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Reaching the code after the block is possible only through a break, and id then names the
    // failing child. For instance, if share_view_group is missing, smallVideoView is never looked
    // up and share_view_group is reported.
    missingId: {
      id = R.id.consumerName;
      AppCompatTextView consumerName = ViewBindings.findChildViewById(rootView, id);
      if (consumerName == null) {
        break missingId;
      }

      id = R.id.fullVideoView;
      CCVideoView fullVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoView == null) {
        break missingId;
      }

      id = R.id.imgRecordAnim;
      AppCompatImageView imgRecordAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordAnim == null) {
        break missingId;
      }

      id = R.id.panelRecordBtn;
      LinearLayout panelRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (panelRecordBtn == null) {
        break missingId;
      }

      // The resource id is spelled share_image while the field is shareImage; error messages use
      // the id spelling.
      id = R.id.share_image;
      TouchImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_view_group;
      FrameLayout shareViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareViewGroup == null) {
        break missingId;
      }

      id = R.id.smallVideoView;
      CCSmallVideoView smallVideoView = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoView == null) {
        break missingId;
      }

      // The cast on rootView throws ClassCastException when the inflated root is not a
      // ConstraintLayout.
      return new FragmentVideoCallBinding((ConstraintLayout) rootView, consumerName, fullVideoView, imgRecordAnim,
          panelRecordBtn, shareImage, shareViewGroup, smallVideoView);
    }
    // The message gives the resource name in package:type/entry form, such as one ending in
    // id/smallVideoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
