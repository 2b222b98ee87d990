/*
 * Reports which media kinds besides images the picker supports; video is always reported as
 * enabled.
 */
package us.zoom.contactscenter.photopicker;

/**
 * What the picker may offer besides images.
 */
public final class PhotoPickerConfig {

    private PhotoPickerConfig() {
    }

    /**
     * Videos can be picked; callers still pass whether a given picker shows them.
     */
    public static boolean isVideoEnabled() {
        return true;
    }
}
