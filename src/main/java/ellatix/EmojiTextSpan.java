/*
 * Replacement span that draws and measures its own stored string in place of the covered text,
 * using the paint it is given.
 */
package ellatix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 文本span
 */
public class EmojiTextSpan extends ReplacementSpan {

    public String text;

    /**
     * Null becomes empty, so draw and getSize never work on null.
     */
    public EmojiTextSpan(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(this.text, 0, this.text.length(), x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Fills fm with the paint's own metrics so the line keeps its normal height.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) paint.measureText(this.text, 0, this.text.length());
    }
}
