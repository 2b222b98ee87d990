// Stand-in for the vendor video SDK's own live transcription helper (the SDK can't be had): one
// stand-in helper for the process.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

class ZoomVideoSDKLiveTranscriptionHelperImpl extends ZoomVideoSDKLiveTranscriptionHelper {
    private static final ZoomVideoSDKLiveTranscriptionHelperImpl instance = new ZoomVideoSDKLiveTranscriptionHelperImpl();

    static ZoomVideoSDKLiveTranscriptionHelperImpl getInstance() {
        return instance;
    }
}
