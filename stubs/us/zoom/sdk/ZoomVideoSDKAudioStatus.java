// Stand-in for the vendor video SDK's audio state of a user (the SDK can't be had).
package us.zoom.sdk;

public class ZoomVideoSDKAudioStatus {
    public enum ZoomVideoSDKAudioType {
        ZoomVideoSDKAudioType_VOIP,
        ZoomVideoSDKAudioType_TELEPHONY,
        ZoomVideoSDKAudioType_None
    }

    ZoomVideoSDKAudioType audioType = ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None;
    boolean muted;

    public ZoomVideoSDKAudioType getAudioType() {
        return audioType;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Nothing is heard on this device, so nobody talks.
     */
    public boolean isTalking() {
        return false;
    }
}
