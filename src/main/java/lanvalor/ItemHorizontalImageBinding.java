/*
 * Binds a layout whose root is itself the custom image item view, so bind does no child lookups
 * and the one exposed view is the root.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.HorizentalImageItemView;

public final class ItemHorizontalImageBinding implements ViewBinding {
  @NonNull
  public final HorizentalImageItemView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final HorizentalImageItemView imageItem;

  public ItemHorizontalImageBinding(@NonNull HorizentalImageItemView rootView,
      @NonNull HorizentalImageItemView imageItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
  }

  @Override
  @NonNull
  public HorizentalImageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalImageBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with the message rootView, even though
    // the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, before the binding is built.
    HorizentalImageItemView imageItem = (HorizentalImageItemView) rootView;

    return new ItemHorizontalImageBinding((HorizentalImageItemView) rootView, imageItem);
  }
}
