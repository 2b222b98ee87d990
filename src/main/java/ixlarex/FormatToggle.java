/*
 * Bold toggle tied to a toolbar ImageView. A click flips the active flag and refreshes the toolbar
 * button. It then reruns the inherited onTextRangeChanged over the current selection, so BoldSpan
 * is applied to or cut from that range. Last, it announces the change for accessibility, using the
 * button's tag as the style name.
 */
package ixlarex;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import taltedor.BoldSpan;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class FormatToggle extends RichTextToggle<BoldSpan> {

    /**
     * bindButton runs only when a view is given, so a toggle built with a null view gets no click
     * handling unless bindButton is called later.
     */
    public FormatToggle(Context context, EditText editText, ImageView view) {
        super(context);
        this.editText = editText;
        this.button = view;
        if (button != null) {
            bindButton(view);
        }
    }

    @Override
    public BoldSpan createSpan() {
        return new BoldSpan();
    }

    @Override
    public void bindButton(final ImageView menu) {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state flips before onTextRangeChanged, which reads isActive.
                setChecked(!isActive());
                ZMRichTextUtil.updateToolbarButton(FormatToggle.this, isActive());
                if (editText != null) {
                    // Exceptions from onTextRangeChanged stop here, so the announcement still runs.
                    try {
                        // Selection start and end are passed as the changed range, so the active
                        // or inactive branch of the inherited logic decides whether BoldSpan is
                        // added or cut.
                        onTextRangeChanged(editText.getEditableText(), editText.getSelectionStart(),
                                editText.getSelectionEnd());
                    } catch (Exception e) {
                    }
                }
                if (button == null) {
                    return;
                }
                // The tag supplies the style name inserted into the announcement string; with no
                // tag or no context nothing is announced.
                CharSequence c = (CharSequence) button.getTag();
                if (c != null && context != null) {
                    if (isActive()) {
                        // isActive already reflects the flipped state, so a click that turned bold
                        // on announces the add-style string.
                        view.announceForAccessibility(context.getString(R.string.zm_richtext_menu_add_style_268214, c));
                    } else {
                        view.announceForAccessibility(context.getString(R.string.zm_richtext_menu_remove_style_268214, c));
                    }
                }
            }
        });
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
