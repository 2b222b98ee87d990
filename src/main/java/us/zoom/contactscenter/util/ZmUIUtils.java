/*
 * Static helpers for Android UI work: dp, sp and pixel conversion, screen size, orientation and
 * configuration queries, dialog window sizing, click throttling, context unwrapping, fragment
 * lifecycle lookup and view geometry. Most methods read display metrics, the resource
 * Configuration or the WindowManager, and return 0, false or null when the context or system
 * service is missing. createDialog calls applyDialogLayout, which gets its width from
 * getSmallestWidthPx, which in turn calls dpToPx. The only state shared across calls is the
 * proximity wake lock field, which the synchronized acquire and release methods guard, and a
 * last-click timestamp stored in each view's tags.
 */
package us.zoom.contactscenter.util;

import zendarix.StringConcat;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.app.widget.ZMViewPager;

public class ZmUIUtils {
    public static final String TAG = "ZmUIUtils";
    /**
     * Minimum gap between accepted clicks; isFastClick uses it as its interval and
     * ClickableHandler uses it as the delay before a view becomes clickable again.
     */
    public static final long CLICK_INTERVAL_MS = 500L;
    /**
     * Shared by acquireProximityWakeLock and releaseProximityWakeLock, which are both synchronized
     * on the class; null whenever no lock has been created or it has been released.
     */
    public static PowerManager.WakeLock proximityWakeLock;
    /**
     * Base unit in dp that getBasePx converts to pixels.
     */
    public static final float BASE_DP = 5.0f;

    public static boolean isSupported() {
        return true;
    }

    /**
     * Suffix that appendAtAll adds to a non-empty name.
     */
    public static final String AT_ALL = ".atall";

    /**
     * With no context the dp value is truncated and returned as if density were 1. Adding 0.5
     * before the int cast rounds positive results to the nearest pixel: 10dp at density 2.75 gives
     * 27.5, plus 0.5 is 28.0, so 28.
     */
    public static int dpToPx(@Nullable Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }

        float px = dp * context.getResources().getDisplayMetrics().density;

