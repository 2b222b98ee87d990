/*
 * Draws a circular colour swatch: an optional filled background circle, a smaller inner circle in
 * the image colour, and a border ring that appears only while selected. Colours and border width
 * are read once from XML attributes in the constructor and copied into three Paints. updateRects
 * caches the circle geometry each time the size or padding changes, and onDraw only reads those
 * cached rects and radii. onDraw never calls super.onDraw, so any drawable set on the image view
 * is not drawn.
 */
package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.contactscenter.R;

/**
 * Image view for cycle with color
 */
public class CycleColorImageView extends AppCompatImageView {
    /**
     * A transparent background makes onDraw skip the background circle entirely.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT;
    public static final int DEFAULT_IMAGE_COLOR = Color.WHITE;
    public static final int OPAQUE_ALPHA = 255;
    /**
     * Pixel value, used as the fallback for getDimensionPixelSize.
     */
    public static final int DEFAULT_BORDER_WIDTH = 3;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * The paints take their colours and stroke width only in initPaints, so later changes to the
     * int fields below do not reach them.
     */
    public final Paint borderPaint = new Paint();
    public final Paint circleBackgroundPaint = new Paint();
    public final Paint imagePaint = new Paint();

    public int borderWidth = DEFAULT_BORDER_WIDTH;
    public int borderColor = DEFAULT_BORDER_COLOR;

    public int circleBackgroundColor = DEFAULT_BACKGROUND_COLOR;

    public int circleImageColor = DEFAULT_IMAGE_COLOR;


    /**
     * Only controls whether the border ring is drawn. setSelected stores it here without calling
     * super, so the View's own selected state is left unchanged.
     */
    public boolean selected = false;

    public RectF innerRect = new RectF();
    public RectF outerRect = new RectF();

    public float outerRadius = 0f;
    public float innerRadius = 0f;

    public CycleColorImageView(Context context) {
        this(context, null);
    }

    public CycleColorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CycleColorImageView, defStyleAttr, 0);
        // Attributes missing from the XML fall back to the DEFAULT_ constants.
        borderWidth = array.getDimensionPixelSize(R.styleable.CycleColorImageView_civ_boarder_width, DEFAULT_BORDER_WIDTH);
        borderColor = array.getColor(R.styleable.CycleColorImageView_civ_boarder_color, DEFAULT_BORDER_COLOR);
        circleBackgroundColor = array.getColor(R.styleable.CycleColorImageView_civ_circle_background_color, DEFAULT_BACKGROUND_COLOR);
        circleImageColor = array.getColor(R.styleable.CycleColorImageView_civ_circle_image_color, DEFAULT_IMAGE_COLOR);

        array.recycle();
        initPaints();
    }


    /**
     * Calculates a square with the smaller side of the content area, centered inside the padding.
     *
     * @return the square bounds
     */
    public final RectF getSquareBounds() {
        // The smaller side is used, so the square fits inside the content area. Content of 100x60
        // with no padding gives side 60 and left (100-60)/2 = 20, so the square spans 20,0 to
        // 80,60.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int sideLength = Math.min(availableWidth, availableHeight);

        int left = getPaddingLeft() + (availableWidth - sideLength) / 2;
        int top = getPaddingTop() + (availableHeight - sideLength) / 2;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    public final void updateRects() {
        outerRect.set(getSquareBounds());
        // The stroke is centred on the circle's path, so removing the border width keeps the ring
        // inside the square. Side 60 and border 3 give radius 28.5, and the stroke reaches 28.5 +
        // 1.5 = 30.
        outerRadius = (Math.min(outerRect.height(), outerRect.width()) - borderWidth) / 2f;

        innerRect.set(outerRect);
        if (borderWidth > 0) {
            // Each side is inset by the border plus a 6 px gap. Side 60 and border 3 give an inner
            // square of 60 - 2*9 = 42 and innerRadius 21. With border 0 there is no inset, and the
            // inner circle fills the square with radius 30.
            innerRect.inset(borderWidth + 6, borderWidth + 6);
        }
        innerRadius = Math.min(innerRect.height(), innerRect.width()) / 2f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRects();
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding moves and resizes the content square, so the cached rects must be rebuilt before
        // the next draw.
        updateRects();
        invalidate();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateRects();
        invalidate();
    }

    public final void initPaints() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // border color
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setAntiAlias(true);
        // background color
        circleBackgroundPaint.setColor(circleBackgroundColor);

        imagePaint.setAntiAlias(true);
        imagePaint.setDither(true);
        imagePaint.setFilterBitmap(true);
        // alpha
        imagePaint.setAlpha(OPAQUE_ALPHA);
        // circle color
        imagePaint.setColor(circleImageColor);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (circleBackgroundColor != Color.TRANSPARENT) {
            canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), outerRadius, circleBackgroundPaint);
        }
        // The inner circle is always drawn in imagePaint's colour, whatever the background and
        // selection are.
        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), innerRadius, imagePaint);
        // The ring is drawn last, so it lies on top of the background circle. It uses the outer
        // radius, which keeps it clear of the inner circle.
        if (borderWidth > 0 && selected) {
            canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), outerRadius, borderPaint);
        }
    }
}
