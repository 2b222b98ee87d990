// Stand-in for the vendor video SDK's entry point (the SDK can't be had). A session joins locally
// and reports its local user to the listeners; no media is sent or rendered.
package us.zoom.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZoomVideoSDK {
    protected static ZoomVideoSDK instance;

    private final List<ZoomVideoSDKDelegate> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private ZoomVideoSDKSession session;
    private int userCount;

    public static synchronized ZoomVideoSDK getInstance() {
        if (instance == null) {
            instance = new ZoomVideoSDK();
        }
        return instance;
    }

    public int initialize(Context context, ZoomVideoSDKInitParams params) {
        if (context == null || params == null) {
            return ZoomVideoSDKErrors.Errors_Invalid_Parameter;
        }
        initialized = true;
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public String getSDKVersion() {
        return initialized ? "local" : "";
    }

    public void addListener(ZoomVideoSDKDelegate listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ZoomVideoSDKDelegate listener) {
        listeners.remove(listener);
    }

    /**
     * Null before initialize or without a session name; otherwise the session, already joined.
     */
    public ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext context) {
        if (!initialized || context == null || context.sessionName == null || context.sessionName.isEmpty()) {
            return null;
        }
        ZoomVideoSDKUser mySelf = new ZoomVideoSDKUser(String.valueOf(++userCount), context.userName, context.userName);
        session = new ZoomVideoSDKSession(context.sessionName, mySelf);
        for (ZoomVideoSDKDelegate listener : listeners) {
            listener.onSessionJoin();
            listener.onUserJoin(null, java.util.Collections.singletonList(mySelf));
        }
        return session;
    }

    public boolean isInSession() {
        return session != null;
    }

    public ZoomVideoSDKSession getSession() {
        return session;
    }

    public int leaveSession(boolean end) {
        if (session == null) {
            return ZoomVideoSDKErrors.Errors_Wrong_Usage;
        }
        session = null;
        for (ZoomVideoSDKDelegate listener : listeners) {
            listener.onSessionLeave();
        }
        return ZoomVideoSDKErrors.Errors_Success;
    }
}
