/*
 * Ties the fragment_video layout, rooted in a ConstraintLayout, to twenty-one typed child views,
 * ranging from buttons and caption text views to a ViewPager2 and its container. inflate creates
 * the tree and passes its root to bind. bind looks up each child in the order the fields are
 * declared and builds the holder only when every lookup succeeds. The first absent child stops the
 * search and raises a NullPointerException naming that id, so bind never returns a partial
 * binding. All fields are final, so a binding stays tied to the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMTipLayer;
import us.zoom.contactscenter.video.view.CCCoordinatorLayout;
import us.zoom.contactscenter.video.view.CCVideoView;
import us.zoom.contactscenter.video.view.ConfToolbar;
import us.zoom.contactscenter.video.view.NewMessageTipView;

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLeave;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final AppCompatImageView btnSwitchCamera;

  @NonNull
  public final FrameLayout captionContent;

  @NonNull
  public final AppCompatTextView captionInfo;

  @NonNull
  public final ConstraintLayout captionNotice;

  @NonNull
  public final AppCompatImageView captionNoticeCloseBtn;

  @NonNull
  public final AppCompatImageView captionProfileBtn;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView captionTitle;

  @NonNull
  public final ConfToolbar confToolBar;

  @NonNull
  public final ConstraintLayout floatingContent;

  @NonNull
  public final NewMessageTipView messageTip;

  @NonNull
  public final CCVideoView pipVideoView;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final CoordinatorLayout videoEndPanel;

  @NonNull
  public final CCCoordinatorLayout viewPagerContainer;

  @NonNull
  public final ViewPager2 viewPagerContent;

  /**
   * Assigns the references as given, without lookups or null checks. Only bind verifies that each
   * view exists in the tree, so direct callers must supply matching views themselves.
   */
  public FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLeave,
      @NonNull AppCompatImageView btnSpeaker, @NonNull AppCompatImageView btnSwitchCamera,
      @NonNull FrameLayout captionContent, @NonNull AppCompatTextView captionInfo,
      @NonNull ConstraintLayout captionNotice, @NonNull AppCompatImageView captionNoticeCloseBtn,
      @NonNull AppCompatImageView captionProfileBtn, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView captionTitle, @NonNull ConfToolbar confToolBar,
      @NonNull ConstraintLayout floatingContent, @NonNull NewMessageTipView messageTip,
      @NonNull CCVideoView pipVideoView, @NonNull ZMTipLayer tipLayer,
      @NonNull ConstraintLayout titleBar, @NonNull AppCompatTextView txtTime,
      @NonNull TextView txtTitle, @NonNull CoordinatorLayout videoEndPanel,
      @NonNull CCCoordinatorLayout viewPagerContainer, @NonNull ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitchCamera = btnSwitchCamera;
    this.captionContent = captionContent;
    this.captionInfo = captionInfo;
    this.captionNotice = captionNotice;
    this.captionNoticeCloseBtn = captionNoticeCloseBtn;
    this.captionProfileBtn = captionProfileBtn;
    this.captionText = captionText;
    this.captionTitle = captionTitle;
    this.confToolBar = confToolBar;
    this.floatingContent = floatingContent;
    this.messageTip = messageTip;
    this.pipVideoView = pipVideoView;
    this.tipLayer = tipLayer;
    this.titleBar = titleBar;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.videoEndPanel = videoEndPanel;
    this.viewPagerContainer = viewPagerContainer;
    this.viewPagerContent = viewPagerContent;
  }

  /**
   * The ConstraintLayout return type is a covariant narrowing of ViewBinding's View, so callers
   * get constraint layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The caller places getRoot() into its
   * container.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build proper layout params. Keeping attach false makes
    // it return the layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // Attaching here needs a non-null parent; with attachToParent true and parent null, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing. For
      // example, with btnLeave and txtTime both absent, only btnLeave is named, because the search
      // stops at the first break.
      id = R.id.btnLeave;
      AppCompatButton btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnSpeaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      AppCompatImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.caption_content;
      FrameLayout captionContent = ViewBindings.findChildViewById(rootView, id);
      if (captionContent == null) {
        break missingId;
      }

      id = R.id.caption_info;
      AppCompatTextView captionInfo = ViewBindings.findChildViewById(rootView, id);
      if (captionInfo == null) {
        break missingId;
      }

      id = R.id.caption_notice;
      ConstraintLayout captionNotice = ViewBindings.findChildViewById(rootView, id);
      if (captionNotice == null) {
        break missingId;
      }

      id = R.id.caption_notice_close_btn;
      AppCompatImageView captionNoticeCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (captionNoticeCloseBtn == null) {
        break missingId;
      }

      id = R.id.caption_profile_btn;
      AppCompatImageView captionProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (captionProfileBtn == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.caption_title;
      AppCompatTextView captionTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionTitle == null) {
        break missingId;
      }

      id = R.id.confToolBar;
      // The declared variable type sets the cast applied to findChildViewById's generic result. If
      // a view with this id has another class, assignment throws ClassCastException instead of
      // yielding null.
      ConfToolbar confToolBar = ViewBindings.findChildViewById(rootView, id);
      if (confToolBar == null) {
        break missingId;
      }

      id = R.id.floatingContent;
      ConstraintLayout floatingContent = ViewBindings.findChildViewById(rootView, id);
      if (floatingContent == null) {
        break missingId;
      }

      id = R.id.message_tip;
      NewMessageTipView messageTip = ViewBindings.findChildViewById(rootView, id);
      if (messageTip == null) {
        break missingId;
      }

      id = R.id.pipVideoView;
      // Views of custom classes are located the same way as framework views; only the class check
      // at assignment differs.
      CCVideoView pipVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoView == null) {
        break missingId;
      }

      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.video_end_panel;
      CoordinatorLayout videoEndPanel = ViewBindings.findChildViewById(rootView, id);
      if (videoEndPanel == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      CCCoordinatorLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Last check: once it passes, all twenty-one children are non-null and the constructor runs.
      id = R.id.viewPagerContent;
      ViewPager2 viewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so reordering fields means changing
      // both the signature and this call together.
      return new FragmentVideoBinding((ConstraintLayout) rootView, btnLeave, btnSpeaker, btnSwitchCamera,
          captionContent, captionInfo, captionNotice, captionNoticeCloseBtn, captionProfileBtn,
          captionText, captionTitle, confToolBar, floatingContent, messageTip, pipVideoView, tipLayer,
          titleBar, txtTime, txtTitle, videoEndPanel, viewPagerContainer, viewPagerContent);
    }
    // getResourceName returns the full package:type/entry form, so a missing pager produces a
    // message ending in id/viewPagerContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
