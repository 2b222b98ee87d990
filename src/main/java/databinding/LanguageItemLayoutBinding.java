/*
 * Binds the language_item_layout row: a LinearLayout root and two children, an image and a text
 * view, found by id. bind looks up both children and builds the binding only when both exist. The
 * root is exposed twice, once as rootView and once as itemLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

/** View binding for the language_item_layout layout. */
public final class LanguageItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Not looked up by id: bind passes the root here, so this is the same object as rootView.
     */
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final AppCompatTextView language;
    @NonNull
    public final AppCompatImageView ivSelect;

    /**
     * The constructor parameters run ivSelect, language, itemLayout, which differs from the field
     * declaration order; callers must follow the parameter order.
     */
    public LanguageItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivSelect,
            @NonNull AppCompatTextView language, @NonNull LinearLayout itemLayout) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.language = language;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout's own root because attachToRoot is false; the parent is used only for
        // layout params.
        View root = inflater.inflate(R.layout.language_item_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out to the throw. If ivSelect is absent, id is R.id.ivSelect and
        // language is never searched.
        missingId: {
            id = R.id.ivSelect;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.language;
            AppCompatTextView language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) {
                break missingId;
            }
            // The root is cast twice, for rootView and itemLayout, so a non-LinearLayout root
            // throws ClassCastException.
            return new LanguageItemLayoutBinding((LinearLayout) rootView, ivSelect, language, (LinearLayout) rootView);
        }
        // Only reached via a break; the message names the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
