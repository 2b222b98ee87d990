// Stand-in for the vendor video SDK's native engine bridge (the engine can't be had): there is no
// engine, so nothing joins through it and it has no version or log.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKErrors;
import us.zoom.sdk.ZoomVideoSDKInitParams;

class IZoomVideoSDK {
    static int initialize(ZoomVideoSDKInitParams params) {
        return params == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : ZoomVideoSDKErrors.Errors_Success;
    }

    static int cleanup() {
        return ZoomVideoSDKErrors.Errors_Success;
    }

    static int cleanAllExportedLogs() {
        return ZoomVideoSDKErrors.Errors_Success;
    }

    static String exportLog() {
        return "";
    }

    static String getSDKVersion() {
        return "";
    }

    static boolean isInSession() {
        return false;
    }

    /**
     * The native session handle; 0, a failed join, as there is no engine.
     */
    static long joinSession(ZoomVideoSDKSessionContextWrap context) {
        return 0;
    }

    static int leaveSession(boolean end) {
        return ZoomVideoSDKErrors.Errors_Wrong_Usage;
    }
}
