/*
 * Binds the reaction_context_menu_header_view layout, whose LinearLayout root is the only view it
 * exposes. The root appears under both rootView and headerLayout. bind does no child lookups, so
 * only a null or wrongly typed root can make it fail.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

/** View binding for the reaction_context_menu_header_view layout. */
public final class ReactionContextMenuHeaderViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Always the same object as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout headerLayout;

    public ReactionContextMenuHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReactionContextMenuHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReactionContextMenuHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than the parent.
        View root = inflater.inflate(R.layout.reaction_context_menu_header_view, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReactionContextMenuHeaderViewBinding bind(@NonNull View rootView) {
        // The only null guard in bind, because there are no child lookups.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a LinearLayout.
        return new ReactionContextMenuHeaderViewBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
