/*
 * Turns whole lines into quotes by covering them with BlockBarSpan and keeps those spans in shape
 * as the user edits. A button click goes through the listener set in bindButton. A selection over
 * several lines either strips every quote in that range or quotes each line, and a caret line is
 * toggled, converted from numbered list items, or quoted through applyQuoteToLine.
 * onTextRangeChanged reacts to later edits by ending, trimming, extending or removing the quote
 * under the selection, and extendSpan merges a quote with the one after it. Zero-width spaces act
 * as placeholders so an empty line still gives a span a character to cover.
 */
package toggles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.NumberedListSpan;
import taltedor.BlockQuoteSpan;
import taltedor.BlockBarSpan;

import ixlarex.RichTextToggle;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

/**
 * Toggles quote formatting, stored as BlockBarSpan over whole lines. It never reports itself active
 * and ignores setChecked, so whether text is quoted is read only from the spans in the text.
 */
public class QuoteToggle extends RichTextToggle<BlockBarSpan> {

    /**
     * Instantiates a new Quote toggle.
     *
     * @param context the context
     * @param editText the edit text
     * @param button the button
     */
    public QuoteToggle(final Context context, final EditText editText, final ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        if(button != null) {
            bindButton(button);
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setChecked(boolean isChecked) {
    }

    @Override
    public BlockBarSpan createSpan() {
        return new BlockBarSpan();
    }

    /**
     * Apply number spans.
     *
     * @param toggle the toggle
     * @param text the text
     * @param spans the spans
     */
    public static void applyNumberSpans(QuoteToggle toggle, Editable text, NumberedListSpan[] spans) {
        // Static entry point used by the click listener; it forwards to reapplyNumberSpans on the
        // given toggle.
        toggle.reapplyNumberSpans(text, spans);
    }

    /**
     * Quotes the selected line of the toggle's edit text.
     *
     * @param toggle the toggle
     */
    public static void quoteSelectedLine(QuoteToggle toggle) {
        toggle.applyQuoteToLine();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * Set button.
     *
     * @param button the button
     */
    @Override
    public void bindButton(final ImageView button) {
        // The handler does nothing unless an edit text, a button with a tag and a context are all
        // present, because the tag and context build the spoken message.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final EditText editText = QuoteToggle.this.getEditText();
                if (editText == null) {
                    return;
                }
                final ImageView button = QuoteToggle.this.button;
                if (button == null) {
                    return;
                }
                CharSequence action = (CharSequence) button.getTag();
                if (action == null) {
                    return;
                }
                if (context == null) {
                    return;
                }

                Editable text = editText.getText();
                int[] lines = ZMRichTextUtil.getSelectedLineRange(editText);

                
                // This branch runs only when the selection spans two different lines. A caret or a
                // selection inside one line falls through to the single-line handling further
                // down.
                if (lines != null && lines.length > 1 && lines[0] != lines[1]) {

                    int start = ZMRichTextUtil.getLineStart(editText, lines[0]);
                    int end = ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]);

                    // start and end widen to the smallest line start and largest line end across
                    // every line from the first to the last selected one.
                    for (int i = lines[0]; i <= lines[lines.length - 1]; i++) {
                        int lineStart = ZMRichTextUtil.getLineStart(editText, i);
                        int lineEnd = ZMRichTextUtil.getLineEnd(editText, i);
                        if (lineStart < start) {
                            start = lineStart;
                        }
                        if (lineEnd > end) {
                            end = lineEnd;
                        }
                    }

                    if (start >= end) {
                        return;
                    }


                    BlockBarSpan[] spans = text.getSpans(start, end, BlockBarSpan.class);
                    // If any quote touches the range, every quote in it is removed, even lines
                    // that were not quoted. Only a range with no quote at all gets quoted.
                    if (spans != null && spans.length > 0) {
                        // remove
                        removeSpansInRange(text, start, end, BlockBarSpan.class);
                        editText.setSelection(end);
                        v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_remove_style_268214, action));
                    } else {

                        // remove QuoteMarginSpans in the range
                        BlockQuoteSpan[] quoteMarginSpans = text.getSpans(start, end, BlockQuoteSpan.class);
                        if (quoteMarginSpans != null && quoteMarginSpans.length > 0) {
                            for (final BlockQuoteSpan span : quoteMarginSpans) {
                                text.removeSpan(span);
                            }
                        }

                        // remove number spans in the range
                        NumberedListSpan[] numberSpans = text.getSpans(start, end, NumberedListSpan.class);
                        // last ends as the end of the final span in getSpans order. renumberSpans
                        // then numbers the list items found just after it from 1 upward.
                        if (numberSpans != null && numberSpans.length > 0) {
                            int last = 0;
                            for (final NumberedListSpan span : numberSpans) {
                                last = text.getSpanEnd(span);
                                text.removeSpan(span);
                            }
                            // renumber the following number spans
                            renumberSpans(last + 1, text, 0);
                        }
                        // Iterate by lines to add
                        for (int i = lines[0]; i <= lines[lines.length - 1]; i++) {

                            int lineStart = ZMRichTextUtil.getLineStart(editText, i);

                            // A line holding only its newline gets a space inserted first, so the
                            // span added below has a character to cover.
                            if( ZMRichTextUtil.getLineEnd(editText, i) == lineStart + 1 ) {
                                if(text.charAt(lineStart) == '\n') {
                                    text.insert(lineStart, " ");
                                }
                            }
                            // Offsets are read again because the inserted space shifts this line's
                            // end and every later line.
                            lineStart = ZMRichTextUtil.getLineStart(editText, i);
                            int lineEnd = ZMRichTextUtil.getLineEnd(editText, i);

                            // The trailing newline stays outside the span. For "abc\n" starting at
                            // 10, lineEnd goes from 14 to 13 and the span covers [10,13).
                            if(lineEnd > 0 && text.charAt(lineEnd - 1) == '\n') { lineEnd--; }

                            if(lineEnd < 1) { 
                                continue; 
                            }
                            if(lineStart > lineEnd) {
                                continue;
                            }
                            if(lineEnd > text.length()) {
                                continue;
                            }

                            // Check to see if already added
                            BlockBarSpan[] existingSpans = text.getSpans(lineStart, lineEnd, BlockBarSpan.class);
                            if (existingSpans == null || existingSpans.length == 0) {
                                // The zero-width space is inserted at lineEnd and deleted straight
                                // away, so the characters are unchanged after the two edits.
                                text.setSpan(new BlockBarSpan( ), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                text.insert(lineEnd, "\u200B");
                                text.delete(lineEnd, lineEnd + 1);
                            }
                        }

                        // end is read again because spaces inserted into empty lines moved the
                        // last line's end.
                        end = ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]);
                        v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, action));
                    }
                    editText.setSelection(end);
                    return;
                }





                // Single-line case: the line that holds the selection decides what the click does.
                int selectedLine = ZMRichTextUtil.getSelectedLineIndex(editText);

                int lineStart = ZMRichTextUtil.getLineStart(editText, selectedLine);
                int lineEnd = ZMRichTextUtil.getLineEnd(editText, selectedLine);

                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();

                NumberedListSpan[] numberSpans = text.getSpans(selectionStart, selectionEnd, NumberedListSpan.class);
                // When the selection touches numbered list items, they are turned into quotes and
                // the rest of the handler is skipped.
                if (numberSpans != null && numberSpans.length > 0) {
                    // replacing number span with quote span
                    applyNumberSpans(QuoteToggle.this, text, numberSpans );
                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, action));
                    return;
                }

                // remove QuoteMarginSpans in the selection
                BlockQuoteSpan[] quoteMarginSpans = text.getSpans(selectionStart, selectionEnd, BlockQuoteSpan.class);
                if (quoteMarginSpans != null && quoteMarginSpans.length > 0) {
                    for (final BlockQuoteSpan span : quoteMarginSpans) {
                        text.removeSpan(span);
                    }
                }

                // remove the quote if the line already has one
                BlockBarSpan[] spans = text.getSpans(lineStart, lineEnd, BlockBarSpan.class);
                // If the caret's line is already quoted, only the first span found is removed and
                // the toolbar button is set off.
                if (spans != null && spans.length != 0) {
                    BlockBarSpan span = spans[0];

                    text.removeSpan(span);
                    editText.setSelection(lineEnd);

                    ZMRichTextUtil.updateToolbarButton(QuoteToggle.this, false);

                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_remove_style_268214, action));

                } else {
                    // The range [lineStart-2, lineStart-1] looks at the end of the previous line
                    // for a quote to detach from. If that quote's last character is a newline, the
                    // span is cut one character short. For a quote over "hello\n" at [0,6),
                    // quoteEnd is 5 and the span becomes [0,5) before this line gets its own
                    // quote.
                    spans = text.getSpans(lineStart - 2, lineStart - 1, BlockBarSpan.class);
                    if (spans != null && spans.length > 0) {
                        BlockBarSpan span = spans[spans.length-1];
                        if (span != null) {
                            int quoteStart = text.getSpanStart(span);
                            int quoteEnd = text.getSpanEnd(span) - 1;
                            if(text.charAt(quoteEnd) == '\n') {
                                text.removeSpan(span);
                                text.setSpan(span, quoteStart, quoteEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            quoteSelectedLine(QuoteToggle.this);
                        }
                    } else {
                        quoteSelectedLine(QuoteToggle.this);
                    }

                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, action));
                }
            }
        });
    }

    /**
     * Quotes the caret's line with one BlockBarSpan that covers it up to, but not including, its
     * newline, then moves the selection to the end of the quote.
     */
    public final void applyQuoteToLine() {
        EditText editText = getEditText();
        if(editText == null) {
            return;
        }

        int line = ZMRichTextUtil.getSelectedLineIndex(editText);
        int lineStart = ZMRichTextUtil.getLineStart(editText, line);

        Editable text = editText.getText();

        // insert a zero-width space at the line start
        text.insert(lineStart,""+ '\u200B');

        // gather updated selection and line
        int start = ZMRichTextUtil.getLineStart(editText, line);
        int end = ZMRichTextUtil.getLineEnd(editText, line);

        if (end < 1) {
            return;
        }

        if(text.charAt(end-1) == '\n') {
            end--;
        }
        if(start != end - 1) {
            text.delete(start, start + 1);

            end = ZMRichTextUtil.getLineEnd(editText, line);
            if(text.charAt(end-1) == '\n') {
                end--;
            }
        }

        // The span range is checked with isValidRange before any span is touched, and the method
        // stops if the check fails.
        if(!ZMRichTextUtil.isValidRange(text, start, end)) {
            return;
        }

        {
            // Earlier quotes inside the range are cleared first, so the line ends up with exactly
            // one span.
            BlockBarSpan[] spans = text.getSpans(start, end, BlockBarSpan.class);
            for(int i = 0; i < spans.length; ++i) {
                text.removeSpan(spans[i]);
            }
        }

        // add a span over the line
        BlockBarSpan span = new BlockBarSpan();
        text.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The caret goes to the end of the quote, moved one character back if that character is a
        // newline.
        if (text.charAt(end-1) == '\n') {
            editText.setSelection(end-1);
        } else {
            editText.setSelection(end);
        }

    }

    @Override
    public void onTextRangeChanged(final Editable text, final int selectionStart, final int selectionEnd) throws Exception {

        // The method returns early when the selection range fails isValidRange or there is no edit
        // text. Otherwise it only acts when a quote touches the selection.
        if(!ZMRichTextUtil.isValidRange(text, selectionStart, selectionEnd)) {
            return;
        }

        EditText editText = getEditText();
        if(editText == null) { return; }

        scanSpans(text);

        BlockBarSpan[] spans = text.getSpans(selectionStart, selectionEnd, BlockBarSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }

        // A non-empty selection is handled by looking at its last character, which is the one just
        // typed when the selection spans the newest input.
        if(selectionEnd > selectionStart) {
            char c = text.charAt(selectionEnd - 1);
            if( c != '\n' && c != '\u200B' ) {
                int selectedLine = ZMRichTextUtil.getSelectedLineIndex(editText);

                int start1 = ZMRichTextUtil.getLineStart(editText, selectedLine);
                int end1 = ZMRichTextUtil.getLineEnd(editText, selectedLine);

                char c0 = text.charAt(start1);
                // Once an ordinary character is typed on a quoted line, the zero-width placeholder
                // at the line start is removed.
                if(c0 == '\u200B') {
                    text.delete(start1, start1 + 1);
                } else {
                    end1 -= 4;

                    if (start1 > end1 && text.charAt(start1) == ' ' && c != ' ') {
                        text.delete(start1, start1 + 1);
                    }
                }

            } else if(c == '\n') {
                BlockBarSpan span = spans[spans.length - 1];
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                CharSequence seq = text.subSequence(start, end);
                if(isLineBreakMarker(seq)) {
                    text.removeSpan(span);
                    text.delete(start, end);
                    return;
                }
                // Otherwise the span is trimmed to stop before the new newline, and
                // applyQuoteToLine quotes the line the caret is now on.
                if(selectionEnd > start) {
                    text.removeSpan(span);
                    text.setSpan(span, start, selectionEnd-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                applyQuoteToLine();
            }
        } else {
            // Caret case: the quote that starts earliest among those touching the caret decides
            // what happens.
            SpanBounds bounds = new SpanBounds(text, spans).compute();
            BlockBarSpan span = bounds.getFirstSpan();
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            // An empty span means its content was deleted. All touching quotes are dropped, and
            // the character before the span, if any, is deleted too.
            if(spanStart >= spanEnd) {
                // remove a span
                for(BlockBarSpan s : spans) {
                    text.removeSpan(s);
                }
                if(spanStart > 0) {
                    spanStart--;
                    text.delete(spanStart, spanEnd);
                }
            } else if (selectionStart == spanStart) {
                return;
            } else if (selectionStart == spanEnd) {

                if (text.length() > selectionStart) {
                    char c = text.charAt(selectionStart);
                    if(c == '\n') {
                        BlockBarSpan[] nextSpans = text.getSpans(selectionStart, selectionStart, BlockBarSpan.class);
                        if(nextSpans.length > 0) {
                            extendSpan(text, span, spanStart, spanEnd);
                        }
                    } else {
                        extendSpan(text, span, spanStart, spanEnd);
                    }
                }

            } else if (selectionStart > spanStart && selectionEnd < spanEnd) {
                // selection lies inside the span
                return;
            }

        }
        scanSpans(text);
    }

    /**
     * Extend span over the spans that follow it.
     *
     * @param text the text
     * @param span the span
     * @param oldStart the old start
     * @param oldEnd the old end
     */
    public void extendSpan(final Editable text, final BlockBarSpan span, final int oldStart, final int oldEnd) {
        // extend spans
        int textLength = text.length();

        // There must be at least one character after oldEnd+1, or nothing is merged.
        int end = oldEnd + 1;
        if (textLength <= end) {
            return;
        }


        BlockBarSpan[] spans = text.getSpans(oldEnd, end, BlockBarSpan.class);

        if(spans == null || spans.length == 0) {
            return;
        } else {
            SpanBounds bounds = new SpanBounds(text, spans).compute();
            BlockBarSpan startSpan = bounds.getFirstSpan();
            BlockBarSpan endSpan = bounds.getLastSpan();
            int startSpanStart = text.getSpanStart(startSpan);
            int startSpanEnd = text.getSpanEnd(endSpan);
            // The new end adds the length of the run from the earliest start to the latest end
            // among the spans found. For a span [0,5) and a span [5,9) the run length is 4, so the
            // merged span covers [0,9).
            end = oldEnd + (startSpanEnd - startSpanStart);

            for(BlockBarSpan s : spans) {
                text.removeSpan(s);
            }

            // If there's already one or more consecutive spans, remove them all
            spans = text.getSpans(oldStart, end, BlockBarSpan.class);
            for(BlockBarSpan s : spans) {
                text.removeSpan(s);
            }
            text.setSpan(span, oldStart, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public final void scanSpans(final Editable text) {
        int textLength = text.length();
        BlockBarSpan[] spans = text.getSpans(0, textLength, BlockBarSpan.class);
        for(BlockBarSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
        }
    }

    /**
     * Helper class for span bounding calculations.
     */
    public static class SpanBounds {

        /**
         * Instantiates a new Span bounds.
         *
         * @param t the text
         * @param spans the spans
         */
        public SpanBounds(Editable t, BlockBarSpan... spans) {
            this.text = t;
            this.spans = spans;
        }

        /**
         * Compute the bounds.
         *
         * @return the span bounds
         */
        public SpanBounds compute() {
            // compute needs a non-empty array, because it starts from spans[0]. firstSpan gets the
            // smallest start and lastSpan the largest end. On ties the earlier array entry is
            // kept.
            firstSpan = spans[0];
            lastSpan = firstSpan;
            int firstStart = text.getSpanStart(firstSpan);
            int lastEnd = text.getSpanEnd(firstSpan);
            for(BlockBarSpan s : spans) {
                int start = text.getSpanStart(s);
                int end = text.getSpanEnd(s);
                if (start < firstStart) {
                    firstSpan = s;
                    firstStart = start;
                }
                if(end > lastEnd) {
                    lastSpan = s;
                    lastEnd = end;
                }
            }
            return this;
        }

        /**
         * Gets first span.
         *
         * @return the first span
         */
        public BlockBarSpan getFirstSpan() {
            return firstSpan;
        }

        /**
         * Gets last span.
         *
         * @return the last span
         */
        public BlockBarSpan getLastSpan() {
            return lastSpan;
        }

        // span list
        public BlockBarSpan[] spans;
        // editable text
        public Editable text;
        // first span
        public BlockBarSpan firstSpan;
        // last span
        public BlockBarSpan lastSpan;
    }

    /**
     * True only for exactly a zero-width space followed by a newline, which onTextRangeChanged
     * treats as an empty quoted line.
     */
    public final boolean isLineBreakMarker(final CharSequence seq) {
        return seq.length() == 2 && seq.charAt(0) == '\u200B' && seq.charAt(1) == '\n';
    }

    public final void reapplyNumberSpans(Editable editable, NumberedListSpan[] numberSpans) {
        // Replaces each number span with a BlockBarSpan over the same range, after restarting the
        // numbering of the list that follows. A null or empty array does nothing.
        if(numberSpans == null || numberSpans.length == 0) { return; }

        // insert a zero-width space after the last number span
        int lastEnd = editable.getSpanEnd(numberSpans[numberSpans.length-1]);
        // The zero-width space goes right after the last number span in array order and is
        // deleted again; len is that offset.
        editable.insert(lastEnd, ""+ '\u200B');
        int len = lastEnd;
        editable.delete(len, len + 1);

        // renumber the following number spans
        renumberSpans(len, editable, 0);

        // apply radius spans in place of the number spans
        for (final NumberedListSpan span : numberSpans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);

            // Remove number span and apply radius
            editable.removeSpan(span);
            editable.setSpan(new BlockBarSpan( ), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The caret moves to the end of each converted span, so it finishes after the last one
            // in array order.
            if( getEditText() != null )
                getEditText().setSelection(end);
        }
    }

    /**
     * Walks a run of list items forward from position. The spans over [position+1, position+2] get
     * consecutive numbers after count, and the walk repeats from the end of the last one. With
     * count 0, items at [10,20) and [20,30) found from position 9 become 1 and 2. The walk stops
     * where no item lies just past the position.
     */
    public static void renumberSpans(int position, Editable text, int count) {
        NumberedListSpan[] spans = text.getSpans(position + 1, position + 2, NumberedListSpan.class);
        if(spans != null && spans.length > 0) {
            int length = spans.length;
            int index = 0;
            for(NumberedListSpan s : spans) {
                s.setNumber(++count);
                if(length == ++index) {
                    int newPosition = text.getSpanEnd(s);
                    renumberSpans(newPosition, text, count);
                }
            }
        }
    }

    /**
     * The click listener reads the edit text through getEditText when clicked, so a new value
     * takes effect on the next click.
     */
    public void setEditText( EditText editText ) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
