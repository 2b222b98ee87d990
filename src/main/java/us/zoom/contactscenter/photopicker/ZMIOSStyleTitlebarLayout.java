/*
 * A LinearLayout fixed to vertical orientation, so the children placed in it stack top to bottom;
 * it adds no other behaviour.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Title bar of the picker and of the full-screen pages: holds the back button, the title and the
 * action button that the layouts put in it, one under the other.
 */
public class ZMIOSStyleTitlebarLayout extends LinearLayout {

    public ZMIOSStyleTitlebarLayout(Context context) {
        this(context, null);
    }

    public ZMIOSStyleTitlebarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the XML attributes are read, so an orientation given in the layout is
        // overridden.
        setOrientation(VERTICAL);
    }
}
