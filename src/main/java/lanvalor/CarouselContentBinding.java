/*
 * Wraps the carousel content layout in typed references to its LinearLayout root, two arrow
 * images, a TabLayout and a ViewPager2. Both inflate overloads end in bind, which can also wrap a
 * tree inflated elsewhere. bind looks up each child by id in a fixed order and throws at the first
 * one it cannot find. The fields are final and set once, so a binding reflects the tree as it was
 * at bind time.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import us.zoom.contactscenter.R;

public final class CarouselContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public CarouselContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout params declared on the root element
   * are not resolved against any container.
   */
  @NonNull
  public static CarouselContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches below instead. When attachToParent is true, parent
    // must be non-null or addView throws. Passing parent here still lets the inflater build layout
    // params for it.
    View root = inflater.inflate(R.layout.zm_carousel_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselContentBinding bind(@NonNull View rootView) {
    // Set only when a lookup fails. The labeled block is left by break with the id of the first
    // missing view, so a tree missing both arrows reports arrowLeft.
    int id;
    missingId: {
      AppCompatImageView arrowLeft = ViewBindings.findChildViewById(rootView, R.id.arrowLeft);
      if (arrowLeft == null) {
        id = R.id.arrowLeft;
        break missingId;
      }

      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, R.id.arrowRight);
      if (arrowRight == null) {
        id = R.id.arrowRight;
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, not
      // the missing-view message.
      return new CarouselContentBinding((LinearLayout) rootView, arrowLeft, arrowRight, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
