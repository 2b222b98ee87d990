/*
 * Hosts the photo picker. It reads its limits and mode from the launching Intent's extras and
 * shows one of two fragments: a grid of photos, or a pager that previews only the photos passed
 * in. The fragments share the picker's state through the public fields and getters here, such as
 * the GIF flag, the item and size limits and the selected group. Opening a preview from the grid
 * goes through showPagerFragment, which puts the pager on the back stack. Pressing back copies the
 * pager's selection into the grid before popping it, and finishWithSelected ends the flow with the
 * chosen paths.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import lanmenex.MediaGroup;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.util.DeviceUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public class PhotoPickerActivity extends ZMActivity {
    @Nullable
    public MediaGroup photoGroup;
    @Nullable
    public PhotoListFragment photoListFragment;
    @Nullable
    public PhotoPagerFragment photoPagerFragment;
    public boolean showGif = false;
    /**
     * Defaults of 9 items and 50 MiB (52,428,800 bytes) apply unless the Intent overrides them in
     * onCreate.
     */
    public int maxCount = 9;
    public long maxImageSize = 50L * 1024 * 1024;
    public String sessionId = null;

    @Override
    public void onBackPressed() {
        // When a visible preview is left, the pager's selection wins, so the grid stays in step
        // with what was toggled there.
        if (photoPagerFragment != null && photoListFragment != null && photoPagerFragment.isVisible()) {
            // A fresh list is built so that appending the GIF paths leaves the pager's own photo
            // list untouched.
            List<String> photosAfterPreview = new ArrayList<>(photoPagerFragment.getSelectedPhotos());

            List<String> gifsAfterPreview = photoPagerFragment.getSelectedGifs();
            photosAfterPreview.addAll(gifsAfterPreview);
            photoListFragment.updateSelected(photosAfterPreview);

            // The back stack is popped only after the exit animation ends, and only if an entry
            // exists, so nothing is popped when no transaction was added to the back stack.
            photoPagerFragment.runExitAnimation(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else if (photoListFragment == null) {
            // In preview-only mode there is no grid to return to, so back closes the picker.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones outside split-screen are locked to portrait.
        if (!DeviceUtils.isTablet(this) && !ZmUIUtils.isInMultiWindowMode(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // free for land orientation due to it is tablet or split screen mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        setSplitActionBarWhenNarrow(true);

        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        maxCount = getIntent().getIntExtra("MAX_COUNT", maxCount);
        maxImageSize = getIntent().getLongExtra("MAX_IMAGE_SIZE", maxImageSize);
        boolean isPbx = getIntent().getBooleanExtra("IS_PBX_MMS", false);
        boolean showVideo = getIntent().getBooleanExtra("SHOW_VIDEO", true);
        sessionId = getIntent().getStringExtra("from_session_id");
        // set showGif
        setShowGif(showGif);

        setContentView(R.layout.zm_picker_activity_photo_picker);

        // ARG_CURRENT_ITEM picks the page the preview opens on and defaults to the first.
        int nextCurrentItem = getIntent().getIntExtra("ARG_CURRENT_ITEM", 0);
        boolean showPreviewOfSelected = getIntent().getBooleanExtra("ONLY_SHOW_SELECTED", false);
        if (showPreviewOfSelected) {
            ArrayList<String> photos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
            ArrayList<String> gifs = getIntent().getStringArrayListExtra("ORIGINAL_GIF");

            // If ORIGINAL_PHOTOS is missing, no fragment is added and the container stays empty.
            if (photos != null) {
                photoPagerFragment = PhotoPagerFragment.newInstance(photos, nextCurrentItem, photos, gifs, isPbx, maxCount, maxImageSize, true, true, sessionId);
                showPagerFragment(photoPagerFragment);
            }
        } else {
            // After a recreation the fragment manager has already restored the grid under this
            // tag, so a new one is built only when none is found.
            photoListFragment = (PhotoListFragment) getSupportFragmentManager().findFragmentByTag("tag");

            if (photoListFragment == null) {
                photoListFragment = PhotoListFragment.newInstance(
                        getIntent().getBooleanExtra("SHOW_CAMERA", false),
                        showGif,
                        getIntent().getBooleanExtra("PREVIEW_ENABLED", true),
                        getIntent().getIntExtra("column", 4),
                        maxCount, maxImageSize,
                        getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS"), isPbx, showVideo, sessionId
                );

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, photoListFragment, "tag")
                        .commit();
                // Runs the commit at once so the grid fragment is attached before onCreate
                // returns.
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showPagerFragment(@NonNull PhotoPagerFragment pagerFragment) {
        this.photoPagerFragment = pagerFragment;
        // Adding to the back stack lets back return to the grid and gives onBackPressed an entry
        // to pop.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, photoPagerFragment)
                .addToBackStack(null)
                .commit();
    }

    public void finishWithSelected(ArrayList<String> photos) {
        Intent result = new Intent();
        // The result carries ONLY_SHOW_SELECTED set to true alongside the chosen paths and is sent
        // with RESULT_OK.
        result.putStringArrayListExtra("SELECTED_PHOTOS", photos);
        result.putExtra("ONLY_SHOW_SELECTED", true);

        setResult(RESULT_OK, result);
        finish();
    }

    public void setPhotoGroup(@Nullable MediaGroup pg) {
        this.photoGroup = pg;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    public PhotoPickerActivity getSelf() {
        return this;
    }

    @Nullable
    public MediaGroup getPhotoGroup() {
        return photoGroup;
    }

    public boolean isShowGif() {
        return showGif;
    }

}
