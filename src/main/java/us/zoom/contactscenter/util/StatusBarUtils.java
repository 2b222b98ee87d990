/*
 * Adjusts status bar and navigation bar appearance for an activity's window. Dark status icons are
 * tried through vendor-specific hidden APIs reached by reflection, chosen by ROM detection, with
 * each path reporting success as a boolean. The colour setters toggle the light bar flag on the
 * decor view, enable drawing of system bar backgrounds, clear translucent status and then apply
 * the colour, which reverses what setTranslucentStatusBar sets.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import us.zoom.contactscenter.app.ZMActivity;

public class StatusBarUtils {
    /**
     * Picks MIUI when RomUtils reports a MIUI version code of at least 4, else Meizu; any other
     * ROM gets false, meaning nothing was changed.
     */
    public static boolean setDarkStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        if (RomUtils.getMiuiVersionCode() >= 4) {
            return setMiuiDarkStatusBar(activity, dark);
        }
        if (RomUtils.isMeizu()) {
            return setMeizuDarkStatusBar(activity, dark);
        }
        return false;
    }

    // Uses MIUI's hidden window extra flags via reflection.
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        Class<?> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
            // setExtraFlags takes a value and a mask: passing the flag as value sets it, passing 0
            // under the same mask clears it, and other extra flags stay as they were. Missing
            // classes, fields or methods land in the catch and give false.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    // Uses Meizu's hidden layout params fields via reflection and restores their accessibility afterwards.
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
        boolean result = false;

        // A window-less activity gets false before any reflection is attempted.
        if (activity.getWindow() == null) {
            return result;
        }
        Field darkFlag = null;
        Field meizuFlags = null;
        boolean darkFlagOriginAccess = false;
        boolean meizuFlagsOriginAccess = false;

        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            // Original accessibility is recorded before access is forced, so the finally block can
            // restore it even when a later step throws.
            darkFlagOriginAccess = darkFlag.isAccessible();
            meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            meizuFlagsOriginAccess = meizuFlags.isAccessible();
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int value = darkFlag.getInt(null);

            int oldLayoutFlag = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit. Example: old 0b0101 with bit value 0b0010
            // gives 0b0111 when dark; old 0b0111 gives 0b0101 when not dark.
            int newLayoutFlag = dark ? oldLayoutFlag |= value :~value & oldLayoutFlag;
            meizuFlags.setInt(lp, newLayoutFlag);
            // The changed params are written back so the window applies them.
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception ignored) {
        } finally {
            if (darkFlag != null) {
                darkFlag.setAccessible(darkFlagOriginAccess);
            }
            if (meizuFlags != null) {
                meizuFlags.setAccessible(meizuFlagsOriginAccess);
            }
        }
        return result;
    }

    /**
     * Forces translucent status and clears system bar background drawing, the reverse of what the
     * colour setters apply.
     */
    public static boolean setTranslucentStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return true;
    }

    public static int getStatusBarHeight(Context ctx) {
        Resources resources = ctx.getResources();
        // Looks up the platform status_bar_height dimension; getIdentifier returns 0 when it is
        // absent, which falls back to 25dp converted by ZmUIUtils.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return ZmUIUtils.dpToPx(ctx, 25f);
    }

    /**
     * Resolves the colour resource and delegates, so nothing happens here either when
     * isInMeetScene is true.
     */
    public static void setStatusBarColorRes(@NonNull Activity activity, boolean isLightMode, @ColorRes int resColorId, boolean isInMeetScene) {
        setStatusBarColor(activity, isLightMode, ContextCompat.getColor(activity, resColorId), isInMeetScene);
    }

    public static void setNavigationBarColor(@NonNull Activity activity, boolean isLightMode, @ColorRes int resColorId) {
        // Runs only on API 29 and above; earlier versions leave the navigation bar untouched. It
        // also clears translucent status for the whole window.
        if (Build.VERSION.SDK_INT >= 29) {
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            if (isLightMode) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(ui);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setNavigationBarColor(ContextCompat.getColor(activity, resColorId));
        }
    }

    public static void setStatusBarStyle(@NonNull Activity activity, boolean isLightMode, @ColorRes int resColorId) {
        // A ZMActivity can opt out through skipStatusBarStyle; any other activity is always
        // styled.
        if (activity instanceof ZMActivity && ((ZMActivity)activity).skipStatusBarStyle()) {
               return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        // Light mode sets the flag that asks for dark icons on a light bar; otherwise only that
        // bit is cleared, keeping the other visibility flags.
        if (isLightMode) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
        // System bar background drawing must be on and translucent status off for the status bar
        // colour to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, resColorId));
    }

    public static void setStatusBarColor(@NonNull Activity activity, boolean isLightMode, @ColorInt int color, boolean isInMeetScene) {
        // Leaves the window untouched in the meeting scene.
        if (isInMeetScene) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (isLightMode) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }
}
