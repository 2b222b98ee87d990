package toggles;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.BoldSpan;

import ixlarex.RichTextToggle;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

/**
 * Toggle that applies BoldSpan to the selection; its button flips the active state, updates the
 * spans and announces the change.
 */
public class StyleToggle extends RichTextToggle<BoldSpan> {
    /**
     * Instantiates a new Style toggle.
     *
     * @param context the context
     * @param editText the edit text
     * @param button the button
     */
    public StyleToggle(final Context context, final EditText editText, final ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        // bindButton dereferences its argument, so the click listener is attached only when a
        // button is given.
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
                // The state flips first, so the toggle state and the announcement both show the
                // new value.
                StyleToggle.this.active = !StyleToggle.this.active;
                ZMRichTextUtil.updateToolbarButton(StyleToggle.this, StyleToggle.this.active);

                if(editText != null) {
                    // Any failure while updating spans is swallowed, so the announcement still
                    // happens.
                    try {
                        StyleToggle.this.onTextRangeChanged(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
                    } catch(Exception e) {
                    }
                }
                ImageView button = StyleToggle.this.button;
                if(button == null) { return; }
                // The button's tag names the style in the announcement. Without a tag or a context
                // nothing is announced, though state and spans have already changed.
                CharSequence action = (CharSequence) button.getTag();
                if(action == null) { return; }
                if(context == null) { return; }
                if(StyleToggle.this.active) {
                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, action));
                } else {
                    v.announceForAccessibility(context.getString(R.string.zm_richtext_menu_remove_style_268214, action));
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
        return editText;
    }

    public void setEditText(final EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
