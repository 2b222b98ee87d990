// Stand-in for the vendor video SDK's raw data pipe of a user (the SDK can't be had): the members
// its implementation in us.zoom.internal provides.
package us.zoom.sdk;

public interface ZoomVideoSDKRawDataPipe {
    ZoomVideoSDKRawDataType getRawdataType();

    ZoomVideoSDKShareStatus getShareStatus();

    String getVideoDeviceName();

    ZoomVideoSDKVideoStatus getVideoStatus();

    int subscribe(ZoomVideoSDKVideoResolution resolution, ZoomVideoSDKRawDataPipeDelegate listener);

    int unSubscribe(ZoomVideoSDKRawDataPipeDelegate listener);
}
