/*
 * Binds the layout_share_toolbar layout, whose root LinearLayout is also the toolbar, so the
 * holder's two fields always refer to one and the same view.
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

public final class LayoutShareToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout toolbar;

    public LayoutShareToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LayoutShareToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutShareToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is left to the flag below; when attachToParent is true, viewGroup must be
        // non-null for addView to succeed.
        View root = layoutInflater.inflate(R.layout.layout_share_toolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareToolbarBinding bind(@NonNull View view) {
        // The check enforces the @NonNull parameter at run time; a null view produces
        // NullPointerException with the message rootView.
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            // No child lookup happens: the root is passed as both rootView and toolbar, so changes
            // through either field affect the same LinearLayout, and a non-LinearLayout root
            // throws ClassCastException on the cast.
            return new LayoutShareToolbarBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
