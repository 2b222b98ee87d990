/*
 * Caps a dialog's root LinearLayout to the screen size minus padding, with the width further
 * capped at maxWidthDp. updateLimits computes the pixel limits in the constructor and after each
 * configuration change, and onMeasure compares the first measurement against them. When either
 * side is too large, the layout is measured again with that side forced to its limit.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import us.zoom.contactscenter.util.LogUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public class ZMDialogRootLayout extends LinearLayout {

    /**
     * Both values are static and mutable, so changing them affects every instance the next time
     * updateLimits runs.
     */
    public static int paddingDp = 10;
    public static int maxWidthDp = 340;
    /**
     * The value -1 marks limits that are not yet computed, for example when the constructor
     * received a null context.
     */
    public int widthLimit = -1;
    public int heightLimit = -1;

    public ZMDialogRootLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMDialogRootLayout(Context context) {
        this(context, null);
    }

    public ZMDialogRootLayout(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
        updateLimits(context);
    }

    // Limits are the screen size minus padding on both sides; width is also capped at maxWidthDp.
    public final void updateLimits(Context context) {
        if (context == null) {
            LogUtils.warn("ZMDialogRootLayout", "init context is null");
            return;
        }
        // Example, assuming dpToPx gives 2 px per dp on a 1080 px wide screen: 1080 - 20*2 = 1040,
        // then min(1040, 680) yields a widthLimit of 680.
        widthLimit = ZmUIUtils.getScreenWidth(context) - ZmUIUtils.dpToPx(context, paddingDp) * 2;
        heightLimit = ZmUIUtils.getScreenHeight(context) - ZmUIUtils.dpToPx(context, paddingDp) * 2;
        int maxWidth = ZmUIUtils.dpToPx(context, maxWidthDp);
        widthLimit = Math.min(widthLimit, maxWidth);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLimits(getContext());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = ZMDialogRootLayout.this.getMeasuredHeight();
        int measuredWidth = ZMDialogRootLayout.this.getMeasuredWidth();
        final boolean widthOverload;
        final boolean heightOverload;
        // Retries the computation using the view's own context when the constructor could not
        // compute the limits.
        if(widthLimit == -1 || heightLimit == -1){
            updateLimits(getContext());
        }
        widthOverload = measuredWidth > widthLimit;
        heightOverload = measuredHeight > heightLimit;
        if (widthOverload || heightOverload) {
            int width = widthOverload ? widthLimit : measuredWidth;
            int height = heightOverload ? heightLimit : measuredHeight;
            // Second pass: width is always EXACTLY (the limit or the first measured width); height
            // is forced only when too tall and otherwise keeps the parent's spec. Example:
            // measured 900x500 against limits 680x1800 re-measures at exactly 680 wide with the
            // original height spec.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    (heightOverload ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec));
        }

    }
}
