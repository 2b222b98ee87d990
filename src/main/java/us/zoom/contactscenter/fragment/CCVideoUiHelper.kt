/*
 * Keeps two pieces of state for the video call screen. The first is the speaker button's selected
 * look, read afresh from the video SDK's audio helper on every update. The second is one shared
 * watcher of this app's overlay permission. A caller starts the watcher, reads
 * isPermissionGranted() later, and stops it. The flag turns true only through an app-ops change
 * callback that arrives between start and stop.
 */
package us.zoom.contactscenter.fragment

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.view.View
import us.zoom.sdk.ZoomVideoSDK

/**
 * Helpers of the video call screen: the speaker button and the overlay permission asked for
 * before a screen share.
 */
object CCVideoUiHelper {

    object Speaker {
        /** The speaker button shows as selected while the sound plays through the speaker. */
        fun updateButton(activity: Activity?, button: View) {
            // Without an activity the button keeps its old selected state, and the SDK is not
            // queried.
            if (activity == null) return
            button.isSelected = ZoomVideoSDK.getInstance().audioHelper.speakerStatus
        }
    }

    /**
     * Watches the overlay permission while the user is in the system settings, since
     * Settings.canDrawOverlays may still give the old answer right after the user grants it.
     */
    class OverlayPermission private constructor() : AppOpsManager.OnOpChangedListener {
        private var appOps: AppOpsManager? = null
        private var packageName: String? = null
        private var granted = false

        fun isEnabled(): Boolean = true

        fun startWatching(context: Context?) {
            context ?: return
            // The flag is cleared on every start, so an answer from an earlier watch never carries
            // over. Until a change event arrives, isPermissionGranted() reports false even if the
            // permission is already on.
            granted = false
            packageName = context.packageName
            appOps = (context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).also {
                // Registering this object makes onOpChanged run for each change of the overlay op
                // for this package.
                it.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, context.packageName, this)
            }
        }

        fun stopWatching(context: Context?) {
            appOps?.stopWatchingMode(this)
            appOps = null
        }

        fun isPermissionGranted(): Boolean = granted

        override fun onOpChanged(op: String, packageName: String) {
            // Events for other ops or packages are dropped. packageName is null before the first
            // startWatching, so every event is dropped until then.
            if (op != AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW || packageName != this.packageName) return
            // The mode is read for this process's uid. With no AppOpsManager held, as after
            // stopWatching, the comparison is false and granted becomes false.
            granted = appOps?.checkOpNoThrow(op, Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED
        }

        companion object {
            /**
             * There is one shared watcher, so the listener that startWatching registers is the
             * same object that stopWatching removes.
             */
            private val instance = OverlayPermission()

            fun getInstance(): OverlayPermission = instance
        }
    }
}
