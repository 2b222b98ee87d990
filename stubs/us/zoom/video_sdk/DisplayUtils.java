// Stand-in for the vendor video SDK's display helpers (the SDK can't be had).
package us.zoom.video_sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getMaxRealSize(Context context) {
        DisplayMetrics metrics = realMetrics(context);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
