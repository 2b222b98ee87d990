/*
 * Numbered-list toggle with no click binding. Callers choose a style through applyNumber or
 * setStyle, and createSpan builds NumberedListSpan objects with it. applyNumber marks the toggle
 * active and passes the selection to SpanStyleToggle.applyStyle, which merges or splits list spans
 * that touch it according to their values.
 */
package ixlarex;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.NumberedListSpan;

public class NumberToggle extends SpanStyleToggle<NumberedListSpan> {

    /**
     * Current list style read by createSpan; applyStyle relies on it being set first.
     */
    public int style;
    public NumberToggle(Context context, EditText editText, ImageView view) {
        super(context);
        this.editText = editText;
        this.button = view;

    }

    @Override
    public NumberedListSpan createSpan() {
        return new NumberedListSpan(style);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * With a null button the method returns right after setChecked, so neither the style nor the
     * text changes.
     */
    public void applyNumber(int style, boolean active) {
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
        // Set before applyStyle, whose createSpan calls read it.
        this.style = style;
        if (editText != null) {
            Editable span = editText.getEditableText();
            int selStart = editText.getSelectionStart();
            int selEnd = editText.getSelectionEnd();
            // A selection whose end lies before its start is skipped.
            if (selEnd >= selStart) {
                applyStyle(span, selStart, selEnd, style);
            }
        }
    }

    @Override
    public void bindButton(ImageView menu) {

    }

    @Override
    public NumberedListSpan createStyleSpan(int style) {
        return new NumberedListSpan(style);
    }

    @Override
    public ImageView getButton() {
        return button;
    }

    @Override
    public void setStyle(int style) {
        // Lets updateStyleAt copy the style of the span found at a position.
        this.style = style;
    }
}
