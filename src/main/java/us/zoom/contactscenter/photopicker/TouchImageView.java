/*
 * Zooms and pans an image by editing one Matrix. Both gesture detectors and the page keys funnel
 * into applyMatrix, which switches the view to matrix scaling, applies the matrix and tells the
 * listener. The zoom is tracked in scale and held between 1 and MAX_SCALE. Panning is refused
 * until a pinch has put the view in matrix mode or the zoom is above 1.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch, pans with a drag and pages with the page keys. Each change
 * of the shown part is reported to the OnViewPortChangedListener.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnViewPortChangedListener {
        void onViewPortChanged();
    }

    private static final float MAX_SCALE = 4f;

    /**
     * Accumulated transform shown by the view. scale is the product of the applied zoom factors,
     * so the limits can be checked without reading the matrix back.
     */
    private final Matrix viewMatrix = new Matrix();
    private float scale = 1f;
    private OnViewPortChangedListener viewPortChangedListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the gesture's factor so scale stays within 1..MAX_SCALE. Example: at
                // scale 3 a factor of 2 is cut to 4/3, giving 4. At scale 1 a factor of 0.5 is
                // raised to 1, so the image never shrinks below its starting size.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scaling about the pinch focus keeps the point under the fingers in place.
                viewMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports the distance as old position minus new, so the signs are
                // flipped to move the image with the finger.
                return pan(-distanceX, -distanceY);
            }
        });
    }

    public void setOnViewPortChangedListener(OnViewPortChangedListener listener) {
        viewPortChangedListener = listener;
    }

    /**
     * Page up and page down move the shown part by one view height; other keys are not handled.
     */
    public boolean onPageKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
            // A positive dy moves the image down, which brings the part above into view; page down
            // does the opposite.
            return pan(0, getHeight());
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            return pan(0, -getHeight());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors, and true is returned so the view keeps receiving the
        // rest of the gesture.
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the visible part even without a gesture, so the listener is told as
        // well.
        notifyViewPortChanged();
    }

    private boolean pan(float dx, float dy) {
        // While scale is 1 or below, the view keeps its own scale type until a pinch switches it
        // to MATRIX; after that, pans work at any scale.
        if (scale <= 1f && getScaleType() != ScaleType.MATRIX) {
            return false;
        }
        viewMatrix.postTranslate(dx, dy);
        applyMatrix();
        return true;
    }

    private void applyMatrix() {
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(viewMatrix);
        notifyViewPortChanged();
    }

    private void notifyViewPortChanged() {
        if (viewPortChangedListener != null) {
            viewPortChangedListener.onViewPortChanged();
        }
    }
}
