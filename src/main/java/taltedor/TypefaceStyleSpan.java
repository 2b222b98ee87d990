/*
 * Adds typeface style flags to a paint for both measuring and drawing. The flags are merged with
 * the paint's current style, and bold or italic is faked when the resulting typeface lacks it.
 * Equality compares class and flags, so BoldSpan, ItalicSpan and a plain TypefaceStyleSpan never
 * equal each other.
 */
package taltedor;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Objects;

public class TypefaceStyleSpan extends MetricAffectingSpan implements RichTextSpan {

    public final int style;

    public TypefaceStyleSpan(int flags){
        style = flags;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyStyle(tp, style);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, style);
    }

    // Styles the typeface cannot provide are faked on the paint.
    public static void applyStyle(Paint paint, int bytes){
        Typeface tf = paint.getTypeface();
        // The flags are ORed with the current style, so BOLD applied over ITALIC gives BOLD_ITALIC
        // (1 | 2 = 3).
        int style = bytes | (tf == null ? 0 : tf.getStyle());
        tf = tf == null ? Typeface.defaultFromStyle(style) : Typeface.create(tf, style);
        // Keeps the bits that were asked for but are missing from the created typeface; for
        // example, a family with no bold face leaves BOLD here, which turns on fake bold.
        int fake = style & ~tf.getStyle();
        if((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if((fake & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants glyphs to imitate italic.
            paint.setTextSkewX(-0.25F);
        }
        paint.setTypeface(tf);
    }

    public int getStyle(){
        return style;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass() ){
            return false;
        }
        TypefaceStyleSpan that =(TypefaceStyleSpan) obj;
        return getStyle() == that.getStyle();
    }


    @Override
    public int hashCode() {
        return Objects.hash(getStyle());
    }
}
