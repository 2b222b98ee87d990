/*
 * Sets the foreground color of characters from an int or a parsed color string. Equality and hash
 * go by the color value.
 */
package taltedor;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.util.Objects;

public class TextColorSpan extends CharacterStyle implements  ValueSpan, RichTextSpan {

    public int color;


    public TextColorSpan(int color){
        this.color = color;
    }

    // Falls back to black when the string cannot be parsed.
    public TextColorSpan(String color){
        // Black is set before parsing, and any parse exception is swallowed, so an unknown or null
        // string leaves black.
        this.color = Color.BLACK;
        try{
            this.color = Color.parseColor(color);
        }catch (Exception ignored){}
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Only drawing changes; as a CharacterStyle it does not affect measurement.
        textPaint.setColor(color);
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
        TextColorSpan that =(TextColorSpan) obj;
        // Spans with the same color compare equal regardless of how they were built.
        return getValue() == that.getValue();
    }


    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }
}
