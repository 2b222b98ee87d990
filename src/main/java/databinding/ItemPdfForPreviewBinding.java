/*
 * Wraps the preview item layout, whose root is itself a BasePDFImageItemView, and exposes that
 * root under both rootView and itemView. bind performs no child lookup: it null-checks the root
 * and casts it. The inflate overloads feed the inflated item_pdf_for_preview tree into bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.BasePDFImageItemView;

public final class ItemPdfForPreviewBinding implements ViewBinding {
  @NonNull
  public final BasePDFImageItemView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final BasePDFImageItemView itemView;

  public ItemPdfForPreviewBinding(@NonNull BasePDFImageItemView rootView,
      @NonNull BasePDFImageItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public BasePDFImageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfForPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfForPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attachment; a true attachToParent then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_pdf_for_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfForPreviewBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this explicit null check is the only validation, and its
    // exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a BasePDFImageItemView fails here with ClassCastException; no
    // missing-view message is produced.
    BasePDFImageItemView itemView = (BasePDFImageItemView) rootView;

    return new ItemPdfForPreviewBinding((BasePDFImageItemView) rootView, itemView);
  }
}
