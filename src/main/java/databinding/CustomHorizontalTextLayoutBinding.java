/*
 * Binds the horizontal text layout: a LinearLayoutCompat root with an image view and a value text
 * view. inflate creates the tree and passes it to bind. bind looks up the two children by id,
 * image first, and returns a binding or throws an exception naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class CustomHorizontalTextLayoutBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView valueText;

    public CustomHorizontalTextLayoutBinding(LinearLayoutCompat rootView, AppCompatImageView imageView, AppCompatTextView valueText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.valueText = valueText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static CustomHorizontalTextLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomHorizontalTextLayoutBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches manually, so a non-null parent is required when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.custom_horizontal_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both views are missing, only image_view is reported, because the lookup stops at the
     * first null.
     */
    public static CustomHorizontalTextLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // Casting the root to LinearLayoutCompat throws ClassCastException if the layout root
            // has another type.
            return new CustomHorizontalTextLayoutBinding((LinearLayoutCompat) rootView, imageView,
                    valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
