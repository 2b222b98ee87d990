/*
 * Binds the small video tile: a NestedScrollableHost root wrapping an avatar view and a video
 * view. bind looks up avatarContainer first and videoView second, and throws naming the first
 * missing id. host is not looked up; it is the root itself, so rootView and host are one object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.NestedScrollableHost;
import us.zoom.contactscenter.video.view.CCVideoAvatarView;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public final class SmallVideoViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final CCVideoAvatarView avatarContainer;

  @NonNull
  public final NestedScrollableHost host;

  @NonNull
  public final ZoomVideoSDKVideoView videoView;

  public SmallVideoViewBinding(@NonNull NestedScrollableHost rootView,
      @NonNull CCVideoAvatarView avatarContainer, @NonNull NestedScrollableHost host,
      @NonNull ZoomVideoSDKVideoView videoView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.host = host;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_small_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarContainer;
      CCVideoAvatarView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // The root is cast once here and reused for both rootView and host. This step changes no id,
      // so a failing cast surfaces as ClassCastException rather than as the missing-view message.
      NestedScrollableHost rootView_ = (NestedScrollableHost) rootView;

      id = R.id.videoView;
      // videoView is searched only after avatarContainer is found, so when both are absent only
      // avatarContainer is named.
      ZoomVideoSDKVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SmallVideoViewBinding(rootView_, avatarContainer, rootView_, videoView);
    }
    // At this point id holds avatarContainer or videoView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
