/*
 * Inflates and binds the layout zm_keyborad_detector_pop, whose only bound view is its
 * LinearLayout root, so no child lookups are made. bind casts the root and stores it twice, as
 * rootView and rootAlias, so after bind both fields point to the same object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class KeyboardDetectorPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootAlias;

  public KeyboardDetectorPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardDetectorPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardDetectorPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_keyborad_detector_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView for a null argument, and
   * ClassCastException if the root is not a LinearLayout. There is no per-id check because this
   * holder binds no child views.
   */
  @NonNull
  public static KeyboardDetectorPopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootAlias = (LinearLayout) rootView;

    return new KeyboardDetectorPopBinding((LinearLayout) rootView, rootAlias);
  }
}
