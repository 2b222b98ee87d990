/*
 * Binds item_horizontal_image_v2, whose root view is itself a HorizentalImageItemViewV2. No child
 * lookup is done. bind casts the root and stores it in both fields, so rootView and imageItemView
 * refer to one object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.HorizentalImageItemViewV2;

public final class ItemHorizontalImageV2Binding implements ViewBinding {
  @NonNull
  public final HorizentalImageItemViewV2 rootView;

  @NonNull
  public final HorizentalImageItemViewV2 imageItemView;

  public ItemHorizontalImageV2Binding(@NonNull HorizentalImageItemViewV2 rootView,
      @NonNull HorizentalImageItemViewV2 imageItemView) {
    this.rootView = rootView;
    this.imageItemView = imageItemView;
  }

  @Override
  @NonNull
  public HorizentalImageItemViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalImageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalImageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_image_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalImageV2Binding bind(@NonNull View rootView) {
    // Unlike the id lookups in the other bindings, the only check is for a null root; the
    // exception message is the bare text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a HorizentalImageItemViewV2.
    // The same cast is repeated for the constructor's first argument, yielding the same object.
    HorizentalImageItemViewV2 imageItemView = (HorizentalImageItemViewV2) rootView;

    return new ItemHorizontalImageV2Binding((HorizentalImageItemViewV2) rootView, imageItemView);
  }
}
