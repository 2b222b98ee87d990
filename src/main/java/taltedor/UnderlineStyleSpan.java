/*
 * Underlines characters by setting the paint's underline flag when drawing; text measurement is
 * unchanged.
 */
package taltedor;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class UnderlineStyleSpan extends CharacterStyle implements RichTextSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(true);
    }
}
