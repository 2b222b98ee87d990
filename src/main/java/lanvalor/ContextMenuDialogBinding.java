/*
 * Wraps the context-menu dialog layout in typed references to its title, cancel button, content
 * container, menu list and root. Callers get an instance through either inflate overload, both of
 * which end in bind, or by calling bind on a view they already hold. bind looks up each required
 * child in a fixed order and throws on the first one it cannot find, so it only builds an instance
 * once all four children were found.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.other.ZMRecyclerView;

public final class ContextMenuDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView alertTitle;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Same object as rootView, exposed again under its own name; bind casts the root once and
     * passes the result for both constructor parameters.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final ZMRecyclerView menuList;

    public ContextMenuDialogBinding(@NonNull RelativeLayout rootView,
                                     @NonNull AppCompatTextView alertTitle,
                                     @NonNull AppCompatButton btnCancel,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull RelativeLayout rootRelativeLayout,
                                     @NonNull ZMRecyclerView menuList) {
        this.rootView = rootView;
        this.alertTitle = alertTitle;
        this.btnCancel = btnCancel;
        this.contentLayout = contentLayout;
        this.rootRelativeLayout = rootRelativeLayout;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no parent and
        // gets no layout params generated from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is handed to the inflater only so it can build matching layout params.
        // Attachment is always false here and done by hand below, so bind always receives the
        // layout's own root rather than the parent. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.zm_simple_contex_field_nodet_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContextMenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first
        // missing view. For example, if alertTitle is found but btnCancel is not, id is
        // R.id.btnCancel and the exception names that resource.
        missingId: {
            id = R.id.alertTitle;
            AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout, this throws ClassCastException instead of the
            // missing-view error, and menu_list is never checked.
            RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            return new ContextMenuDialogBinding((RelativeLayout) rootView, alertTitle, btnCancel,
                    contentLayout, rootRelativeLayout, menuList);
        }
        // Reached only through a break, so id is one of the four looked-up ids; getResourceName
        // turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
