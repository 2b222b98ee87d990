/*
 * Draws a list number such as "3." in the margin of a list item's first line, or a bullet when no
 * number is set. The margin widens for numbers of three or more digits. Equality, hash and
 * getValue all use the number.
 */
package taltedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import java.util.Objects;

public class NumberedListSpan extends ListItemSpan implements ValueSpan {

    // -1 draws a bullet instead of a number.
    public int number = -1;


    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span starts draws the marker, so wrapped lines stay blank.
        if(((Spanned) text).getSpanStart(this) == start){
            final Paint.Style oldStyle = p.getStyle();
            p.setStyle(Paint.Style.FILL);
            String str = null;
            if(number != -1){
                str = number + ".";
                // Drawn one pixel from x toward the text, on the line's baseline, with the
                // caller's paint color.
                c.drawText(str, x + dir, baseline, p);
            }else {
                str = "\u2022";
                c.drawText(str, x + dir, baseline, p);
            }
            p.setStyle(oldStyle);
        }

    }


    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass() ){
            return false;
        }
        NumberedListSpan that =(NumberedListSpan) obj;
        return getNumber() == that.getNumber();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNumber());
    }

    public int getNumber(){
        return number;
    }

    @Override
    public int getValue() {
        return getNumber();
    }
    public void setNumber(int number){
        this.number = number;
    }

    public NumberedListSpan(int number){
        super();
        this.number = number;
    }

    /**
     * Leaves number at -1, so the item draws a bullet.
     */
    public NumberedListSpan(){
        super();
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Adds one MARGIN for each digit beyond two: 100 gives log10 = 2, so 40 + (2 - 1) * 40 =
        // 80; 1000 gives 120; 99 and below, including -1, stay at 40.
        return number >= 100 ? ListItemSpan.MARGIN + ((int) Math.log10(number) - 1) * ListItemSpan.MARGIN : ListItemSpan.MARGIN;
    }



}
