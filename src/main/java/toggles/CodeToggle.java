/*
 * Applies CodeSpan as a toolbar style on an EditText through the inherited RichTextToggle
 * machinery, which gets the span from createSpan and the views from getEditText and getButton. A
 * click on the bound button flips the active flag, refreshes the toolbar, re-runs
 * onTextRangeChanged over the current selection and then speaks an add or remove message built
 * from the button's tag.
 */
package toggles;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import spans.CodeSpan;

import ixlarex.RichTextToggle;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class CodeToggle extends RichTextToggle<CodeSpan> {
    /**
     * Instantiates a new Code toggle.
     *
     * @param context the context
     * @param editText the edit text
     * @param button the button
     */
    public CodeToggle(final Context context, final EditText editText, final ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        // The listener is attached only for a non-null button, because bindButton dereferences it.
        if(button != null) {
            bindButton(button);
        }
    }

    /**
     * Set button.
     *
     * @param button the button
     */
    @Override
    public void bindButton(final ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipped flag is passed to the toolbar update and later chooses which of the
                // two messages is announced.
                CodeToggle.this.active = !CodeToggle.this.active;
                ZMRichTextUtil.updateToolbarButton(CodeToggle.this, CodeToggle.this.active);

                if(editText != null) {
                    try {
                        // Any exception from the range update is caught and dropped, so the
                        // announcement below still runs.
                        CodeToggle.this.onTextRangeChanged(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
                    } catch(Exception e) {
                    }
                }
                ImageView button = CodeToggle.this.button;
                if(button == null) { return; }
                // The tag supplies the style name put into the spoken message, so a button without
                // a tag gets no announcement.
                CharSequence action = (CharSequence) button.getTag();
                if(action == null) { return; }
                if(context == null) { return; }
                if(CodeToggle.this.active) {
                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, action));
                } else {
                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_remove_style_268214, action));
                }
            }
        });
    }

    @Override
    public CodeSpan createSpan() {
        return new CodeSpan();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * The click listener reads the editText field at click time, so a new value takes effect on
     * the next click.
     */
    public void setEditText(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
