/*
 * Binds pdf_preview_item_layout: a FrameLayout root holding a RoundedImageView with id image_item.
 * inflate creates the tree and bind resolves the image by id, throwing with the resource name when
 * it is missing. The container field is the root itself.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.roundedview.RoundedImageView;

public final class PdfPreviewItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same FrameLayout as rootView; bind reuses the cast root rather than searching for a child.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RoundedImageView imageItem;

    public PdfPreviewItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull RoundedImageView imageItem) {
        this.rootView = rootView;
        this.container = container;
        this.imageItem = imageItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pdf_preview_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfPreviewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type fails with
            // ClassCastException before the image search.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.image_item;
            RoundedImageView imageItem = ViewBindings.findChildViewById(rootView, id);
            if (imageItem == null) {
                break missingId;
            }

            return new PdfPreviewItemBinding((FrameLayout) rootView, container, imageItem);
        }
        // Reached only when image_item was not found; id still holds that id, so the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
