/*
 * Renders quoted paragraphs. The text is measured and drawn in default italic with
 * QUOTE_TEXT_COLOR, and a fake-bold italic quote mark is drawn in a 30-pixel leading margin. It
 * extends TypefaceStyleSpan with NORMAL, but its own overrides replace the inherited style
 * handling.
 */
package taltedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class BlockQuoteSpan extends TypefaceStyleSpan implements RichTextSpan, LeadingMarginSpan {

    public static final int QUOTE_MARK_COLOR = 0xff0e72ed;
    public static final int QUOTE_TEXT_COLOR = 0xff808080;
    public static final int QUOTE_MARGIN = 30;

    public BlockQuoteSpan(){
        super(Typeface.NORMAL);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Drawing and measuring share applyQuoteStyle, so measured widths match the drawn text.
        applyQuoteStyle(tp);
    }
    @Override
    public void updateMeasureState(TextPaint tp) {
        applyQuoteStyle(tp);
    }
    public static void applyQuoteStyle(Paint tp){
        tp.setStyle(tp.getStyle());
        // Replaces the paint's typeface outright instead of merging flags the way
        // TypefaceStyleSpan.applyStyle does.
        tp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        tp.setColor(QUOTE_TEXT_COLOR);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return QUOTE_MARGIN;
    }


    // Draws a quote mark on the baseline of the span's first line.
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,  CharSequence text,
                                  int start, int end, boolean first, Layout layout) {
        // Every paint property changed below is saved first and restored after drawing, because
        // the same paint then draws the text.
        final Paint.Style oldStyle = paint.getStyle();
        final int inc = paint.getColor();
        final boolean bold = paint.isFakeBoldText();
        final Typeface old = paint.getTypeface();
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        paint.setColor(QUOTE_MARK_COLOR);
        paint.setFakeBoldText(true);
        // The text must be Spanned or the cast throws. The mark is placed by looking up the line
        // that holds this span's start, whichever line is being drawn.
        canvas.drawText("\"", x, layout.getLineBaseline(layout.getLineForOffset(((Spanned) text).getSpanStart(this))), paint);
        paint.setStyle(oldStyle);
        paint.setColor(inc);
        paint.setFakeBoldText(bold);
        paint.setTypeface(old);
    }
}
