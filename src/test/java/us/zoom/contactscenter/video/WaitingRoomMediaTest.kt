package us.zoom.contactscenter.video

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ccengine.CCEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.sdk.ZoomVideoSDK

/**
 * The waiting room's media that the admin set, its wait time after a collect input, and the call's
 * video button after joining with video: CCMainActivity in mode VIDEO from the video service's
 * fetchUI, with the engine and video SDK stand-ins answering.
 */
@RunWith(RobolectricTestRunner::class)
class WaitingRoomMediaTest {
    // Each test has its own entry, as the engine's and the sink's state outlives a test.
    private val entry = "waiting-room-media-${++count}"
    private var opened: ActivityController<CCMainActivity>? = null

    companion object {
        private var count = 0
    }

    @Before
    fun failOnCaughtErrors() {
        // The sink hands what its listeners throw to this handler, which the test makes fail.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    }

    @After
    fun leaveSession() {
        opened?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ZoomVideoSDK.getInstance().leaveSession(false)
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun openVideo(): CCMainActivity {
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        assertEquals(0, video.fetchUI())
        val controller = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(Jobs.app).nextStartedActivity).setup()
        opened = controller
        return controller.get().also { idle() }
    }

    /** The texts shown in [view], leaving out hidden views. */
    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: CCMainActivity, id: Int): String = texts(activity.findViewById(id)).joinToString(" ")

    @Test
    fun theRoomShowsTheLatestWaitTimeAfterACollectInput() {
        CCEngine.waitingRoom(entry, "Video support", "", "#{{customerPosition}}, {{waitTime}} min", 4)
        val activity = openVideo()
        assertEquals("#1, 4 min", shown(activity, R.id.txtTime))
        // The flow's update of the wait.
        CCEngine.waitingRoom(entry, "Video support", "", "#{{customerPosition}}, {{waitTime}} min", 9)
        CCEngine.routeTo(entry)
        idle()
        assertEquals("#1, 9 min", shown(activity, R.id.txtTime))

        CCEngine.collectInput(entry, "Yes")
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.menu_list)
        Jobs.tap(list.getChildAt(0))
        assertEquals("#1, 9 min", shown(activity, R.id.txtTime))
    }

    @Test
    fun afterJoiningWithVideoTheButtonStopsIt() {
        val activity = openVideo()
        CCEngine.acceptVideo(entry)
        idle()
        Jobs.tap(activity.findViewById(R.id.btnWithVideo))
        assertTrue(ZoomVideoSDK.getInstance().session.mySelf.videoCanvas.videoStatus.isOn)
        assertEquals(activity.getString(R.string.zm_btn_stop_video_120444), shown(activity, R.id.btnVideo))
    }
}
