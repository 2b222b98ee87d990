/*
 * Binds the views of the full_transcript_msg_layout layout to typed fields under a LinearLayout
 * root: an AppCompatButton, a ZMRecyclerView, a ZMIOSStyleTitlebarLayout and a
 * ZMDynTextSizeTextView. inflate builds the layout and delegates to bind, which resolves the four
 * children in order and stops at the first one missing. The finished object only holds references,
 * and getRoot returns the top view for the caller to place.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class FullTranscriptMsgLayoutBinding implements ViewBinding {
    /**
     * Set from the view given to bind, cast to LinearLayout. Any other root type fails with
     * ClassCastException before the constructor runs.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton backButton;

    @NonNull
    public final ZMRecyclerView listMessage;

    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Copies the five references without checking them. Only bind guarantees that none is null.
     */
    public FullTranscriptMsgLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull AppCompatButton backButton, @NonNull ZMRecyclerView listMessage,
                                          @NonNull ZMIOSStyleTitlebarLayout titleBar,
                                          @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.listMessage = listMessage;
        this.titleBar = titleBar;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullTranscriptMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullTranscriptMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates unattached even when a parent is given, so the parent only shapes layout
        // params. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.full_transcript_msg_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullTranscriptMsgLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each lookup writes its id first, so a break leaves the id of the missing view for the
        // message below.
        missingId: {
            id = R.id.btnBack;
            // The id btnBack fills the field backButton. The id and field names differ, so search
            // by the id when editing the layout.
            AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.listMessage;
            ZMRecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
            if (listMessage == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views.
            return new FullTranscriptMsgLayoutBinding((LinearLayout) rootView, backButton,
                    listMessage, titleBar, txtTitle);
        }
        // Example: if listMessage is absent, the btnBack lookup passes, id becomes listMessage's
        // id, the break lands here, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
