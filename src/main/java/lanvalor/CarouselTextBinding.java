/*
 * Wraps the carousel text layout, whose root is itself the AppCompatTextView. The binding
 * therefore holds no child views, and bind does no id lookups, only a null check and a cast.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class CarouselTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public CarouselTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.zm_carousel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselTextBinding bind(@NonNull View rootView) {
    // Checks explicitly despite @NonNull, so a caller that passes null anyway gets a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here.
    return new CarouselTextBinding((AppCompatTextView) rootView);
  }
}
