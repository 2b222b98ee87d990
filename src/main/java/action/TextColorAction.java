/*
 * Holds the text colour, makes TextColorSpan instances from it and binds the toolbar button. The
 * static toggleOnSelection accepts any RichTextToggle, so the highlight tool shares it. A click
 * flips the state, updates the button, then applies the action to the current selection.
 */
package action;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import ixlarex.RichTextToggle;
import taltedor.TextColorSpan;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

/**
 * The text-colour tool's action: a click flips it, and while it is on the selection and the text
 * typed into it take the colour.
 */
public class TextColorAction extends RichTextToggle<TextColorSpan> {
    /** The colour applied; the first colour of the rich-text palette unless set. */
    public int color = 0xFFEB1807;

    public TextColorAction(Context context, EditText editText, ImageView button) {
        super(context);
        // Both fields are set before the button is bound, so a later click finds them in place.
        this.editText = editText;
        this.button = button;
        if (button != null) {
            bindButton(button);
        }
    }

    @Override
    public TextColorSpan createSpan() {
        return new TextColorSpan(color);
    }

    @Override
    public void bindButton(ImageView button) {
        button.setOnClickListener(v -> toggleOnSelection(this));
    }

    /**
     * Flips the action, shows its state on the button and applies it to the EditText's selection.
     */
    public static void toggleOnSelection(RichTextToggle<?> action) {
        action.setChecked(!action.isActive());
        // Reads isActive after the flip, so the button shows the state just set.
        ZMRichTextUtil.updateToolbarButton(action, action.isActive());
        EditText editText = action.getEditText();
        // Without an EditText the state and the button still change, but no text is touched.
        if (editText == null) {
            return;
        }
        try {
            // An empty selection gives a start equal to its end. An exception from applying is
            // dropped, and the flipped state stays.
            action.onTextRangeChanged(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
        } catch (Exception ignored) {
        }
    }
}
