/*
 * Marks a paragraph as a heading of level one to four and sets its size and weight when text is
 * measured and drawn. Levels one to three are bold at 19, 16 and 13 times density. Level four, and
 * any other value, uses normal weight at 16. As a ParagraphStyle and UpdateLayout it applies to
 * whole paragraphs and makes the layout reflow when it changes. Equality and hash use only the
 * level.
 */
package taltedor;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.ParagraphStyle;
import android.text.style.UpdateLayout;

import java.util.Objects;

public class HeadingSpan extends MetricAffectingSpan implements ParagraphStyle, UpdateLayout, ValueSpan {

    /**
     * Accepted levels are 1 to 4; the constructor turns anything else into LEVEL_FOUR.
     */
    public static final int LEVEL_TWO = 2,
            LEVEL_ONE = 1,
            LEVEL_THREE = 3,
            LEVEL_FOUR = 4 ;
    /**
     * SIZE_LEVEL_TWO equals SIZE_DEFAULT, so level two differs from level four only in weight.
     */
    public static final int
            SIZE_LEVEL_TWO = 16,
            SIZE_DEFAULT = 16,
            SIZE_LEVEL_ONE = 19,
            SIZE_LEVEL_THREE = 13 ;


    /**
     * The field is public and writable, so a value outside 1 to 4 can be set after construction;
     * such values take the default branch below.
     */
    public int level = LEVEL_FOUR;

    // Unknown levels fall back to LEVEL_FOUR.
    public HeadingSpan(int level){
        if(level  == LEVEL_ONE || level == LEVEL_TWO || level == LEVEL_THREE || level == LEVEL_FOUR){
            this.level = level;
        }else {
            this.level = LEVEL_FOUR;
        }
    }



    @Override
    public void updateDrawState(TextPaint tp) {
        // Each size is multiplied by tp.density; for example, level one at density 3.0 gives 19 *
        // 3 = 57 pixels.
        switch (level) {
            case LEVEL_ONE: {
                tp.setTextSize(SIZE_LEVEL_ONE * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            }
            case LEVEL_TWO: {
                tp.setTextSize(SIZE_LEVEL_TWO * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            }
            case LEVEL_THREE: {
                tp.setTextSize(SIZE_LEVEL_THREE * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            }
            default:{
                tp.setTextSize(SIZE_DEFAULT * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                break;
            }
        }
    }
    @Override
    public void updateMeasureState(TextPaint tp) {
        // Must stay identical to updateDrawState, or measured line widths will not match the drawn
        // heading.
        switch (level) {
            case LEVEL_ONE: {
                tp.setTextSize(SIZE_LEVEL_ONE * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            }
            case LEVEL_TWO: {
                tp.setTextSize(SIZE_LEVEL_TWO * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            }
            case LEVEL_THREE: {
                tp.setTextSize(SIZE_LEVEL_THREE * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            }
            default:{
                tp.setTextSize(SIZE_DEFAULT * tp.density);
                tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                break;
            }
        }
    }


    @Override
    public int getValue() {
        return level;
    }
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass() ){
            return false;
        }
        HeadingSpan that =(HeadingSpan) obj;
        // Two headings of the same level are equal wherever they are applied.
        return getValue() == that.getValue();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }
}
