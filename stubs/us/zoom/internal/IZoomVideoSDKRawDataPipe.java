// Stand-in for the vendor video SDK's native raw data pipe bridge (the engine can't be had): no
// pipe exists, so there is nothing to subscribe to.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKErrors;

class IZoomVideoSDKRawDataPipe {
    static String getVideoDeviceName(long pipe) {
        return "";
    }

    static int subscribe(long pipe, int resolution, long listener) {
        return ZoomVideoSDKErrors.Errors_Wrong_Usage;
    }

    static int unSubscribe(long pipe, long listener) {
        return ZoomVideoSDKErrors.Errors_Wrong_Usage;
    }
}
