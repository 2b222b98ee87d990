/*
 * Binds the activity_media_player layout: a FrameLayout root holding btnBack, panelTop and an
 * ExoPlayer PlayerView. inflate builds the view tree and passes it to bind. bind looks up the
 * three children in a fixed order and returns a binding only when all are found; otherwise it
 * throws, naming the first one missing.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.contactscenter.R;

public final class ActivityMediaPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final PlayerView playerView;

  public ActivityMediaPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout panelTop, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTop = panelTop;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup straight to the shared throw after it. Because
    // id is reassigned just before each lookup, it always holds the id that failed.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.panelTop;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast to FrameLayout, so a layout
      // with another root type fails here with ClassCastException.
      return new ActivityMediaPlayerBinding((FrameLayout) rootView, btnBack, panelTop, playerView);
    }
    // For example, if panelTop is missing, id still holds R.id.panelTop and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
