/*
 * Keeps the session's notification in the foreground and shuts the video session down when the
 * service ends. onCreate and onStartCommand each look up the notification in NotificationHolder
 * and stop the service when there is none; otherwise they enter the foreground. onStartCommand
 * then reads a Bundle under EXTRA_ARGS, and handleCommand turns its command type into a new set of
 * foreground service types for screen sharing or the microphone. getForegroundFlags rebuilds those
 * types from the current share state and the RECORD_AUDIO permission, and a failing
 * startForeground is retried with media playback only. onDestroy and onTaskRemoved both release
 * the holder, stop any outgoing share and leave the session.
 */
package us.zoom.contactscenter.video;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.util.PermissionUtils;
import us.zoom.contactscenter.util.SdkSupport;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKShareHelper;

/**
 * Used to show the notification while a session is running, and when sharing or audio starts
 */
public class NotificationService extends Service {

    public static final String TAG = "NotificationService";

    public static final String EXTRA_ARGS = "args";

    /**
     * Key of the int read from the args bundle. 3 and 4 set or clear the media projection type,
     * and 5 and 6 both add the microphone type.
     */
    public static final String EXTRA_COMMAND_TYPE = "commandType";
    public static final int COMMAND_SHARE_START = 3;
    public static final int COMMAND_SHARE_STOP = 4;
    public static final int COMMAND_AUDIO_START = 5;
    public static final int COMMAND_AUDIO_ALT = 6;

    @Override
    public void onCreate() {
        super.onCreate();
        if (NotificationHolder.getNotification() == null) {
            stopSelf();
            return;
        }
        // When this check is false, no startForeground call happens here.
        if (SdkSupport.Companion.getDefault().supportsAndroid8()) {
            startForegroundService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as onTaskRemoved: release the notification, stop any outgoing share, then
        // leave the session with false.
        NotificationHolder.release();
        ZoomVideoSDKShareHelper shareHelper = ZoomVideoSDK.getInstance().getShareHelper();
        if (shareHelper != null) {
            shareHelper.stopShare();
        }
        ZoomVideoSDK.getInstance().leaveSession(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start still arrives after onCreate's stopSelf(); without a notification there is no
        // foreground to enter, so the command is dropped.
        if (NotificationHolder.getNotification() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid8()) {
            startForegroundService();
        }
        // The command is handled only after the service is in the foreground, so the
        // startForeground calls it makes change the types of the notification already shown.
        super.onStartCommand(intent, flags, startId);
        handleIntent(intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        rootIntent.getComponent();
        NotificationHolder.release();
        // Removing the task ends the share and the session as well, not just the service.
        stopSelf();
        ZoomVideoSDKShareHelper shareHelper = ZoomVideoSDK.getInstance().getShareHelper();
        if (shareHelper != null) {
            shareHelper.stopShare();
        }
        ZoomVideoSDK.getInstance().leaveSession(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_ARGS);
        if (bundle != null) {
            handleCommand(bundle);
        }
    }

    public final void handleCommand(Bundle args) {
        // A bundle without this key gives 0, which matches no case, so nothing changes; any other
        // unknown value is ignored in the same way.
        int command = args.getInt(EXTRA_COMMAND_TYPE);
        switch (command) {
            case COMMAND_SHARE_START:
                setSharingForeground(true);
                break;
            case COMMAND_SHARE_STOP:
                setSharingForeground(false);
                break;
            case COMMAND_AUDIO_START:
            case COMMAND_AUDIO_ALT:
                startAudioForeground();
                break;
        }
    }

    /**
     * Does nothing unless the version check passes and RECORD_AUDIO is granted. If startForeground
     * throws, the retry uses media playback alone, so the service keeps its notification but loses
     * the microphone type.
     */
    public final void startAudioForeground() {
        if (SdkSupport.Companion.getDefault().supportsAndroid10()) {
            if (PermissionUtils.checkPermissions(ZoomCCInterface.INSTANCE.getApplication(), new String[]{Manifest.permission.RECORD_AUDIO})) {
                if (NotificationHolder.getNotification() == null) {
                    return;
                }
                // getForegroundServiceType returns the types the service is already running with,
                // so bits such as media projection are kept when the microphone is added.
                int flags = getForegroundServiceType(); // Android 10
                flags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE; // Android 11
                try {
                    startForeground(getNotificationId(), NotificationHolder.getNotification(), flags);
                } catch (Exception e) {
                    startForeground(getNotificationId(), NotificationHolder.getNotification(), getDefaultServiceType());
                }
            }
        }
    }

    public final void setSharingForeground(boolean isSharing) {
        if (NotificationHolder.getNotification() == null) {
            return;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid10()) {
            // getForegroundFlags has already set the projection bit from isSharingOut; the
            // command's own value then overrides it. Unlike the audio and startup paths, an
            // exception from this startForeground is not caught.
            int flags = getForegroundFlags();
            if (isSharing) {
                // share
                flags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;  // Android 10, start screen share
            } else {
                // stop share
                flags &= ~ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION; // Android 10, stop screen share
            }

            startForeground(getNotificationId(), NotificationHolder.getNotification(), flags);
        }
    }

    public int getNotificationId() {
        // Every startForeground call uses this one id, so each call updates the same notification
        // instead of posting another.
        return 4;
    }

    public int getForegroundFlags() {
        // Example: running with media playback, sharing out, microphone permission granted gives
        // MEDIA_PLAYBACK | MEDIA_PROJECTION | MICROPHONE. Without the permission, the microphone
        // bit is cleared even if the current type had it.
        int flags = getForegroundServiceType(); // Android 10
        flags |= getDefaultServiceType();
        if (ZoomVideoSDK.getInstance().getShareHelper().isSharingOut()) {
            flags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;
        } else {
            flags &= ~ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid10()) {
            if (!PermissionUtils.checkPermissions(ZoomCCInterface.INSTANCE.getApplication(), new String[]{Manifest.permission.RECORD_AUDIO})) {
                flags &= ~ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE; // Android 11
            } else {
                flags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE; // Android 11
            }
        }
        return flags;
    }

    public void startForegroundService() {
        startForegroundCompat(getNotificationId(), NotificationHolder.getNotification());
    }

    public final int getDefaultServiceType() {
        int flags = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
        return flags;
    }

    public void startForegroundCompat(int id, Notification notification) {
        if (SdkSupport.Companion.getDefault().supportsAndroid10()) {
            try {
                startForeground(id, notification, getForegroundFlags());
            } catch (Exception e) {
                startForeground(id, notification, getDefaultServiceType());
            }
        } else {
            // On the older path the two-argument form is used, which carries no service types.
            startForeground(id, notification);
        }
    }
}
