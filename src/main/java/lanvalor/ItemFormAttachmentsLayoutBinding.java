/*
 * Binds an attachment row layout: a file icon, a status image and a progress bar, name and size
 * texts, and a delete button with its panel. inflate creates the views from the layout resource
 * and defers to bind, which resolves each child by id beneath the root in field order and passes
 * them to the constructor. The attachmentLayout field is not looked up at all but is filled with
 * the root itself, so it and rootView always hold the same ConstraintLayout. Any missing child
 * stops binding with an exception that names it.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ItemFormAttachmentsLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView btnDelete;

  public final LinearLayoutCompat btnDeletePanel;

  public final AppCompatImageView imgFileIcon;

  public final AppCompatImageView imgFileStatus;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  public final ConstraintLayout attachmentLayout;

  public final ProgressBar progressFileStatus;

  public final AppCompatTextView txtFileName;

  public final AppCompatTextView txtFileSize;

  public ItemFormAttachmentsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull LinearLayoutCompat btnDeletePanel,
      @NonNull AppCompatImageView imgFileIcon, @NonNull AppCompatImageView imgFileStatus,
      @NonNull ConstraintLayout attachmentLayout, @NonNull ProgressBar progressFileStatus,
      @NonNull AppCompatTextView txtFileName, @NonNull AppCompatTextView txtFileSize) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDeletePanel = btnDeletePanel;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.attachmentLayout = attachmentLayout;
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
  public static ItemFormAttachmentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormAttachmentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, the inflater only borrows parent for layout params; because
    // addView is called below, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_form_attachments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormAttachmentsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeletePanel;
      LinearLayoutCompat btnDeletePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePanel == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      AppCompatImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.imgFileStatus;
      AppCompatImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      // No lookup here: the field gets the root itself, cast to ConstraintLayout, so a layout
      // whose top element is another type fails with ClassCastException before the remaining
      // children are checked.
      ConstraintLayout attachmentLayout = (ConstraintLayout) rootView;

      id = R.id.progressFileStatus;
      ProgressBar progressFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressFileStatus == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      AppCompatTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      AppCompatTextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The root is cast a second time here; this cast cannot fail once the earlier cast of the
      // same object has passed.
      return new ItemFormAttachmentsLayoutBinding((ConstraintLayout) rootView, btnDelete,
          btnDeletePanel, imgFileIcon, imgFileStatus, attachmentLayout, progressFileStatus,
          txtFileName, txtFileSize);
    }
    // For example, if imgFileStatus were absent, checking stops there and the message names that
    // id, even when later children such as txtFileSize are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
