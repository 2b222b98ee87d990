/*
 * Thin static helpers around the system InputMethodManager that show, hide or restart the soft
 * keyboard for an activity or a view. Each public entry point gets the manager from the given
 * context. It returns without doing anything when an argument, the manager or a needed window
 * token is missing. All the hide variants end in the three-argument hideSoftInput, which takes a
 * manager and a token.
 */
package us.zoom.contactscenter.util.keyboard;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import us.zoom.contactscenter.app.ZMActivity;

public class KeyboardUtil {

    /**
     * Hides the keyboard using the window token of the activity's decor view, so it does not
     * depend on which view has focus; the flags passed are always 0.
     */
    public static void hideSoftInput(ZMActivity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        IBinder windowToken = window.getDecorView().getWindowToken();
        if (windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        hideSoftInput(imm, windowToken, 0);
    }

    /**
     * The flags go straight to InputMethodManager.showSoftInput; the two-argument overload below
     * passes 0.
     */
    public static void showSoftInput(Context context, View focusView, int flags) {
        if (context == null || focusView == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(focusView, flags);
    }

    public static void showSoftInput(Context context, View focusView) {
        showSoftInput(context, focusView, 0);
    }

    public static void hideSoftInput(Context context, View focusView, int flags) {
        if (context == null || focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Only the window token of focusView is used, so any view attached to the same window
        // works here.
        hideSoftInput(imm, focusView.getWindowToken(), flags);
    }

    public static void hideSoftInput(Context context, View focusView) {
        hideSoftInput(context, focusView, 0);
    }

    /**
     * Asks the input method to restart its input connection for focusView.
     */
    public static void restartInput(Context context, View focusView) {
        if (context == null || focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.restartInput(focusView);
    }

    /**
     * It checks nothing itself; every caller in this class reaches it only after getting a
     * non-null manager.
     */
    public static void hideSoftInput(InputMethodManager imm, IBinder token, int flags) {
        imm.hideSoftInputFromWindow(token, flags);
    }
}
