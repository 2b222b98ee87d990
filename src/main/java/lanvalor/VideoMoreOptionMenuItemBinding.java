/*
 * Binds one row of a video more-options menu, loaded from R.layout.video_more_option_menu_item, to
 * its icon and two text views under a LinearLayout root. inflate builds the row, and bind resolves
 * menu_desc, menu_icon and menu_text in that order. bind throws with the name of the first id it
 * cannot find.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class VideoMoreOptionMenuItemBinding implements ViewBinding {
    /**
     * Bound from R.id.menu_desc. It and menuText, from R.id.menu_text, share a type and are told
     * apart only by constructor position.
     */
    public final AppCompatTextView descText;

    public final ImageView icon;

    public final AppCompatTextView menuText;

    public final LinearLayout rootView;

    public VideoMoreOptionMenuItemBinding(LinearLayout rootView, AppCompatTextView descText, ImageView icon, AppCompatTextView menuText) {
        this.rootView = rootView;
        this.descText = descText;
        this.icon = icon;
        this.menuText = menuText;
    }

    public static VideoMoreOptionMenuItemBinding bind(View rootView) {
        int id = R.id.menu_desc;
        AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(rootView, id);
        if (appCompatTextView1 != null) {
            id = R.id.menu_icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.menu_text;
                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                if (appCompatTextView2 != null)
                    return new VideoMoreOptionMenuItemBinding((LinearLayout)rootView, appCompatTextView1, imageView, appCompatTextView2);
            }
        }
        // If menu_desc and menu_icon are found but menu_text is not, id is R.id.menu_text here and
        // the message names it.
        String string = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static VideoMoreOptionMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters during inflation, and attaching is left to addView so that
     * bind receives the row. attachToParent true requires a non-null parent.
     */
    public static VideoMoreOptionMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.video_more_option_menu_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
