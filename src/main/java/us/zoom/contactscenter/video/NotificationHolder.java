package us.zoom.contactscenter.video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.util.NotificationConstants;
import us.zoom.contactscenter.util.SdkSupport;

/**
 * Holds the notification that keeps NotificationService in the foreground while a video session
 * runs. It is built on first use from the application context; a tap brings the call back.
 */
final class NotificationHolder {
    private static final String CHANNEL_ID = "CC_VIDEO_SESSION_CHANNEL_ID";

    private static Notification notification;

    private NotificationHolder() {
    }

    /**
     * Null only before the SDK has an application context.
     */
    static synchronized Notification getNotification() {
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (notification == null && context != null) {
            if (SdkSupport.Companion.getDefault().supportsAndroid8()) {
                NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannel(
                        CHANNEL_ID, NotificationConstants.CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
            }
            Intent intent = new Intent(context, CCMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_default_state)
                    .setContentTitle(context.getString(R.string.zm_video_notification_in_call))
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                    .setOngoing(true)
                    .build();
        }
        return notification;
    }

    static synchronized void release() {
        notification = null;
    }
}
