/*
 * Inflates and binds the layout zm_player_video_view, a FrameLayout holding an ExoPlayer
 * PlayerView with id exoPlayerView. inflate creates the tree and passes its root to bind, which
 * returns a holder only when that PlayerView is found.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.contactscenter.R;

public final class PlayerVideoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  public PlayerVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView exoPlayerView) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root for bind. With attachToParent
    // true, the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_player_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVideoViewBinding bind(@NonNull View rootView) {
    // With a single lookup, the only failure path here is a missing exoPlayerView, reported by its
    // resource name. A root that is not a FrameLayout instead fails the cast with
    // ClassCastException.
    int id;
    missingId: {
      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      return new PlayerVideoViewBinding((FrameLayout) rootView, exoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
