/*
 * Binds a toolbar image button that turns a bold style on or off for the EditText selection. Each
 * click flips the inherited active flag and updates the toolbar button with the new state. It then
 * passes the current selection to onTextRangeChanged and announces the change for accessibility.
 * createSpan returns a new BoldSpan as this style's span.
 */
package ixlarex;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.BoldSpan;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class RichTextStyleButton extends RichTextToggle<BoldSpan>{

    public RichTextStyleButton(Context context, EditText editText, ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        // Without a button, no click listener is set, so the style only changes through other
        // calls.
        if(button != null){
            bindButton(button);
        }
    }

    @Override
    public void bindButton(ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the toolbar update, the selection change and the
                // announcement all see the new state.
                RichTextStyleButton.this.active = !RichTextStyleButton.this.active;
                ZMRichTextUtil.updateToolbarButton(RichTextStyleButton.this, RichTextStyleButton.this.active);
                if(RichTextStyleButton.this.editText != null){
                    EditText text = RichTextStyleButton.this.editText;
                    // Any exception thrown while applying the style is discarded, so the click
                    // still reaches the announcement.
                    try {
                        RichTextStyleButton.this.onTextRangeChanged(text.getEditableText(),
                                text.getSelectionStart(), text.getSelectionEnd());
                    } catch (Exception e) {

                    }

                }
                if(RichTextStyleButton.this.button == null){
                    return;
                }
                // The button's tag supplies the style name spoken in the announcement. A tag that
                // is not a CharSequence throws ClassCastException here, and a null tag or a
                // missing context skips the announcement.
                CharSequence text = (CharSequence) RichTextStyleButton.this.button.getTag();
                if(text != null && RichTextStyleButton.this.context != null){
                    // active already holds the new state here, so turning the style on announces
                    // the add message and turning it off announces the remove message.
                    if(RichTextStyleButton.this.active){
                        v.announceForAccessibility(RichTextStyleButton.this.context
                                .getString(R.string.zm_richtext_menu_add_style_268214, text));
                    } else {
                        v.announceForAccessibility(RichTextStyleButton.this.context
                                .getString(R.string.zm_richtext_menu_remove_style_268214, text));
                    }
                }
            }
        });
    }

    @Override
    public BoldSpan createSpan() {
        return new BoldSpan();
    }

    @Override
    public EditText getEditText() {
        return this.editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return this.button;
    }

}
