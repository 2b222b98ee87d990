/*
 * Holds the highlight colour and makes one HighlightSpan per call from it. A click on the bound
 * button goes through TextColorAction.toggleOnSelection, the same flip-and-apply path the
 * text-colour tool uses.
 */
package action;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import ixlarex.RichTextToggle;
import taltedor.HighlightSpan;

/**
 * The colour (background) tool's action, the twin of TextColorAction for the highlight colour.
 */
public class ColorAction extends RichTextToggle<HighlightSpan> {
    /** The background colour applied; the palette's yellow unless set. */
    public int color = 0xFFFFD600;

    public ColorAction(Context context, EditText editText, ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        if (button != null) {
            bindButton(button);
        }
    }

    @Override
    public HighlightSpan createSpan() {
        // Reads color on every call, so a changed colour reaches only the spans made after the
        // change.
        return new HighlightSpan(color);
    }

    @Override
    public void bindButton(ImageView button) {
        button.setOnClickListener(v -> TextColorAction.toggleOnSelection(this));
    }
}
