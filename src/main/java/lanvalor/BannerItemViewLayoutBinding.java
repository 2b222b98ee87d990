/*
 * Wraps one inflated banner item layout and hands out its twenty child views as typed final
 * fields, so callers reach them without repeated lookups. Control enters through either inflate
 * overload or through bind on an existing view, and both inflate paths end in bind. bind looks up
 * every child by id, stops at the first one that is absent, and builds the object only after all
 * have been found. The root is a scroll container, and a second scroll container sits inside it as
 * a separate child. Once built, the object holds nothing but these references, so its fields can
 * be read in any order.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.videoPlayer.ZMMediaPlayerView;

/**
 * Each field is final and set once by the constructor, so inflating the layout again needs a new
 * binding.
 */
public final class BannerItemViewLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object that was passed to bind,
   * cast to the scroll type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout audioContent;

  @NonNull
  public final AppCompatTextView audioPlayTime;

  @NonNull
  public final AppCompatImageView bannerContentView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final AppCompatImageView fullScreenBtn;

  @NonNull
  public final FrameLayout fullScreenBtnArea;

  @NonNull
  public final LinearLayout panelProgress;

  @NonNull
  public final AppCompatImageView playBtn;

  /**
   * The binding only requires that the view with this id is of this custom player class; it does
   * not configure the player.
   */
  @NonNull
  public final ZMMediaPlayerView playerView;

  @NonNull
  public final LinearLayout pointsView;

  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * A second scroll container found by id under the root; it is a different object from rootView
   * even though both have the same type.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView scrollTitleContent;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleContent;

  @NonNull
  public final AppCompatImageView videoVolumeBtn;

  @NonNull
  public final FrameLayout videoVolumePanel;

  @NonNull
  public final AppCompatImageView volumeBtn;

  /**
   * Stores the references as given and checks none of them; only the bind path guarantees that all
   * are present, so a direct caller must supply non-null views itself.
   */
  public BannerItemViewLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout audioContent, @NonNull AppCompatTextView audioPlayTime,
      @NonNull AppCompatImageView bannerContentView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout contentArea,
      @NonNull AppCompatImageView fullScreenBtn, @NonNull FrameLayout fullScreenBtnArea,
      @NonNull LinearLayout panelProgress, @NonNull AppCompatImageView playBtn,
      @NonNull ZMMediaPlayerView playerView, @NonNull LinearLayout pointsView,
      @NonNull ProgressBar progressBarDownload, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView scrollTitleContent, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView titleContent, @NonNull AppCompatImageView videoVolumeBtn,
      @NonNull FrameLayout videoVolumePanel, @NonNull AppCompatImageView volumeBtn) {
    this.rootView = rootView;
    this.audioContent = audioContent;
    this.audioPlayTime = audioPlayTime;
    this.bannerContentView = bannerContentView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.contentArea = contentArea;
    this.fullScreenBtn = fullScreenBtn;
    this.fullScreenBtnArea = fullScreenBtnArea;
    this.panelProgress = panelProgress;
    this.playBtn = playBtn;
    this.playerView = playerView;
    this.pointsView = pointsView;
    this.progressBarDownload = progressBarDownload;
    this.scrollContent = scrollContent;
    this.scrollTitleContent = scrollTitleContent;
    this.seekBar = seekBar;
    this.titleContent = titleContent;
    this.videoVolumeBtn = videoVolumeBtn;
    this.videoVolumePanel = videoVolumePanel;
    this.volumeBtn = volumeBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are dropped, and the container that later
    // adds getRoot() supplies default layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only provides layout parameters for the inflated root; passing
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static BannerItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false so that the inflater returns the layout's own root rather than the
    // parent, which is the view bind must receive; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.banner_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Expects an already inflated view whose root is a NestedScrollView and which has all twenty ids
   * somewhere below it.
   */
  @NonNull
  public static BannerItemViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the jump out leaves id
      // naming that exact view; the order of the steps decides which id is reported when several
      // are missing.
      id = R.id.audio_content;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment, so a view with the right id but a different class fails with
      // ClassCastException rather than returning null.
      ConstraintLayout audioContent = ViewBindings.findChildViewById(rootView, id);
      if (audioContent == null) {
        break missingId;
      }

      id = R.id.audio_play_time;
      AppCompatTextView audioPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayTime == null) {
        break missingId;
      }

      id = R.id.banner_content_view;
      AppCompatImageView bannerContentView = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content_area;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.full_screen_btn;
      AppCompatImageView fullScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.full_screen_btn_area;
      FrameLayout fullScreenBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtnArea == null) {
        break missingId;
      }

      id = R.id.panelProgress;
      LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.play_btn;
      AppCompatImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playerView;
      ZMMediaPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.points_view;
      LinearLayout pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_title_content;
      AppCompatTextView scrollTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitleContent == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title_content;
      AppCompatTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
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

      id = R.id.volume_btn;
      AppCompatImageView volumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (volumeBtn == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded; the root cast comes last, so a root
      // of the wrong class is reported only after every child has been found.
      return new BannerItemViewLayoutBinding((NestedScrollView) rootView, audioContent,
          audioPlayTime, bannerContentView, btnCancel, btnNext, contentArea, fullScreenBtn,
          fullScreenBtnArea, panelProgress, playBtn, playerView, pointsView, progressBarDownload,
          scrollContent, scrollTitleContent, seekBar, titleContent, videoVolumeBtn, videoVolumePanel,
          volumeBtn);
    }
    // Turns the stored int id into its full resource name. For example, if every view before
    // play_btn is present and play_btn is absent, id still holds R.id.play_btn here, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers that don't catch
    // it fail at inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
