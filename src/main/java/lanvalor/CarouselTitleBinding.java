/*
 * Wraps the carousel title layout, whose inflated root is the AppCompatTextView itself. bind needs
 * no child lookups and only checks for null before casting.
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

public final class CarouselTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public CarouselTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. The addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_carousel_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselTitleBinding bind(@NonNull View rootView) {
    // Keeps the null guard despite the annotation, and names the parameter in the exception
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root view of another class throws ClassCastException instead of returning a binding.
    return new CarouselTitleBinding((AppCompatTextView) rootView);
  }
}
