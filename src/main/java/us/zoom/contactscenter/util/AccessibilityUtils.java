/*
 * Static helpers that query the system AccessibilityManager and make announcements. Every method
 * accepts a null context or view and then reports false or does nothing.
 */
package us.zoom.contactscenter.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * What the screen reader and switch access see of the SDK's views, and announcements to them.
 */
public class AccessibilityUtils {
    private static AccessibilityManager manager(Context context) {
        // Returns null for a null context, which each caller treats as accessibility being off.
        return context == null ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = manager(context);
        // Touch exploration must also be on, so enabled services that do not explore by touch do
        // not count.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /**
     * True when an enabled accessibility service is a switch-access (generic feedback) one.
     */
    public static boolean isSwitchAccessEnabled(Context context) {
        AccessibilityManager manager = manager(context);
        if (manager == null || !manager.isEnabled()) {
            return false;
        }
        // Any enabled service with generic feedback counts; a null or empty list means none.
        List<AccessibilityServiceInfo> services =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        return services != null && !services.isEmpty();
    }

    public static boolean isAccessibilityFocused(View view) {
        return view != null && view.isAccessibilityFocused();
    }

    public static void announceForAccessibility(View view, int resId) {
        if (view != null) {
            // The resource id is resolved with the view's own context before the announcement.
            view.announceForAccessibility(view.getContext().getString(resId));
        }
    }
}
