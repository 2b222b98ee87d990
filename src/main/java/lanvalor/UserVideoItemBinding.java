/*
 * Binds a user video tile layout that has a FrameLayout root. It exposes five children: a plain
 * background view, an avatar view, an audio status image, a name text and a video render view from
 * the SDK. Both inflate paths end in bind, which finds each child by id in a fixed order and
 * throws at the first absent one. The root is cast only after every child has been found.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.view.CCVideoAvatarView;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public final class UserVideoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View activityBg;

  @NonNull
  public final CCVideoAvatarView avatarContainer;

  @NonNull
  public final AppCompatImageView itemAudioStatus;

  @NonNull
  public final AppCompatTextView itemUserName;

  @NonNull
  public final ZoomVideoSDKVideoView videoRenderer;

  public UserVideoItemBinding(@NonNull FrameLayout rootView, @NonNull View activityBg,
      @NonNull CCVideoAvatarView avatarContainer, @NonNull AppCompatImageView itemAudioStatus,
      @NonNull AppCompatTextView itemUserName, @NonNull ZoomVideoSDKVideoView videoRenderer) {
    this.rootView = rootView;
    this.activityBg = activityBg;
    this.avatarContainer = avatarContainer;
    this.itemAudioStatus = itemAudioStatus;
    this.itemUserName = itemUserName;
    this.videoRenderer = videoRenderer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the tile's own root for bind; when attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if activity_bg and videoRenderer are both
      // missing, activity_bg is named.
      id = R.id.activity_bg;
      View activityBg = ViewBindings.findChildViewById(rootView, id);
      if (activityBg == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      CCVideoAvatarView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.item_audio_status;
      AppCompatImageView itemAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemAudioStatus == null) {
        break missingId;
      }

      id = R.id.item_user_name;
      AppCompatTextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.videoRenderer;
      // The cast to the SDK render view type happens at this assignment, so a view of a different
      // class with this id fails with ClassCastException.
      ZoomVideoSDKVideoView videoRenderer = ViewBindings.findChildViewById(rootView, id);
      if (videoRenderer == null) {
        break missingId;
      }

      // The root cast to FrameLayout is checked last, after all five lookups.
      return new UserVideoItemBinding((FrameLayout) rootView, activityBg, avatarContainer,
          itemAudioStatus, itemUserName, videoRenderer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is resolved to its resource name so the message names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
