/*
 * Shared base of the toolbar toggles. It holds the active flag, context, button and edit text, and
 * the span class used for lookups. onTextRangeChanged is the text-change hook. While active, it
 * applies the span over inserted text and drops the style when a deletion empties its span. While
 * inactive, it cuts inserted text out of an existing span and turns the toggle on when a deletion
 * lands in a non-empty span. Subclasses supply createSpan and may override updateStyleAt and
 * extendSpan, which do nothing here.
 */
package ixlarex;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.reflect.ParameterizedType;

import styles.RichTextStyle;

import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public abstract class RichTextToggle<E> implements RichTextStyle {
    /**
     * Whether the style applies to new text; the click handlers and onTextRangeChanged change it
     * through setChecked.
     */
    public boolean active;
    public Context context;
    public ImageView button;
    public EditText editText;
    /**
     * Span class used by every getSpans lookup in this base.
     */
    public Class<E> spanClass = null;

    @SuppressWarnings("unchecked")
    public RichTextToggle(Context context) {
        this.context = context;
        // The span class is read from the direct superclass's first type argument, so IndentToggle
        // gets IndentSpan from SpanStyleToggle<IndentSpan>. A subclass whose direct superclass is
        // not parameterized fails the ParameterizedType cast.
        java.lang.reflect.Type t = getClass().getGenericSuperclass();
        java.lang.reflect.ParameterizedType pt = (ParameterizedType) t;
        if (pt != null) {
            spanClass = (Class<E>) pt .getActualTypeArguments()[0];
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }

    @Override
    public void setChecked(boolean checked) {
        active = checked;
    }

    /**
     * 处理文本变化，将当前样式应用到指定范围
     */
    @Override
    public void onTextRangeChanged(Editable tv, int start, int end) throws Exception {
        if (!ZMRichTextUtil.isValidRange(tv, start, end)) return;
        if (isActive()) {
            if (end > start) {
                // 开启时，先查找新增范围内是否有 span
                Object[] spans = tv.getSpans(start, end, spanClass);
                // Only the first span found in the inserted range is considered.
                E span = spans.length > 0 ? (E) spans[0] : null;
                if (span == null) {
                    // 查找结果为空，直接应用当前样式
                    applySpan(tv, start, end, spanClass);
                } else {
                    int sspan = tv.getSpanStart(span);
                    int espan = tv.getSpanEnd(span);
                    // If that span already covers the inserted range, extendSpan runs, which does
                    // nothing in this base; otherwise applySpan merges the range with neighbouring
                    // spans.
                    if (sspan <= start && espan >= end) {
                        // 样式已包含新加入的文字范围
                        extendSpan(tv, start, end, span);
                    } else {
                        applySpan(tv, start, end, spanClass);
                    }
                }
            } else {
                // 查找当前删除范围内是否有 span
                Object[] spans = tv.getSpans(start, end, spanClass);
                if (spans.length > 0) {
                    E find = (E) spans[0];
                    int sel = tv.getSpanStart(find);
                    // Among spans in the range, the one starting latest is chosen.
                    for (Object _span : spans) {
                        int _sel = tv.getSpanStart(_span);
                        if (_sel > sel) {
                            find = (E) _span; sel = _sel;
                        }
                    }
                    sel = tv.getSpanStart(find);
                    // 样式区间已为空时，清除该样式
                    if (sel >= tv.getSpanEnd(find)) {
                        tv.removeSpan(find);
                        // updateStyleAt lets subclasses rebuild a valued span at the position
                        // where the empty one was.
                        updateStyleAt(tv, sel);
                        setChecked(false);
                        ZMRichTextUtil.updateToolbarButton(this, false);
                    }
                }
            }
        } else {
            // 关闭时，将新增的文字移出样式区间
            if (end > start) {
                Object[] spans = tv.getSpans(start, end, spanClass);
                if (spans.length > 0) {
                    E span = (E) spans[0];
                    if (span != null) {
                        int sspan = tv.getSpanStart(span);
                        int espan = tv.getSpanEnd(span);
                        // For text inserted at or after the span end, the span is re-set to end
                        // one character before start. E.g. a span 2..8 with insertion at 8 becomes
                        // 2..7; if that would leave it empty or reversed, it is dropped.
                        if (start >= espan) {
                            // 新增文字位于样式结尾之后
                            tv.removeSpan(span);
                            // 重新设置样式，结尾前移一个字符
                            int pos = start - 1;
                            if (pos > sspan) {
                                tv.setSpan(span, sspan, pos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } else if (start == sspan && end == espan) {
                            // 完整选择了整个样式区间，直接删除整个样式
                            tv.removeSpan(span);
                        } else if (start > sspan && end < espan) {
                            // 选择了样式中间的部分区间，切割首尾样式并应用
                            tv.removeSpan(span);
                            tv.setSpan(createSpan(), sspan, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv.setSpan(createSpan(), end, espan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (start == sspan && end < espan) {
                            tv.removeSpan(span);
                            tv.setSpan(createSpan(), end, espan, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        } else if (start > sspan && end == espan) {
                            tv.removeSpan(span);
                            tv.setSpan(createSpan(), sspan, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                    // The cursor moves to end whenever a span was found in the range.
                    if (getEditText() != null) {
                        getEditText().setSelection(end);
                    }
                }
            } else if (end != start) {
                // 删除文字内容时，是否被样式包住，如果已经被包住则开启样式
                Object[] spans = tv.getSpans(start, end, spanClass);
                if (spans.length > 0) {
                    Object span = spans[0];
                    // Only a non-empty span turns the toggle on.
                    if (span != null && tv.getSpanStart(span) < tv.getSpanEnd(span)) {
                        setChecked(true);
                        ZMRichTextUtil.updateToolbarButton(this, true);
                    }
                }
            }
        }
    }

    /**
     * Removes whole spans of class e that overlap start..end, not just the overlapping parts.
     */
    public void removeSpansInRange(Editable tv, int start, int end, Class<E> e) {
        if (tv == null) return;
        Object[] spans = tv.getSpans(start, end, e);
        if (spans == null) return;
        for (Object span : spans) {
            tv.removeSpan(span);
        }
    }

    /**
     * Finds spans touching start and end, drops all spans in between, and lays one new span out to
     * the far edges of those neighbours. E.g. spans 0..5 and 8..12 with a new range 4..9 become
     * one span over 0..12.
     */
    public void applySpan(Editable tv, int start, int end, Class<E> e) {
        if (!ZMRichTextUtil.isValidRange(tv, start, end)) return;

        // 查找选择开始处是否有指定样式，选择结束是否有指定样式
        Object[] spans = tv.getSpans(start, start, e);
        E span1 = spans.length > 0 ? (E)spans[0] : null;
        spans = tv.getSpans(end, end, e);
        E span2 = spans.length > 0 ? (E)spans[0] : null;
        // ss and ee are read before removeSpansInRange detaches the spans, and each is used only
        // when its span exists.
        int ss = tv.getSpanStart(span1);
        int ee = tv.getSpanEnd(span2);

        // 删掉选区内的旧样式，应用新样式
        removeSpansInRange(tv, start, end, e);
        if (span1 != null && span2 != null) {
            // 选区两端都有旧的样式区间，合并为一个样式
            tv.setSpan(createSpan(), ss, ee, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (span1 != null) {
            // 选区开头有旧的样式块，新样式从旧样式开头延伸到选区结尾
            tv.setSpan(createSpan(), ss, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (span2 != null) {
            // 选区结尾有旧的样式块，新样式从选区开头延伸到旧样式结尾
            tv.setSpan(createSpan(), start, ee, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            tv.setSpan(createSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The cursor is placed at the end of the styled range.
        if (getEditText() != null) {
            getEditText().setSelection(end);
        }
    }

    public void updateStyleAt(Editable spannable, int selStart) {
    }

    public void extendSpan(Editable tv, int start, int end, E span) {
    }

    /**
     * Builds a fresh span; every new range gets its own instance, so no span object is shared
     * between ranges.
     */
    public abstract E createSpan();
}
