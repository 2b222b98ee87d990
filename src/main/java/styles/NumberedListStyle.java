/*
 * Toggles numbered-list formatting on the lines of an EditText and keeps the item numbers in
 * sequence as text is typed or deleted. A button click either strips NumberedListSpan objects from
 * the selected lines, or applies them. When applying, it first removes quote and bullet spans and
 * continues the count from an item that ends just before the selection. onTextRangeChanged handles
 * edits: Enter inside an item opens the next one, Enter on an empty item ends the list, and
 * deleting a line break merges items. After each structural change, renumberFrom walks the items
 * that follow and rewrites their numbers, with a zero-width space serving as placeholder text on
 * empty items.
 */
package styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.BulletItemSpan;
import taltedor.NumberedListSpan;
import taltedor.BlockQuoteSpan;

import ixlarex.RichTextToggle;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class NumberedListStyle extends RichTextToggle<NumberedListSpan> {


    /**
     * The click listener is attached only when a button is passed; onTextRangeChanged and the
     * public helpers do not depend on it.
     */
    public NumberedListStyle(Context mContext, EditText editText, ImageView btn) {
        super(mContext);
        this.editText = editText;
        this.button = btn;
        if (btn != null) {
            bindButton(btn);
        }
    }

    @Override
    public NumberedListSpan createSpan() {
        return new NumberedListSpan();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void bindButton(ImageView btnBold) {
        // One click either numbers or un-numbers the selection, then announces the result for
        // accessibility using the button's tag as the style description.
        btnBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = getEditText();
                if (editText == null) {
                    return;
                }

                ImageView btn = NumberedListStyle.this.button;
                if (btn == null) {
                    return;
                }

                // The tag supplies the description inserted into the announcement strings, so a
                // button without a tag makes clicks do nothing.
                CharSequence desc = (CharSequence) btn.getTag();
                if (desc == null) {
                    return;
                }

                if (NumberedListStyle.this.context == null) {
                    return;
                }

                Editable editable = editText.getText();
                int[] lineIndexList = ZMRichTextUtil.getSelectedLineRange(editText);
                int start = 0;
                int end = 0;
                int index = 1;
                // Taken only when the selection covers at least two different lines; a selection
                // within one line falls through to the single-line handling below.
                if (lineIndexList != null && lineIndexList.length > 1 && lineIndexList[0] != lineIndexList[1]) {
                    start = ZMRichTextUtil.getLineStart(editText, lineIndexList[0]);
                    end = ZMRichTextUtil.getLineEnd(editText, lineIndexList[lineIndexList.length - 1]);
                    // Widens start and end so the range covers every line between the first and
                    // last selected line.
                    for (int i = lineIndexList[0]; i <= lineIndexList[lineIndexList.length - 1]; i++) {
                        int ls = ZMRichTextUtil.getLineStart(editText, i);
                        int le = ZMRichTextUtil.getLineEnd(editText, i);
                        if (ls < start) {
                            start = ls;
                        }
                        if (le > end) {
                            end = le;
                        }
                    }
                    if (start >= end) {
                        return;
                    }

                    // Any number span in the range makes the click a removal for the whole range,
                    // so a partly numbered selection is un-numbered rather than completed.
                    NumberedListSpan[] spans = editable.getSpans(start, end, NumberedListSpan.class);
                    if (spans != null && spans.length > 0) {
                        // cancel
                        NumberedListStyle.this.removeSpansInRange(editable, start, end, NumberedListSpan.class);
                        // Passing 0 makes the items after the range restart at 1.
                        NumberedListStyle.renumberFrom(end, editable, 0);
                        editText.setSelection(end);
                        v.announceForAccessibility(NumberedListStyle.this.context.getString(R.string.zm_richtext_menu_remove_style_268214, desc));
                    } else {
                        //clear quote and bullets style
                        BlockQuoteSpan[] quotes = editable.getSpans(start, end, BlockQuoteSpan.class);
                        if (quotes != null && quotes.length > 0) {
                            for (BlockQuoteSpan quote : quotes) {
                                editable.removeSpan(quote);
                            }
                        }
                        BulletItemSpan[] bullets = editable.getSpans(start, end, BulletItemSpan.class);
                        if (bullets != null && bullets.length > 0) {
                            for (BulletItemSpan bullet : bullets) {
                                editable.removeSpan(bullet);
                            }
                        }

                        //merge
                        int ns = start - 2;
                        // Checks for an item that ends just before the selection's line break. If
                        // found, its trailing newline is dropped from the span, and counting
                        // continues after its number; for example, a previous item 3 makes index
                        // 4.
                        int ne = start - 1;
                        NumberedListSpan[] ss = editable.getSpans(ns, ne, NumberedListSpan.class);
                        if (ss != null && ss.length > 0) {
                            NumberedListSpan span = ss[ss.length - 1];
                            if (span != null) {
                                int spanStart = editable.getSpanStart(span);
                                int spanEend = editable.getSpanEnd(span) - 1;
                                if (editable.charAt(spanEend) == '\n') {
                                    editable.removeSpan(span);
                                    editable.setSpan(span, spanStart, spanEend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                }
                                index += span.getNumber();
                            }
                        }

                        //format
                        for (int i = lineIndexList[0]; i <= lineIndexList[lineIndexList.length - 1]; i++) {
                            int curS = ZMRichTextUtil.getLineStart(editText, i);
                            int curE = ZMRichTextUtil.getLineEnd(editText, i);
                            // A line holding only its '\n' gets a space so the span has a
                            // character to cover; the typing branch of onTextRangeChanged removes
                            // such a leading space once another character is typed on a short
                            // line.
                            if (curE == (curS + 1) && editable.charAt(curS) == '\n') {
                                editable.insert(curS, " ");
                            }

                            // Line bounds are read again because the inserted space shifted them.
                            int start1 = ZMRichTextUtil.getLineStart(editText, i);
                            int end1 = ZMRichTextUtil.getLineEnd(editText, i);
                            if (end1 > 0 && editable.charAt(end1 - 1) == '\n') {
                                end1 -= 1;
                            }
                            if (end1 >= 1
                                    && start1 <= end1
                                    && end1 <= editable.length()) {
                                NumberedListSpan[] spans1 = editable.getSpans(start1, end1, NumberedListSpan.class);
                                // A line that already carries a number span keeps it and does not
                                // use up a number.
                                if (spans1 == null || spans1.length == 0) {
                                    NumberedListSpan span1 = new NumberedListSpan(index);
                                    ++index;
                                    editable.setSpan(span1, start1, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                    editable.insert(end1, "\u200B");
                                    editable.delete(end1, end1 + 1);
                                }
                            }

                        }

                        end = ZMRichTextUtil.getLineEnd(editText, lineIndexList[lineIndexList.length - 1]);
                        // index - 1 is the last number assigned: after a previous item 3, two
                        // selected lines become 4 and 5, and the first item after the range
                        // becomes 6.
                        NumberedListStyle.renumberFrom(end, editable, index - 1);
                        v.announceForAccessibility(NumberedListStyle.this.context.getString(R.string.zm_richtext_menu_add_style_268214, desc));
                    }
                    editText.setSelection(end);
                    return;
                }

                // single line
                int curLineIndex = ZMRichTextUtil.getSelectedLineIndex(editText);
                // Single-line case: the line containing the cursor is the one toggled.
                int ls = ZMRichTextUtil.getLineStart(editText, curLineIndex);
                int le = ZMRichTextUtil.getLineEnd(editText, curLineIndex);
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // Bullets under the selection are turned into numbered items instead of adding a
                // fresh number span.
                BulletItemSpan[] bullets = editable.getSpans(selectionStart, selectionEnd, BulletItemSpan.class);
                if (bullets != null && bullets.length > 0) {
                    //has bullet
                    NumberedListStyle.this.convertBulletSpans(editable, bullets);
                    v.announceForAccessibility(NumberedListStyle.this.context.getString(R.string.zm_richtext_menu_add_style_268214, desc));
                    return;
                }
                //has quote

                BlockQuoteSpan[] quotes = editable.getSpans(selectionStart, selectionEnd, BlockQuoteSpan.class);
                if (quotes != null && quotes.length > 0) {
                    for (BlockQuoteSpan quote : quotes) {
                        editable.removeSpan(quote);
                    }
                }

                NumberedListSpan[] numberSpans = editable.getSpans(ls, le, NumberedListSpan.class);
                // No number on this line yet, so it is added, continuing from an item that ends
                // right before the line when there is one.
                if (numberSpans == null || numberSpans.length == 0) {
                    //no number format
                    int num = 1;
                    int ns = ls - 2;
                    int ne = ls - 1;
                    NumberedListSpan[] spans = editable.getSpans(ns, ne, NumberedListSpan.class);
                    if (spans != null && spans.length > 0) {
                        NumberedListSpan span = spans[spans.length - 1];
                        if (span != null) {
                            int spanStart = editable.getSpanStart(span);
                            int spanEnd = editable.getSpanEnd(span) - 1;
                            if (editable.charAt(spanEnd) == '\n') {
                                editable.removeSpan(span);
                                editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            num += span.getNumber();
                            insertNumberSpan(num);
                        }
                    } else {
                        insertNumberSpan(num);
                    }
                    // Following items continue from num, so a new item 4 pushes the next item to
                    // 5.
                    NumberedListStyle.renumberFrom(le, editable, num);
                    v.announceForAccessibility(NumberedListStyle.this.context.getString(R.string.zm_richtext_menu_add_style_268214, desc));
                } else {
                    //has number format,cancel it.
                    NumberedListSpan span = numberSpans[0];
                    // Only the first span found on the line is removed; with 0 the items after it
                    // restart at 1.
                    end = editable.getSpanEnd(span);
                    editable.removeSpan(span);
                    editable.insert(end, "\u200B");
                    editable.delete(end, end + 1);
                    NumberedListStyle.renumberFrom(end, editable, 0);
                    editText.setSelection(le);
                    v.announceForAccessibility(NumberedListStyle.this.context.getString(R.string.zm_richtext_menu_remove_style_268214, desc));
                }
            }
        });
    }

    /**
     * start and count are used as the start and end offsets of the edited range: count greater
     * than start is handled as typed text ending at count, anything else as a deletion.
     */
    @Override
    public void onTextRangeChanged(Editable editable, int start, int count) throws Exception {
        boolean enabled = ZMRichTextUtil.isValidRange(editable, start, count);
        if (!enabled) {
            return;
        }
        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        NumberedListSpan[] spans = editable.getSpans(start, count, NumberedListSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        if (count > start) {
            int realCount = count - 1;
            // The last typed character decides the action: a line break, a zero-width space, or
            // ordinary text.
            char commitEd = editable.charAt(realCount);
            if (commitEd == '\n') {
                NumberedListSpan span = spans[spans.length - 1];
                int spanS = editable.getSpanStart(span);
                int spanE = editable.getSpanEnd(span);
                CharSequence subSequence = editable.subSequence(spanS, spanE);
                // Enter on an item holding only the placeholder and its newline deletes that text
                // and span, ending the list; later items restart at 1.
                if (isZwspNewline(subSequence)) {
                    editable.removeSpan(span);
                    editable.delete(spanS, spanE);
                    NumberedListStyle.renumberFrom(spanS, editable, 0);
                } else {
                    // Otherwise the item is cut to end before the new line break and the cursor's
                    // line gets the next number: Enter inside item 2 creates item 3, and later
                    // items become 4, 5 and so on.
                    if (count > spanS) {
                        editable.removeSpan(span);
                        editable.setSpan(span, spanS, realCount, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    int num = span.getNumber() + 1;
                    NumberedListSpan insertSpan = insertNumberSpan(num);
                    renumberFrom(editable.getSpanEnd(insertSpan), editable, num);
                }
            } else if (commitEd == '\u200B') {
                return;
            } else {
                int lineIndex = ZMRichTextUtil.getSelectedLineIndex(editText);
                int lineS = ZMRichTextUtil.getLineStart(editText, lineIndex);
                int lineE = ZMRichTextUtil.getLineEnd(editText, lineIndex);
                // The first character typed on a line removes its leading zero-width placeholder.
                // Otherwise, on a line shorter than four characters, a leading filler space is
                // removed when the typed character is not itself a space.
                if (editable.charAt(lineS) == '\u200B') {
                    editable.delete(lineS, lineS + 1);
                } else if (lineS > (lineE - 4) && editable.charAt(lineS) == ' ' && commitEd != ' ') {
                    // add format space at first character,
                    // now we need remove it.
                    editable.delete(lineS, lineS + 1);
                }
            }
        } else { //delete
            // Deletion: when several spans are found, the lowest-numbered one is the item being
            // edited.
            int spanS = editable.getSpanStart(spans[0]);
            int spanE = editable.getSpanEnd(spans[0]);
            NumberedListSpan spanInSpans = spans[0];

            if (spans.length > 1) {
                int num = spanInSpans.getNumber();
                for (NumberedListSpan otherSpan : spans) {
                    int otherNum = otherSpan.getNumber();
                    if (otherNum < num) {
                        spanInSpans = otherSpan;
                        num = otherNum;
                    }
                }
                spanS = editable.getSpanStart(spanInSpans);
                spanE = editable.getSpanEnd(spanInSpans);
            }
            // An item left empty loses its spans and the line break before it, and items after it
            // are renumbered continuing from its own number minus one.
            if (spanS >= spanE) { // no characters in spanned text.
                for (NumberedListSpan span : spans) {
                    editable.removeSpan(span);
                }
                if (spanS > 0) {
                    editable.delete(spanS - 1, spanE);
                }
                // check if deleted span is not in tailing segment;
                if (editable.length() > spanE  // deleted non-tailing segment with length 0;
                        && editable.getSpans(spanE + 1, spanE + 1, NumberedListSpan.class).length > 0) { // have more following segments after it, need renumbering;
                    NumberedListStyle.renumberFrom(spanS, editable, spanInSpans.getNumber() - 1);
                }
            } else if (start == spanS) { // cursor at the header of number-item, just return.
                return;
            } else if (start == spanE) { // delete newline at the end of number-item
                // A line break removed at the item's end merges the following item into this one;
                // a newline still under a number span there marks an empty following item, which
                // is merged too. At the end of the text nothing changes.
                if (editable.length() > start) {
                    if (editable.charAt(start) == '\n') { // newline of empty tailing number-item
                        NumberedListSpan[] spansAfter = editable.getSpans(start, start, NumberedListSpan.class); // occupying an empty tailing number-item?
                        if (spansAfter.length > 0) { // in case of empty tailing number-item
                            mergeSpan(editable, spanInSpans, spanS, spanE);
                        }
                    } else { // delete newline to merge with the next number-item
                        mergeSpan(editable, spanInSpans, spanS, spanE);
                    }
                }

            } else if ((start > spanS) && (count < spanE)) {
                // delete content of number-item, need do nothing, just return.
                return;
            } else {
                // renumber the following segments
                editable.length();
                // Deletions reaching past the item renumber everything after count, continuing
                // from this item's number.
                NumberedListStyle.renumberFrom(count, editable, spanInSpans.getNumber());
            }
        }

    }

    /**
     * Extends curSpan over the item that starts at spanE and renumbers what follows; without such
     * an item it only renumbers.
     */
    public void mergeSpan(Editable editable, NumberedListSpan curSpan, int spanS, int spanE) {
        //merge next span
        int spanCount = editable.length();
        // Nothing can follow when at most one character lies past spanE.
        if (spanCount <= (spanE + 1)) {
            // not have next span
            return;
        }

        NumberedListSpan[] nextSpans = editable.getSpans(spanE, spanE + 1, NumberedListSpan.class);
        if (nextSpans == null || nextSpans.length == 0) {
            renumberFrom(spanE, editable, curSpan.getNumber());
            return;
        }

        // The lowest- and highest-numbered spans found give the start and end of the text being
        // merged.
        NumberedListSpan nextSpan1 = nextSpans[0];
        NumberedListSpan nextMaxSpan1 = nextSpan1;
        int nextS = nextSpan1.getNumber();
        int nextMax = nextSpan1.getNumber();
        for (NumberedListSpan span : nextSpans) {
            int spanInt = span.getNumber();
            if (spanInt < nextS) {
                nextS = spanInt;
                nextSpan1 = span;
            }
            if (spanInt > nextMax) {
                nextMax = spanInt;
                nextMaxSpan1 = span;
            }
        }

        int sss = editable.getSpanStart(nextSpan1);
        int eee = editable.getSpanEnd(nextMaxSpan1);
        // The merged end adds the next item's length to spanE: with spanE 5 and the next item
        // spanning 6 to 10, margeE is 9.
        int margeE = eee - sss + spanE;
        for (NumberedListSpan span : nextSpans) {
            editable.removeSpan(span);
        }

        // Every span inside the merged range, curSpan included, is detached before curSpan is set
        // again over the whole range.
        NumberedListSpan[] containNewNumberSpans = editable.getSpans(spanS, margeE, NumberedListSpan.class);
        for (NumberedListSpan span : containNewNumberSpans) {
            editable.removeSpan(span);
        }
        editable.setSpan(curSpan, spanS, margeE, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        NumberedListStyle.renumberFrom(margeE, editable, curSpan.getNumber());
    }

    // true when the text is a zero-width space followed by a newline
    public final boolean isZwspNewline(CharSequence subSequence) {
        return subSequence.length() == 2 && subSequence.charAt(0) == '\u200B' && subSequence.charAt(1) == '\n';
    }

    /**
     * Numbers the cursor's line with num and moves the cursor to its end; returns null without an
     * EditText or when the line range is invalid.
     */
    public final NumberedListSpan insertNumberSpan(int num) {
        EditText editText = getEditText();
        if (editText == null) {
            return null;
        }
        int curLineIndex = ZMRichTextUtil.getSelectedLineIndex(editText);
        int ls = ZMRichTextUtil.getLineStart(editText, curLineIndex);
        int le = ZMRichTextUtil.getLineEnd(editText, curLineIndex);
        Editable editable = editText.getText();
        // A zero-width space is inserted at line start, and the bounds are re-read because the
        // insert shifted them.
        editable.insert(ls, "\u200B");
        ls = ZMRichTextUtil.getLineStart(editText, curLineIndex);
        le = ZMRichTextUtil.getLineEnd(editText, curLineIndex);
        if (le > 0 && editable.charAt(le - 1) == '\n') {
            --le;
        }
        // delete the second "\u200B"
        if (ls != (le - 1)) {
            // If the line holds more than that one character, the placeholder is deleted again, so
            // it stays only on otherwise empty lines.
            editable.delete(ls, ls + 1);
            le = ZMRichTextUtil.getLineEnd(editText, curLineIndex);
            if (le > 0 && editable.charAt(le - 1) == '\n') {
                --le;
            }
        }
        if (!ZMRichTextUtil.isValidRange(editable, ls, le)) {
            return null;
        }
        // drop any number spans already on this line
        NumberedListSpan[] spans2 = editable.getSpans(ls, le, NumberedListSpan.class);
        for (int m = 0; m < spans2.length; m++) {
            editable.removeSpan(spans2[m]);
        }
        NumberedListSpan span = new NumberedListSpan(num);
        editable.setSpan(span, ls, le, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The cursor goes after the last covered character, stepping back one when that character
        // is a newline.
        if (editable.charAt(le - 1) == '\n') {
            editText.setSelection(le - 1);
        } else {
            editText.setSelection(le);
        }
        return span;
    }

    /**
     * Gives the items starting just after offset locate the numbers num + 1, num + 2 and so on,
     * then recurses from the end of the last one. The chain stops at the first position with no
     * number span. For example, with num 3, the next item becomes 4 and the one after it becomes
     * 5.
     */
    public static void renumberFrom(int locate, Editable editable, int num) {
        NumberedListSpan[] spans = editable.getSpans(locate + 1, locate + 2, NumberedListSpan.class);
        if (spans != null && spans.length > 0) {
            int count = spans.length;
            int index = 0;
            for (NumberedListSpan span : spans) {
                int pNum = ++num;
                span.setNumber(pNum);
                // Only the last span at this position continues the chain, one recursive call per
                // following item.
                if (count == ++index) {
                    locate = editable.getSpanEnd(span);
                    renumberFrom(locate, editable, pNum);
                }
            }
        }
    }


    /**
     * Replaces each bullet span with a number span over the same range. Numbering continues from
     * an item ending just before the first bullet, and items after the last bullet are renumbered.
     */
    public void convertBulletSpans(Editable editable, BulletItemSpan[] spans) {
        if (spans == null) {
            return;
        }


        if (spans.length == 0) {
            return;
        }

        BulletItemSpan lastSpan = spans[spans.length - 1];
        int end = editable.getSpanEnd(lastSpan);
        int num = editable.getSpanStart(spans[0]);
        int num1 = 0;
        // The earlier item is looked for only when the first bullet starts past offset 2;
        // otherwise numbering starts at 1.
        if (num > 2) {
            int num2 = num - 2;
            int num3 = num - 1;
            NumberedListSpan[] spans1 = editable.getSpans(num2, num3, NumberedListSpan.class);
            if (spans1 != null && spans1.length > 0) {
                NumberedListSpan span = spans1[spans1.length - 1];
                num1 = span.getNumber();
            }
        }

        for (BulletItemSpan span : spans) {
            int spanS = editable.getSpanStart(span);
            int spanE = editable.getSpanEnd(span);
            editable.removeSpan(span);
            // After a previous item 2, three bullets become items 3, 4 and 5.
            NumberedListSpan span1 = new NumberedListSpan(++num1);
            editable.setSpan(span1, spanS, spanE, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (getEditText() != null) {
                // The cursor ends at the end of the last converted item.
                getEditText().setSelection(spanE);
            }
        }

        editable.insert(end, "\u200B");
        editable.delete(end, end + 1);
        // Items after the converted range continue from the last number used, 6 in the example
        // above.
        renumberFrom(end, editable, num1);
    }


    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
