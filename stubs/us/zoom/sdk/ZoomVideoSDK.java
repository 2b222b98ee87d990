// Stand-in for the vendor video SDK's entry point (the SDK can't be had). A session joins locally
// and reports its local user to the listeners, later on the main looper; no media is sent or
// rendered. The helpers change the local user's state and tell the listeners, as the SDK's own
// callbacks would.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZoomVideoSDK {
    protected static ZoomVideoSDK instance;

    private final List<ZoomVideoSDKDelegate> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private ZoomVideoSDKSession session;
    private int userCount;
    private final ZoomVideoSDKVideoHelper videoHelper = new ZoomVideoSDKVideoHelper();
    private final ZoomVideoSDKAudioHelper audioHelper = new ZoomVideoSDKAudioHelper();
    private final ZoomVideoSDKShareHelper shareHelper = new ZoomVideoSDKShareHelper();
    private final ZoomVideoSDKVirtualBackgroundHelper virtualBackgroundHelper = new ZoomVideoSDKVirtualBackgroundHelper();
    private final ZoomVideoSDKRecordingHelper recordingHelper = new ZoomVideoSDKRecordingHelper();
    private final ZoomVideoSDKLiveTranscriptionHelper liveTranscriptionHelper = new ZoomVideoSDKLiveTranscriptionHelper();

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

    public int cleanup() {
        leaveSession(false);
        initialized = false;
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public String getSDKVersion() {
        // Gives "local" rather than the SDK's version number.
        return initialized ? "local" : "";
    }

    public String exportLog() {
        return "";
    }

    public int cleanAllExportedLogs() {
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public void addListener(ZoomVideoSDKDelegate listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ZoomVideoSDKDelegate listener) {
        listeners.remove(listener);
    }

    List<ZoomVideoSDKDelegate> listeners() {
        return listeners;
    }

    /**
     * Null before initialize or without a session name; otherwise the session. The join reaches
     * the listeners later, on the main looper, and the local user's audio and video are then set
     * from the context's options.
     */
    public ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext context) {
        // Only the session name is checked: the token is never read and no server is reached,
        // while the SDK joins with the signed token.
        if (!initialized || context == null || context.sessionName == null || context.sessionName.isEmpty()) {
            return null;
        }
        ZoomVideoSDKUser mySelf = new ZoomVideoSDKUser(String.valueOf(++userCount), context.userName, context.userName);
        // Always host here, while the SDK takes the user's role from the token.
        mySelf.setHost(true);
        final ZoomVideoSDKSession joined = new ZoomVideoSDKSession(context.sessionName, mySelf);
        joined.sessionPassword = context.sessionPassword;
        session = joined;
        // As the SDK does, the join is reported later, on the main looper, unless the session was left before.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session != joined) {
                return;
            }
            for (ZoomVideoSDKDelegate listener : listeners) {
                listener.onSessionJoin();
                listener.onUserJoin(null, Collections.singletonList(mySelf));
            }
            if (context.audioOption != null && context.audioOption.connect) {
                audioHelper.startAudio();
                if (context.audioOption.mute) {
                    audioHelper.muteAudio(mySelf);
                }
            }
            if (context.videoOption != null && context.videoOption.localVideoOn) {
                videoHelper.startVideo();
            }
        });
        return joined;
    }

    public boolean isInSession() {
        return session != null;
    }

    public ZoomVideoSDKSession getSession() {
        return session;
    }

    /**
     * The end flag is ignored and only this device leaves, while the SDK with end true closes the
     * session for everyone when called by the host.
     */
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

    public ZoomVideoSDKVideoHelper getVideoHelper() {
        return videoHelper;
    }

    public ZoomVideoSDKAudioHelper getAudioHelper() {
        return audioHelper;
    }

    public ZoomVideoSDKShareHelper getShareHelper() {
        return shareHelper;
    }

    public ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper() {
        return virtualBackgroundHelper;
    }

    public ZoomVideoSDKRecordingHelper getRecordingHelper() {
        return recordingHelper;
    }

    public ZoomVideoSDKLiveTranscriptionHelper getLiveTranscriptionHelper() {
        return liveTranscriptionHelper;
    }

    /**
     * Null here, unlike the SDK, which gives a working helper once initialized; the same holds for
     * the getters below.
     */
    public ZoomVideoSDKUserHelper getUserHelper() {
        return null;
    }

    public ZoomVideoSDKChatHelper getChatHelper() {
        return null;
    }

    public ZoomVideoSDKLiveStreamHelper getLiveStreamHelper() {
        return null;
    }

    public ZoomVideoSDKPhoneHelper getPhoneHelper() {
        return null;
    }

    public ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper() {
        return null;
    }

    public ZoomVideoSDKAudioSettingHelper getAudioSettingHelper() {
        return null;
    }

    public ZoomVideoSDKCRCHelper getCRCHelper() {
        return null;
    }

    public ZoomVideoSDKCmdChannel getCmdChannel() {
        return null;
    }
}
