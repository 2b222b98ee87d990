/*
 * Binds the file-content layout: a root ConstraintLayout, a file icon, a status image, a status
 * ProgressBar, and text views for the file name and size. bind looks up the five children by id in
 * order and throws a NullPointerException naming the first one missing. The container field is not
 * looked up at all; it is the root itself under a second name.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FileContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgFileIcon;

  @NonNull
  public final AppCompatImageView imgFileStatus;

  @NonNull
  public final ProgressBar progressFileStatus;

  @NonNull
  public final AppCompatTextView txtFileName;

  @NonNull
  public final AppCompatTextView txtFileSize;

  public FileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imgFileIcon,
      @NonNull AppCompatImageView imgFileStatus, @NonNull ProgressBar progressFileStatus,
      @NonNull AppCompatTextView txtFileName, @NonNull AppCompatTextView txtFileSize) {
    this.rootView = rootView;
    this.container = container;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.progressFileStatus = progressFileStatus;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, so attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.zm_file_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileContentBinding bind(@NonNull View rootView) {
    // Written only on the break paths. If imgFileStatus and txtFileName are both missing,
    // imgFileStatus is reported because it is checked first.
    int id;
    missingId: {
      // Taken from the root rather than by id, so it has no missing-id check. A root of another
      // type throws ClassCastException here, before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      AppCompatImageView imgFileIcon = ViewBindings.findChildViewById(rootView, R.id.imgFileIcon);
      if (imgFileIcon == null) {
        id = R.id.imgFileIcon;
        break missingId;
      }

      AppCompatImageView imgFileStatus = ViewBindings.findChildViewById(rootView, R.id.imgFileStatus);
      if (imgFileStatus == null) {
        id = R.id.imgFileStatus;
        break missingId;
      }

      ProgressBar progressFileStatus = ViewBindings.findChildViewById(rootView, R.id.progressFileStatus);
      if (progressFileStatus == null) {
        id = R.id.progressFileStatus;
        break missingId;
      }

      AppCompatTextView txtFileName = ViewBindings.findChildViewById(rootView, R.id.txtFileName);
      if (txtFileName == null) {
        id = R.id.txtFileName;
        break missingId;
      }

      AppCompatTextView txtFileSize = ViewBindings.findChildViewById(rootView, R.id.txtFileSize);
      if (txtFileSize == null) {
        id = R.id.txtFileSize;
        break missingId;
      }

      // rootView and container receive the same reference, so a change made through either field
      // affects the same root view.
      return new FileContentBinding((ConstraintLayout) rootView, container, imgFileIcon,
          imgFileStatus, progressFileStatus, txtFileName, txtFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
