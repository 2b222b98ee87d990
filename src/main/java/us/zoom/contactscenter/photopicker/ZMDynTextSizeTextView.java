/*
 * Shrinks its text size one unit at a time until the text fits the width the parent gives. The
 * size never drops by maxReduce or more below the size last set from outside. setTextSize records
 * that base size except while onMeasure is trying sizes, and the isMeasuring flag marks that
 * period.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import us.zoom.contactscenter.R;

public class ZMDynTextSizeTextView extends TextView {
    public float textSize = 0;
    public int textSizeUnit = 0;
    public boolean isMeasuring = false;
    // in px
    public int maxReduce = 12;

    public ZMDynTextSizeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ZMDynTextSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZMDynTextSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // getTextSize returns pixels, and textSizeUnit starts at 0, which is
        // TypedValue.COMPLEX_UNIT_PX, so the base size and its unit agree.
        textSize = getTextSize();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZMDynTextSizeTextView);
            if (array != null) {
                maxReduce = array.getDimensionPixelSize(R.styleable.ZMDynTextSizeTextView_zm_maxReduce, maxReduce);
                array.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The very wide bound lets the text measure at its natural width, which is then compared
        // with the width the parent allows.
        int wSpec = MeasureSpec.makeMeasureSpec(100000, MeasureSpec.AT_MOST);
        int hSpec = MeasureSpec.makeMeasureSpec(10, MeasureSpec.AT_MOST);
        float fixedWidth = textSize;

        while (true) {
            isMeasuring = true;
            setTextSize(textSizeUnit, fixedWidth);
            isMeasuring = false;

            super.onMeasure(wSpec, hSpec);
            // For example, with a base of 40 and maxReduce 12, the loop stops at 29 at the
            // smallest, since stepping to 28 would make the reduction 12.
            if (getMeasuredWidth() > measuredWidth && textSize - (fixedWidth - 1) < maxReduce) {
                fixedWidth = fixedWidth - 1;
            } else {
                break;
            }
        }

        // Measures for real with the parent's specs at the size the loop left set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!isMeasuring) {
            textSizeUnit = unit;
            textSize = size;
        }
    }
}
