/*
 * Indent toggle with no click binding of its own. Callers set the level through applyIndent or
 * setStyle, and createSpan builds IndentSpan objects carrying that level. applyIndent marks the
 * toggle active and hands the current selection to SpanStyleToggle.applyStyle, which merges or
 * splits neighbouring IndentSpan ranges by their values.
 */
package ixlarex;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.IndentSpan;

public class IndentToggle extends SpanStyleToggle<IndentSpan> {

    /**
     * Current indent value read by createSpan, so it must hold the wanted level before applyStyle
     * creates spans.
     */
    public int level;
    public IndentToggle(Context context, EditText editText, ImageView view) {
        super(context);
        this.editText = editText;
        this.button = view;
    }

    @Override
    public IndentSpan createSpan() {
        return new IndentSpan(level);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * The toggle is marked active even without a button, but with a null button the method returns
     * before storing the level or touching the text.
     */
    public void applyIndent(int level, boolean active) {
        setChecked(true);
        if (button == null) {
            return;
        }
        button.post(new Runnable() {
            @Override
            public void run() {
                ImageView menu = button;
            }
        });
        // Stored before applyStyle because applyStyle calls createSpan, which reads this field.
        this.level = level;
        if (editText != null) {
            Editable span = editText.getEditableText();
            int selStart = editText.getSelectionStart();
            int selEnd = editText.getSelectionEnd();
            // A reversed selection, with end before start, leaves the text unchanged.
            if (selEnd >= selStart) {
                applyStyle(span, selStart, selEnd, level);
            }
        }
    }

    @Override
    public void bindButton(ImageView menu) {

    }

    @Override
    public IndentSpan createStyleSpan(int style) {
        return new IndentSpan(style);
    }

    @Override
    public void setStyle(int style) {
        // updateStyleAt calls this to adopt the value of the span under the cursor.
        this.level = style;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }

}
