/*
 * Turns notification button taps into app-internal broadcasts. For each tap that carries an
 * action, it clears the notification through CCVideoUIUtils.cancelRecordingNotification and then
 * sends a new intent with the same action.
 */
package us.zoom.contactscenter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import us.zoom.contactscenter.common.CCVideoUIUtils

/**
 * Receives the buttons of the video notifications (join, accept, reject, continue). The answered
 * notification goes away, and its action is handed on inside the app to the screen that
 * registered for CCVideoUIUtils.notificationActions().
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without an action is ignored, and the notification stays up.
        val action = intent.action ?: return
        CCVideoUIUtils.cancelRecordingNotification(context)
        // Only the action string travels on; any extras of the incoming intent are dropped.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
