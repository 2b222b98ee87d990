/*
 * Draws a line through characters by setting the paint's strike-through flag; text measurement is
 * unchanged.
 */
package taltedor;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class StrikeThroughStyleSpan extends CharacterStyle implements RichTextSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setStrikeThruText(true);
    }
}
