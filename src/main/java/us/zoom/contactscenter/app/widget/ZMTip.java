/*
 * A FrameLayout that carries what a tip layer reads to place it: an anchor view and an arrow
 * direction, set together through setAnchor, which asks for a fresh layout. The positioning
 * getters return fixed values: no preferred position, gravity -1, no gravity padding, no distance
 * and overlying type 0. Drawing adds a one-pixel stroke around the children. An optional enter
 * animation starts each time the tip is attached to a window.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A tip shown in a ZMTipLayer, which places it next to its anchor on the side its arrow points to
 * (0 right of the anchor, 1 below, 2 left, 3 above), or, without an anchor, on top of the layer.
 * The tips here take no preferred position, gravity or distance to the anchor.
 */
public class ZMTip extends FrameLayout {

    private View anchor;
    private int arrowDirection = 1;
    private int enterAnimation = 0;
    /**
     * Starts fully transparent (color 0), so the border stays invisible until setBorderColor gives
     * it a color.
     */
    private final Paint borderPaint = new Paint();

    public ZMTip(Context context) {
        this(context, null);
    }

    public ZMTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0);
        // Clears the no-draw flag that a ViewGroup sets by default, so the view takes part in
        // drawing.
        setWillNotDraw(false);
    }

    public View getAnchor() {
        return anchor;
    }

    public void setAnchor(View anchor, int arrowDirection) {
        this.anchor = anchor;
        this.arrowDirection = arrowDirection;
        requestLayout();
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public int getDistanceToAnchor() {
        return 0;
    }

    public boolean hasPreferredPosition() {
        return false;
    }

    public int getPreferredX() {
        return 0;
    }

    public int getPreferredY() {
        return 0;
    }

    public int getLayoutGravity() {
        return -1;
    }

    public int getLayoutGravityPadding() {
        return 0;
    }

    public int getOverlyingType() {
        return 0;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        setOutlineSpotShadowColor(color);
    }

    /** The animation played when the tip is attached to its layer. */
    public void setEnterAnimation(int animRes) {
        enterAnimation = animRes;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Zero means no animation. The resource is loaded again on each attach, so re-adding the
        // tip replays it.
        if (enterAnimation != 0) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), enterAnimation));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the border sits on top of them; the right and bottom edges
        // use size minus one so the stroke stays inside the view.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, borderPaint);
    }

    /** Removes the tip from its layer. */
    public void dismiss() {
        // Does nothing when the tip has no parent or its parent is not a ViewGroup.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
