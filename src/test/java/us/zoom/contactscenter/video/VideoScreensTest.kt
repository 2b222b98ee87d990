package us.zoom.contactscenter.video

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ccengine.CCEngine
import ccengine.EngineShadows
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoSpokenLanguageInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.data.TranscriptMessageItem
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.im.banner.BannerViewPage
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.sdk.ZoomVideoSDK

/**
 * The video screens as the app runs them: CCMainActivity in mode VIDEO, with the engine and the
 * video SDK stand-ins answering.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoScreensTest.RecordingVideoMgr::class])
class VideoScreensTest {
    // Each test has its own entry, as the engine's and the sink's state outlives a test.
    private val entry = "video-screens-${++count}"

    /** The engine stand-in's video manager, which also keeps the replies it is sent. */
    @Implements(CCVideoMgrImpl::class)
    class RecordingVideoMgr : EngineShadows.ShadowCCVideoMgrImpl() {
        @Implementation
        override fun quickReplyButtonSumbitImpl(key: String, reqId: String, instructionId: String, buttonId: String, text: String, timeout: Boolean): Int {
            replies += text
            return super.quickReplyButtonSumbitImpl(key, reqId, instructionId, buttonId, text, timeout)
        }

        companion object {
            val replies = ArrayList<String>()
        }
    }

    @Before
    fun failOnCaughtErrors() {
        // The sink hands what its listeners throw to this handler, which the test makes fail.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    }

    private var opened: ActivityController<CCMainActivity>? = null

    @After
    fun leaveSession() {
        // The screens of a test stop listening to the video SDK, which outlives the test.
        opened?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ZoomVideoSDK.getInstance().leaveSession(false)
        RecordingVideoMgr.replies.clear()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    companion object {
        private var count = 0
    }

    private fun openVideo(): CCMainActivity {
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        assertEquals(0, video.fetchUI())
        val intent = shadowOf(Jobs.app).nextStartedActivity
        val controller = Robolectric.buildActivity(CCMainActivity::class.java, intent).setup()
        opened = controller
        return controller.get().also { idle() }
    }

    private fun nav(activity: Activity): NavController =
        ((activity as CCMainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    private fun screen(activity: Activity): CCVideoBaseFragment =
        (activity as CCMainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as CCVideoBaseFragment

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waiting room, accepted call, preview, then the call with the camera on. */
    private fun openCall(): CCMainActivity {
        val activity = openVideo()
        CCEngine.acceptVideo(entry)
        idle()
        activity.findViewById<View>(R.id.btnWithVideo).performClick()
        idle()
        return activity
    }

    private fun sendInstruction(instruction: CCIProtos.CCVideoInstruction.Builder) {
        val bytes = CCIProtos.CCVideoInstructionList.newBuilder().addInstructions(instruction).build().toByteArray()
        us.zoom.contactscenter.CCVideoSink.instance.onVideoInstruction(entry, bytes)
        idle()
    }

    @Test
    fun theLoadingScreenGoesToTheWaitingRoom() {
        val activity = openVideo()
        assertEquals(R.id.CCWaitingRoomFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun theWaitingRoomGoesToThePreviewThenToTheCall() {
        val activity = openVideo()
        CCEngine.acceptVideo(entry)
        idle()
        assertEquals(R.id.CCVideoPreviewFragment, nav(activity).currentDestination?.id)
        assertTrue(texts(activity.window.decorView).containsAll(listOf(activity.getString(R.string.zm_video_join_with_video),
            activity.getString(R.string.zm_video_join_without_video))))

        activity.findViewById<View>(R.id.btnWithVideo).performClick()
        idle()
        assertEquals(R.id.CCVideoFragment, nav(activity).currentDestination?.id)
        // The toolbar's buttons take their words from the layout.
        assertTrue(activity.getString(R.string.zm_video_participants) in texts(activity.findViewById(R.id.btnPList)))
        assertTrue(ZoomVideoSDK.getInstance().isInSession)
        // The call's pager shows the video page.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPagerContent).adapter?.itemCount)
    }

    @Test
    fun theParticipantsListShowsTheUsers() {
        val activity = openCall()
        activity.findViewById<View>(R.id.btnPList).performClick()
        idle()
        assertEquals(R.id.PListFragment, nav(activity).currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.plistRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Ann (You)"), texts(list))
    }

    @Test
    fun aCaptionLanguageIsSelected() {
        val activity = openCall()
        val french = VideoSpokenLanguageInfo(1, "French")
        screen(activity).videoViewModel().setSpokenLanguageList(listOf(VideoSpokenLanguageInfo(0, "English"), french))
        nav(activity).navigate(R.id.action_CCVideoFragment_to_CCLanguageSelectedFragment, android.os.Bundle().apply { putString("entryId", entry) })
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.listMessage)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(1).performClick()
        assertEquals(french, screen(activity).videoViewModel().spokenLanguage.value)
    }

    @Test
    fun theTranscriptShowsLines() {
        val activity = openCall()
        screen(activity).videoViewModel().updateHistoryMessages(listOf(TranscriptMessageItem("m1", "Hello there", 5)))
        nav(activity).navigate(R.id.action_CCVideoFragment_to_CCFullTranscriptFragment, android.os.Bundle().apply { putString("entryId", entry) })
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.listMessage)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertTrue(texts(list).contains("Hello there"))
    }

    @Test
    fun collectInputSendsItsReply() {
        val activity = openVideo()
        val reply = CCIProtos.IMMsgMedia.newBuilder().setId("b1").setButtonText("Yes")
        sendInstruction(CCIProtos.CCVideoInstruction.newBuilder().setType(1).setId("i1").setAttr(
            CCIProtos.CCVideoInstructionAttr.newBuilder().setInputType(1).setQuickReplyType(1).addQuickReplyList(reply)))
        assertEquals(R.id.CCCollectInputFragment, nav(activity).currentDestination?.id)

        val list = activity.findViewById<RecyclerView>(R.id.menu_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Yes"), RecordingVideoMgr.replies)
        assertEquals(R.id.CCWaitingRoomFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun sendMediaShowsItsItems() {
        val activity = openVideo()
        val attr = CCIProtos.CCVideoInstructionAttr.newBuilder().setMediaType(2)
        listOf("First slide", "Second slide").forEach { title ->
            attr.addMediaList(CCIProtos.CCVideoInstructionMedia.newBuilder()
                .addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText(title)))
        }
        sendInstruction(CCIProtos.CCVideoInstruction.newBuilder().setType(2).setId("i2").setAttr(attr))
        assertEquals(R.id.CCSendMediaMenuDialog, nav(activity).currentDestination?.id)
        val banner = activity.findViewById<BannerViewPage>(R.id.banner_view)
        assertEquals(2, (banner.adapter as BannerViewPage.BannerPagerAdapter).getRealCount())
        assertTrue(texts(banner).contains("First slide"))
    }

    @Test
    fun leavingEndsTheEngagement() {
        val activity = openCall()
        activity.findViewById<View>(R.id.btnLeave).performClick()
        idle()
        ShadowDialog.getShownDialogs().filterIsInstance<ZMCustomAlertDialog>().last().negativeButton.performClick()
        idle()
        assertTrue(!ZoomVideoSDK.getInstance().isInSession)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stoppingAShareTellsTheNotification() {
        val activity = openCall()
        ZoomVideoSDK.getInstance().shareHelper.startShareView(activity.window.decorView)
        idle()
        activity.findViewById<View>(R.id.btnStopShare).performClick()
        idle()
        val commands = generateSequence { shadowOf(Jobs.app).nextStartedService }
            .filter { it.component?.className == NotificationService::class.java.name }
            .map { it.getBundleExtra(NotificationService.EXTRA_ARGS)?.getInt(NotificationService.EXTRA_COMMAND_TYPE) }
            .toList()
        assertEquals(NotificationService.COMMAND_SHARE_STOP, commands.last())
        assertTrue(!ZoomVideoSDK.getInstance().shareHelper.isSharingOut)
    }

    @Test
    fun theNotificationServiceStaysInTheForegroundWhenTheShareStops() {
        Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        val intent = android.content.Intent(Jobs.app, NotificationService::class.java)
            .putExtra(NotificationService.EXTRA_ARGS, android.os.Bundle().apply {
                putInt(NotificationService.EXTRA_COMMAND_TYPE, NotificationService.COMMAND_SHARE_STOP)
            })
        val service = Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        assertTrue(!shadowOf(service).isStoppedBySelf)
    }
}
