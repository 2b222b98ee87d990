// Stand-in for a value type of the vendor video SDK (the SDK can't be had): the resolution a
// subscriber asks for.
package us.zoom.sdk;

public enum ZoomVideoSDKVideoResolution {
    VideoResolution_720P(2),
    VideoResolution_1080P(3),
    ZoomVideoSDKResolution_Auto(100);

    private final int value;

    ZoomVideoSDKVideoResolution(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
