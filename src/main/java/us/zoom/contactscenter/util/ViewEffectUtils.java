package us.zoom.contactscenter.util;

import android.view.View;

/**
 * Short visual effects on views.
 */
public class ViewEffectUtils {
    /**
     * Shows the view in its pressed state for the given time, then releases it.
     */
    public static void highlight(View view, long durationMs) {
        if (view == null) {
            return;
        }
        view.setPressed(true);
        view.postDelayed(() -> view.setPressed(false), durationMs);
    }
}
