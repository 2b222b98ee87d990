/*
 * Wraps a layout whose root LinearLayout is also its only bound content view, so the binding holds
 * two references to the same view. The inflate overloads load R.layout.zm_carousel_card_content
 * and pass the result to bind, which checks only for null and then casts.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class CarouselCardContentBinding implements ViewBinding {
    public final LinearLayout contentLayout;

    public final LinearLayout rootView;

    public CarouselCardContentBinding(LinearLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    /**
     * On null input this throws NullPointerException with the message rootView. A root that is not
     * a LinearLayout fails the cast with ClassCastException.
     */
    public static CarouselCardContentBinding bind(View rootView) {
        if (rootView != null) {
            LinearLayout linearLayout = (LinearLayout)rootView;
            return new CarouselCardContentBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }

    public static CarouselCardContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CarouselCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_carousel_card_content, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
