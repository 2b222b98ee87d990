/*
 * Holds typed references to every identified view in a dialog layout rooted at a RelativeLayout.
 * These include text views, buttons, an EditText, a ZMRecyclerView, a ZMMediaPlayerView, a
 * ProgressBar and a seek bar, among others. Construction goes through inflate, which builds the
 * tree and hands it to bind, or through bind on a tree the caller already has. bind looks up 29
 * children by ID in a fixed order and stops at the first missing one with an exception naming it,
 * so each field of a returned instance refers to a view present in that tree.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.video.videoPlayer.ZMMediaPlayerView;

public final class CollectInputContextMenuDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView alertText;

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
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout contentPanel;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root rather than looking
   * it up, so both fields name one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView fullScreenBtn;

  @NonNull
  public final FrameLayout fullScreenBtnArea;

  @NonNull
  public final LinearLayoutCompat inputField;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final LinearLayout panelProgress;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final ZMMediaPlayerView playerView;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView scrollTitleContent;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView timeTxt;

  @NonNull
  public final LinearLayoutCompat timeout;

  @NonNull
  public final AppCompatTextView titleContent;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatImageView videoVolumeBtn;

  @NonNull
  public final FrameLayout videoVolumePanel;

  @NonNull
  public final AppCompatImageView volumeBtn;

  /**
   * Stores the references as passed, without checking them. The NonNull annotations document the
   * contract for static analysis but do not enforce it at run time, so direct callers must supply
   * real views, which bind guarantees.
   */
  public CollectInputContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView alertText, @NonNull ConstraintLayout audioContent,
      @NonNull AppCompatTextView audioPlayTime, @NonNull AppCompatImageView bannerContentView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnNext,
      @NonNull ConstraintLayout contentArea, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout contentPanel, @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView fullScreenBtn, @NonNull FrameLayout fullScreenBtnArea,
      @NonNull LinearLayoutCompat inputField, @NonNull EditText inputText,
      @NonNull ZMRecyclerView menuList, @NonNull LinearLayout panelProgress,
      @NonNull AppCompatImageView playBtn, @NonNull ZMMediaPlayerView playerView,
      @NonNull ProgressBar progressBarDownload, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView scrollTitleContent, @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatImageView selectIcon, @NonNull AppCompatTextView timeTxt,
      @NonNull LinearLayoutCompat timeout, @NonNull AppCompatTextView titleContent,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatImageView videoVolumeBtn,
      @NonNull FrameLayout videoVolumePanel, @NonNull AppCompatImageView volumeBtn) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.audioContent = audioContent;
    this.audioPlayTime = audioPlayTime;
    this.bannerContentView = bannerContentView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.contentArea = contentArea;
    this.contentLayout = contentLayout;
    this.contentPanel = contentPanel;
    this.rootLayout = rootLayout;
    this.fullScreenBtn = fullScreenBtn;
    this.fullScreenBtnArea = fullScreenBtnArea;
    this.inputField = inputField;
    this.inputText = inputText;
    this.menuList = menuList;
    this.panelProgress = panelProgress;
    this.playBtn = playBtn;
    this.playerView = playerView;
    this.progressBarDownload = progressBarDownload;
    this.scrollContent = scrollContent;
    this.scrollTitleContent = scrollTitleContent;
    this.seekBar = seekBar;
    this.selectIcon = selectIcon;
    this.timeTxt = timeTxt;
    this.timeout = timeout;
    this.titleContent = titleContent;
    this.valueText = valueText;
    this.videoVolumeBtn = videoVolumeBtn;
    this.videoVolumePanel = videoVolumePanel;
    this.volumeBtn = volumeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root held in rootView, which is the same view as rootLayout, typed as
    // RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static CollectInputContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, so the layout_
    // attributes on the root tag are dropped and the caller must supply params when adding the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectInputContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching during inflation keeps the return value as the
    // inflated root. With attachToRoot true the inflater would return the parent, and bind would
    // then search and cast the parent instead.
    View root = inflater.inflate(R.layout.zm_collect_input_context_menu_dialog, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; a null parent with attachToParent true throws
      // NullPointerException here, before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectInputContextMenuDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any lookup skip straight to the error path with id holding the failed
    // ID; only a full pass reaches the return inside it.
    missingId: {
      // Lookups go in declaration order, so when several views are absent the first one checked is
      // the one reported. For example, a tree missing both btnNext and seekBar fails on btnNext.
      id = R.id.alertText;
      AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.audio_content;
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

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_panel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, since the search only covers descendants. A root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining twenty
      // lookups are tried, so a missing later view is then never reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      id = R.id.inputField;
      LinearLayoutCompat inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.menu_list;
      // findChildViewById returns an unchecked generic result, so a view with this ID but of
      // another class fails with ClassCastException at this assignment rather than taking the
      // missing-view path.
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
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

      id = R.id.selectIcon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      AppCompatTextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.timeout;
      LinearLayoutCompat timeout = ViewBindings.findChildViewById(rootView, id);
      if (timeout == null) {
        break missingId;
      }

      id = R.id.title_content;
      AppCompatTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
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

      // Both rootView and rootLayout receive the same RelativeLayout. The argument order must
      // match the constructor's parameter list, since several neighbours share a type and a swap
      // would still compile.
      return new CollectInputContextMenuDialogBinding((RelativeLayout) rootView, alertText,
          audioContent, audioPlayTime, bannerContentView, btnCancel, btnNext, contentArea,
          contentLayout, contentPanel, rootLayout, fullScreenBtn, fullScreenBtnArea, inputField,
          inputText, menuList, panelProgress, playBtn, playerView, progressBarDownload,
          scrollContent, scrollTitleContent, seekBar, selectIcon, timeTxt, timeout, titleContent,
          valueText, videoVolumeBtn, videoVolumePanel, volumeBtn);
    }
    // Reached only through a break. getResourceName gives the ID's full package:type/entry name,
    // and the NullPointerException carries it so a mismatch between layout and binding can be
    // traced to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
