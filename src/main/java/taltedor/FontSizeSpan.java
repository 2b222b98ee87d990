/*
 * Sets text size from one of three size types. The base sizes are multiplied by paint density for
 * both measuring and drawing. Equality and hash use only the size type.
 */
package taltedor;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Objects;

public class FontSizeSpan extends MetricAffectingSpan implements ValueSpan {


    public final int sizeType;
    public final int textSize;

    /**
     * NORMAL, SMALL and LARGE are size types; each TEXT_SIZE_ constant is the matching size before
     * density scaling.
     */
    public static final int
    NORMAL = 0,
            SMALL = 1,
            LARGE = 2,
            TEXT_SIZE_NORMAL = 16,
            TEXT_SIZE_LARGE = 19,
            TEXT_SIZE_SMALL = 13;

    public FontSizeSpan() {
        textSize = TEXT_SIZE_NORMAL;
        sizeType = NORMAL;
    }

    public FontSizeSpan(int size){
        switch (size){
            case NORMAL:
                textSize = TEXT_SIZE_NORMAL; break;
            case SMALL:
                textSize = TEXT_SIZE_SMALL;
                break;
            case LARGE:
                textSize = TEXT_SIZE_LARGE;
                break;
                // Unknown types draw at normal size but keep their own number in sizeType, so
                // FontSizeSpan(7) renders like FontSizeSpan(0) yet is not equal to it.
                default:
                    textSize = TEXT_SIZE_NORMAL;
        }
        sizeType = size;
    }


    @Override
    public int getValue() {
        return sizeType;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass() ) {
            return false;
        }
        FontSizeSpan that =(FontSizeSpan) obj;
        return getValue() == that.getValue();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // For example, LARGE at density 2.0 gives 19 * 2 = 38 pixels.
        tp.setTextSize(textSize * tp.density);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTextSize(textSize * tp.density);
    }
}
