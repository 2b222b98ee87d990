/*
 * Each test builds a service for an entry through Jobs.start, calls fetchUI, and follows the
 * activity intent it recorded. The class named in that intent is built with Robolectric, run to
 * resume, and the main looper drained so posted navigation settles. The screen's NavHostFragment
 * controller then shows which graph started and where navigation stands. The rejoin tests either
 * send new intents to the running activity or open a rejoin link through CCRejoinActivity, then
 * inspect the params the next screen receives.
 */
package us.zoom.contactscenter.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.Mode

/**
 * The SDK's screens as an embedding app opens them: init, a service for an entry, login, fetchUI,
 * then the activity that fetchUI starts.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The lambda picks the service getter by type, and every type other than chat and scheduled
     * callback gets the video service. The entry id doubles as the item's API key.
     */
    private fun serviceFor(entryId: String, type: ZoomCCIInterfaceType): ZoomCCService = Jobs.start({
        when (type) {
            ZoomCCIInterfaceType.CHAT -> ZoomCCInterface.getZoomCCChatService()
            ZoomCCIInterfaceType.SCHEDULED_CALLBACK -> ZoomCCInterface.getZoomCCScheduledCallbackService()
            else -> ZoomCCInterface.getZoomCCVideoService()
        }
    }, ZoomCCItem(entryId = entryId, apiKey = entryId, sdkType = type))

    private fun openStartedScreen(): Activity = startedScreen().get()

    private fun startedScreen(): ActivityController<Activity> {
        // The shadow Application hands out the next recorded activity intent, or null when none
        // was started.
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().also {
            // Draining the main looper after resume lets navigation that the screens post run
            // before the test reads the destination.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun navController(activity: Activity) = ((activity as CCBaseActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

    @Test
    fun videoEntryOpensTheMainGraphOnTheLoadingScreen() {
        // 0 is the result fetchUI is expected to return when it starts a screen.
        assertEquals(0, serviceFor("video-entry", ZoomCCIInterfaceType.VIDEO).fetchUI())
        val activity = openStartedScreen()
        assertTrue(activity is CCMainActivity)
        assertEquals(R.id.CCLoadingFragment, navController(activity).graph.startDestinationId)
        assertTrue(ZoomCCInterface.isInVideo)
        // The loading screen requested the video; the engine routes the customer to the waiting room.
        assertEquals(R.id.CCWaitingRoomFragment, navController(activity).currentDestination?.id)
    }

    @Test
    fun chatEntryOpensTheMainGraphOnTheChatScreen() {
        assertEquals(0, serviceFor("chat-entry", ZoomCCIInterfaceType.CHAT).fetchUI())
        val activity = openStartedScreen()
        assertTrue(activity is CCMainActivity)
        assertEquals(R.id.CCChatFragment, navController(activity).currentDestination?.id)
        // Unlike the video entry, the chat entry leaves isInVideo false.
        assertFalse(ZoomCCInterface.isInVideo)
    }

    @Test
    fun mainActivityFinishesWithoutInitParamsAndToastsAnEmptyEntryId() {
        // Without INIT_PARAMS, the main screen finishes during setup.
        val bare = Robolectric.buildActivity(CCMainActivity::class.java, Intent(app, CCMainActivity::class.java)).setup().get()
        assertTrue(bare.isFinishing)

        val emptyEntry = Intent(app, CCMainActivity::class.java)
            .putExtra(CCMainActivity.INIT_PARAMS, CCSDKInitParams("", "Test user", Mode.VIDEO, CCServerType.CCServerWWW))
        val activity = Robolectric.buildActivity(CCMainActivity::class.java, emptyEntry).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.toast_entry_id_should_not_be_null), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scheduledCallbackOpensTheScheduleGraph() {
        assertEquals(0, serviceFor("schedule-key", ZoomCCIInterfaceType.SCHEDULED_CALLBACK).fetchUI())
        val activity = openStartedScreen()
        // The schedule graph runs in its own activity, ScheduleActivity.
        assertTrue(activity is ScheduleActivity)
        assertEquals(R.id.selectInquiryFragment, navController(activity).currentDestination?.id)
    }

    @Test
    fun rejoinParamsReachingTheRunningScreensStartTheVideoFlowOver() {
        serviceFor("video-entry", ZoomCCIInterfaceType.VIDEO).fetchUI()
        // The controller is kept so later intents reach this same running activity through
        // onNewIntent.
        val screen = startedScreen()
        val activity = screen.get() as CCMainActivity
        val nav = navController(activity)
        assertEquals(R.id.CCWaitingRoomFragment, nav.currentDestination?.id)

        // Without rejoin params a new launch leaves the running flow alone.
        screen.newIntent(Intent(app, CCMainActivity::class.java).putExtra(CCMainActivity.INIT_PARAMS, activity.initParams))
        assertEquals(R.id.CCWaitingRoomFragment, nav.currentDestination?.id)

        // copy keeps every other field, so the only change is the rejoin map.
        val rejoin = activity.initParams!!.copy(rejoinParams = hashMapOf("meetingId" to "123"))
        screen.newIntent(Intent(app, CCMainActivity::class.java).putExtra(CCMainActivity.INIT_PARAMS, rejoin))
        // The flow restarts at the loading screen with the back stack cleared, and the new params
        // become the arguments of the current entry.
        assertEquals(R.id.CCLoadingFragment, nav.currentDestination?.id)
        assertEquals(null, nav.previousBackStackEntry)
        assertEquals(rejoin, nav.currentBackStackEntry?.arguments?.getSerializable(CCMainActivity.INIT_PARAMS))
    }

    @Test
    fun rejoinLinkReachesTheVideoScreensThroughAFreshManager() {
        // The entry's manager is already running, so the link releases it and initialises a new one.
        serviceFor("video-entry", ZoomCCIInterfaceType.VIDEO)
        // The link names the entry, a numeric server type and the meeting id.
        val link = Uri.parse("ccrejoin://link?mobileEntryId=video-entry&mobileServerType=0&meetingId=123")
        val rejoin = Robolectric.buildActivity(CCRejoinActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // The rejoin screen closes itself once it has started the main screen.
        assertTrue(rejoin.isFinishing)

        val activity = openStartedScreen()
        assertTrue(activity is CCMainActivity)
        val params = (activity as CCMainActivity).initParams!!
        assertEquals(Mode.VIDEO, params.mode)
        // Only meetingId from the link ends up in rejoinParams; the entry id and the server type
        // are not in the map.
        assertEquals(hashMapOf("meetingId" to "123"), params.rejoinParams)
        assertEquals(R.id.CCLoadingFragment, navController(activity).graph.startDestinationId)
    }

    @Test
    fun rejoinLinkWithAServerTypeThatIsNoNumberClosesWithoutAScreen() {
        serviceFor("video-entry", ZoomCCIInterfaceType.VIDEO)
        val link = Uri.parse("ccrejoin://link?mobileEntryId=video-entry&mobileServerType=www&meetingId=123")
        // "www" is not a number, so the rejoin screen finishes and no other activity is started.
        assertTrue(Robolectric.buildActivity(CCRejoinActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
