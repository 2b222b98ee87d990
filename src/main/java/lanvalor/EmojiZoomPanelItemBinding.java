/*
 * Wraps an emoji panel item layout whose root LinearLayout is the only view it exposes, stored in
 * both rootView and root. Inflation goes through the two inflate overloads into bind. bind needs
 * no child lookups, so it only guards against a null root and, through the cast, a root of the
 * wrong type.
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

public final class EmojiZoomPanelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  public EmojiZoomPanelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiZoomPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiZoomPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_emoji_zoom_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiZoomPanelItemBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-child null checks other bindings use, and it
    // reports the failure by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout root = (LinearLayout) rootView;

    return new EmojiZoomPanelItemBinding((LinearLayout) rootView, root);
  }
}
