/*
 * Adds a leading margin of 40 pixels per indent level and draws nothing in it. The level changes
 * through the increase and decrease methods. Equality and hash use the level, so changing it also
 * changes the span's hash.
 */
package taltedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import java.util.Objects;

public class IndentSpan implements LeadingMarginSpan, ValueSpan {

    public static final int INDENT_STEP = 40;

    public int level = 0;

    public IndentSpan(){};

    // Levels are capped at 6.
    public IndentSpan(int indent){
        if(indent <= 0){
            level = 0;
        }else {
            this.level = Math.min(indent, 6);
        }
    }
    /**
     * Copies only the level, so the new span can change on its own.
     */
    public IndentSpan(IndentSpan indentSpan) {
        level = indentSpan.level;
    }

    public void decreaseLevel(){
        // Clamped at 0, so repeated decreases never give a negative margin.
        level--;
        if(level < 0){
            level = 0;
        }

    }
    public void increaseLevel(){
        // No cap here, unlike the constructor's limit of 6; level 7 gives 280 pixels.
        level++;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int getValue() {
        return getLevel();
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return level * INDENT_STEP;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass() ){
            return false;
        }
        IndentSpan that =(IndentSpan) obj;
        return getLevel() == that.getLevel();
    }


    @Override
    public int hashCode() {
        return Objects.hash(getLevel());
    }
}
