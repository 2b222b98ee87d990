/*
 * Binds the video_plist layout: a ConstraintLayout root holding a close button, a title bar, a
 * recycler list and a title text view. inflate builds the tree and hands the root to bind. bind
 * finds the four children by id in order and returns a binding or throws an exception naming the
 * first missing id.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class VideoPlistBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Filled from the id btnClose, whose name differs from this field's.
     */
    public final androidx.appcompat.widget.AppCompatButton closeButton;

    public final us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout panelTitleBar;

    public final us.zoom.contactscenter.other.ZMRecyclerView plistRecyclerView;

    public final us.zoom.contactscenter.emoji.EmojiTextView txtTitle;

    /**
     * Stores the views without checks; only bind ensures every field is non-null.
     */
    public VideoPlistBinding(ConstraintLayout rootView, androidx.appcompat.widget.AppCompatButton closeButton, us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout panelTitleBar, us.zoom.contactscenter.other.ZMRecyclerView plistRecyclerView, us.zoom.contactscenter.emoji.EmojiTextView txtTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.panelTitleBar = panelTitleBar;
        this.plistRecyclerView = plistRecyclerView;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoPlistBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches through addView when asked, which requires a non-null parent.
     */
    public static VideoPlistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.video_plist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id is set before each lookup, so a break leaves it on the first view that was not found.
     * If plistRecyclerView is missing, the message names that entry and txtTitle is never
     * searched.
     */
    public static VideoPlistBinding bind(android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            androidx.appcompat.widget.AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.panelTitleBar;
            us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }
            id = R.id.plistRecyclerView;
            us.zoom.contactscenter.other.ZMRecyclerView plistRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (plistRecyclerView == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            us.zoom.contactscenter.emoji.EmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // The root cast runs only after all four lookups succeed, and it throws
            // ClassCastException if the root is of another type.
            return new VideoPlistBinding((ConstraintLayout) rootView, closeButton, panelTitleBar, plistRecyclerView, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
