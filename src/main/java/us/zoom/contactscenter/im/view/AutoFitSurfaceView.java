/*
 * A surface view sized to a chosen aspect ratio. setAspectRatio stores the ratio, fixes the
 * surface buffer size and asks for a new layout. onMeasure then uses the stored ratio to enlarge
 * one of the measured dimensions.
 */
package us.zoom.contactscenter.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public class AutoFitSurfaceView extends SurfaceView {

    public static final String TAG = "AutoFitSurfaceView";
    /**
     * A value of 0 means no ratio is set, and the view keeps the size it is offered.
     */
    public float aspectRatio = 0.0F;

    public AutoFitSurfaceView(Context context) {
        super(context);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0. == aspectRatio) {
            setMeasuredDimension(width, height);
        } else {
            float newWidth, newHeight;
            // The ratio is used as is in landscape and inverted in portrait.
            float factor = width > height ? aspectRatio : 1 / aspectRatio;
            newWidth = width;
            newHeight = height * factor;
            // Worked case: a 1080x1920 offer with ratio 0.75 gives factor 1.333 and newHeight
            // 2560, which exceeds 1080. Width becomes 2560, so the result is 2560x1920.
            if (newWidth < newHeight) {
                width = Math.round(newHeight);
            } else {
                height = Math.round(newWidth / factor);
            }

            setMeasuredDimension(width, height);
        }
    }

    public void setAspectRatio(int width, int height) {
        // Float division, so 3 and 4 give 0.75 rather than 0.
        aspectRatio = (float) width / height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }
}
