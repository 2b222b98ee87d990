/*
 * Extends BottomSheetBehavior with a single replaceable listener. setSheetCallback wraps the SDK's
 * SheetCallback in a BottomSheetCallback and registers it alongside any callbacks added directly;
 * only the wrapper from the latest call stays registered.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet behavior of the SDK's sheets. Besides the callbacks of BottomSheetBehavior, it holds
 * one SheetCallback, which a new one replaces.
 */
public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** A BottomSheetBehavior callback, under the SDK's name. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    public interface SheetCallback {
        void onStateChanged(View bottomSheet, int newState);

        void onSlide(View bottomSheet, float slideOffset);
    }

    /**
     * The wrapper currently registered by setSheetCallback, kept so the next call can remove it;
     * null when none is set.
     */
    private BottomSheetCallback sheetCallback;

    public ZMBaseBottomSheetBehavior() {
    }

    public ZMBaseBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSheetCallback(final SheetCallback callback) {
        // The old wrapper is removed first, so passing null clears the callback and two calls
        // never leave two wrappers firing.
        if (sheetCallback != null) {
            removeBottomSheetCallback(sheetCallback);
            sheetCallback = null;
        }
        if (callback == null) {
            return;
        }
        // Each state change and slide is forwarded unchanged to the caller's callback.
        sheetCallback = new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        };
        addBottomSheetCallback(sheetCallback);
    }
}
