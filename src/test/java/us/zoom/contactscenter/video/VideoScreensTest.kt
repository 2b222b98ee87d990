/*
 * Walks CCMainActivity through the video flow. openVideo starts the video service and builds the
 * activity from the intent its fetchUI starts, and openCall accepts the call through CCEngine and
 * joins with video. Tests then push engine events, such as a transfer, a collect-input request or
 * an agent's end, and check the nav destination, the visible texts or the SDK's state.
 * RecordingVideoMgr is installed as a Robolectric shadow for the class and adds each quick reply's
 * text to a list shared by all tests. Teardown destroys the opened activity, ends the SDK session,
 * clears that list and removes the rethrowing handler that setup installs.
 */
package us.zoom.contactscenter.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ccengine.CCEngine
import ccengine.EngineShadows
import dialog.CustomAlertDialog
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
import us.zoom.contactscenter.activity.CCRejoinActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.data.TranscriptMessageItem
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.im.banner.BannerViewPage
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
        /**
         * Records the text first, then delegates to the parent shadow and returns its result
         * unchanged.
         */
        @Implementation
        override fun quickReplyButtonSumbitImpl(key: String, reqId: String, instructionId: String, buttonId: String, text: String, timeout: Boolean): Int {
            replies += text
            return super.quickReplyButtonSumbitImpl(key, reqId, instructionId, buttonId, text, timeout)
        }

        companion object {
            /**
             * Shared by every test in the class, so leaveSession clears it after each one.
             */
            val replies = ArrayList<String>()
        }
    }

    @Before
    fun failOnCaughtErrors() {
        // The sink hands what its listeners throw to this handler, which the test makes fail.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    }

    /**
     * Set by openVideo; null in tests that never open the screen.
     */
    private var opened: ActivityController<CCMainActivity>? = null

    @After
    fun leaveSession() {
        // The screens of a test stop listening to the video SDK, which outlives the test.
        opened?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ZoomVideoSDK.getInstance().leaveSession(false)
        // Without this, a later collect-input test would also see this test's replies.
        RecordingVideoMgr.replies.clear()
        // Puts back no handler, so later tests do not inherit the rethrowing one.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    companion object {
        /**
         * Lives in the companion, so each new test instance takes the next number for its entry.
         */
        private var count = 0
    }

    private fun openVideo(): CCMainActivity {
        // Entry id and api key are both this test's entry, typed VIDEO, so the engine calls below
        // that take entry reach this session.
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        assertEquals(0, video.fetchUI())
        // fetchUI only leaves its intent on the application's shadow; the activity is built from
        // that intent on the next line.
        val intent = shadowOf(Jobs.app).nextStartedActivity
        val controller = Robolectric.buildActivity(CCMainActivity::class.java, intent).setup()
        opened = controller
        // Idles after setup, so the first destination is reached before the caller looks.
        return controller.get().also { idle() }
    }

    private fun nav(activity: Activity): NavController =
        ((activity as CCMainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    /**
     * Throws if the current destination is not a CCVideoBaseFragment.
     */
    private fun screen(activity: Activity): CCVideoBaseFragment =
        (activity as CCMainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as CCVideoBaseFragment

    /** The texts shown in [view], leaving out hidden views. */
    private fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waiting room, accepted call, preview, then the call with the camera on. */
    private fun openCall(captions: Map<Int, String> = emptyMap(), activity: CCMainActivity = openVideo()): CCMainActivity {
        CCEngine.acceptVideo(entry, captions)
        idle()
        // Uses performClick rather than Jobs.tap, and idles after it so the call screen is current
        // on return.
        activity.findViewById<View>(R.id.btnWithVideo).performClick()
        idle()
        return activity
    }

    private fun confirmLeaving() {
        // Clicks the negative button of the newest confirmation; in the callers' tests this is the
        // button that leaves.
        ShadowDialog.getShownDialogs().filterIsInstance<ZMCustomAlertDialog>().last().negativeButton.performClick()
        idle()
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // A RecyclerView creates item views only when laid out. An unspecified measure, then a
        // 1000 by 2000 layout, gives it room to bind every row before texts reads it.
        measure(0, 0)
        layout(0, 0, 1000, 2000)
    }

    @Test
    fun theLoadingScreenGoesToTheWaitingRoom() {
        val activity = openVideo()
        assertEquals(R.id.CCWaitingRoomFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun theWaitingRoomShowsWhatTheAdminSetAndNoErrorWhileConnected() {
        // The wait-text template gets position 1 and the wait time 4, which yields "You are 1 in
        // line, 4 min" below.
        CCEngine.waitingRoom(entry, "Video support", "An agent joins you soon.", "You are {{customerPosition}} in line, {{waitTime}} min", 4)
        val activity = openVideo()
        val room = listOf("Video support", "An agent joins you soon.", "You are 1 in line, 4 min")
        val shown = texts(activity.window.decorView)
        val minimised = activity.getString(R.string.zm_waiting_room_minimized)
        // No "Try again" text means no connection error is shown. The shown texts are the failure
        // message.
        assertTrue(shown.toString(), shown.containsAll(room) && "Try again" !in shown && minimised !in shown)

        // Minimised, the room's texts give way to the minimised notice.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        idle()
        // Of the room's texts and the notice, only the notice may remain.
        assertEquals(listOf(minimised), texts(activity.window.decorView).filter { it in room + minimised })
    }

    @Test
    fun leavingTheWaitingRoomWithdrawsTheCustomer() {
        val activity = openVideo()
        // Added after the screen opens, so the last event it holds comes from leaving.
        val recorder = Jobs.Recorder()
        ZoomCCInterface.getZoomCCVideoService().addListener(recorder)
        activity.findViewById<View>(R.id.btnClose).performClick()
        idle()
        confirmLeaving()
        assertTrue(activity.isFinishing)
        // The last event must be the end of this entry's engagement.
        assertEquals("end ${CCEngine.engagementId(entry)}", recorder.events.last())
        // The engine's entry must no longer be waiting.
        assertTrue(!CCEngine.entry(entry)!!.waiting)
    }

    @Test
    fun theWaitingRoomGoesToThePreviewThenToTheCall() {
        val activity = openVideo()
        CCEngine.acceptVideo(entry)
        idle()
        assertEquals(R.id.CCVideoPreviewFragment, nav(activity).currentDestination?.id)
        // The preview offers both join choices.
        assertTrue(texts(activity.window.decorView).containsAll(listOf(activity.getString(R.string.zm_video_join_with_video),
            activity.getString(R.string.zm_video_join_without_video))))

        activity.findViewById<View>(R.id.btnWithVideo).performClick()
        idle()
        assertEquals(R.id.CCVideoFragment, nav(activity).currentDestination?.id)
        // The toolbar's buttons take their words from the layout.
        assertTrue(activity.getString(R.string.zm_video_participants) in texts(activity.findViewById(R.id.btnPList)))
        assertTrue(ZoomVideoSDK.getInstance().isInSession)
        // The captions' notice waits for the captions.
        assertTrue(activity.getString(R.string.zm_who_can_see_transcript_title) !in texts(activity.window.decorView))
        // The call's pager shows the video page.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPagerContent).adapter?.itemCount)
    }

    /** [leave] on the preview withdraws the customer and closes the video screen. */
    private fun leavePreview(leave: (CCMainActivity) -> Unit) {
        val activity = openVideo()
        CCEngine.acceptVideo(entry)
        idle()
        // Added after the call is accepted, so the recorded end comes from the leave action.
        val recorder = Jobs.Recorder()
        ZoomCCInterface.getZoomCCVideoService().addListener(recorder)
        leave(activity)
        idle()
        assertEquals("end ${CCEngine.engagementId(entry)}", recorder.events.last())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeOnThePreviewEndsTheRequestAndTheScreen() = leavePreview { Jobs.tap(it.findViewById(R.id.btnClose)) }

    @Test
    fun backOnThePreviewEndsTheRequestAndTheScreen() = leavePreview { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun theParticipantsListShowsTheUsers() {
        val activity = openCall()
        activity.findViewById<View>(R.id.btnPList).performClick()
        idle()
        assertEquals(R.id.PListFragment, nav(activity).currentDestination?.id)
        // Only the local user, marked as self, is listed.
        assertEquals(listOf("Ann (You)"), texts(laidOut(activity.findViewById(R.id.plistRecyclerView))))
    }

    @Test
    fun theTitleShowsTheSessionAndOpensItsInfo() {
        val activity = openCall()
        // The title is expected to show the engine's video session id.
        val session = CCEngine.entry(entry)!!.videoSessionId
        val title = activity.findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.txtTitle)
        assertEquals(session, title.text.toString())
        Jobs.tap(title)
        // The newest dialog, opened by the title tap, repeats the session id.
        assertEquals(session, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.info_session_name).text.toString())
    }

    @Test
    fun anAgentsEndShowsTheEndAndLeavesTheCall() {
        val activity = openCall()
        CCEngine.endEngagement(entry, "Thanks for calling")
        idle()
        // The session ends without the customer tapping leave.
        assertTrue(!ZoomVideoSDK.getInstance().isInSession)
        assertTrue(texts(activity.findViewById(R.id.video_end_panel)).contains("Thanks for calling"))
        // The video button is disabled once the call has ended.
        assertTrue(!activity.findViewById<View>(R.id.btnVideo).isEnabled)
    }

    @Test
    fun aTransferWaitsInTheRoomForTheNextAgent() {
        val activity = openCall()
        CCEngine.transfer(entry, blind = true)
        idle()
        assertEquals(R.id.CCWaitingRoomFragment, nav(activity).currentDestination?.id)
        // The notice stands at the window's foot.
        val notice = activity.findViewById<View>(R.id.panelTransferring)
        assertEquals(listOf(activity.getString(R.string.zm_waiting_room_transferring)), texts(notice))
        // The notice's top in the window plus its height gives its bottom edge, which is asserted
        // at 470.
        assertTrue(notice.isShown && notice.height > 0 && IntArray(2).also { notice.getLocationInWindow(it) }[1] + notice.height == 470)
        // Reuses the same activity, so the next agent's call comes back on the same screen.
        openCall(activity = activity)
        assertEquals(R.id.CCVideoFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aCaptionLanguageIsSelected() {
        val activity = openCall(mapOf(0 to "English", 1 to "French"))
        // The language screen reads its entry from the entryId argument.
        nav(activity).navigate(R.id.action_CCVideoFragment_to_CCLanguageSelectedFragment, android.os.Bundle().apply { putString("entryId", entry) })
        idle()
        val list = laidOut(activity.findViewById(R.id.listMessage))
        assertEquals(listOf("English", "French"), texts(list))
        list.getChildAt(1).performClick()
        // The second row, French, sets the spoken language to key 1 from the captions map.
        assertEquals(VideoSpokenLanguageInfo(1, "French"), screen(activity).videoViewModel().spokenLanguage.value)
    }

    @Test
    fun theTranscriptShowsLines() {
        val activity = openCall()
        // Set before navigating, so the transcript screen finds the line when it opens.
        screen(activity).videoViewModel().updateHistoryMessages(listOf(TranscriptMessageItem("m1", "Hello there", 5)))
        nav(activity).navigate(R.id.action_CCVideoFragment_to_CCFullTranscriptFragment, android.os.Bundle().apply { putString("entryId", entry) })
        idle()
        assertTrue(texts(laidOut(activity.findViewById(R.id.listMessage))).contains("Hello there"))
    }

    @Test
    fun collectInputSendsItsReply() {
        val activity = openVideo()
        CCEngine.collectInput(entry, "Is this about a bill?", "Yes")
        idle()
        assertEquals(R.id.CCCollectInputFragment, nav(activity).currentDestination?.id)

        // No blank line above the replies: the alert waits for a wrong answer, the text field for a text input.
        assertTrue(listOf(R.id.alertText, R.id.input_text, R.id.audio_play_time).none { activity.findViewById<View>(it).isShown })
        // The question stands above its replies.
        val question = activity.findViewById<TextView>(R.id.title_content)
        val reply = activity.findViewById<RecyclerView>(R.id.menu_list).getChildAt(0)
        // Returns a view's top y in the window.
        val at = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertEquals("Is this about a bill?", question.text.toString())
        // The question's bottom must not pass the first reply's top.
        assertTrue(question.isShown && question.height > 0 && at(question) + question.height <= at(reply))
        Jobs.tap(reply)
        // Exactly one quick reply is sent, with the reply's text.
        assertEquals(listOf("Yes"), RecordingVideoMgr.replies)
        // After the reply, the screen returns to the waiting room.
        assertEquals(R.id.CCWaitingRoomFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun sendMediaShowsItsItems() {
        val activity = openVideo()
        CCEngine.sendMedia(entry, "First slide", "Second slide")
        idle()
        assertEquals(R.id.CCSendMediaMenuDialog, nav(activity).currentDestination?.id)
        val banner = activity.findViewById<BannerViewPage>(R.id.banner_view)
        // getRealCount must equal the two items sent.
        assertEquals(2, (banner.adapter as BannerViewPage.BannerPagerAdapter).getRealCount())
        assertTrue(texts(banner).contains("First slide"))
    }

    @Test
    fun aSendMediaOfOneItemShowsIt() {
        val activity = openVideo()
        CCEngine.sendMedia(entry, "Only slide")
        idle()
        // A single item must still be shown in the banner.
        assertTrue(texts(activity.findViewById(R.id.banner_view)).contains("Only slide"))
    }

    @Test
    fun leavingEndsTheEngagement() {
        val activity = openCall()
        activity.findViewById<View>(R.id.btnLeave).performClick()
        idle()
        confirmLeaving()
        // Confirming the leave ends the SDK session and finishes the screen.
        assertTrue(!ZoomVideoSDK.getInstance().isInSession)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRejoinLinkDuringACallReachesTheNewSession() {
        val activity = openCall()
        val link = Uri.parse(CCEngine.rejoinLink(entry, "1"))
        // The rejoin activity starts the main screen with the new link. That intent is handed to
        // the already-open controller as a new intent, not used to build a second activity.
        Robolectric.buildActivity(CCRejoinActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        opened!!.newIntent(shadowOf(Jobs.app).nextStartedActivity)
        idle()
        (ShadowDialog.getLatestDialog() as CustomAlertDialog).positiveButton.performClick()
        idle()
        assertEquals(R.id.CCWaitingRoomFragment, nav(activity).currentDestination?.id)

        openCall(activity = activity)
        assertEquals(R.id.CCVideoFragment, nav(activity).currentDestination?.id)
        // The SDK's session name must match the entry's session id after the rejoin.
        assertEquals(CCEngine.entry(entry)!!.videoSessionId, ZoomVideoSDK.getInstance().session.sessionName)
    }

    @Test
    fun stoppingAShareTellsTheNotification() {
        val activity = openCall()
        // Shares the decor view, so the stop button has a share to end.
        ZoomVideoSDK.getInstance().shareHelper.startShareView(activity.window.decorView)
        idle()
        activity.findViewById<View>(R.id.btnStopShare).performClick()
        idle()
        // Each nextStartedService call takes one started service off the shadow, so the sequence
        // stops at the first null. A command without its bundle maps to null.
        val commands = generateSequence { shadowOf(Jobs.app).nextStartedService }
            .filter { it.component?.className == NotificationService::class.java.name }
            .map { it.getBundleExtra(NotificationService.EXTRA_ARGS)?.getInt(NotificationService.EXTRA_COMMAND_TYPE) }
            .toList()
        // Only the last command sent to the notification service counts.
        assertEquals(NotificationService.COMMAND_SHARE_STOP, commands.last())
        assertTrue(!ZoomVideoSDK.getInstance().shareHelper.isSharingOut)
    }

    @Test
    fun theNotificationServiceStaysInTheForegroundWhenTheShareStops() {
        // The video service is started first, before the notification service is built.
        Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        val intent = android.content.Intent(Jobs.app, NotificationService::class.java)
            .putExtra(NotificationService.EXTRA_ARGS, android.os.Bundle().apply {
                putInt(NotificationService.EXTRA_COMMAND_TYPE, NotificationService.COMMAND_SHARE_STOP)
            })
        // Drives create, then one start command with flags 0 and start id 1, carrying only the
        // share-stop command.
        val service = Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        // After the share-stop command the service still holds a foreground notification and has
        // not stopped itself.
        assertTrue(!shadowOf(service).isStoppedBySelf)
    }
}
