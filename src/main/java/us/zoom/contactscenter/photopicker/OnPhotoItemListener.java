/*
 * isSelectable returns a verdict the strip can act on, while the other two methods only report
 * events.
 */
package us.zoom.contactscenter.photopicker;

import android.view.View;

/**
 * Taps on the horizontal strip of picked media, and which of its items may be picked.
 */
public interface OnPhotoItemListener {
    boolean isSelectable(String path, int position);

    void onItemClick(View view, String path, int position);

    void onItemDelete(int position);
}
