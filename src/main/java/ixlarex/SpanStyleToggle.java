/*
 * Base for toggles whose spans carry an integer value, such as an indent level or list style.
 * applyStyle sets a value over the selection, merging with or splitting spans that touch it.
 * updateStyleAt re-creates the span at a position and adopts its value through setStyle.
 * Subclasses keep the current value, which createSpan reads, and build spans with a given value
 * through createStyleSpan.
 */
package ixlarex;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;

import taltedor.ValueSpan;

public abstract class SpanStyleToggle<E extends ValueSpan> extends RichTextToggle<E> {

    public SpanStyleToggle(Context context) {
        super(context);
    }

    public void applyStyle(Editable spannable, int selStart, int selEnd, int style) {
        // The query is widened by one character on each side where possible, so spans that end
        // just before or start just after the selection are found. E.g. selection 5..8 in 20
        // characters queries 4..9.
        int qsel = selStart > 0 ? selStart - 1 : selStart;
        int qend = selEnd < spannable.length() ? selEnd + 1 : selEnd;
        E[] spans = spannable.getSpans(qsel, qend, spanClass);
        if (spans != null && spans.length > 0) {
            E leftStyle = null, rightStyle = null;
            int rightPos = -1, rightEnd = -1, leftPos = Integer.MAX_VALUE;
            // leftStyle becomes the earliest-starting span and rightStyle the latest-starting one,
            // with ties going to the later in the array. rightEnd is the largest end among the
            // spans that in turn became rightStyle.
            for (E span : spans) {
                int spanStart = spannable.getSpanStart(span);
                if (spanStart < leftPos) {
                    leftPos = spanStart;
                    leftStyle = span;
                }
                if (spanStart >= rightPos) {
                    rightPos = spanStart;
                    rightStyle = span;
                    int end = spannable.getSpanEnd(span);
                    if (end > rightEnd) {
                        rightEnd = end;
                    }
                }
            }

            if (leftStyle != null && rightStyle != null) {
                // Raising rightEnd to selEnd makes the merged or kept right part reach at least
                // the selection end.
                if (selEnd > rightEnd) {
                    rightEnd = selEnd;
                }
                // 先删除范围内的旧样式
                for (E s : spans) {
                    spannable.removeSpan(s);
                }
                int lstyle = leftStyle.getValue();
                int rstyle = rightStyle.getValue();
                // E.g. a value-2 span over 0..5, a value-3 span over 9..15, target 2 and selection
                // 4..9 take the next branch. They become value 2 over 0..9 and value 3 over 9..15.
                if (lstyle == style && rstyle == style) {
                    // 两端样式都与目标样式相同，直接合并即可
                    spannable.setSpan(createSpan(), leftPos, rightEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (lstyle == style) {
                    // 左端样式将需要应用的范围包括进去
                    spannable.setSpan(createStyleSpan(lstyle), leftPos, selEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // 右端保持原样式
                    spannable.setSpan(createStyleSpan(rstyle), selEnd, rightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (rstyle == style) {
                    // 左端保持不变
                    if (leftPos < selStart) {
                        spannable.setSpan(createStyleSpan(lstyle), leftPos, selStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // 右端样式将选择的范围包括进去
                    spannable.setSpan(createStyleSpan(rstyle), selStart, rightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // 左端保持不变
                    if (leftPos < selStart) {
                        spannable.setSpan(createStyleSpan(lstyle), leftPos, selStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (rightEnd > selEnd) {
                        // 右端保持原样式
                        spannable.setSpan(createStyleSpan(rstyle), selEnd, rightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // 选择的范围应用新样式
                    spannable.setSpan(createSpan(), selStart, selEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } else {
            // With no neighbours, the selection simply gets a span with the current value.
            spannable.setSpan(createSpan(), selStart, selEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public void updateStyleAt(Editable spannable, int selStart) {
        // 查找当前位置是否有样式，如若有则更新
        E[] spans = spannable.getSpans(selStart, selStart, spanClass);
        if (spans != null && spans.length > 0) {
            E span = spans[0];
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            int old = span.getValue();
            // Storing the value means later createSpan calls reuse it.
            setStyle(old);
            spannable.setSpan(createStyleSpan(old), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public abstract void setStyle(int style);

    public abstract E createStyleSpan(int style);
}
