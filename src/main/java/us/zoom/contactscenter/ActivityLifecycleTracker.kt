/*
 * Counts started activities across the app and tells the native layer when the app moves between
 * foreground and background. A count rising from zero to one sends the active notice. The count
 * falling to zero, or an activity being destroyed while it is zero, sends the inactive notice.
 */
package us.zoom.contactscenter

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var startedCount: Int = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            ZoomCCInterface.NotifyAppActiveImpl()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            // While ZoomCCInterface flags a video session, the last activity stopping does not
            // mark the app inactive.
            if (ZoomCCInterface.isInVideo) return
            ZoomCCInterface.NotifyAppInActiveImpl()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (startedCount == 0) {
            if (ZoomCCInterface.isInVideo) return
            ZoomCCInterface.NotifyAppInActiveImpl()
        }
    }
}
