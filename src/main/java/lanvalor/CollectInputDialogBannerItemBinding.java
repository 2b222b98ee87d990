/*
 * Inflates and binds the layout zm_collect_input_dialog_banner_item, giving typed access to its
 * close button, content area, progress panel, media player, slides view, loading text, volume
 * controls and image view. Callers either go through inflate, which inflates the layout and passes
 * its root to bind, or call bind directly on an existing root. bind looks up each child by id and
 * builds the holder only after every lookup succeeds. The holder keeps each view in a public final
 * field, so its references stay tied to the one tree it was bound to.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.PDFView;
import us.zoom.contactscenter.photopicker.TouchImageView;
import us.zoom.contactscenter.video.videoPlayer.ZMMediaPlayerView;

public final class CollectInputDialogBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final LinearLayoutCompat panelProgress;

  @NonNull
  public final ZMMediaPlayerView playerView;

  @NonNull
  public final PDFView slidesView;

  @NonNull
  public final AppCompatTextView txtLoading;

  @NonNull
  public final AppCompatImageView videoVolumeBtn;

  @NonNull
  public final FrameLayout videoVolumePanel;

  @NonNull
  public final TouchImageView viewImage;

  /**
   * Stores the given views as they are, with no lookup or check. bind is the path that makes sure
   * they all come from one tree, so a caller who builds one directly must supply matching views.
   */
  public CollectInputDialogBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout contentArea,
      @NonNull LinearLayoutCompat panelProgress, @NonNull ZMMediaPlayerView playerView,
      @NonNull PDFView slidesView, @NonNull AppCompatTextView txtLoading,
      @NonNull AppCompatImageView videoVolumeBtn, @NonNull FrameLayout videoVolumePanel,
      @NonNull TouchImageView viewImage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentArea = contentArea;
    this.panelProgress = panelProgress;
    this.playerView = playerView;
    this.slidesView = slidesView;
    this.txtLoading = txtLoading;
    this.videoVolumeBtn = videoVolumeBtn;
    this.videoVolumePanel = videoVolumePanel;
    this.viewImage = viewImage;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the top of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so no container supplies layout
   * params for the root until it is added somewhere.
   */
  @NonNull
  public static CollectInputDialogBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectInputDialogBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it, but always with
    // attachToRoot false. With attachToRoot true, inflate would return the parent rather than the
    // inflated layout, so attaching is done below instead.
    View root = inflater.inflate(R.layout.zm_collect_input_dialog_banner_item, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, btnClose first and viewImage last, and stops at the first
   * view that is absent. If all nine are found, it casts rootView to ConstraintLayout, which
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public static CollectInputDialogBannerItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and control breaks out of the
    // block, id still names the missing view. For example, if btnClose and content_area are found
    // but panelProgress is not, the message reports panelProgress's resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_area;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.panelProgress;
      LinearLayoutCompat panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.playerView;
      ZMMediaPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.slides_view;
      PDFView slidesView = ViewBindings.findChildViewById(rootView, id);
      if (slidesView == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      AppCompatTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.video_volume_btn;
      AppCompatImageView videoVolumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeBtn == null) {
        break missingId;
      }

      id = R.id.video_volume_panel;
      FrameLayout videoVolumePanel = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumePanel == null) {
        break missingId;
      }

      id = R.id.viewImage;
      TouchImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new CollectInputDialogBannerItemBinding((ConstraintLayout) rootView, btnClose,
          contentArea, panelProgress, playerView, slidesView, txtLoading, videoVolumeBtn,
          videoVolumePanel, viewImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
