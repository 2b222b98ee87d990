// Stand-in for the vendor video SDK's map from Java listeners to native ones (the SDK can't be
// had): it hands out handles and keeps which pipe each listener was subscribed to.
package us.zoom.internal;

import java.util.HashMap;
import java.util.Map;

import us.zoom.sdk.ZoomVideoSDKRawDataPipeDelegate;

class JNIMappingHelper {
    static class PipeDelegateWrap {
        long jniListener;
        long videoPipe;
    }

    private static final Map<ZoomVideoSDKRawDataPipeDelegate, PipeDelegateWrap> pipeDelegates = new HashMap<>();
    private static long nextHandle;

    static synchronized long createRawDataPipeDelegate(ZoomVideoSDKRawDataPipeDelegate listener, long pipe, long user) {
        PipeDelegateWrap wrap = new PipeDelegateWrap();
        wrap.jniListener = ++nextHandle;
        wrap.videoPipe = pipe;
        pipeDelegates.put(listener, wrap);
        return wrap.jniListener;
    }

    static synchronized PipeDelegateWrap getRawDataPipeDelegate(ZoomVideoSDKRawDataPipeDelegate listener) {
        return pipeDelegates.get(listener);
    }

    static synchronized void removeRawDataPipeDelegate(ZoomVideoSDKRawDataPipeDelegate listener) {
        pipeDelegates.remove(listener);
    }

    static synchronized void onCleanUp() {
        pipeDelegates.clear();
    }
}
