/*
 * Binds scheduled_time_selected_item_layout, a FrameLayout root with one required
 * AppCompatTextView, timeItemView. bind verifies that child and passes the cast root as both
 * rootView and rootLayout.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ScheduledTimeSelectedItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView timeItemView;

  @NonNull
  public final FrameLayout rootLayout;

  public ScheduledTimeSelectedItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView timeItemView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.timeItemView = timeItemView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledTimeSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledTimeSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduled_time_selected_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledTimeSelectedItemBinding bind(@NonNull View rootView) {
    // Only time_item_view is looked up. If it is absent, the throw below names it and no binding
    // is created.
    int id = R.id.time_item_view;
    AppCompatTextView timeItemView = ViewBindings.findChildViewById(rootView, id);
    if (timeItemView == null) {
      // getResourceName yields the full name ending in "id/time_item_view", which is appended to
      // the fixed message prefix.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootLayout aliases the root view instead of being searched for. A root that is not a
    // FrameLayout makes this cast throw ClassCastException.
    FrameLayout rootLayout = (FrameLayout) rootView;

    // Both FrameLayout arguments are the same object, so rootView and rootLayout stay
    // interchangeable.
    return new ScheduledTimeSelectedItemBinding((FrameLayout) rootView, timeItemView, rootLayout);
  }
}
