/*
 * Block-quote toggle. A click flips the active flag, then either wraps the selected lines in one
 * BlockQuoteSpan or strips quote spans from them, and announces the change for accessibility.
 * Adding a quote first clears other rich-text spans from the range: it trims inline styles that
 * start before the quote and renumbers the list items after a removed NumberedListSpan. While
 * typing, onTextRangeChanged keeps a zero-width space placeholder at the start of empty quoted
 * lines. The removedMarker and newlineDeleted flags carry state between successive calls.
 */
package ixlarex;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.UnderlineStyleSpan;
import taltedor.BoldSpan;
import taltedor.ItalicSpan;
import taltedor.NumberedListSpan;
import taltedor.StrikeThroughStyleSpan;
import taltedor.BlockQuoteSpan;
import taltedor.RichTextSpan;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class QuoteToggle extends RichTextToggle<BlockQuoteSpan> {
    /**
     * Set when typing removes a line-start placeholder; the next deletion call clears it and
     * returns early.
     */
    public boolean removedMarker = false;

    public QuoteToggle(Context context, EditText editView, ImageView view) {
        super(context);
        this.editText = editView;
        this.button = view;
        if (button != null) {
            bindButton(view);
        }
    }

    @Override
    public BlockQuoteSpan createSpan() {
        return new BlockQuoteSpan();
    }

    /**
     * 增加引用区域
     */
    public final void addQuote() {
        EditText editText = getEditText();
        if (editText == null) return;
        int[] lines = ZMRichTextUtil.getSelectedLineRange(editText);
        if (lines == null || lines.length == 0) return;
        // The range is widened to whole lines: sel starts at the first selected line's start and
        // eel at the last line's end.
        int sel = ZMRichTextUtil.getLineStart(editText, lines[0]), eel = ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]);
        // The loop widens sel and eel further only if an inner line reaches beyond them, taking
        // the smallest start and largest end over all selected lines.
        for (int line = lines[0]; line <= lines[lines.length - 1]; line++) {
            int start = ZMRichTextUtil.getLineStart(editText, line);
            int end = ZMRichTextUtil.getLineEnd(editText, line);
            if (start < sel) {
                sel = start;
            }
            if (end > eel) {
                eel = end;
            }
        }
        Editable tv = editText.getText();
        if (!ZMRichTextUtil.isValidRange(tv, sel, eel)) return;

        // 引用范围内的其他样式需要先移除，或截断到引用开始之前
        RichTextSpan[] spans = tv.getSpans(sel, eel, RichTextSpan.class);
        if (spans != null && spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                RichTextSpan span = spans[i];
                // A list item inside the quote loses its span, and the items after it are
                // renumbered starting from 1.
                if (span instanceof NumberedListSpan) {
                    removeNumberSpan(tv, (NumberedListSpan)span);
                } else if (span instanceof ItalicSpan || span instanceof UnderlineStyleSpan || span instanceof BoldSpan
                        || span instanceof StrikeThroughStyleSpan) {
                    // An inline style starting before the quote is cut back to end at sel - 1,
                    // e.g. a bold span from 3 with sel 10 is replaced by a new BoldSpan over 3..9;
                    // styles starting at or after sel are kept.
                    int b = tv.getSpanStart(span);
                    if (b < sel) {
                        tv.removeSpan(spans[i]);
                        RichTextSpan s = copySpan(spans[i]);
                        int pos = sel - 1;
                        if (s != null && b >= 0 && pos >= b) {
                            tv.setSpan(s, b, pos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                } else {
                    // Any other RichTextSpan type in the range is dropped entirely.
                    tv.removeSpan(span);
                }
            }
        }

        // INCLUSIVE_INCLUSIVE lets text typed at either edge of the quote join it.
        tv.setSpan(new BlockQuoteSpan(), sel, eel, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ZMRichTextUtil.updateToolbarButton(this, true);
        editText.setSelection(eel);
    }

    /**
     * Returns a fresh span of the same inline type, or null for any other type, in which case
     * addQuote sets no replacement.
     */
    public RichTextSpan copySpan(RichTextSpan span) {
        if (span instanceof ItalicSpan) {
            return new ItalicSpan();
        } else if (span instanceof UnderlineStyleSpan) {
            return new UnderlineStyleSpan();
        } else if (span instanceof BoldSpan) {
            return new BoldSpan();
        } else if (span instanceof StrikeThroughStyleSpan) {
            return new StrikeThroughStyleSpan();
        }
        return null;
    }

    /**
     * Renumbering starts at the item's end and runs before the list span is removed.
     */
    public final void removeNumberSpan(Editable editable, NumberedListSpan span) {
        if (span == null) {
            return;
        }

        int s = editable.getSpanEnd(span);
        // The zero-width space is inserted and deleted at once, so the text content ends as it
        // began.
        editable.insert(s, "\u200b");
        editable.delete(s, s + 1);
        // Level 0 makes the first following item number 1.
        renumberFrom(s, editable, 0);
        editable.removeSpan(span);
    }

    /**
     * Numbers the list spans covering the character after pos as level+1, level+2 and so on. It
     * then recurses from the end of the last of them, walking down consecutive items. E.g. with
     * pos 20 and level 0, spans over 21..22 get 1 and 2, and the search continues from the second
     * span's end with level 2.
     */
    public void renumberFrom(int pos, Editable editable, int level) {
        NumberedListSpan[] spans = editable.getSpans(pos + 1, pos + 2, NumberedListSpan.class);
        if (spans == null || spans.length <= 0) {
            return;
        }

        int len = spans.length;
        int i = 0;
        for (NumberedListSpan span : spans) {
            int index = level + ++i;
            span.setNumber(index);
            if (len == i) {
                renumberFrom(editable.getSpanEnd(span), editable, index);
            }
        }
    }

    /**
     * 移除引用区域
     */
    public final void removeQuote() {
        EditText editText = getEditText();
        if (editText == null) return;
        Editable tv = editText.getText();
        int[] lines = ZMRichTextUtil.getSelectedLineRange(editText);
        if (lines == null || lines.length == 0) return;
        int sel = ZMRichTextUtil.getLineStart(editText, lines[0]), eel = ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]);
        for (int line = lines[0]; line <= lines[lines.length - 1]; line++) {
            int start = ZMRichTextUtil.getLineStart(editText, line);
            int end = ZMRichTextUtil.getLineEnd(editText, line);
            if (start < sel) {
                sel = start;
            }
            if (end > eel) {
                eel = end;
            }
        }
        // 范围无效时不处理
        if (sel > eel) return;
        // Each quote span overlapping the widened range is removed whole, including any part
        // outside the selected lines.
        removeSpansInRange(tv, sel, eel, BlockQuoteSpan.class);
        editText.setSelection(eel);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }


    @Override
    public void bindButton(final ImageView menu) {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping first makes the branch below call quoteOn when the click turned the
                // toggle on.
                setChecked(!isActive());
                ZMRichTextUtil.updateToolbarButton(QuoteToggle.this, isActive());
                // Quotes are applied to whole lines here instead of through the inherited
                // onTextRangeChanged.
                if (editText != null) {
                    if (isActive()) {
                        quoteOn(QuoteToggle.this);
                    } else {
                        quoteOff(QuoteToggle.this);
                    }
                }
                if (button == null) {
                    return;
                }
                CharSequence c = (CharSequence) button.getTag();
                if (c != null && context != null) {
                    if (isActive()) {
                        v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, c));
                    } else {
                        v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_remove_style_268214, c));
                    }
                }
            }
        });
    }

    /**
     * Overrides the inherited span logic. end > start means text was inserted at start..end;
     * otherwise the call is treated as a deletion at the cursor.
     */
    @Override
    public void onTextRangeChanged(Editable tv, int start, int end) throws Exception {
        if (!ZMRichTextUtil.isValidRange(tv, start, end)) return;

        EditText editText = getEditText();
        if (editText == null) return;
        BlockQuoteSpan[] spans = tv.getSpans(start, end, BlockQuoteSpan.class);
        // Text outside any quote is left alone.
        if (spans == null || spans.length == 0) return;

        if (end > start) {
            // 在引用范围内新增了文字
            char lastChar = tv.charAt(end - 1);
            if (lastChar == '\n') {
                // 新增的是换行
                if (end > 1 && tv.charAt(end - 2) == '\u200b') {
                    // 换行前是零长空格占位符
                    BlockQuoteSpan span = spans[spans.length - 1];
                    int spanStart = tv.getSpanStart(span);
                    int spanEnd = tv.getSpanEnd(span);
                    tv.subSequence(spanStart, spanEnd);
                    // Matches Enter pressed on an empty last quoted line. E.g. with the quote over
                    // 0..12, end 12 and characters 9..11 being newline, placeholder, newline, the
                    // quote is re-set over 0..9. Then 10..12 are deleted, which removes the
                    // placeholder and the new newline.
                    if (end > 2 && end == spanEnd && tv.charAt(end - 3) == '\n') {
                        // 在引用末尾的空行再次换行时，先删除当前范围的所有引用样式
                        removeSpansInRange(tv, spanStart, spanEnd, BlockQuoteSpan.class);
                        // 重新应用引用样式，并删除多余的占位符和换行
                        if (spanStart <= end - 3 && end - 3 <= tv.length()) {
                            tv.setSpan(new BlockQuoteSpan(), spanStart, end - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        tv.delete(end - 2, end);
                    }
                } else {
                    // 追加一个零长空格，占位
                    tv.insert(end, "\u200b");
                }
            } else if (lastChar != '\u200b') {
                // A visible character typed on a line that begins with the placeholder removes it,
                // and removedMarker makes the next deletion call return early.
                int line = ZMRichTextUtil.getSelectedLineIndex(editText);
                int start1 = ZMRichTextUtil.getLineStart(editText, line);
                ZMRichTextUtil.getLineStart(editText, line);
                if (tv.charAt(start1) == '\u200b') {
                    // 行首已有文字，删除行首的零长空格占位符
                    removedMarker = true;
                    tv.delete(start1, start1 + 1);
                }
            }
        } else {
            // 删除文字时更新引用状态
            BlockQuoteSpan span = spans[0];
            if (tv.getSpanStart(span) == tv.getSpanEnd(span)) {
                // 引用内容已为空，取消引用状态
                setChecked(false);
                ZMRichTextUtil.updateToolbarButton(this, false);
                removeQuote();
            }
            // 刚删除过零长空格占位符，本次不做处理
            if (removedMarker) {
                removedMarker = false;
                return;
            }
            // Applies only when end exceeds 2. newlineDeleted makes the following deletion call
            // skip this step, so a newline before the cursor is not removed on two calls in a row.
            if (end > 2) {
                // 上一次已删除换行，本次不做处理
                if (newlineDeleted) {
                    newlineDeleted = false;
                    return;
                }
                // 光标前为换行时，删除该换行
                if (tv.charAt(end - 1) == '\n') {
                    newlineDeleted = true;
                    tv.delete(end - 1, end);
                }
            }
        }
    }

    /**
     * Set and cleared only in onTextRangeChanged.
     */
    public boolean newlineDeleted = false;

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }

    /**
     * Static helpers for the click handler; each forwards to the matching instance method.
     */
    public static void quoteOn(QuoteToggle toggle) {
        toggle.addQuote();
    }

    public static void quoteOff(QuoteToggle protocol) {
        protocol.removeQuote();
    }

}
