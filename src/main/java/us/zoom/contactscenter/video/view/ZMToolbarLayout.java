package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds the buttons of the call toolbar (zm_conf_toolbar).
 */
public class ZMToolbarLayout extends LinearLayout {
    public ZMToolbarLayout(Context context) {
        super(context);
    }

    public ZMToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
