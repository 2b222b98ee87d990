/*
 * PhotoListFragment subtracts one from position when showCamera is true, to index its group's
 * paths.
 */
package us.zoom.contactscenter.photopicker;

import android.view.View;

/**
 * A tap on a grid cell's image; position counts the camera cell when it is shown.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(View view, int position, boolean showCamera);
}
