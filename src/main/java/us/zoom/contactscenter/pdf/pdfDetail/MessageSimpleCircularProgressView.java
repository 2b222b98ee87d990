/*
 * Draws a circular progress ring: a full background circle with a coloured arc on top that sweeps
 * clockwise from the top in proportion to progress out of 100. The constructor reads stroke width,
 * colours and starting progress from XML attributes. onMeasure builds the square arcRect that
 * onDraw uses, so the view must be measured before it draws. setProgress stores the value and then
 * either hides the view or asks for a redraw.
 */
package us.zoom.contactscenter.pdf.pdfDetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.contactscenter.R;

public class MessageSimpleCircularProgressView extends View {
    public final Paint backPaint;
    public final Paint progressPaint;

    public int progressColor;
    public int progress;

    public RectF arcRect;

    public MessageSimpleCircularProgressView(Context context) {
        this(context, null);
    }

    public MessageSimpleCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageSimpleCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The styled attributes are read once here; the TypedArray must be recycled after the last
        // read, which happens at the end of the constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageSimpleCircularProgressView);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        // Both paints take the same width attribute, so the arc lies exactly over the background
        // ring.
        backPaint.setStrokeWidth(a.getDimension(R.styleable.MessageSimpleCircularProgressView_progWidth, 5));
        backPaint.setColor(a.getColor(R.styleable.MessageSimpleCircularProgressView_backColor, Color.LTGRAY));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(a.getDimension(R.styleable.MessageSimpleCircularProgressView_progWidth, 5));
        progressColor = a.getColor(R.styleable.MessageSimpleCircularProgressView_progColor, Color.BLUE);
        progressPaint.setColor(progressColor);

        progress = a.getInteger(R.styleable.MessageSimpleCircularProgressView_progress, 0);

        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, 0, 360, false, backPaint);
        // Starting at -90 degrees puts the start at the top; progress 25 gives 360 * 25 / 100 = 90
        // degrees, a quarter turn to the right. The float cast comes before the division so that
        // 25 / 100 does not truncate to 0.
        canvas.drawArc(arcRect, -90, 360 * (float) progress / 100, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wPadding = getPaddingLeft() + getPaddingRight();
        int hPadding = getPaddingTop() + getPaddingBottom();
        // Taking the smaller padded side keeps the circle round in a non-square view; the square
        // is anchored at the top-left padding, not centred.
        int size = Math.min(getMeasuredWidth() - wPadding, getMeasuredHeight() - hPadding);

        // A stroke straddles its path, so each edge is inset by half the width; width 5 gives an
        // inset of 2.5 so the ring stays inside the padded square.
        float stroke = progressPaint.getStrokeWidth() / 2;
        arcRect = new RectF(
                getPaddingLeft() + stroke,
                getPaddingTop() + stroke,
                getPaddingLeft() + size - stroke,
                getPaddingTop() + size - stroke
        );
    }

    public void setProgress(int progress) {
        this.progress = progress;

        // At 100 or more the view is hidden instead of redrawn; values are not clamped.
        if (progress >= 100) {
            setVisibility(View.GONE);
        } else {
            invalidate();
        }
    }

    public int getProgress() {
        return this.progress;
    }
}
