/*
 * Swaps the paint's typeface for monospace in both measuring and drawing, so the measured widths
 * match what is drawn.
 */
package spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import taltedor.RichTextSpan;

/**
 * Inline code: the text is set in the monospace typeface, keeping its bold or italic style.
 */
public class CodeSpan extends MetricAffectingSpan implements RichTextSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        updateMeasureState(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        Typeface old = tp.getTypeface();
        // With no typeface set, NORMAL is used, and a bold paint becomes bold monospace.
        tp.setTypeface(Typeface.create(Typeface.MONOSPACE, old == null ? Typeface.NORMAL : old.getStyle()));
    }
}
