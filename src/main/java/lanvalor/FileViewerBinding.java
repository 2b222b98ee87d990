/*
 * Wraps the view tree inflated from the zm_content_file_viewer layout and exposes 34 child views
 * found by id, plus the root RelativeLayout, as final fields. Callers either use an inflate
 * overload, which inflates the layout and hands the new tree to bind, or call bind directly on a
 * tree they already hold. bind looks up each child in a fixed order and builds the binding only
 * when every lookup succeeds. The first id that finds nothing is named in a NullPointerException.
 * After construction the binding never looks views up again, so each field keeps the view object
 * that was found at bind time.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.PDFView;
import us.zoom.contactscenter.pdf.pdfDetail.ZMFileReaderView;
import us.zoom.contactscenter.photopicker.ZMGifView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

/**
 * All public fields are final and set once in the constructor, so a binding is fixed from then on;
 * replacing a view in the hierarchy later does not change what these fields point to.
 */
public final class FileViewerBinding implements ViewBinding {
  /**
   * Holds the rootView given to bind, cast to RelativeLayout; getRoot returns exactly this object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnMain;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnMoreOption;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final RelativeLayout fileContent;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout fileTitleBar;

  @NonNull
  public final ImageView fileTypeIcon;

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
  public final LinearLayout panelFileProgress;

  @NonNull
  public final PDFView pdfView;

  /**
   * Declared as ZMFileReaderView rather than TextView despite its txt prefix, so the view with id
   * txtContent must be assignable to that class for bind to succeed.
   */
  @NonNull
  public final ZMFileReaderView txtContent;

  @NonNull
  public final TextView txtFileSharees;

  @NonNull
  public final TextView txtFileTranslateSpeed;

  @NonNull
  public final TextView txtImgDes;

  @NonNull
  public final TextView txtImgName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Held as the ViewStub itself; ViewStub.inflate() removes the stub from its parent and puts the
   * inflated layout in its place, so after that this field still refers to the detached stub, not
   * the inflated views.
   */
  @NonNull
  public final ViewStub videoLayout;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  public FileViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatTextView btnCancel, @NonNull ImageButton btnClose,
      @NonNull AppCompatButton btnMain, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnMoreOption, @NonNull ImageButton btnShare,
      @NonNull RelativeLayout fileContent, @NonNull RelativeLayout fileLayout,
      @NonNull TextView fileName, @NonNull ProgressBar fileProgressBar,
      @NonNull ZMIOSStyleTitlebarLayout fileTitleBar, @NonNull ImageView fileTypeIcon,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout imageProgressPanel,
      @NonNull SubsamplingScaleImageView imageview, @NonNull ZMGifView imgGifView,
      @NonNull LinearLayout imgLayoutBottomBar, @NonNull LinearLayout imgLayoutTitleBar,
      @NonNull ProgressBar imgProgressBar, @NonNull ImageView imgThumbnail,
      @NonNull TextView imgTranslateSpeed, @NonNull RelativeLayout panelContent,
      @NonNull LinearLayout panelFileProgress, @NonNull PDFView pdfView,
      @NonNull ZMFileReaderView txtContent, @NonNull TextView txtFileSharees,
      @NonNull TextView txtFileTranslateSpeed, @NonNull TextView txtImgDes,
      @NonNull TextView txtImgName, @NonNull TextView txtMessage, @NonNull TextView txtTitle,
      @NonNull ViewStub videoLayout, @NonNull LinearLayout viewPlaceHolder) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnMain = btnMain;
    this.btnMore = btnMore;
    this.btnMoreOption = btnMoreOption;
    this.btnShare = btnShare;
    this.fileContent = fileContent;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.fileProgressBar = fileProgressBar;
    this.fileTitleBar = fileTitleBar;
    this.fileTypeIcon = fileTypeIcon;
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
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.txtContent = txtContent;
    this.txtFileSharees = txtFileSharees;
    this.txtFileTranslateSpeed = txtFileTranslateSpeed;
    this.txtImgDes = txtImgDes;
    this.txtImgName = txtImgName;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.videoLayout = videoLayout;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get the
   * concrete layout class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the inflater has nothing to resolve the root's layout_width and
   * layout_height against; the root gets no LayoutParams from them until it is added to a parent.
   */
  @NonNull
  public static FileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, even when attachToParent is true. The parent is still
    // supplied so the inflater can build LayoutParams from the root's layout attributes, and
    // attaching is done separately so that inflate returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.zm_content_file_viewer, parent, false);
    // When attachToParent is true, parent must not be null: addView is called on it directly, so a
    // null parent raises NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a child is missing the exception is thrown
    // while the new view is already attached to parent.
    return bind(root);
  }

  /**
   * Only reads the tree and does not modify it, so it can be called on any view inflated from this
   * layout, including one inflated elsewhere.
   */
  @NonNull
  public static FileViewerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the exception code after it with one
    // break. The block's last statement returns, so the code after the block is reached only
    // through a break.
    missingId: {
      // Lookups follow the field order, and the first one that finds nothing ends the search; if
      // both btnCancel and btnShare are absent, only btnCancel is reported.
      id = R.id.btnBack;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but a different class fails with ClassCastException, not through the
      // missing-view path.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnMain;
      AppCompatButton btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnMoreOption;
      ImageButton btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fileContent;
      RelativeLayout fileContent = ViewBindings.findChildViewById(rootView, id);
      if (fileContent == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileProgressBar;
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.fileTitleBar;
      ZMIOSStyleTitlebarLayout fileTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (fileTitleBar == null) {
        break missingId;
      }

      id = R.id.fileTypeIcon;
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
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

      id = R.id.imageview;
      SubsamplingScaleImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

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

      id = R.id.panelFileProgress;
      LinearLayout panelFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFileProgress == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.txtContent;
      ZMFileReaderView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtFileSharees;
      TextView txtFileSharees = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSharees == null) {
        break missingId;
      }

      id = R.id.txtFileTranslateSpeed;
      TextView txtFileTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTranslateSpeed == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ViewStub videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // rootView is cast only after all 34 lookups succeed, so a root of another class gets
      // through every lookup and then fails here with ClassCastException.
      return new FileViewerBinding((RelativeLayout) rootView, btnBack, btnCancel, btnClose, btnMain,
          btnMore, btnMoreOption, btnShare, fileContent, fileLayout, fileName, fileProgressBar,
          fileTitleBar, fileTypeIcon, imageLayout, imageProgressPanel, imageview, imgGifView,
          imgLayoutBottomBar, imgLayoutTitleBar, imgProgressBar, imgThumbnail, imgTranslateSpeed,
          panelContent, panelFileProgress, pdfView, txtContent, txtFileSharees,
          txtFileTranslateSpeed, txtImgDes, txtImgName, txtMessage, txtTitle, videoLayout,
          viewPlaceHolder);
    }
    // getResourceName turns the int id into its full name in package:type/entry form; for example,
    // when btnCancel is the first view not found, the name ends in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that name, e.g. "Missing required view with ID: "
    // followed by the package-qualified id/btnCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
