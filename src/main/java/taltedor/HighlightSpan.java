/*
 * Paints a background color behind characters. The color is given as an int or as a color string,
 * and equality and hash go by that int.
 */
package taltedor;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.util.Objects;

public class HighlightSpan extends CharacterStyle implements  ValueSpan, RichTextSpan {
    public int color;

    public HighlightSpan(int color){
        this.color = color;
    }

    // Falls back to white when the string cannot be parsed.
    public HighlightSpan(String color){
        // White is set before parsing, and any exception from Color.parseColor is swallowed, so an
        // unknown or null string leaves white.
        this.color = Color.WHITE;
        try{
            this.color = Color.parseColor(color);
        }catch (Exception ignored){}
    }


    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Only the paint's background field changes; this is a CharacterStyle, so line measurement
        // is unaffected.
        textPaint.bgColor = color;
    }


    @Override
    public int getValue() {
        return getColor();
    }


    public int getColor(){
        return color;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass() ){
            return false;
        }
        HighlightSpan that =(HighlightSpan) obj;
        // Highlights with the same color compare equal, whatever text they cover.
        return getValue() == that.getValue();
    }
    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }
}
