/*
 * Shows messages through one shared Toast, reused across calls and hidden by a Handler timer. The
 * showWithDuration path cancels any pending hide, then shows either the plain system toast or a
 * custom inflated view. It then schedules hideRunnable to cancel the toast after 1000 or 3000 ms.
 * Gravity offsets are static fields that a caller sets just before that path and resets right
 * after. Every show method other than showPlain and showCustomView routes through it. The custom
 * view's attach listener keeps showCustomView from showing again while the view is on screen.
 */
package torbevan;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.SdkSupport;

abstract public class ToastUtil {
    public static final String TAG = "ZMToast";
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;
    /**
     * Created on first use and then reused. Later calls only change its text and gravity.
     */
    public static Toast currentToast;
    /**
     * Handler() binds to the looper of the thread that initialises this class. Both the hide timer
     * and delayed shows run on that thread.
     */
    public static Handler handler = new Handler();
    /**
     * The gravity the custom toast had when first created. It is restored whenever a caller passes
     * null gravity.
     */
    public static int savedGravity;
    // True while the custom toast view is attached to a window
    public static boolean suppressed = false;
    public static int xOffset = 0;
    public static int yOffset = 0;

    /**
     * Cancels the shared toast and clears suppressed, so the next custom show is not skipped.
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
     * Registered only on the custom toast view. Attach sets suppressed and detach clears it.
     */
    public static View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            ToastUtil.setSuppressed(true);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            ToastUtil.setSuppressed(false);
        }
    };

    public static void showWithDuration(Context context, CharSequence text, int duration, Integer gravity) {
        int durationMillis = 1000;
        // Drops the previous hide timer so an earlier message's countdown cannot cut this one
        // short. A fresh timer is posted at the end.
        handler.removeCallbacks(hideRunnable);
        // LENGTH_SHORT gives 1000 ms and LENGTH_LONG gives 3000 ms. Any other value keeps the 1000
        // ms default, so a duration of 5 also hides after 1000 ms.
        switch (duration) {
            case LENGTH_SHORT :
                durationMillis = 1000;
                break;
            case LENGTH_LONG :
                durationMillis = 3000;
            default:
        }

        // From Android 11 the system no longer shows custom toast views reliably, so the plain
        // system toast is used there.
        if (SdkSupport.Companion.getDefault().supportsAndroid11()) {
            ToastUtil.showPlain(context, text);
        } else {
            ToastUtil.showCustomView(context, text, gravity);
        }
        handler.postDelayed(hideRunnable, durationMillis);
    }

    public static void showPlain(Context context, CharSequence text) {
        // The toast is created with Toast.LENGTH_LONG, and the handler's cancel decides when it
        // disappears.
        if (currentToast == null) {
            currentToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            currentToast.setText(text);
        }
        currentToast.show();
    }
    public static void showCustomView(Context context, CharSequence text, Integer gravity) {
        // The custom view is inflated only once. A toast first made by showPlain reaches the else
        // branch, where the text is updated only if a view and its text field are found.
        if (currentToast == null) {
            currentToast = new Toast(context);
            View inflatedView = View.inflate(context, R.layout.zm_toast, null);
            ((TextView) inflatedView.findViewById(R.id.text)).setText(text);
            // Read before any setGravity call, so it records the toast's initial gravity.
            savedGravity = currentToast.getGravity();
            inflatedView.addOnAttachStateChangeListener(attachListener);
            currentToast.setView(inflatedView);
        } else {
            View localView = currentToast.getView();
            if (localView != null) {
                TextView localTextView = (TextView) localView.findViewById(R.id.text);
                if (localTextView != null) {
                    localTextView.setText(text);
                }
            }
        }
        if (gravity != null) {
            currentToast.setGravity(gravity, xOffset, yOffset);
        } else {
            currentToast.setGravity(savedGravity, xOffset, yOffset);
        }
        if (currentToast != null) {
            // While the view is still attached the show is skipped; only the text and gravity
            // above change.
            if (!suppressed) {
                // Any exception from show is swallowed, so the caller never sees it.
                try {
                    currentToast.show();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void showResourceToast(Context context, int resId, int duration) throws NullPointerException {
        if (context == null) {
            return;
        }
        int clamped = duration;
        // Negative durations become 0, which is LENGTH_SHORT, giving 1000 ms.
        if (duration < 0) {
            clamped = 0;
        }
        xOffset = 0;
        // The message sits 140 below the top with Gravity.TOP. Offsets return to 0 afterwards, so
        // later calls are not shifted.
        yOffset = 140;
        ToastUtil.showWithDuration(context, context.getResources().getString(resId), clamped, Gravity.TOP);
        xOffset = 0;
        yOffset = 0;
    }

    public static void show(Context context, CharSequence text, int duration, Integer gravity) {
        if (context == null) {
            return;
        }
        ToastUtil.showWithDuration(context, text, duration < 0 ? 0 : duration, gravity);
    }

    public static void showImmediately(Context context, CharSequence text, int duration, Integer gravity) {
        // No null check or clamping. A negative duration still falls to the 1000 ms default in
        // showWithDuration.
        ToastUtil.showWithDuration(context, text, duration, gravity);
    }

    public static void showDelayed(final Context context, final CharSequence text, int duration, final int gravity, long delayMillis) {
        if (context == null) {
            return;
        }
        final int clamped = duration < 0 ? 0 : duration;
        // Posted on the shared handler as a separate runnable, so removeCallbacks(hideRunnable)
        // does not cancel a pending delayed show.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showImmediately(context, text, clamped, gravity);
            }
        }, delayMillis);
    }

    public static void showWithOffset(Context context, CharSequence text, int duration, Integer gravity, int x, int y) {
        if (context == null) {
            return;
        }
        int clamped = duration < 0 ? 0 : duration;
        // The offsets apply only to this call and are reset to 0 once it returns.
        xOffset = x;
        yOffset = y;
        ToastUtil.showWithDuration(context, text, clamped, gravity);
        xOffset = 0;
        yOffset = 0;
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        // Null gravity makes the custom view path use savedGravity.
        ToastUtil.showWithDuration(context, text, duration < 0 ? 0 : duration, null);
    }

    public static void showResourceText(Context context, int resId, int duration) throws NullPointerException {
        if (context == null) {
            return;
        }
        int clamped = duration < 0 ? 0 : duration;
        ToastUtil.showWithDuration(context, context.getResources().getString(resId), clamped, null);
    }

    public static Toast getToast() {
        return currentToast;
    }

    /**
     * Returns the value it was given, letting a caller set and read the flag in one step.
     */
    public static boolean setSuppressed(boolean value) {
        suppressed = value;
        return value;
    }
}
