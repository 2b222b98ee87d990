/*
 * Integer constants for the context-menu modes: phone, normal tablet and tablet dialog.
 */
package us.zoom.contactscenter.im.view.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContextMenuType {
    int PHONE = 0;
    int TABLET_NORMAL = 1;
    int TABLET_DIALOG = 2;
}
