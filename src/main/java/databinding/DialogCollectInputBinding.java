/*
 * Wraps the dialog_collect_input layout, whose root ConstraintLayout is the only view the binding
 * exposes. Both inflate methods end in bind, and bind does no child lookups, so the root alone
 * decides success.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

/** View binding for the dialog_collect_input layout. */
public final class DialogCollectInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DialogCollectInputBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCollectInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCollectInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_collect_input, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCollectInputBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only null guard on the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new DialogCollectInputBinding((ConstraintLayout) rootView);
    }
}
