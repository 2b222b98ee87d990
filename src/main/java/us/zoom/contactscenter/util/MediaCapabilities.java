package us.zoom.contactscenter.util;

/**
 * What the media picker may offer. Every Android version the SDK runs on can pick and play videos.
 */
public class MediaCapabilities {
    public static final MediaCapabilities support = new MediaCapabilities();

    public boolean isVideoSupported() {
        return true;
    }
}
