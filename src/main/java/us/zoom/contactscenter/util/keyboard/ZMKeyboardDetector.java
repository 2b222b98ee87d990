package us.zoom.contactscenter.util.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import us.zoom.contactscenter.util.ZmUIUtils;

/**
 * An empty view that tells whether the soft keyboard covers its window: the keyboard is open when
 * the window's visible frame ends more than 100dp above the bottom of the root view. The listener
 * hears each change.
 */
public class ZMKeyboardDetector extends View {

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();
    }

    private KeyboardListener listener;
    private boolean keyboardOpen;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateKeyboardState;

    public ZMKeyboardDetector(Context context) {
        super(context);
    }

    public ZMKeyboardDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void updateKeyboardState() {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        boolean open = getRootView().getHeight() - frame.bottom > ZmUIUtils.dpToPx(getContext(), 100f);
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        if (listener != null) {
            if (open) {
                listener.onKeyboardOpen();
            } else {
                listener.onKeyboardClosed();
            }
        }
    }
}
