// Stand-in for the vendor video SDK's video state of a user (the SDK can't be had). The local
// device is taken to have a camera.
package us.zoom.sdk;

public class ZoomVideoSDKVideoStatus {
    boolean on;

    public boolean isOn() {
        return on;
    }

    public boolean isHasVideoDevice() {
        return true;
    }
}
