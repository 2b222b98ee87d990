/*
 * Binds the full_transcript_msg_item layout, whose root is itself a FullTranscriptMessageView.
 * bind does no child lookups: it exposes that single root view through two fields, rootView and
 * messageView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.captions.FullTranscriptMessageView;

/** View binding for the full_transcript_msg_item layout. */
public final class FullTranscriptMsgItemBinding implements ViewBinding {
    @NonNull
    public final FullTranscriptMessageView rootView;
    /**
     * Always the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final FullTranscriptMessageView messageView;

    public FullTranscriptMsgItemBinding(@NonNull FullTranscriptMessageView rootView, @NonNull FullTranscriptMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public FullTranscriptMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FullTranscriptMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullTranscriptMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the returned view is the message view itself, not the parent.
        View root = inflater.inflate(R.layout.full_transcript_msg_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullTranscriptMsgItemBinding bind(@NonNull View rootView) {
        // Without child lookups, this explicit check is the only null guard on the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts require the layout's root to be a FullTranscriptMessageView; any other type
        // throws ClassCastException.
        return new FullTranscriptMsgItemBinding((FullTranscriptMessageView) rootView, (FullTranscriptMessageView) rootView);
    }
}
