/*
 * Binds scheduled_date_selected_item_layout: a FrameLayout root holding one required
 * AppCompatTextView, dateItemView. bind checks that one child, then stores the cast root as both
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

public final class ScheduledDateSelectedItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView dateItemView;

  @NonNull
  public final FrameLayout rootLayout;

  public ScheduledDateSelectedItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView dateItemView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.dateItemView = dateItemView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledDateSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledDateSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduled_date_selected_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledDateSelectedItemBinding bind(@NonNull View rootView) {
    // With a single required child, a plain if replaces the labeled block used when several views
    // are checked.
    int id = R.id.date_item_view;
    AppCompatTextView dateItemView = ViewBindings.findChildViewById(rootView, id);
    if (dateItemView == null) {
      // The message ends with the full resource name of date_item_view, such as one ending in
      // "id/date_item_view".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootLayout is the root itself, not a child found by id; the cast throws ClassCastException
    // if the root is not a FrameLayout.
    FrameLayout rootLayout = (FrameLayout) rootView;

    // rootView and rootLayout receive the same FrameLayout instance.
    return new ScheduledDateSelectedItemBinding((FrameLayout) rootView, dateItemView, rootLayout);
  }
}
