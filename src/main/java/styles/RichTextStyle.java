/*
 * Contract for rich-text styles: expose EditText and button, bind clicks, report active or checked
 * state, and react to edited ranges.
 */
package styles;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

public interface RichTextStyle {

    EditText getEditText();

    void bindButton(ImageView btnBold);

    boolean isActive();

    ImageView getButton();

    void setChecked(boolean checked);

    void onTextRangeChanged(Editable editable, int start, int before) throws Exception;
}
