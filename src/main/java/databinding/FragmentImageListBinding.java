/*
 * Ties the fragment_image_list layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds the one ViewPager child and wraps both views in a final-field holder,
 * or throws if the pager is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.contactscenter.R;

public final class FragmentImageListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  public FragmentImageListBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attach stays false so the inflater
    // returns the layout root, which bind casts to LinearLayout. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageListBinding bind(@NonNull View rootView) {
    int id = R.id.mm_image_list_viewPager;
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      // The message carries the full name in package:type/entry form, ending in
      // id/mm_image_list_viewPager.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentImageListBinding((LinearLayout) rootView, viewPager);
  }
}
