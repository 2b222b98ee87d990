/*
 * Binds the views of a horizontal photo picker item from
 * R.layout.zm_picker_horizental_item_photov2. These are a cover view, a delete icon, two rounded
 * image views and a duration label, all under a FrameLayout root. inflate creates the view tree,
 * and bind resolves each child by id, stopping with an exception at the first id that is absent.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.roundedview.RoundedImageView;

public final class PickerHorizontalItemBinding implements ViewBinding {
    /**
     * Typed as plain View, so a widget of any class with id cover satisfies the lookup.
     */
    public final View cover;

    public final ImageView deleteIcon;

    /**
     * photo comes from R.id.iv_photo and mask from R.id.mask. Both are RoundedImageView, so only
     * the constructor's positional order keeps them apart.
     */
    public final RoundedImageView photo;

    public final RoundedImageView mask;

    public final TextView durationText;

    public final FrameLayout rootView;

    public PickerHorizontalItemBinding(FrameLayout rootView, View cover, ImageView deleteIcon, RoundedImageView photo, RoundedImageView mask, TextView durationText) {
        this.rootView = rootView;
        this.cover = cover;
        this.deleteIcon = deleteIcon;
        this.photo = photo;
        this.mask = mask;
        this.durationText = durationText;
    }

    public static PickerHorizontalItemBinding bind(View rootView) {
        int id = R.id.cover;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            id = R.id.iv_delete;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.iv_photo;
            RoundedImageView roundedImageView1 = ViewBindings.findChildViewById(rootView, id);
                if (roundedImageView1 != null) {
                    id = R.id.mask;
                RoundedImageView roundedImageView2 = ViewBindings.findChildViewById(rootView, id);
                    if (roundedImageView2 != null) {
                        id = R.id.txtDuration;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null)
                            return new PickerHorizontalItemBinding((FrameLayout)rootView, view, imageView, roundedImageView1, roundedImageView2, textView);
                    }
                }
            }
        }
        // id holds the id of the lookup that failed, for example R.id.mask when cover, iv_delete
        // and iv_photo were found. getResourceName turns it into the name shown in the message.
        String string = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static PickerHorizontalItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null. Attaching happens here so that bind still
     * receives the item root rather than the parent.
     */
    public static PickerHorizontalItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_picker_horizental_item_photov2, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
