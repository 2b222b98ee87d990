// Stand-in for the vendor video SDK's engine virtual background bridge (the engine can't be had):
// there is none, so the SDK falls back to its default helper.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;

class RTCConfVBHelper {
    static ZoomVideoSDKVirtualBackgroundHelper createHelperImpl() {
        return null;
    }

    static void destroyZoomVideoSDKObj() {
    }
}
