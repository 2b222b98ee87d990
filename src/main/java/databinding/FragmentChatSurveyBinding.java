/*
 * Binds the chat survey layout: a ConstraintLayout root holding a WebView, an app bar and a
 * toolbar. inflate creates the tree and calls bind, which looks up the three children by id and
 * returns a binding, or throws an exception naming the first missing id. The container field is
 * the root itself, not a separate child.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FragmentChatSurveyBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView; bind passes the one cast root for both.
     */
    public final ConstraintLayout container;

    public final android.webkit.WebView contentWebView;

    public final com.google.android.material.appbar.AppBarLayout layoutAppBar;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public FragmentChatSurveyBinding(ConstraintLayout rootView, ConstraintLayout container,
                                      android.webkit.WebView contentWebView,
                                      com.google.android.material.appbar.AppBarLayout layoutAppBar,
                                      com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.contentWebView = contentWebView;
        this.layoutAppBar = layoutAppBar;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChatSurveyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatSurveyBinding inflate(android.view.LayoutInflater inflater,
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches manually; parent must be non-null when attachToParent
        // is true.
        android.view.View root = inflater.inflate(R.layout.fragment_chat_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChatSurveyBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            // The cast comes first, before any lookup, so a root of another type throws
            // ClassCastException even when all children exist.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.contentWebView;
            android.webkit.WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }
            id = R.id.layoutAppBar;
            com.google.android.material.appbar.AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppBar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new FragmentChatSurveyBinding(container, container, contentWebView,
                    layoutAppBar, toolbar);
        }
        // Reached only through break, with id holding the entry that returned null; for example,
        // R.id.layoutAppBar if the WebView was found but the app bar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
