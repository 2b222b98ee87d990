/*
 * Keeps IndentSpan paragraph indentation in an EditText. A click of the bound button raises or
 * lowers the indent level of the cursor's line, depending on the indent flag. The click path is
 * bindButton, then toggle, then insertSpan, and toggle stops when the selection overlaps a
 * numbered-list or block-bar span. Edits reported through onTextRangeChanged keep spans aligned
 * with newlines. A range ending in a newline cuts the old span before it and copies it onto the
 * new line through applySpanInRange. A cursor at a span's end merges it with the following
 * indented span through extendSpan.
 */
package ixlarex;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.IndentSpan;
import taltedor.NumberedListSpan;
import taltedor.BlockBarSpan;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class RichTextSpanButton extends RichTextToggle<IndentSpan> {

    /**
     * Sets the direction for every click: true raises the line's level and false lowers it.
     */
    public boolean indent = false;

    public RichTextSpanButton(Context context, EditText editText, ImageView button, boolean indent) {
        super(context);
        this.editText = editText;
        this.button = button;
        this.indent = indent;
        if(button != null){
            bindButton(button);
        }
    }

    public static void toggle(RichTextSpanButton button) {
        button.toggle();
    }

    /**
     * Indenting is refused when the selection overlaps any NumberedListSpan or BlockBarSpan, so
     * those blocks are never given an indent span here.
     */
    public final void toggle(){
        EditText editText = this.getEditText();
        if(editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        NumberedListSpan[] numberedSpans = text.getSpans(start, end, NumberedListSpan.class);
        if(numberedSpans != null && numberedSpans.length > 0){
            return;
        }
        BlockBarSpan[] roundedSpans = text.getSpans(start, end, BlockBarSpan.class);
        if(roundedSpans != null && roundedSpans.length > 0){
            return;
        }

        insertSpan();
    }

    public final void insertSpan() {
        EditText editText = this.getEditText();
        if(editText == null) {
            return;
        }
        int line = ZMRichTextUtil.getSelectedLineIndex(editText);
        int lineStart = ZMRichTextUtil.getLineStart(editText, line);
        Editable text;

        text = editText.getText();
        // A zero-width space is inserted at the line start on every call, including outdents that
        // change nothing. The line bounds are then read again because the insertion shifts them.
        text.insert(lineStart, "\u200b");
        lineStart = ZMRichTextUtil.getLineStart(editText, line);
        int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);

        // A line ending at offset 0 has no character for a span to cover.
        if(lineEnd < 1){
            return;
        }
        // The trailing newline is left outside the span. For example, a line spanning 5..12 that
        // ends in a newline gets the span over 5..11.
        if(text.charAt(lineEnd-1) == '\n'){
            lineEnd--;
        }

        IndentSpan[] indentSpans = text.getSpans(lineStart, lineEnd, IndentSpan.class);
        if(indentSpans == null || indentSpans.length == 0){
            // A plain line gets its first level when indenting; outdenting it changes nothing.
            if(!indent){
                //do nothing
            } else {
                IndentSpan IndentSpan = new IndentSpan(1);
                text.setSpan(IndentSpan, lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

        } else {
            // Only the first overlapping span is adjusted. It is then re-set across the whole
            // line, which moves it if it covered a different range.
            IndentSpan IndentSpan = indentSpans[0];
            if(indent){
                IndentSpan.increaseLevel();
            } else {
                IndentSpan.decreaseLevel();
            }
            text.setSpan(IndentSpan, lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

    }

    @Override
    public IndentSpan createSpan() {
        return new IndentSpan();
    }

    @Override
    public EditText getEditText() {
        return this.editText;
    }

    @Override
    public void bindButton(ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(RichTextSpanButton.this.editText != null){
                    toggle();
                }

            }
        });
    }

    /**
     * onTextRangeChanged uses this check to delete a span together with its text when the span
     * covers exactly two characters.
     */
    public final boolean isTwoChars(CharSequence charSequence){
        return charSequence.length() == 2;
    }

    /**
     * Gives the cursor's line a copy of the first IndentSpan found in start..end, after a
     * zero-width space is inserted at the line start. When no span is found, only the insertion
     * happens. start and end are used as passed, so they are not shifted by the insertion.
     */
    public final void applySpanInRange(int start, int end) {
        EditText editText = this.getEditText();
        if(editText == null) {
            return;
        }
        int line = ZMRichTextUtil.getSelectedLineIndex(editText);
        int lineStart = ZMRichTextUtil.getLineStart(editText, line);
        Editable text;

        text = editText.getText();
        text.insert(lineStart, "\u200b");
        lineStart = ZMRichTextUtil.getLineStart(editText, line);
        int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);
        if(lineEnd < 1){
            return;
        }
        if(text.charAt(lineEnd-1) == '\n'){
            lineEnd--;
        }

        IndentSpan[] indentSpans = text.getSpans(start, end, IndentSpan.class);
        if(indentSpans == null || indentSpans.length == 0){

        } else {
            IndentSpan IndentSpan = indentSpans[0];

            IndentSpan newSpan = new IndentSpan(IndentSpan);

            text.setSpan(newSpan, lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public void onTextRangeChanged(Editable editable, int selStart, int selEnd) throws Exception{
        // Does nothing unless an IndentSpan overlaps the changed range.
        IndentSpan[] spans = editable.getSpans(selStart, selEnd, IndentSpan.class);
        if(spans == null || spans.length == 0){

        } else {

            // Only a non-empty range whose last character is a newline is handled here, using the
            // last span found. Any other non-empty range returns without change.
            if(selEnd > selStart){
                if(editable.charAt(selEnd-1)=='\n'){
                    IndentSpan span = spans[spans.length-1];
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    CharSequence subSequence = editable.subSequence(spanStart, spanEnd);
                    // A span of exactly two characters is removed along with its text. For
                    // example, a span over 30..32 deletes offsets 30 and 31, which ends the
                    // indent.
                    if(isTwoChars(subSequence)){
                        editable.removeSpan(span);
                        editable.delete(spanStart, spanEnd);
                        return;
                    }
                    // Otherwise the span is cut to end just before the newline, and the new line
                    // gets a copy. For example, span 10..20 with selEnd 20 becomes 10..19.
                    if(selEnd > spanStart) {
                        editable.removeSpan(span);
                        editable.setSpan(span, spanStart, selEnd-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    applySpanInRange(spanStart, spanEnd);
                }
                return;
            }
            // With a collapsed cursor, the span with the smallest start is picked from all
            // overlapping ones.
            IndentSpan span = spans[0];
            int start;
            int tmpStart;
            start = editable.getSpanStart(span);
            for (IndentSpan indentSpan : spans) {
                tmpStart = editable.getSpanStart(indentSpan);
                editable.getSpanEnd(indentSpan);
                if(tmpStart < start) {
                    span = indentSpan;
                    start = tmpStart;
                }
            }
            start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);


            // An empty span, for example start = end = 15, is removed along with every span at the
            // cursor. The character before it, at offset 14, is also deleted; at offset 0 nothing
            // is deleted.
            if(start >= end){
                for(IndentSpan tmpSpan0: spans){
                    editable.removeSpan(tmpSpan0);
                }
                if(start > 0){
                    editable.delete(start-1, end);
                }

                return;
            }

            // Only a cursor exactly at the span's end, with more text after it, can extend the
            // span. A cursor at the start or anywhere else leaves everything unchanged.
            if(selStart == start){
                return;
            }

            if(selStart != end || editable.length() <= selStart){
                return;
            }

            // When the next character is a newline, the span is extended only if an IndentSpan
            // already touches the cursor.
            boolean blankLine = '\n' == editable.charAt(selStart);
            if(blankLine) {
                IndentSpan[] blankLineSelect = editable.getSpans(selStart, selStart, IndentSpan.class);
                if(blankLineSelect.length > 0) {
                    extendSpan(editable, span, start, end);
                }
            } else {
                extendSpan(editable, span, start, end);
            }

        }
    }

    /**
     * Merges span, which covers start..end, with the indented spans overlapping end..end+1. It
     * returns without change when end+1 reaches the text length or when no such span exists.
     */
    public void extendSpan(Editable editable, IndentSpan span, int start, int end) {
        if(editable.length() <= end + 1){
            return;
        }
        IndentSpan[] indent = editable.getSpans(end, end + 1, IndentSpan.class);
        if(indent == null || indent.length == 0){

        } else {
            IndentSpan first = indent[0];
            int start1 = editable.getSpanStart(first);
            int end1 = editable.getSpanEnd(first);
            IndentSpan span0 = first;
            IndentSpan span1 = first;

            for (IndentSpan indentSpan : indent) {
                int start2 = editable.getSpanStart(indentSpan);
                int end2 = editable.getSpanEnd(indentSpan);
                if(start2 < start1){
                    span0 = indentSpan;
                    start1 = start2;
                }
                if(end2 > end1){
                    span1 = indentSpan;
                    end1 = end2;
                }
            }
            //获取最首span以及最尾span，取范围最大为合并新span
            start1 = editable.getSpanStart(span0);
            end1 = editable.getSpanEnd(span1);
            end1 = end1 - start1;

            int start2 = start;
            int end2 = end + end1;//同样大小span
            for(IndentSpan indentSpan: indent){
                editable.removeSpan(indentSpan);
            }
            indent = editable.getSpans(start2, end2, IndentSpan.class);
            for (IndentSpan indentSpan : indent) {
                editable.removeSpan(indentSpan);
            }
            editable.setSpan(span, start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return null;
    }

    /**
     * Indent buttons keep no checked state: isActive always returns false, and setChecked ignores
     * its argument.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setChecked(boolean active) {

    }
}
