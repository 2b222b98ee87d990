/*
 * A single-method callback, so callers can pass a lambda, as PhotoListFragment does.
 */
package us.zoom.contactscenter.photopicker;

import lanmenex.MediaItem;

/**
 * A grid cell's check box was tapped; selectedCount is the count the selection has after it.
 */
public interface OnItemCheckStateChangedListener {
    void onCheckStateChanged(boolean isChecked, int position, MediaItem item, int selectedCount);
}
