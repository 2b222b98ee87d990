/*
 * Read-only view of a context menu row: title, description, icon, image URL, tag, id and state
 * flags.
 */
package galrelia;

import android.graphics.drawable.Drawable;

public interface IContextMenuItem {
    boolean isNewStyle();
    Drawable getIcon();

    boolean isChecked();

    int getId();

    String getImageUrl();

    Object getTag();
    boolean isDisabled();
    String getTitle();
    int getColorRes();

    String getDescription();
}
