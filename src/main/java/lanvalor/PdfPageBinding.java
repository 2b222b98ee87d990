/*
 * Binds a single-page layout that holds one TouchImageView under a LinearLayout root. inflate
 * inflates the root and attaches it if asked. bind either returns the holder or throws, naming the
 * missing imageview id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.TouchImageView;

public final class PdfPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child this binding tracks.
   */
  @NonNull
  public final TouchImageView imageview;

  public PdfPageBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached. Attachment, if requested, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zm_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // With only one required child, the only id the exception can name is imageview.
      id = R.id.imageview;
      TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PdfPageBinding((LinearLayout) rootView, imageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
