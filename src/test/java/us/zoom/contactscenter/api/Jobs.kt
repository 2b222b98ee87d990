package us.zoom.contactscenter.api

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.IMStatus

/** What the job tests share: the app's part of starting the SDK, and the main looper. */
object Jobs {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs what the engine stand-in has posted to the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The embedding app's start: init, a service for the entry, its init and login. */
    fun <T : ZoomCCService> start(service: () -> ZoomCCService, item: ZoomCCItem, userName: String = "Ann"): T {
        ZoomCCInterface.init(app, userName)
        @Suppress("UNCHECKED_CAST")
        val svc = service() as T
        svc.init(item)
        svc.login()
        idle()
        return svc
    }

    class Recorder : ZoomCCVideoListener {
        val events = ArrayList<String>()
        override fun onLoginStatus(status: IMStatus?) { events += "status $status" }
        override fun onEngagementStart(engagementId: String) { events += "start $engagementId" }
        override fun onEngagementEnd(engagementId: String) { events += "end $engagementId" }
        override fun onError(error: Int, detail: Long, description: String) { events += "error $error" }
        override fun unreadMsgCountChanged(count: Int) { events += "unread $count" }
    }
}
