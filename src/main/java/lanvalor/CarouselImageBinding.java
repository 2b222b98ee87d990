/*
 * Wraps the carousel image layout: a ConstraintLayout root holding one ZMGifView under the id
 * image. Both inflate overloads go through bind, which finds that single child and throws a
 * NullPointerException naming the id when it is absent.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMGifView;

public final class CarouselImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZMGifView image;

  public CarouselImageBinding(@NonNull ConstraintLayout rootView, @NonNull ZMGifView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching depends only on attachToParent. If that flag is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.zm_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so the error path can only ever name R.id.image.
      ZMGifView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CarouselImageBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
