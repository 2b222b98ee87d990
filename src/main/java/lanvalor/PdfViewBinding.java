/*
 * Binds the zm_pdf_view layout, a ConstraintLayout root holding seven required children used for
 * paging through a PDF. These are a page container, a page number label, an IndicatorView, a
 * PDFViewPager, a SeekBar, and a thumbnail image with its info row. Both inflate overloads end in
 * bind, which resolves the children in field order. It returns a fully populated binding or throws
 * a NullPointerException naming the first missing id, so callers never see a partly filled
 * instance.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.indicators.IndicatorView;
import us.zoom.contactscenter.pdf.PDFViewPager;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final IndicatorView pdfIndicator;

  @NonNull
  public final PDFViewPager pdfPageView;

  @NonNull
  public final SeekBar pdfSeekBar;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final LinearLayout thumbInfo;

  public PdfViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout pageContainer,
      @NonNull TextView pageNum, @NonNull IndicatorView pdfIndicator,
      @NonNull PDFViewPager pdfPageView, @NonNull SeekBar pdfSeekBar,
      @NonNull ImageView thumbImage, @NonNull LinearLayout thumbInfo) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.pageNum = pageNum;
    this.pdfIndicator = pdfIndicator;
    this.pdfPageView = pdfPageView;
    this.pdfSeekBar = pdfSeekBar;
    this.thumbImage = thumbImage;
    this.thumbInfo = thumbInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block on the first null skips the remaining lookups and keeps
    // that lookup's id in id for the error message; reaching the return means all seven views were
    // found.
    missingId: {
      id = R.id.pageContainer;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.pageNum;
      TextView pageNum = ViewBindings.findChildViewById(rootView, id);
      if (pageNum == null) {
        break missingId;
      }

      // Resource names here mix styles: this entry is pdf_indicator while the field is
      // pdfIndicator, so renaming the id in the layout means changing this line.
      id = R.id.pdf_indicator;
      IndicatorView pdfIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pdfIndicator == null) {
        break missingId;
      }

      id = R.id.pdfPageView;
      // The lookup is typed as PDFViewPager, so the view with this id must be that class or a
      // subclass, or the assignment fails with a ClassCastException.
      PDFViewPager pdfPageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageView == null) {
        break missingId;
      }

      id = R.id.pdfSeekBar;
      SeekBar pdfSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (pdfSeekBar == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.thumbInfo;
      LinearLayout thumbInfo = ViewBindings.findChildViewById(rootView, id);
      if (thumbInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has succeeded, so a
      // missing child is reported before a wrong root type.
      return new PdfViewBinding((ConstraintLayout) rootView, pageContainer, pageNum, pdfIndicator,
          pdfPageView, pdfSeekBar, thumbImage, thumbInfo);
    }
    // The id left over from the failed lookup is turned into its full package:type/entry name, for
    // example ending in id/pdfSeekBar when only the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
