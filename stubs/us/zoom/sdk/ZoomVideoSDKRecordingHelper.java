// Stand-in for the vendor video SDK's cloud recording helper (the SDK can't be had): nothing is
// recorded on this device.
package us.zoom.sdk;

public class ZoomVideoSDKRecordingHelper {
    public ZoomVideoSDKRecordingStatus getCloudRecordingStatus() {
        // Fixed, while the SDK reports the session's real recording state.
        return ZoomVideoSDKRecordingStatus.Recording_Stop;
    }
}
