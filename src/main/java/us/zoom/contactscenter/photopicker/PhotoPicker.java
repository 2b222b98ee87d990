/*
 * Collects picker options in one Bundle through chained setters and hands that Bundle out from
 * getPickerOptionsBundle. Each setter writes one key, and keys never set stay absent, so the
 * reader's default applies. Selected images and videos are appended to one list in call order,
 * duplicates included. That list is written under "ORIGINAL_PHOTOS" only when the bundle is
 * requested.
 */
package us.zoom.contactscenter.photopicker;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the extras that PhotoPickerActivity reads. Selected images and videos share one list of
 * paths, which the picker shows as already selected.
 */
public final class PhotoPicker {

    /**
     * Shared by all setters and returned itself from getPickerOptionsBundle, so setter calls made
     * later also change a bundle already handed out.
     */
    private final Bundle options = new Bundle();
    private final ArrayList<String> selected = new ArrayList<>();

    private PhotoPicker() {
    }

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    public PhotoPicker setMaxCount(int maxCount) {
        options.putInt("MAX_COUNT", maxCount);
        return this;
    }

    public PhotoPicker setMaxFileSize(long maxFileSize) {
        options.putLong("MAX_IMAGE_SIZE", maxFileSize);
        return this;
    }

    public PhotoPicker setSelectedImages(List<String> paths) {
        selected.addAll(paths);
        return this;
    }

    public PhotoPicker setSelectedVideos(List<String> paths) {
        selected.addAll(paths);
        return this;
    }

    public PhotoPicker setPreviewEnabled(boolean previewEnabled) {
        options.putBoolean("PREVIEW_ENABLED", previewEnabled);
        return this;
    }

    public PhotoPicker setShowVideo(boolean showVideo) {
        options.putBoolean("SHOW_VIDEO", showVideo);
        return this;
    }

    public PhotoPicker setShowGif(boolean showGif) {
        options.putBoolean("SHOW_GIF", showGif);
        return this;
    }

    /**
     * Shows the "original" check box of the list and the pager.
     */
    public PhotoPicker setShowOriginal(boolean showOriginal) {
        options.putBoolean("SHOW_ORIGINAL", showOriginal);
        return this;
    }

    /**
     * Opens the pager on the selected items only, instead of the list.
     */
    public PhotoPicker setOnlyShowSelected(boolean onlyShowSelected) {
        options.putBoolean("ONLY_SHOW_SELECTED", onlyShowSelected);
        return this;
    }

    public PhotoPicker setCurrentItem(int currentItem) {
        options.putInt("ARG_CURRENT_ITEM", currentItem);
        return this;
    }

    public Bundle getPickerOptionsBundle() {
        // Copies the selection in on each call, so selections added afterwards appear only after
        // the next call.
        options.putStringArrayList("ORIGINAL_PHOTOS", new ArrayList<>(selected));
        return options;
    }
}
