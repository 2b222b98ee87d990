package torbevan;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.SdkSupport;

/**
 * Shared toast state lives in statics: one Toast is reused across calls, and the offsets are
 * global values that callers set around a single show.
 */
abstract public class ToastUtil {
    public static final String TAG = "ZMToast";
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;
    public static Toast currentToast;
    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, so that
     * thread must have a Looper, normally the main thread.
     */
    public static Handler handler = new Handler();
    public static int savedGravity;
    // True while the custom toast view is attached to a window
    public static boolean suppressed = false;
    public static int xOffset = 0;
    public static int yOffset = 0;

    /**
     * Cancels the shared toast and clears the attach flag so the next show is not skipped.
     */
    public static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (ToastUtil.getToast() != null) {
                ToastUtil.getToast().cancel();
            }
            ToastUtil.setSuppressed(false);
        }
    };
    /**
     * While the custom view is attached, showCustomView skips show() and only the text is updated
     * in place.
     */
    public static View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View paramView) {
            ToastUtil.setSuppressed(true);
        }

        @Override
        public void onViewDetachedFromWindow(View paramView) {
            ToastUtil.setSuppressed(false);
        }
    };

    public static void showWithDuration(Context paramContext, CharSequence paramCharSequence, int paramInt, Integer paramInteger) {
        int i = 1000;
        // Drops the pending hide from an earlier call so its timer cannot cut this toast short.
        handler.removeCallbacks(hideRunnable);
        // 0 maps to 1000 ms and 1 to 3000 ms. Any other value keeps the 1000 ms default.
        switch (paramInt) {
            case 0 :
                i = 1000;
                break;
            case 1 :
                i = 3000;
            default:
        }

        // From Android 11 the system no longer shows custom toast views reliably, so the plain
        // system toast is used there.
        if (SdkSupport.Companion.getDefault().supportsAndroid11()) {
            ToastUtil.showPlain(paramContext, paramCharSequence);
        } else {
            ToastUtil.showCustomView(paramContext, paramCharSequence, paramInteger);
        }
        // The hide timer, not the toast's own length, ends the toast. For example, duration 0
        // cancels after 1 s.
        handler.postDelayed(hideRunnable, (long) i);
    }

    public static void showPlain(Context paramContext, CharSequence paramCharSequence) {
        if (currentToast == null) {
            // The toast is built once with length 1. Later calls only swap the text, and
            // hideRunnable sets the actual visible time.
            currentToast = Toast.makeText(paramContext, paramCharSequence, 1);
        } else {
            currentToast.setText(paramCharSequence);
        }
        currentToast.show();
    }
    public static void showCustomView(Context paramContext, CharSequence paramCharSequence, Integer paramInteger) {
        if (currentToast == null) {
            currentToast = new Toast(paramContext);
            View inflatedView = View.inflate(paramContext, R.layout.zm_toast, null);
            ((TextView) inflatedView.findViewById(R.id.text)).setText(paramCharSequence);
            // Captured from the new Toast before any setGravity call, so a null gravity later
            // restores this default.
            savedGravity = currentToast.getGravity();
            inflatedView.addOnAttachStateChangeListener(attachListener);
            currentToast.setView(inflatedView);
        } else {
            View localView = currentToast.getView();
            if (localView != null) {
                TextView localTextView = (TextView) localView.findViewById(R.id.text);
                if (localTextView != null) {
                    localTextView.setText(paramCharSequence);
                }
            }
        }
        if (paramInteger != null) {
            currentToast.setGravity(paramInteger.intValue(), xOffset, yOffset);
        } else {
            currentToast.setGravity(savedGravity, xOffset, yOffset);
        }
        if (currentToast != null) {
            // Exceptions thrown by show() are caught here and go no further.
            if (!suppressed) {
                try {
                    currentToast.show();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A negative duration becomes 0. The offsets 0/140 apply to this call only and are reset to 0
     * afterwards.
     */
    public static void showResourceToast(Context paramContext, int paramInt1, int paramInt2) throws NullPointerException {
        if (paramContext == null) {
            return;
        }
        int i = paramInt2;
        if (paramInt2 < 0) {
            i = 0;
        }
        xOffset = 0;
        yOffset = 140;
        ToastUtil.showWithDuration(paramContext, paramContext.getResources().getString(paramInt1), i, Gravity.TOP);
        xOffset = 0;
        yOffset = 0;
    }

    public static void show(Context paramContext, CharSequence paramCharSequence, int paramInt, Integer paramInteger) {
        if (paramContext == null) {
            return;
        }
        ToastUtil.showWithDuration(paramContext, paramCharSequence, paramInt < 0 ? 0 : paramInt, paramInteger);
    }

    /**
     * Unlike show(), this has no null-context check and no clamp, so the duration passes through
     * unchanged.
     */
    public static void showImmediately(Context paramContext, CharSequence paramCharSequence, int paramInt, Integer paramInteger) {
        ToastUtil.showWithDuration(paramContext, paramCharSequence, paramInt, paramInteger);
    }

    /**
     * The delay is in milliseconds. Gravity is always boxed, so the saved-gravity path is never
     * used here.
     */
    public static void showDelayed(final Context paramContext, final CharSequence paramCharSequence, int paramInt1, final int paramInt2, long paramLong) {
        if (paramContext == null) {
            return;
        }
        final int i = paramInt1 < 0 ? 0 : paramInt1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showImmediately(paramContext, paramCharSequence, i, Integer.valueOf(paramInt2));
            }
        }, paramLong);
    }

    /**
     * The offsets apply only to this call and are reset to 0 once it returns.
     */
    public static void showWithOffset(Context paramContext, CharSequence paramCharSequence, int paramInt, Integer paramInteger, int paramXOffset, int paramYOffset) {
        if (paramContext == null) {
            return;
        }
        int i = paramInt < 0 ? 0 : paramInt;
        xOffset = paramXOffset;
        yOffset = paramYOffset;
        ToastUtil.showWithDuration(paramContext, paramCharSequence, i, paramInteger);
        xOffset = 0;
        yOffset = 0;
    }

    public static void show(Context paramContext, CharSequence paramCharSequence, int paramInt) {
        if (paramContext == null) {
            return;
        }
        ToastUtil.showWithDuration(paramContext, paramCharSequence, paramInt < 0 ? 0 : paramInt, null);
    }

    public static void showResourceText(Context paramContext, int paramInt1, int paramInt2) throws NullPointerException {
        if (paramContext == null) {
            return;
        }
        int i = paramInt2 < 0 ? 0 : paramInt2;
        ToastUtil.showWithDuration(paramContext, paramContext.getResources().getString(paramInt1), i, null);
    }

    public static Toast getToast() {
        return currentToast;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setSuppressed(boolean paramBoolean) {
        suppressed = paramBoolean;
        return paramBoolean;
    }
}
