/*
 * Binds fragment_image_content_layout, a RelativeLayout tree with eighteen required child views.
 * They include a SubsamplingScaleImageView, a ZMGifView, a thumbnail ImageView, a progress bar
 * with its panel, title and bottom bars with three ImageButtons, and several TextViews. inflate
 * creates the tree and hands it to bind. bind finds each child by id in a fixed order and builds
 * the binding only if none is missing. The first absent view stops the search and is the one named
 * in the thrown exception.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMGifView;

/**
 * Every field is final and marked NonNull, so code holding an instance can use any view without
 * null checks. A missing view would already have made bind throw.
 */
public final class FragmentImageContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout imageProgressPanel;

  @NonNull
  public final SubsamplingScaleImageView imageview;

  @NonNull
  public final ZMGifView imgGifView;

  @NonNull
  public final LinearLayout imgLayoutBottomBar;

  @NonNull
  public final LinearLayout imgLayoutTitleBar;

  @NonNull
  public final ProgressBar imgProgressBar;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView imgTranslateSpeed;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final TextView txtFileSharees;

  @NonNull
  public final TextView txtImgDes;

  @NonNull
  public final TextView txtImgName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  /**
   * The parameter order must match the argument order in bind's return statement. Several
   * parameters share a type, such as the three ImageButtons and five TextViews, so swapping two of
   * them would still compile but bind the wrong views.
   */
  public FragmentImageContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnMore, @NonNull ImageButton btnShare,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout imageProgressPanel,
      @NonNull SubsamplingScaleImageView imageview, @NonNull ZMGifView imgGifView,
      @NonNull LinearLayout imgLayoutBottomBar, @NonNull LinearLayout imgLayoutTitleBar,
      @NonNull ProgressBar imgProgressBar, @NonNull ImageView imgThumbnail,
      @NonNull TextView imgTranslateSpeed, @NonNull RelativeLayout panelContent,
      @NonNull TextView txtFileSharees, @NonNull TextView txtImgDes, @NonNull TextView txtImgName,
      @NonNull TextView txtMessage, @NonNull LinearLayout viewPlaceHolder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
    this.imageLayout = imageLayout;
    this.imageProgressPanel = imageProgressPanel;
    this.imageview = imageview;
    this.imgGifView = imgGifView;
    this.imgLayoutBottomBar = imgLayoutBottomBar;
    this.imgLayoutTitleBar = imgLayoutTitleBar;
    this.imgProgressBar = imgProgressBar;
    this.imgThumbnail = imgThumbnail;
    this.imgTranslateSpeed = imgTranslateSpeed;
    this.panelContent = panelContent;
    this.txtFileSharees = txtFileSharees;
    this.txtImgDes = txtImgDes;
    this.txtImgName = txtImgName;
    this.txtMessage = txtMessage;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching is left to the addView
    // step, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, skipping the return and
    // reaching the shared throw. Since id is assigned just before each lookup, it names exactly
    // the view that was not found.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageProgressPanel;
      LinearLayout imageProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressPanel == null) {
        break missingId;
      }

      // The imageview field is a SubsamplingScaleImageView, not a plain ImageView, so callers use
      // that class's API for this view.
      id = R.id.imageview;
      SubsamplingScaleImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // ZMGifView is a separate view from imageview and imgThumbnail; all three are required and
      // found independently.
      id = R.id.imgGifView;
      ZMGifView imgGifView = ViewBindings.findChildViewById(rootView, id);
      if (imgGifView == null) {
        break missingId;
      }

      id = R.id.imgLayoutBottomBar;
      LinearLayout imgLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.imgLayoutTitleBar;
      LinearLayout imgLayoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.imgProgressBar;
      ProgressBar imgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressBar == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgTranslateSpeed;
      TextView imgTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgTranslateSpeed == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.txtFileSharees;
      TextView txtFileSharees = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSharees == null) {
        break missingId;
      }

      id = R.id.txtImgDes;
      TextView txtImgDes = ViewBindings.findChildViewById(rootView, id);
      if (txtImgDes == null) {
        break missingId;
      }

      id = R.id.txtImgName;
      TextView txtImgName = ViewBindings.findChildViewById(rootView, id);
      if (txtImgName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // viewPlaceHolder is the last lookup, so the return below runs only after all eighteen
      // children are confirmed present.
      id = R.id.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type fails here with
      // ClassCastException even though every child was found.
      return new FragmentImageContentBinding((RelativeLayout) rootView, btnClose, btnMore, btnShare,
          imageLayout, imageProgressPanel, imageview, imgGifView, imgLayoutBottomBar,
          imgLayoutTitleBar, imgProgressBar, imgThumbnail, imgTranslateSpeed, panelContent,
          txtFileSharees, txtImgDes, txtImgName, txtMessage, viewPlaceHolder);
    }
    // For example, if both btnMore and txtMessage are missing, the search stops at btnMore, so the
    // message ends with btnMore's resource name and txtMessage is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
