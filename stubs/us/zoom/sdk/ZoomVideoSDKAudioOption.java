// Stand-in for the vendor video SDK's audio join option (the SDK can't be had).
package us.zoom.sdk;

public class ZoomVideoSDKAudioOption {
    public boolean connect;
    public boolean mute;
}
