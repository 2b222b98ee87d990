/*
 * Gives typed access to the activity_cc_main layout: its root ConstraintLayout and its
 * navHostFragmentContainer. Both inflate overloads end in bind, the one place that checks the
 * container is present and builds the instance.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ActivityCcMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  public ActivityCcMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent fixed at false lets the inflater build layout params from
    // parent without attaching the root. The addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.activity_cc_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcMainBinding bind(@NonNull View rootView) {
    int id = R.id.nav_host_fragment_container;
    FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (navHostFragmentContainer == null) {
      // getResourceName turns the numeric id into a readable name ending in
      // "id/nav_host_fragment_container" for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
    // with ClassCastException.
    return new ActivityCcMainBinding((ConstraintLayout) rootView, navHostFragmentContainer);
  }
}
