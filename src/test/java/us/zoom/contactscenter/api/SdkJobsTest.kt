/*
 * Checks the SDK's entry point. init must run on the main thread and starts the engine; services
 * are registered by entry id and dropped on release. Login needs init and reports its statuses,
 * fetchUI opens the screen that fits each service type, and logging lands in the file init opened.
 * Services are fetched from ZoomCCInterface and bound to an entry by init(item), while tests that
 * need a logged-in service use Jobs.start. Started screens are read from Robolectric's record of
 * started intents rather than launched.
 */
package us.zoom.contactscenter.api

import android.app.Activity
import ccengine.CCEngine
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.activity.ScheduleActivity
import us.zoom.contactscenter.api.Jobs.app
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.Jobs.start
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ILogger
import us.zoom.contactscenter.util.Logger

/** J1–J4 and J15: the SDK's start, services, login, its screens and its log. */
@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {

    private fun chatItem(entry: String) = ZoomCCItem(entryId = entry, sdkType = ZoomCCIInterfaceType.CHAT)

    @Test
    fun initStartsTheEngineAndReportsTheAppState() {
        ZoomCCInterface.init(app, "Ann")

        assertTrue(ZoomCCInterface.isInit())
        assertEquals("Ann", ZoomCCInterface.userName)
        assertTrue(File(app.filesDir, "zoomCC").isDirectory)
        // Creating and starting a real activity is expected to set CCEngine.appActive; stopping it
        // clears the flag.
        val activity = Robolectric.buildActivity(Activity::class.java).create().start()
        assertTrue(CCEngine.appActive)
        activity.stop()
        assertEquals(false, CCEngine.appActive)
    }

    @Test
    fun initOffTheMainThreadIsRefused() {
        // Runs init on a worker thread and hands back whatever it threw; get() waits for that.
        val failure = Executors.newSingleThreadExecutor().submit<Throwable?> {
            runCatching { ZoomCCInterface.init(app, "Ann") }.exceptionOrNull()
        }.get()

        assertTrue(failure is IllegalStateException)
        // The refused init leaves the SDK uninitialised.
        assertEquals(false, ZoomCCInterface.isInit())
    }

    @Test
    fun aServiceIsRegisteredForItsEntryUntilReleased() {
        ZoomCCInterface.init(app, "Ann")
        val chat = ZoomCCInterface.getZoomCCChatService()
        // A service that is fetched but not yet bound to an entry can't be found.
        assertNull(ZoomCCInterface.findZoomCCService("e-j2"))

        chat.init(chatItem("e-j2"))

        assertSame(chat, ZoomCCInterface.findZoomCCService("e-j2"))
        assertSame(chat, ZoomCCInterface.getZoomCCChatService())
        ZoomCCInterface.releaseZoomCCService("e-j2")
        assertNull(ZoomCCInterface.findZoomCCService("e-j2"))
        assertNull(CCEngine.entry("e-j2"))
        // Release also drops the engine's entry, and the next fetch gives a new service instead of
        // the released one.
        assertNotSame(chat, ZoomCCInterface.getZoomCCChatService())
    }

    @Test
    fun aServiceForAnUnknownOrEmptyEntryIsNotRegistered() {
        ZoomCCInterface.init(app, "Ann")
        // init accepts the empty entry id, but nothing is registered under it.
        ZoomCCInterface.getZoomCCChatService().init(chatItem(""))

        assertNull(ZoomCCInterface.findZoomCCService(""))
        assertNull(ZoomCCInterface.findZoomCCService("never-initialised"))
    }

    @Test
    fun loginConnectsAndLogoffDisconnects() {
        ZoomCCInterface.init(app, "Ann")
        val chat = ZoomCCInterface.getZoomCCChatService()
        chat.init(chatItem("e-j3"))
        val recorder = Jobs.Recorder()
        chat.addListener(recorder)

        assertEquals(0, chat.login())
        idle()

        // Exactly two statuses, connecting then connected, since the recorder was added before
        // login.
        assertEquals(listOf("status ${IMStatus.IMStatusConnecting}", "status ${IMStatus.IMStatusConnected}"), recorder.events)
        assertTrue(chat.isLogin())
        // The user id comes from the engine's entry.
        assertEquals(CCEngine.entry("e-j3")!!.zoomId, chat.getUserZoomId())
        chat.logoff()
        idle()
        assertEquals("status ${IMStatus.IMStatusDisconnected}", recorder.events.last())
    }

    @Test
    fun loginBeforeInitIsRefused() {
        val chat = ZoomCCInterface.getZoomCCChatService()
        chat.init(chatItem("e-early"))

        // Without init in this test, login returns -1 and the service stays logged out.
        assertEquals(-1, chat.login())
        assertEquals(false, chat.isLogin())
    }

    @Test
    fun fetchUIOpensTheScreenOfTheMode() {
        val chat: ZoomCCService = start({ ZoomCCInterface.getZoomCCChatService() }, chatItem("e-j4"))
        assertEquals(0, chat.fetchUI())
        // nextStartedActivity takes the next recorded intent, so each later call reads the screen
        // started after it.
        val chatScreen = shadowOf(app).nextStartedActivity
        assertEquals(CCMainActivity::class.java.name, chatScreen.component!!.className)
        val params = chatScreen.getSerializableExtra(CCMainActivity.INIT_PARAMS) as CCSDKInitParams
        assertEquals("e-j4" to Mode.CHAT, params.entryId to params.mode)

        val video: ZoomCCService = start({ ZoomCCInterface.getZoomCCVideoService() }, ZoomCCItem(entryId = "e-j4v", sdkType = ZoomCCIInterfaceType.VIDEO))
        assertEquals(0, video.fetchUI())
        assertEquals(Mode.VIDEO, (shadowOf(app).nextStartedActivity.getSerializableExtra(CCMainActivity.INIT_PARAMS) as CCSDKInitParams).mode)

        // A scheduled-callback item is keyed by apiKey instead of entryId, and it opens
        // ScheduleActivity, not CCMainActivity.
        val schedule: ZoomCCService = start({ ZoomCCInterface.getZoomCCScheduledCallbackService() },
            ZoomCCItem(apiKey = "k-j4", sdkType = ZoomCCIInterfaceType.SCHEDULED_CALLBACK))
        assertEquals(0, schedule.fetchUI())
        assertEquals(ScheduleActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLogGoesToTheFileThatInitOpened() {
        ZoomCCInterface.init(app, "Ann")

        Logger.getLogger().log(ILogger.LEVEL_ERROR, "Jobs", "written through the engine", null)

        val logs = File(AppUtil.getLogParentPath(app), "logs").listFiles().orEmpty()
        // The expected text shows the line format JAVA:ERROR:<tag> <message>; any file under logs
        // may hold it.
        assertTrue(logs.any { it.readText().contains("JAVA:ERROR:Jobs written through the engine") })
    }
}
