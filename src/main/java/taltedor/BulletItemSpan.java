/*
 * Draws a filled circle bullet in the fixed list margin on the line where the span starts.
 */
package taltedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

public class BulletItemSpan extends ListItemSpan implements RichTextSpan {
    public int radius = 8;

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Later lines of the item start elsewhere, so wrapped lines get the margin but no bullet.
        if(((Spanned) text).getSpanStart(this) == start){
            final Paint.Style oldStyle = p.getStyle();
            p.setStyle(Paint.Style.FILL);
            // The centre sits radius pixels from x toward the text, halfway down the line; with
            // x=0 and dir=1 it is at 8.
            c.drawCircle(x + dir * radius, (top + bottom) / 2.0f, radius, p);
            p.setStyle(oldStyle);
        }
    }


}
