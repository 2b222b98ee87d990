// Stand-in for a value type of the vendor video SDK (the SDK can't be had): the side a camera faces.
package us.zoom.sdk;

public enum ZoomVideoSDKCameraFacingType {
    ZoomVideoSDKCameraFacingType_Unknown, ZoomVideoSDKCameraFacingType_Front, ZoomVideoSDKCameraFacingType_Back, ZoomVideoSDKCameraFacingType_External
}