        return (int) (px + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the same sp gives more pixels
     * when system text is enlarged; rounds positive values like dpToPx and falls back to the raw
     * value without a context.
     */
    public static int spToPx(Context context, float sp) {
        if (context == null) {
            return (int) sp;
        }

        float px = sp * context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (px + 0.5f);
    }

    /**
     * Reverse of spToPx, without rounding, so the fractional sp is kept; a null context returns px
     * unchanged.
     */
    public static float pxToSp(Context context, int px) {
        if (context == null) {
            return px;
        }

        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }


    /**
     * Reverse of dpToPx, without rounding: 300px at density 2.0 gives 150.0dp. A null context
     * returns px unchanged.
     */
    public static float pxToDp(Context context, int px) {
        if (context == null) {
            return px;
        }

        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns BASE_DP in whole pixels, so the float result has no fraction.
     */
    public static float getBasePx(Context context) {
        return dpToPx(context, BASE_DP);
    }

    /**
     * Takes the shorter side of the window area from getScreenWidth and getScreenHeight and
     * converts it to dp; for a 1080 by 2200 area at density 2.7 this is 1080 / 2.7 = 400dp.
     */
    public static float getMinScreenDp(Context context) {
        return pxToDp(context, Math.min(getScreenWidth(context), getScreenHeight(context)));
    }

    /**
     * Returns null when no WindowManager is available, unlike getScreenWidth and getScreenHeight,
     * which return 0 in that case.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            return null;
        }

        Display display = windowMgr.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        return point;
    }

    /**
     * Get real pixels of the current smallest width. This method ignores the system bar area.
     * So the result will be always same whatever the user is in split screen or full screen.
     * If the user in landscape orientation, this method will return the height. If the user in
     * portrait orientation, this method will return the width.
     *
     * @param context activity context
     */
    public static int getMinScreenPixels(Context context) {
        return Math.min(getScreenHeightPixels(context), getScreenWidthPixels(context));
    }

    /**
     * Get real pixels of the current largest width. This method ignores the system bar area.
     * So the result will be always same whatever the user is in split screen or full screen.
     * If the user in landscape orientation, this method will return the width. If the user in
     * portrait orientation, this method will return the height.
     *
     * @param context activity context
     */
    public static int getMaxScreenPixels(Context context) {
        return Math.max(getScreenHeightPixels(context), getScreenWidthPixels(context));
    }

    /**
     * Get real pixels of the current screen height.  Unlike {@link #getScreenHeight(Context)}, This
     * method ignores the system bar area. So the result will be always same whatever the user is in
     * split screen or full screen.
     *
     * @param context activity context
     */
    public static int getScreenHeightPixels(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Get real pixels of the current screen width.  Unlike {@link #getScreenHeight(Context)}, This
     * method ignores the system bar area. So the result will be always same whatever the user is in
     * split screen or full screen.
     *
     * @param context activity context
     */
    public static int getScreenWidthPixels(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Get the {@link Configuration#SCREENLAYOUT_SIZE_XLARGE}, {@link Configuration#SCREENLAYOUT_SIZE_LARGE}, {@link Configuration#SCREENLAYOUT_SIZE_NORMAL}, {@link Configuration#SCREENLAYOUT_SIZE_SMALL}.
     * The result will be "xlarge", "large", "normal" or "small".
     *
     * @param context activity context
     */
    public static String getScreenSizeName(Context context) {
        // The mask isolates the size bits of screenLayout, and the checks run from largest to
        // smallest so the first bound reached wins; an undefined size of 0 is below every bound
        // and falls through to "small".
        int screenSize =
                context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return "xlarge";
        }
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "large";
        }
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return "normal";
        }
        return "small";
    }

    /**
     * Returns 0 for a null context, so callers must not divide by the result without checking it.
     */
    public static int getDensityDpi(Context context) {
        if (context == null) {
            return 0;
        }

        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isDesktopOrNightMode(Context context) {
        if (context == null) {
            return false;
        }
        // Desktop mode is checked first and counts as true even when the night bits say otherwise.
        if (isDesktopMode(context)) {
            return true;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * check whether the device is in Samsung DeX desktop mode.
     */
    public static boolean isDesktopMode(Context context) {
        // Only devices that RomUtils.isSamsung accepts are checked; on others the reflective
        // lookup is skipped.
        if (!RomUtils.isSamsung()) {
            return false;
        }
        if (context == null) {
            return false;
        }

        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return false;
        }
        try {
            // The expected value is read from a static field, so the object passed to getInt is
            // ignored, and the current value is read from the instance field; desktop mode is on
            // when they match. If either field is absent, NoSuchFieldException is caught and the
            // method returns false.
            Class clazz = configuration.getClass();
            Field field = clazz.getField("SEM_DESKTOP_MODE_ENABLED");
            int type = field.getInt(clazz);
            int mode = clazz.getField("semDesktopModeEnabled").getInt(configuration);
            return type == mode;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLandscape(Context context) {
        return (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }


    /**
     * Only ZMActivity instances are asked; any other context, including other activity types,
     * reports false.
     */
    public static boolean isInMultiWindowMode(Context context) {
        if (context instanceof ZMActivity) {
            return ((ZMActivity) context).isInMultiWindowMode();
        }
        return false;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * If a held lock already exists the call does nothing, so repeated calls do not stack
     * acquisitions. The lock is acquired without a timeout and stays held until
     * releaseProximityWakeLock. Any failure, such as a device that cannot create this lock type,
     * is swallowed and leaves the field as it was set.
     */
    public synchronized static void acquireProximityWakeLock(@NonNull Context context) {
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            return;
        }
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            proximityWakeLock = pm.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    ZmUIUtils.class.getName() + ":proximitiy");
            if (proximityWakeLock != null) {
                proximityWakeLock.acquire();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Release errors, such as releasing a lock that is no longer held, are ignored; the field is
     * cleared in every case so the next acquire creates a fresh lock.
     */
    public synchronized static void releaseProximityWakeLock() {
        if (proximityWakeLock != null) {
            try {
                proximityWakeLock.release();
            } catch (Exception e) {
            }
            proximityWakeLock = null;
        }
    }


    /**
     * Not synchronized, so the result reflects whatever the field holds at the moment of the read.
     */
    public static boolean isProximityWakeLockHeld() {
        return proximityWakeLock != null && proximityWakeLock.isHeld();
    }

    /**
     * Display.getSize gives the area available to the app, without system decorations. Below API
     * 13 the method falls back to Display.getWidth.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            return 0;
        }

        Display display = windowMgr.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            return point.x;
        }

        return display.getWidth();
    }

    /**
     * Gets real screen width including system bar. This method will always get the full screen
     * size.
     */

    public static int getRealScreenWidth(Context context) {
        // Uses getRealSize, which includes system bars, so in split screen or with a navigation
        // bar the result can be larger than getScreenWidth.
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            return 0;
        }

        Display display = windowMgr.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getRealSize(point);
            return point.x;
        }

        return display.getWidth();
    }

    /**
     * Gets real screen height including system bar. This method will always get the full screen
     * size.
     */

    public static int getRealScreenHeight(Context context) {
        // Height counterpart of getRealScreenWidth, including the system bars.
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            return 0;
        }

        Display display = windowMgr.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getRealSize(point);
            return point.y;
        }

        return display.getHeight();
    }

    /**
     * Height of the app area as reported by getSize, so system decorations are excluded; returns 0
     * without a WindowManager.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            return 0;
        }

        Display display = windowMgr.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            return point.y;
        }

        return display.getHeight();
    }

    /**
     * Longer side of the full physical display, system bars included; in portrait this is usually
     * the real height.
     */
    public static int getMaxRealScreenPixels(Context context) {
        return Math.max(getRealScreenHeight(context), getRealScreenWidth(context));
    }

    public static float getScreenHeightDp(Context context) {
        return pxToDp(context, getScreenHeight(context));
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Multiplies the app-area width and height, for example 1080 * 2200 = 2,376,000 pixels; the
     * fallback branch uses the older getWidth and getHeight below API 13.
     */
    public static int getScreenArea(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowMgr == null) {
            return 0;
        }

        Display display = windowMgr.getDefaultDisplay();
        int width, height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            width = point.x;
            height = point.y;
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }

        return width * height;
    }

    public static boolean isFullScreen(Activity activity) {
        if (activity == null) {
            return false;
        }

        // FLAG_FULLSCREEN is the single bit 0x400, so the masked value is either 0 or 1024 and the
        // comparison tests whether that bit is set.
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
    }

    /**
     * @param context This param cannot be null
     */

    public static boolean isXLarge(Context context) {
        // Compares the masked screen size against XLARGE, so it is true only for the largest
        // bucket.
        return ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE);
    }

    /**
     * @param context This param cannot be null
     */

    public static boolean isLarge(Context context) {
        // True for both large and xlarge screens, because the test is greater-or-equal.
        return ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * check whether the device has telephony feature
     */

    public static boolean hasTelephony(Context context) {
        if (context == null) {
            return false;
        }

        // Returns false instead of throwing when the context or its PackageManager is missing.
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }

        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Returns the given proportion of the smallest screen width, in pixels.
     *
     * @param context      This param cannot be null
     * @param defaultValue The proportion of the smallest screen width.
     */

    public static int getSmallestWidthPx(Context context, float defaultValue) {
        // Scales smallestScreenWidthDp by the proportion and converts it to pixels: 0.8 of a 600dp
        // smallest width is 480dp, which is 960px at density 2.
        return dpToPx(context, defaultValue * context.getResources().getConfiguration().smallestScreenWidthDp);
    }

    public static boolean openUrl(Context context, String url) {
        // Null or empty URLs are rejected before parsing.
        if (url == null || url.length() == 0) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String urlFinal = null;
            if (ZmStringUtils.Companion.isNullOrEmpty(scheme)) {
                urlFinal = "https://" + url;
            } else {
                int i = scheme.length();
                urlFinal = scheme.toLowerCase() + url.substring(i);
            }
            uri = Uri.parse(urlFinal);
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a non-activity context; a URL that fails to
            // parse or start an activity makes the method return false instead of throwing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            ActivityLauncher.start(context, intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDarkMode() {
        // Reads the application's configuration rather than a given activity's, so it reflects the
        // app-wide night setting and returns false before the application is set.
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null || context.getResources() == null) {
            return false;
        }
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Same check as isClickTooFast with the default 500 ms interval.
     */
    public static boolean isFastClick(View view) {
        return isClickTooFast(view, CLICK_INTERVAL_MS);
    }

    /**
     * The last accepted click time is stored on the view as a Long tag. The first call records the
     * time and returns false. Later calls inside the interval return true without updating the
     * tag, so the window counts from the last accepted click: with 500 ms, clicks at 1000, 1300
     * and 1600 ms are accepted, rejected (300 < 500) and accepted (600 >= 500). setTag throws
     * IllegalArgumentException for an invalid key id; that is caught and the click is treated as
     * not too fast.
     */
    public static boolean isClickTooFast(View view, long interval) {
        long nowTime = SystemClock.elapsedRealtime();
        boolean isClickTooFast = false;
        try {
            Object lastClickTime =
                    view.getTag(R.id.zm_last_click_time_flag);
            if (lastClickTime == null) {
                view.setTag(R.id.zm_last_click_time_flag, nowTime);
                return false;
            }
            isClickTooFast = (nowTime - (Long) lastClickTime) < interval;
            if (!isClickTooFast) {
                view.setTag(R.id.zm_last_click_time_flag, nowTime);
            }
        } catch (IllegalArgumentException localIllegalArgumentException) {
        }
        return isClickTooFast;
    }

    /**
     * Re-enables a view's clickability when its delayed message arrives. It holds the view weakly,
     * so a pending message does not keep a discarded view alive.
     */
    public static class ClickableHandler extends Handler {

        public WeakReference<View> viewRef;

        public ClickableHandler(View view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Each call creates its own handler bound to the calling thread's Looper, so it must be
         * called from a thread that has one, normally the main thread. The message code 0 is not
         * inspected by handleMessage.
         */
        public static void postEnableClick(View view) {
            if (view == null) {
                return;
            }

            ClickableHandler handler = new ClickableHandler(view);
            handler.sendEmptyMessageDelayed(0, CLICK_INTERVAL_MS);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) {
                return;
            }

            // The view may already have been garbage collected before the delay ends; in that case
            // nothing is done.
            View view = viewRef.get();
            if (view == null) {
                return;
            }

            view.setClickable(true);
        }
    }

    /**
     * Blocks further clicks at once and restores clickability CLICK_INTERVAL_MS later through
     * ClickableHandler. Overlapping calls each post their own restore message.
     */
    public static void disableClickTemporarily(View view) {
        if (view == null) {
            return;
        }

        view.setClickable(false);
        ClickableHandler.postEnableClick(view);
    }

    /**
     * Pixel widths of the tablet layout columns; all four stay 0 when the default constructor is
     * used, as getTabletLayoutWidths does for non-tablets.
     */
    public static class TabletLayoutWidths {

        public int navBarWidth;

        public int contentWidth;

        public int leftWidth;

        public int rightWidth;

        public TabletLayoutWidths() {
        }

        public TabletLayoutWidths(int navBarWidth, int contentWidth, int leftWidth, int rightWidth) {
            this.navBarWidth = navBarWidth;
            this.contentWidth = contentWidth;
            this.leftWidth = leftWidth;
            this.rightWidth = rightWidth;
        }

        public int getContentWidth() {
            return contentWidth;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getLeftWidth() {
            return leftWidth;
        }

        public int getRightWidth() {
            return rightWidth;
        }
    }

    /**
     * Content width is the display width minus the navigation bar, which is narrower on a
     * completely folded foldable. When split, the left column gets two fifths in integer math and
     * the right gets the remainder, so the two always add up to the content width. For example,
     * 2000px with an 80px bar gives 1920 content, 768 left and 1152 right; without a split, both
     * columns equal the content width.
     */
    public static TabletLayoutWidths getTabletLayoutWidths(Context context, boolean splitted) {
        if (!DeviceUtils.isTablet(context)) {
            return new TabletLayoutWidths();
        }

        Resources res = context.getResources();
        int navBarWidth;
        DeviceUtils.FoldingInfo foldingInfo = DeviceUtils.getFoldingInfo(context);
        if (foldingInfo.isFoldable && foldingInfo.isCompletelyFolded) {
            navBarWidth = (int) res.getDimension(R.dimen.zm_tablet_navigation_bar_width_narrow);
        } else {
            navBarWidth = (int) res.getDimension(R.dimen.zm_tablet_navigation_bar_width);
        }
        DisplayMetrics dm = res.getDisplayMetrics();
        int contentWidth = dm.widthPixels - navBarWidth;
        int leftWidth = contentWidth;
        if (splitted) {
            leftWidth = contentWidth * 2 / 5;
        }
        int rightWidth = splitted ? contentWidth - leftWidth : contentWidth;
        return new TabletLayoutWidths(navBarWidth, contentWidth, leftWidth, rightWidth);
    }

    /**
     * Apply proper dialog layout
     *
     * @param window          dialog window, this param can be null
     * @param context         This param cannot be null
     * @param screenWidthProp The target dialog window width's proportion of screen minimum side.
     *                        The param must be from 0 to 1. For example, 0.8f means set dialog window
     *                        width 80% of screen minimum side.
     */
    public static void applyDialogLayout(
            @Nullable Window window, Context context, float screenWidthProp) {

        if (window == null) {
            return;
        }

        // Width is a proportion of the smallest screen width, so the dialog stays the same size in
        // portrait and landscape.
        int minSidePx = ZmUIUtils.getSmallestWidthPx(context, screenWidthProp);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the activity behind the dialog to 60 percent.
        lp.dimAmount = 0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.width = minSidePx;
        // Height follows the content, so the window grows or shrinks with it.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // The modified attributes only take effect once they are set back on the window.
        window.setAttributes(lp);
    }

    /**
     * Apply proper dialog layout
     *
     * @param window  dialog window, this param can be null
     * @param context This param cannot be null
     * @param width   width of the dialog window in pixel
     * @param height  height of the dialog window in pixel
     */
    public static void applyDialogLayout(
            @Nullable Window window, Context context, int width, int height) {

        if (window == null) {
            return;
        }

        // Same dim and centering as the proportion-based overload, but uses the given pixel sizes
        // as they are; the context is not used.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Createa a dialog with AlertDialog style
     */
    public static Dialog createDialog(Context context, float screenWidthProp) {
        // Background insets are set to zero so the window width chosen by applyDialogLayout is not
        // reduced by the builder's default insets.
        AlertDialog dialog = (new MaterialAlertDialogBuilder(context))
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0)
                .create();

        applyDialogLayout(dialog.getWindow(), context, screenWidthProp);

        return dialog;
    }

    public static FragmentActivity getFragmentActivity(View view) {
        if (view == null) {
            return null;
        }

        Context context = view.getContext();
        if (context == null) {
            return null;
        }

        // Walks down through wrapper contexts until it finds a FragmentActivity; when the chain
        // reaches a context that is not a ContextWrapper, the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Anchors the dialog to the bottom centre, full width by default or half of the app-area width
     * when landscapeSplit is set. The height wraps its content and the window resizes for the soft
     * keyboard. All exceptions are swallowed, leaving the dialog unchanged.
     */
    public static void setDialogSize(Dialog dialog, boolean landscapeSplit) {
        if (dialog == null) {
            return;
        }
        try {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Context context = dialog.getContext();
            if (context == null) {
                return;
            }
            int minWidth = ZmUIUtils.getScreenWidth(context);
            if (landscapeSplit) {
                width = minWidth / 2;
            }
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        } catch (Exception e) {
        }
    }

    /**
     * Before the fragment has a view, the fragment itself is returned as the owner. Otherwise the
     * view lifecycle owner is returned. If that lookup throws IllegalStateException, the error is
     * reported and null is returned, so callers must handle null.
     */
    public static LifecycleOwner getLifecycleOwner(@NonNull Fragment fragment) {
        try {
            if (fragment.getView() == null) {
                return fragment;
            }
            return fragment.getViewLifecycleOwner();
        } catch (IllegalStateException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Returns null and reports an error when there is no owner. Returns null without a report when
     * the owner's Lifecycle is not a LifecycleRegistry.
     */
    public static LifecycleRegistry getViewLifecycleRegistry(@NonNull Fragment fragment) {
        try {
            LifecycleOwner lifecycleOwner = getLifecycleOwner(fragment);
            if (lifecycleOwner == null) {
                ErrorReporter.report(new IllegalStateException("getFragmentViewLifecycleRegistry"));
                return null;
            }
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();

            return lifecycle instanceof LifecycleRegistry ? (LifecycleRegistry) lifecycle : null;
        } catch (IllegalStateException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Starts a scan of the external storage root and then a separate scan of the given file. Both
     * run asynchronously, and the completion listener does nothing, so callers get no signal when
     * scanning ends.
     */
    public static void scanMedia(Context context, File file) {
        File dir = Environment.getExternalStorageDirectory();
        String[] storagePaths = new String[]{dir.toString()};
        MediaScannerConnection.scanFile(context, storagePaths, null, null);
        String[] filePaths = new String[]{file.getAbsolutePath()};
        MediaScannerConnection.scanFile(
                context,
                filePaths,
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Same unwrapping as getFragmentActivity, but it stops at any Activity and starts from the
     * dialog's context.
     */
    public static Activity getActivity(Dialog dialog) {
        if (dialog == null) {
            return null;
        }

        Context context = dialog.getContext();
        if (context == null) {
            return null;
        }

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Both ends must lie strictly inside the text, which means linkEnd must also be below the
     * length. For text of length 10, the pairs (2, 9) and (4, 4) pass, while (2, 10) and (5, 3)
     * fail.
     */
    public static boolean isValidRange(Spanned spanned, int linkStart, int linkEnd) {
        if (TextUtils.isEmpty(spanned)) {
            return false;
        }
        if (linkStart < 0 || linkEnd < 0) {
            return false;
        }
        if (linkEnd < linkStart) {
            return false;
        }
        if (linkStart >= spanned.length() || linkEnd >= spanned.length()) {
            return false;
        }
        return true;
    }

    /**
     * The provider reads the view's current size each time the outline is requested, so the
     * rounding follows later resizes. invalidateOutline makes the new provider apply at once.
     */
    public static void setRoundedOutline(@NonNull View view, final int radius) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.invalidateOutline();
    }

    /**
     * Null or empty names return an empty string rather than the suffix alone.
     */
    @NonNull
    public static String appendAtAll(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return StringConcat.concat(name, AT_ALL);
    }

    /**
     * Adds each ViewGroup ancestor's left and top to the view's layout frame, recursing until the
     * parent is no longer a ViewGroup. Scroll offsets and translations are not included because
     * only getLeft, getTop, getRight and getBottom are read.
     */
    public static Rect getViewBounds(View view) {
        Rect frameRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        ViewParent parent = view.getParent();

        if (parent instanceof ViewGroup) {
            Rect rect = getViewBounds((ViewGroup) parent);

            frameRect.left += rect.left;
            frameRect.top += rect.top;
            frameRect.right += rect.left;
            frameRect.bottom += rect.top;

            Context context = view.getContext();
            if (parent instanceof ZMViewPager) {
                // map the position on a later pager page back onto the visible page
                int viewPagerWidth = rect.right - rect.left;
                // A pager lays its pages side by side, so a left edge past the pager width is
                // wrapped back by the modulo. For a 1080px pager, a 300px-wide view at left 2200
                // becomes left 40 and right 340. A zero width skips this step to avoid dividing by
                // zero.
                if (frameRect.left >= viewPagerWidth && viewPagerWidth != 0) {
                    int veiwWidth = frameRect.right - frameRect.left;
                    frameRect.left = frameRect.left % viewPagerWidth;
                    frameRect.right = frameRect.left + veiwWidth;
                }
            }
        }

        return frameRect;
    }

    public static boolean isKeyguardLocked(@NonNull Context context) {
        // Reports unlocked when the keyguard service is unavailable.
        KeyguardManager keyguardMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardMgr == null) {
            return false;
        }
        return keyguardMgr.isKeyguardLocked();
    }
}
