/*
 * Holds typed references to the RelativeLayout root of the fragment_file_content layout and
 * sixteen of its children, so callers can reach them without repeated id lookups. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated view straight to bind. bind finds every child by id before it builds the
 * object, so any constructed instance has every field filled. If any child cannot be found, no
 * instance is made and a NullPointerException names the missing resource.
 */
package databinding;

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

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.PDFView;
import us.zoom.contactscenter.pdf.pdfDetail.ZMFileReaderView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class FileContentBinding implements ViewBinding {
  /**
   * The view the layout was inflated into, which getRoot also returns. Every other field holds a
   * view that bind found by id under it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final AppCompatButton mainButton;

  @NonNull
  public final ImageButton moreOptionButton;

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
  public final LinearLayout panelFileProgress;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ZMFileReaderView txtContent;

  @NonNull
  public final TextView txtFileTranslateSpeed;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the ViewStub itself, and nothing here inflates it. Once a ViewStub is inflated it is
   * replaced in the hierarchy, but this field still points at the stub.
   */
  @NonNull
  public final ViewStub videoLayout;

  /**
   * Stores the given views as they are, with no checks. Only bind makes sure each one was actually
   * found under rootView, so a direct caller must pass views from that same hierarchy.
   */
  public FileContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull AppCompatTextView cancelView, @NonNull AppCompatButton mainButton,
      @NonNull ImageButton moreOptionButton, @NonNull RelativeLayout fileContent,
      @NonNull RelativeLayout fileLayout, @NonNull TextView fileName,
      @NonNull ProgressBar fileProgressBar, @NonNull ZMIOSStyleTitlebarLayout fileTitleBar,
      @NonNull ImageView fileTypeIcon, @NonNull LinearLayout panelFileProgress,
      @NonNull PDFView pdfView, @NonNull ZMFileReaderView txtContent,
      @NonNull TextView txtFileTranslateSpeed, @NonNull TextView txtTitle,
      @NonNull ViewStub videoLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelView = cancelView;
    this.mainButton = mainButton;
    this.moreOptionButton = moreOptionButton;
    this.fileContent = fileContent;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.fileProgressBar = fileProgressBar;
    this.fileTitleBar = fileTitleBar;
    this.fileTypeIcon = fileTypeIcon;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.txtContent = txtContent;
    this.txtFileTranslateSpeed = txtFileTranslateSpeed;
    this.txtTitle = txtTitle;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static FileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout params are built for that
   * container. The inflater never attaches the root; addView does that, and only when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static FileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a layout that lacks a child throws only after
    // the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FileContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block is left by break as soon as a lookup returns null, and id still holds the
    // id that failed. For example, if btnBack and btnCancel resolve but btnMain does not, id is
    // R.id.btnMain when the block exits.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so its result is cast to the declared type when assigned. A
      // view with the right id but a different class throws ClassCastException here rather than
      // being reported as missing.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.btnMain;
      AppCompatButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.btnMoreOption;
      ImageButton moreOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionButton == null) {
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

      id = R.id.txtFileTranslateSpeed;
      TextView txtFileTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTranslateSpeed == null) {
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

      // Reached only when all sixteen lookups succeed. The cast requires rootView to be a
      // RelativeLayout and throws ClassCastException for any other root.
      return new FileContentBinding((RelativeLayout) rootView, backButton, cancelView, mainButton,
          moreOptionButton, fileContent, fileLayout, fileName, fileProgressBar, fileTitleBar,
          fileTypeIcon, panelFileProgress, pdfView, txtContent, txtFileTranslateSpeed, txtTitle,
          videoLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the message can be read.
    // It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
