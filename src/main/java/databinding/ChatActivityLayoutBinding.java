/*
 * Wraps the chat activity layout, whose root is a ConstraintLayout holding one required
 * FragmentContainerView. inflate builds the view tree and hands its root to bind. bind looks up
 * the container by id and either returns a binding holding both views or throws an exception
 * naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ChatActivityLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FragmentContainerView navHostFragmentContainer;

    public ChatActivityLayoutBinding(ConstraintLayout rootView,
                                      FragmentContainerView navHostFragmentContainer) {
        this.rootView = rootView;
        this.navHostFragmentContainer = navHostFragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ChatActivityLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatActivityLayoutBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches the view; addView below does that, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.chat_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatActivityLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.nav_host_fragment_container;
            FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragmentContainer == null) {
                break missingId;
            }
            return new ChatActivityLayoutBinding((ConstraintLayout) rootView,
                    navHostFragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
