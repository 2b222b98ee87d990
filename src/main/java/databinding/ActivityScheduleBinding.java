/*
 * Binds the activity_schedule layout to a holder that exposes its ConstraintLayout root and the
 * FragmentContainerView with id nav_host_fragment_container. Both inflate overloads pass the new
 * tree to bind, which looks up the one required child and throws if it is absent, so a returned
 * instance always holds two non-null views.
 */
package databinding;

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

public final class ActivityScheduleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView navHostFragmentContainer;

    public ActivityScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragmentContainer) {
        this.rootView = rootView;
        this.navHostFragmentContainer = navHostFragmentContainer;
    }

    @NonNull
    public static ActivityScheduleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityScheduleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while inflating with attach set to false lets the parent supply
        // layout parameters for the root; attaching is done by hand below, so viewGroup must be
        // non-null whenever attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_schedule, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScheduleBinding bind(@NonNull View view) {
        // i holds the id being looked up so the throw can name it through getResourceName, giving
        // a message such as Missing required view with ID:
        // <package>:id/nav_host_fragment_container.
        int i = R.id.nav_host_fragment_container;
        FragmentContainerView navHostFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.nav_host_fragment_container);
        if (navHostFragmentContainer != null) {
            // The root itself is cast, so a layout whose top element is not a ConstraintLayout
            // fails here with ClassCastException instead of the missing-view error.
            return new ActivityScheduleBinding((ConstraintLayout) view, navHostFragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
