/*
 * Walks the whole embedding path once under Robolectric and prints what it sees rather than
 * asserting. Two system properties pick the entry id and the mode, with a sample id and video as
 * defaults. The chosen service is initialised, logged in and asked for its UI. Whatever activity
 * the application was told to start is then built from that intent, and its visible texts are
 * printed depth-first. The run ends early with a message when fetchUI started no screen.
 */
package us.zoom.contactscenter.example

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem

/**
 * The start: plays the app that embeds the SDK, under Robolectric. It inits the SDK, gets the
 * service of an entry id in the mode given (chat, video or schedule, the scheduled callback),
 * inits it, logs in and fetches its UI, opens the screen that the SDK starts, and prints the
 * texts that screen shows.
 *
 *     mvn -B test -Dtest=EmbeddingApp -Dcc.entryId=<entry id> -Dcc.mode=<chat|video|schedule>
 */
@RunWith(RobolectricTestRunner::class)
class EmbeddingApp {

    @Test
    fun start() {
        val entryId = System.getProperty("cc.entryId", "example-entry")
        val mode = System.getProperty("cc.mode", "video")
        val app = RuntimeEnvironment.getApplication()

        ZoomCCInterface.init(app, "Example user")
        // Any mode other than chat or schedule falls through to video.
        val (service, type) = when (mode) {
            "chat" -> ZoomCCInterface.getZoomCCChatService() to ZoomCCIInterfaceType.CHAT
            "schedule" -> ZoomCCInterface.getZoomCCScheduledCallbackService() to ZoomCCIInterfaceType.SCHEDULED_CALLBACK
            else -> ZoomCCInterface.getZoomCCVideoService() to ZoomCCIInterfaceType.VIDEO
        }
        // The entry id is passed as both entryId and apiKey.
        service.init(ZoomCCItem(entryId = entryId, apiKey = entryId, sdkType = type))
        println("login: ${service.login()}")
        // Runs what login posted to the main looper before fetchUI is called.
        shadowOf(Looper.getMainLooper()).idle()
        println("fetchUI: ${service.fetchUI()}")

        // Reading nextStartedActivity consumes it from the application's shadow; null means
        // nothing was started.
        val intent = shadowOf(app).nextStartedActivity
        if (intent == null) {
            println("No screen opened.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page is taken from one level inside each top fragment: the last visible child
        // fragment. A screen that is not a FragmentActivity prints no page name.
        val page = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.flatMap { it.childFragmentManager.fragments }?.lastOrNull { it.isVisible }
        println("Screen: ${activity.javaClass.simpleName} ${page?.javaClass?.simpleName ?: ""}")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * A view that is not shown ends the walk for its whole branch, so hidden children add nothing.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Null or blank texts are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
