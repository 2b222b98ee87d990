/*
 * While ignoreKeyboardOpen is set, onMeasure swaps the parent's height for the largest height seen
 * so far and keeps the parent's mode. The children are then measured as if the window had never
 * shrunk. setIgnoreKeyboardOpen asks for a new layout, so the switch takes effect at the next
 * pass.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the content of SimpleActivity. When told to ignore the keyboard, it keeps the tallest
 * height it was given, so an opening keyboard does not squeeze the content.
 */
public class ZMIgnoreKeyboardLayout extends FrameLayout {

    private boolean ignoreKeyboardOpen = false;
    private int tallestHeight = 0;

    public ZMIgnoreKeyboardLayout(Context context) {
        super(context);
    }

    public ZMIgnoreKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIgnoreKeyboardOpen(boolean ignoreKeyboardOpen) {
        this.ignoreKeyboardOpen = ignoreKeyboardOpen;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED specs carry no meaningful size, so they pass through untouched. Example:
        // after 1800 has been seen, an AT_MOST 1100 spec from an open keyboard becomes AT_MOST
        // 1800.
        if (ignoreKeyboardOpen && mode != MeasureSpec.UNSPECIFIED) {
            tallestHeight = Math.max(tallestHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(tallestHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
