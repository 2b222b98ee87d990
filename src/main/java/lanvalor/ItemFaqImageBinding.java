/*
 * Wraps a layout whose only view is an image, so the root and the image field refer to one
 * AppCompatImageView; inflate builds the view and bind casts it without any id lookup.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class ItemFaqImageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView rootView;

    /**
     * Same object as rootView, since bind passes the one cast root for both.
     */
    @NonNull
    public final AppCompatImageView image;

    public ItemFaqImageBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_faq_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqImageBinding bind(@NonNull View rootView) {
        // Explicit check because, with no child lookup, a null root would pass the casts and yield
        // a binding with null fields; this fails at once with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        AppCompatImageView image = (AppCompatImageView) rootView;

        return new ItemFaqImageBinding((AppCompatImageView) rootView, image);
    }
}
