/*
 * Draws a filled vertical bar in a paragraph's leading margin and reserves the bar width plus
 * padding for it. The three ints travel through a Parcel in color, width, padding order:
 * writeToParcel and writeFields write them, and the Parcel constructor reads them back.
 */
package taltedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class BlockBarSpan implements RichTextSpan, LeadingMarginSpan {

    public static final int DEFAULT_COLOR = 0xff909096,
            DEFAULT_WIDTH = 10,
            DEFAULT_PADDING = 20;

    public final int color;
    public final int width;
    public final int padding;

    public BlockBarSpan(){
        this(DEFAULT_COLOR,  DEFAULT_WIDTH, DEFAULT_PADDING);
    }

    public BlockBarSpan(int color){
        this(color, DEFAULT_WIDTH, DEFAULT_PADDING);
    }

    public BlockBarSpan(int color, int width, int padding){
        this.color = color;
        this.width = width;
        this.padding = padding;
    }


    /**
     * Reads in the same order writeFields writes, so changing either order breaks the round trip.
     */
    public BlockBarSpan(Parcel in){
        color = in.readInt();
        width = in.readInt();
        padding = in.readInt();
    }

    public int getColor(){
        return color;
    }

    public int getWidth(){
        return width;
    }
    public int getPadding(){
        return padding;
    }

    public int describeContents(){
        return 0;
    }

    /**
     * The flags argument is passed on, but writeFields never reads it.
     */
    public void writeToParcel(Parcel parcel, int i){
        writeFields(parcel, i);
    }


    @Override
    public int getLeadingMargin(boolean first) {
        // With the defaults this is 10 + 20 = 30 pixels; the bar fills the first 10 and the rest
        // is a gap before the text.
        return getWidth() + getPadding();
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // The paint is shared with the text drawing, so its style and color are saved here and put
        // back after the bar is drawn.
        final Paint.Style its = paint.getStyle();
        final int inc = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // dir is 1 for left-to-right and -1 for right-to-left paragraphs, so with x=0, dir=1 and
        // width 10 the bar runs from 0 to 10.
        canvas.drawRect(x, top, x + dir * width, bottom, paint);
        paint.setStyle(its);
        paint.setColor(inc);
    }


    public void writeFields(Parcel parcel, int i){
        parcel.writeInt(getColor());
        parcel.writeInt(getWidth());
        parcel.writeInt(getPadding());
    }

}
