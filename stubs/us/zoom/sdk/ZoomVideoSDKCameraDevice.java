// Stand-in for the vendor video SDK's camera description (the SDK can't be had).
package us.zoom.sdk;

public interface ZoomVideoSDKCameraDevice {
    ZoomVideoSDKCameraFacingType getCameraFacingType();

    String getDeviceId();

    String getDeviceName();

    boolean isSelectedDevice();
}
