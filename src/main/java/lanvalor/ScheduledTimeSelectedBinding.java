/*
 * Binds a layout with two RecyclerViews, one for dates and one for times, under a
 * LinearLayoutCompat root. inflate builds the views from the layout resource and calls bind, which
 * finds both lists by id beneath the root. container is not looked up but is the root itself, so
 * container and rootView are the same object. A missing list ends binding with an exception that
 * names its id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ScheduledTimeSelectedBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RecyclerView dateSelectedView;

  /**
   * Same instance as rootView, assigned from the root in bind.
   */
  public final LinearLayoutCompat container;

  public final RecyclerView timeSelectedView;

  public ScheduledTimeSelectedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView dateSelectedView, @NonNull LinearLayoutCompat container,
      @NonNull RecyclerView timeSelectedView) {
    this.rootView = rootView;
    this.dateSelectedView = dateSelectedView;
    this.container = container;
    this.timeSelectedView = timeSelectedView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledTimeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledTimeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; because the view is attached by hand below,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scheduled_time_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledTimeSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.date_selected_view;
      RecyclerView dateSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectedView == null) {
        break missingId;
      }

      // The root is cast between the two list lookups, so a root of the wrong type throws
      // ClassCastException even if time_selected_view is missing too.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.time_selected_view;
      RecyclerView timeSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectedView == null) {
        break missingId;
      }

      return new ScheduledTimeSelectedBinding((LinearLayoutCompat) rootView, dateSelectedView,
          container, timeSelectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
