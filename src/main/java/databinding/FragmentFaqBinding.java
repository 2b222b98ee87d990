/*
 * Binds the FAQ layout: a ConstraintLayout root with back and read-more buttons, a WebView, a
 * title bar and a title text view. inflate builds the tree and passes its root to bind. bind
 * resolves the children by id in order and returns a binding or throws an exception naming the
 * first id not found. The content field is the root itself rather than a child view.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FragmentFaqBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final androidx.appcompat.widget.AppCompatButton btnBack;

    public final androidx.appcompat.widget.AppCompatButton btnReadMore;

    /**
     * Same object as rootView; both come from casting the root in bind.
     */
    public final ConstraintLayout content;

    public final android.webkit.WebView contentWebView;

    public final us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout titleBar;

    public final us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView txtTitle;

    public FragmentFaqBinding(ConstraintLayout rootView,
                               androidx.appcompat.widget.AppCompatButton btnBack,
                               androidx.appcompat.widget.AppCompatButton btnReadMore,
                               ConstraintLayout content, android.webkit.WebView contentWebView,
                               us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout titleBar,
                               us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnReadMore = btnReadMore;
        this.content = content;
        this.contentWebView = contentWebView;
        this.titleBar = titleBar;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFaqBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFaqBinding inflate(android.view.LayoutInflater inflater,
    android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; addView below attaches it, so a null parent with
        // attachToParent set to true fails there.
        android.view.View root = inflater.inflate(R.layout.fragment_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btnBack, btnReadMore, contentWebView, titleBar and txtTitle in that order. The
     * first null breaks out with id still set to that entry, so a missing titleBar, for example,
     * is reported even if txtTitle is also absent.
     */
    public static FragmentFaqBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            androidx.appcompat.widget.AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnReadMore;
            androidx.appcompat.widget.AppCompatButton btnReadMore = ViewBindings.findChildViewById(rootView, id);
            if (btnReadMore == null) {
                break missingId;
            }
            // This cast sits after the two button lookups, so a wrong root type is detected only
            // once both buttons were found, and it throws ClassCastException rather than the
            // missing-view error.
            ConstraintLayout content = (ConstraintLayout) rootView;
            id = R.id.contentWebView;
            android.webkit.WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }
            id = R.id.titleBar;
            us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            return new FragmentFaqBinding((ConstraintLayout) rootView, btnBack, btnReadMore, content,
                    contentWebView, titleBar, txtTitle);
        }
        // Turns the numeric id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
