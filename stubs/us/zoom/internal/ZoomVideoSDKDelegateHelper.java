// Stand-in for the vendor video SDK's listener registry (the SDK can't be had): it keeps the
// listeners between init and unInit, and tells them the session is gone on clean-up.
package us.zoom.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.sdk.ZoomVideoSDKDelegate;

class ZoomVideoSDKDelegateHelper {
    private final List<ZoomVideoSDKDelegate> listeners = new CopyOnWriteArrayList<>();

    void init() {
        listeners.clear();
    }

    void unInit() {
        listeners.clear();
    }

    void addListener(ZoomVideoSDKDelegate listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(ZoomVideoSDKDelegate listener) {
        listeners.remove(listener);
    }

    void onClean() {
        for (ZoomVideoSDKDelegate listener : listeners) {
            listener.onSessionLeave();
        }
    }
}
