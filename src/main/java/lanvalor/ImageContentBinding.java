/*
 * Binds a layout rooted at a ConstraintLayout that holds a ZMGifView, a LinearLayout, a
 * ProgressBar and a TextView. inflate creates the tree and passes it to bind. bind resolves the
 * four children by ID in order and throws on the first one absent, so construction happens only
 * with all of them found.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMGifView;

public final class ImageContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZMGifView imgContent;

  @NonNull
  public final LinearLayout panelProgress;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final TextView txtRatio;

  public ImageContentBinding(@NonNull ConstraintLayout rootView, @NonNull ZMGifView imgContent,
      @NonNull LinearLayout panelProgress, @NonNull ProgressBar progressBarDownload,
      @NonNull TextView txtRatio) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.panelProgress = panelProgress;
    this.progressBarDownload = progressBarDownload;
    this.txtRatio = txtRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageContentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgContent;
      ZMGifView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // Each check follows its lookup directly, so later lookups are skipped once one fails; a
      // missing panelProgress means progressBarDownload and txtRatio are never searched for.
      id = R.id.panelProgress;
      LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.txtRatio;
      TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtRatio == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails this cast with ClassCastException
      // after all four lookups have succeeded.
      return new ImageContentBinding((ConstraintLayout) rootView, imgContent, panelProgress,
          progressBarDownload, txtRatio);
    }
    // id still holds the failing lookup's ID here, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
