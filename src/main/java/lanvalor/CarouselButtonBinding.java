/*
 * Binds a layout whose whole content is one AppCompatButton, so the binding holds no children and
 * bind only checks for null and casts the root.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class CarouselButtonBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton root;

  public CarouselButtonBinding(@NonNull AppCompatButton rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return root;
  }

  @NonNull
  public static CarouselButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true, the parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.zm_carousel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatButton throws ClassCastException.
    return new CarouselButtonBinding((AppCompatButton) rootView);
  }
}
