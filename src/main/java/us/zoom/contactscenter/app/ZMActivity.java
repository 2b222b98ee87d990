/*
 * Adds a back-press blocker installed in onCreate, window-flag helpers that write straight to the
 * Window, and permission calls that wrap ContextCompat and Activity. Screens subclass it and
 * override skipStatusBarStyle and onPermissionDenied.
 */
package us.zoom.contactscenter.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base of the SDK's activities: an AppCompat host with the window, permission and back helpers
 * that the screens and the util classes call on it.
 */
public class ZMActivity extends AppCompatActivity {

    /**
     * Enabled while finishing by the back gesture is disabled; it then swallows the back press.
     */
    private final OnBackPressedCallback finishByGestureBlocker = new OnBackPressedCallback(false) {
        // The empty body consumes the press, so while the blocker is enabled the default back
        // handling that would finish the activity never runs.
        @Override
        public void handleOnBackPressed() {
        }
    };

    private boolean slideFromBottom = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, finishByGestureBlocker);
    }

    /**
     * Called once the content view is set; adds the given window flags (0 adds none).
     */
    public void setupActivity(int windowFlags) {
        if (windowFlags != 0) {
            getWindow().addFlags(windowFlags);
        }
    }

    public void setSplitActionBarWhenNarrow(boolean splitWhenNarrow) {
        // Passing false sets the UI options to 0, which clears every option, not only the split
        // flag.
        getWindow().setUiOptions(splitWhenNarrow ? ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW : 0);
    }

    /**
     * Activities that style their own status bar return true, and StatusBarUtils leaves them alone.
     */
    public boolean skipStatusBarStyle() {
        return false;
    }

    public int checkPermissionResult(String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this activity.
        return ContextCompat.checkSelfPermission(this, permission);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        // The result arrives through onRequestPermissionsResult with the same requestCode.
        requestPermissions(permissions, requestCode);
    }

    /**
     * Told when a permission that a screen needs was not granted; screens that explain it override.
     */
    public void onPermissionDenied(int requestCode) {
    }

    public void disableFinishActivityByGesture(boolean disable) {
        // true enables the blocker, and false restores normal back handling.
        finishByGestureBlocker.setEnabled(disable);
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isFullScreen() {
        // Tests the bit in the window's current attributes, so it also reports fullscreen that
        // other code set.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public void setSlideFromBottom(boolean slideFromBottom) {
        this.slideFromBottom = slideFromBottom;
    }
}
