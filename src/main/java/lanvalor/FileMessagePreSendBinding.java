/*
 * Gives typed access to the pre-send file preview layout: a delete-button image, a file icon, a
 * panel RelativeLayout, and two text views for the file name and size, all under a FrameLayout
 * root. The inflate overloads produce a root and pass it to bind, which resolves the five children
 * in a fixed order. A missing child ends binding with a NullPointerException that names it. A root
 * of another type fails the final cast.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FileMessagePreSendBinding implements ViewBinding {
  /**
   * Root of the layout, returned unchanged by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final RelativeLayout panelView;

  @NonNull
  public final AppCompatTextView txtFileName;

  /**
   * A plain TextView, unlike txtFileName. If a view of another type sits under id txtFileSize, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView txtFileSize;

  public FileMessagePreSendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView imgFileIcon, @NonNull RelativeLayout panelView,
      @NonNull AppCompatTextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgFileIcon = imgFileIcon;
    this.panelView = panelView;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileMessagePreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileMessagePreSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation instead of by the inflater, so the value passed to
    // bind is always the layout root.
    View root = inflater.inflate(R.layout.zm_mm_file_pre_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileMessagePreSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is btnDelete, imgFileIcon, panelView, txtFileName, txtFileSize. For example,
      // a layout missing both txtFileName and txtFileSize reports txtFileName.
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.panelView;
      RelativeLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      AppCompatTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // All five children were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FileMessagePreSendBinding((FrameLayout) rootView, btnDelete, imgFileIcon,
          panelView, txtFileName, txtFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
