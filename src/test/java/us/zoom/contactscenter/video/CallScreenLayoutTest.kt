package us.zoom.contactscenter.video

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import ccengine.CCEngine
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.sdk.ZoomVideoSDK

/**
 * The call screen's own layout on Robolectric's default window: its title bar, the video page
 * between it and the toolbar, and the panels that wait hidden until the code shows them.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreenLayoutTest {
    private val entry = "call-screen-${++count}"
    private var opened: ActivityController<CCMainActivity>? = null

    companion object {
        private var count = 0
    }

    @Before
    fun allowCameraAndMicrophone() {
        shadowOf(Jobs.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun leaveSession() {
        opened?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ZoomVideoSDK.getInstance().leaveSession(false)
    }

    /** From the video service's fetchUI through the waiting room and the preview into the call. */
    private fun openCall(): CCMainActivity {
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        assertEquals(0, video.fetchUI())
        opened = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(Jobs.app).nextStartedActivity).setup()
        val activity = opened!!.get().also { idle() }
        CCEngine.acceptVideo(entry)
        idle()
        Jobs.tap(activity.findViewById(R.id.btnWithVideo))
        return activity
    }

    private fun destination(activity: CCMainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .navController.currentDestination?.id

    /** Shown with a size, wholly inside the window. */
    private fun assertInWindow(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        assertTrue("$view at ${at.toList()} ${view.width}x${view.height}", view.isShown && view.width > 0 &&
            view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
    }

    /** The shown labels with nothing in them. */
    private fun blankLabels(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view).filter { it.text.isNullOrBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { blankLabels(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun agentSays(text: String) {
        CCEngine.deliver(entry, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent")
            .setContentType(1).setText(text))
        idle()
    }

    @Test
    fun theCallsControlsAndVideoLieInTheWindowAndAnswerTaps() {
        val activity = openCall()
        val titleBar = activity.findViewById<View>(R.id.titleBar)
        val title = titleBar.findViewById<TextView>(R.id.txtTitle)
        val controls = listOf(R.id.btnLeave, R.id.btnSpeaker, R.id.btnAudio, R.id.btnChats, R.id.btnMore, R.id.btnPList,
            R.id.btnShare, R.id.btnVideo).map { activity.findViewById<View>(it) } + title
        controls.forEach(::assertInWindow)
        listOf(R.id.consumerName, R.id.fullVideoView).forEach { assertInWindow(activity.findViewById(it)) }
        assertEquals("Ann", activity.findViewById<TextView>(R.id.consumerName).text.toString())
        // No panel waits over the call, and no label stands blank.
        assertTrue(listOf(R.id.message_tip, R.id.pipVideoView, R.id.video_end_panel, R.id.caption_notice, R.id.caption_content,
            R.id.caption_profile_btn).none { activity.findViewById<View>(it).isShown })
        assertEquals(emptyList<View>(), blankLabels(activity.window.decorView))

        val speaker = ZoomVideoSDK.getInstance().audioHelper.speakerStatus
        Jobs.tap(activity.findViewById(R.id.btnSpeaker))
        assertEquals(!speaker, ZoomVideoSDK.getInstance().audioHelper.speakerStatus)

        assertEquals(CCEngine.entry(entry)!!.videoSessionId, title.text.toString())
        Jobs.tap(title)
        val info = ShadowDialog.getLatestDialog()
        assertEquals(title.text.toString(), info.findViewById<TextView>(R.id.info_session_name).text.toString())
        info.dismiss()

        Jobs.tap(activity.findViewById(R.id.btnLeave))
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ZMCustomAlertDialog>().single().isShowing)
    }

    @Test
    fun aChatMessageShowsItsTipOverTheCallUntilItHides() {
        val activity = openCall()
        val tip = activity.findViewById<View>(R.id.message_tip)
        assertTrue(!tip.isShown)

        agentSays("Hello")
        assertInWindow(tip)
        assertEquals("Agent", tip.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(activity.getString(R.string.zm_msg_chat_in_video), tip.findViewById<TextView>(R.id.txtMessage).text.toString())
        // The call's own title keeps the session's name.
        val title = activity.findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.txtTitle)
        assertEquals(CCEngine.entry(entry)!!.videoSessionId, title.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(!tip.isShown)

        // A tap on the next tip opens the chat.
        agentSays("Are you there?")
        Jobs.tap(tip)
        assertEquals(R.id.CCChatFragment, destination(activity))
    }
}
