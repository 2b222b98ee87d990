package us.zoom.contactscenter.video

import android.Manifest
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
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
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuDialog
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper

/**
 * The call screen as a finger meets it on Robolectric's default window: the toolbar's buttons,
 * the words and descriptions of audio and video, what opens over the call, and the labels that
 * stay hidden until the code fills them.
 */
@RunWith(RobolectricTestRunner::class)
class CallLayoutTest {
    private val entry = "call-layout-${++count}"
    private var opened: ActivityController<CCMainActivity>? = null

    companion object {
        private var count = 0
        /** The labels that stand blank unless the code fills them. */
        private val filledByCode = listOf(R.id.avatarText, R.id.captionText, R.id.caption_title, R.id.txtTime,
            R.id.txtNoteBubble, R.id.txtNumberBubble)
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
        CCEngine.acceptVideo(entry, mapOf(0 to "English"))
        idle()
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
        Jobs.tap(activity.findViewById(R.id.btnWithVideo))
        return activity
    }

    private fun host(activity: CCMainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

    private fun destination(activity: CCMainActivity) = host(activity).navController.currentDestination?.id

    /** The ids of [filledByCode] labels shown with nothing in them. */
    private fun blanks(view: View): List<Int> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.id).filter { it in filledByCode && view.text.isNullOrBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { blanks(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun title(button: View) = button.findViewById<TextView>(R.id.title).text.toString()

    /** A button's description tells what tapping it does, as its word does. */
    private fun assertDescribed(button: View) =
        assertTrue("${title(button)} / ${button.contentDescription}", button.contentDescription.startsWith(title(button), ignoreCase = true))

    @Test
    fun theToolbarsButtonsShareItsRowAndSayWhatATapDoes() {
        val activity = openCall()
        // Nothing opens over the call: its pager's pages are plain fragments, not dialogs.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        val call = host(activity).childFragmentManager.primaryNavigationFragment!!
        assertTrue(call.childFragmentManager.fragments.filterIsInstance<CCVideoBaseFragment>().none { it.showsDialog })

        val row = listOf(R.id.btnAudio, R.id.btnChats, R.id.btnMore, R.id.btnPList, R.id.btnShare, R.id.btnVideo)
            .map { activity.findViewById<View>(it) }
        assertTrue(row.all { it.isShown && it.height > 0 })
        assertEquals(activity.findViewById<View>(R.id.confToolBar).width, row.sumOf { it.width })

        // Mute and video turn over with each tap, each word described as it reads.
        val audio = activity.findViewById<View>(R.id.btnAudio)
        val video = activity.findViewById<View>(R.id.btnVideo)
        val words = ArrayList<String>()
        repeat(2) {
            words += listOf(title(audio), title(video))
            assertDescribed(audio)
            assertDescribed(video)
            Jobs.tap(audio)
            Jobs.tap(video)
            // The toolbar takes a second tap on a button half a second on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        val said = listOf(R.string.zm_btn_mute_61381, R.string.zm_btn_unmute_61381, R.string.zm_btn_start_video_274734,
            R.string.zm_btn_stop_video_120444).map { activity.getString(it) }
        assertEquals(said.toSet(), (words + title(audio) + title(video)).toSet())
    }

    @Test
    fun theToolbarsButtonsOpenWhatTheySay() {
        val activity = openCall()
        Jobs.tap(activity.findViewById(R.id.btnShare))
        val share = ShadowDialog.getLatestDialog()
        assertTrue(share.isShowing && share.findViewById<View>(R.id.group_screen_share) != null)
        share.cancel()

        Jobs.tap(activity.findViewById(R.id.btnMore))
        val call = host(activity).childFragmentManager.primaryNavigationFragment!!
        val menu = call.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().single()
        assertTrue(activity.getString(R.string.zm_show_captions) in menu.adapter!!.data.map { it.title })
        menu.dismiss()
        idle()

        Jobs.tap(activity.findViewById(R.id.btnPList))
        assertEquals(R.id.PListFragment, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.CCVideoFragment, destination(activity))

        Jobs.tap(activity.findViewById(R.id.btnChats))
        assertEquals(R.id.CCChatFragment, destination(activity))
    }

    @Test
    fun noLabelStandsBlankAndACaptionShowsItsWords() {
        val activity = openCall()
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
        Jobs.tap(activity.findViewById(R.id.btnPList))
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // Captions on from the menu; the SDK hands the call screen a caption.
        Jobs.tap(activity.findViewById(R.id.btnMore))
        val call = host(activity).childFragmentManager.primaryNavigationFragment as CCVideoBaseFragment
        val menu = call.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().single()
        menu.onItemClick(null, menu.adapter!!.data.indexOfFirst { it.title == activity.getString(R.string.zm_show_captions) })
        idle()
        call.onLiveTranscriptionMsgInfoReceived(object : ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo {
            override fun getMessageID() = "c1"
            override fun getSpeakerID() = "agent"
            override fun getSpeakerName() = "Agent"
            override fun getMessageContent() = "Hello from the agent"
            override fun getTimeStamp() = 0L
        })
        idle()
        val caption = activity.findViewById<TextView>(R.id.captionText)
        assertEquals("Hello from the agent", caption.text.toString())
        assertTrue(caption.isShown && caption.height > 0)
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
    }
}
