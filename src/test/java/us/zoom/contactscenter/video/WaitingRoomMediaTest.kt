/*
 * Opens the customer's video screen for a new entry and checks what it shows once CCEngine, acting
 * as the admin, flow and agent, has set the waiting room's media, its wait message or an accepted
 * call. Each test stores the admin's settings under its own entry key before openVideo asks the
 * video manager for its UI and builds the activity it started. The engine answers on the main
 * looper, so idle() or waitFor must run before a check. waitFor is needed where the player or a
 * download works on its own thread. @After destroys the activity and leaves the session.
 */
package us.zoom.contactscenter.video

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ccengine.CCEngine
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.nio.ByteBuffer
import java.nio.ByteOrder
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
import us.zoom.contactscenter.video.videoPlayer.VideoPlayerManager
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
        /**
         * JUnit makes a new instance for each test, and each instance takes the next number, so
         * the rooms and media stored under one key never reach another test.
         */
        private var count = 0
    }

    @Before
    fun failOnCaughtErrors() {
        // The sink hands what its listeners throw to this handler, which the test makes fail.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    }

    @After
    fun leaveSession() {
        // Only a live activity is taken through pause, stop and destroy, in that lifecycle order.
        opened?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ZoomVideoSDK.getInstance().leaveSession(false)
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun openVideo(): CCMainActivity {
        // The entry id also serves as the api key, and fetchUI must return 0 before the started
        // activity is looked for.
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        assertEquals(0, video.fetchUI())
        // The intent is the next one the app recorded as started; setup() takes the activity
        // through create, start and resume.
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

    /**
     * The texts are joined with spaces, so a label made of several texts compares as one string; a
     * hidden view gives an empty one.
     */
    private fun shown(activity: CCMainActivity, id: Int): String = texts(activity.findViewById(id)).joinToString(" ")

    /** Runs the main looper, its clock going on, until [done]; the player and the downloads work on their own threads. */
    private fun waitFor(done: () -> Boolean) = Jobs.waitFor(stepMillis = 100, rounds = 300, done = done)

    /** A file of the admin's, given to the engine by its file: address. */
    private fun adminFile(name: String, bytes: ByteArray): URI = File(Jobs.app.cacheDir, name).apply { writeBytes(bytes) }.toURI()

    /** [seconds] of silence as a WAV file: 8 kHz, mono, 16 bits. */
    private fun wav(seconds: Int): ByteArray {
        // 8000 samples a second of 2 bytes each: 3 seconds give 48000 bytes, all zero, so the
        // sound is silent.
        val size = 8000 * 2 * seconds
        // The 44-byte RIFF header: the RIFF size counts all but the first 8 bytes, then come PCM,
        // one channel, 8000 Hz, 16000 bytes a second and 2-byte frames of 16 bits.
        return ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + size)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(size).array()
    }

    private fun view(activity: CCMainActivity, id: Int): View = activity.findViewById(id)

    /** Each of [ids] shown with a size, wholly inside the window. */
    private fun assertInWindow(activity: CCMainActivity, vararg ids: Int) = ids.forEach { Jobs.assertInWindow(view(activity, it)) }

    @Test
    fun theRoomShowsTheAdminsImage() {
        // An 8 × 8 PNG sent as type 0, an image, from a file: address, so the engine keeps it and
        // serves it from its loopback host.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        CCEngine.waitingRoomMedia(entry, 0, listOf(adminFile("welcome.png", png.toByteArray())))
        val activity = openVideo()
        val image = activity.findViewById<ImageView>(R.id.imageView)
        // The download and decoding finish off the main thread, so the check waits until the image
        // is on screen and laid out.
        waitFor { image.isShown && image.width > 0 }
        assertTrue(image.drawable is BitmapDrawable)
        assertInWindow(activity, R.id.imageView, R.id.txtTime, R.id.btnClose)
        assertTrue(!view(activity, R.id.pdfView).isShown && !view(activity, R.id.audio_content).isShown)
    }

    @Test
    fun theRoomShowsTheAdminsPdfPagesWithTheirNumber() {
        // A bare PDF with two page objects, sent as type 3, a document: the pager should count 2
        // pages and label the first '1/2'.
        val page = "<< /Type /Page /MediaBox [0 0 200 300] >> endobj\n"
        CCEngine.waitingRoomMedia(entry, 3, listOf(adminFile("welcome.pdf", "%PDF-1.4\n1 0 obj $page 2 0 obj $page%%EOF\n".toByteArray())))
        val activity = openVideo()
        waitFor { shown(activity, R.id.pageNum) == "1/2" }
        assertEquals(2, activity.findViewById<ViewPager>(R.id.pdfPageView).adapter?.count)
        assertTrue(!view(activity, R.id.audio_content).isShown)
        assertInWindow(activity, R.id.pdfPageView, R.id.pageNum, R.id.txtTime)
        Jobs.swipeLeft(view(activity, R.id.pdfPageView))
        waitFor { shown(activity, R.id.pageNum) == "2/2" }
    }

    @Test
    fun theRoomPlaysTheAdminsAudioWithItsPlayButtonAndPlace() {
        // The files last 3 and 2 seconds, and audioOn is left false; a time ending in ' / 00:03'
        // shows that the first one has loaded.
        CCEngine.waitingRoomMedia(entry, 2, listOf(adminFile("first.wav", wav(3)), adminFile("second.wav", wav(2))), autoPlay = true)
        val activity = openVideo()
        waitFor { shown(activity, R.id.audio_play_time).endsWith(" / 00:03") }
        val player = VideoPlayerManager.instance
        // Autoplay without the audio flag: it plays, muted.
        assertTrue(player.isPlaying() && player.getExoPlayer()!!.volume == 0f)
        val play = view(activity, R.id.play_btn)
        assertTrue(play.isSelected)
        assertInWindow(activity, R.id.audio_play_time, R.id.audio_volume_btn, R.id.play_btn, R.id.playerView, R.id.seekBar,
            R.id.btn_chat, R.id.btnClose, R.id.btnMinimize, R.id.btnPermission, R.id.txtTime)

        Jobs.tap(play)
        assertTrue(!player.isPlaying() && !play.isSelected)
        // The pause shows at once, but playing again happens on the player's thread, so it is
        // awaited.
        Jobs.tap(play)
        waitFor { player.isPlaying() && play.isSelected }
        Jobs.tap(view(activity, R.id.btnClose))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anAudioThatCantBeReachedShowsTheErrorAndTryAgainLoadsItAgain() {
        // The admin's host is down: nothing listens on its port yet.
        val port = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        // An address that is not file: goes to the SDK as it is, so the download fails and the
        // audio view stays hidden.
        CCEngine.waitingRoomMedia(entry, 2, listOf(URI("http://127.0.0.1:$port/tune.wav")), autoPlay = true)
        val activity = openVideo()
        waitFor { "Try again" in texts(view(activity, R.id.fail_content)) }
        assertTrue(!view(activity, R.id.audio_content).isShown)

        // The host now binds the port that was free before and answers every path with a 3-second
        // WAV.
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val tune = wav(3)
        host.createContext("/") { x -> x.sendResponseHeaders(200, tune.size.toLong()); x.responseBody.write(tune); x.close() }
        host.start()
        try {
            Jobs.tap(view(activity, R.id.try_again_btn))
            waitFor { shown(activity, R.id.audio_play_time).endsWith(" / 00:03") }
            assertTrue(!view(activity, R.id.fail_content).isShown)
        } finally {
            host.stop(0)
        }
    }

    @Test
    fun aRoomWithoutMediaShowsNoPlayerOrPages() {
        // No media was stored under this test's key, so the route sends a room without any.
        val activity = openVideo()
        listOf(R.id.play_btn, R.id.audio_play_time, R.id.pageNum, R.id.fail_content).forEach { assertTrue(!view(activity, it).isShown) }
    }

    @Test
    fun theRoomShowsTheLatestWaitTimeAfterACollectInput() {
        // routeTo fills in the place in the queue and minutesEach times that place: as the first
        // waiting entry, 1 × 4 gives '#1, 4 min'.
        CCEngine.waitingRoom(entry, "Video support", "", "#{{customerPosition}}, {{waitTime}} min", 4)
        val activity = openVideo()
        assertEquals("#1, 4 min", shown(activity, R.id.txtTime))
        // The flow's update of the wait.
        CCEngine.waitingRoom(entry, "Video support", "", "#{{customerPosition}}, {{waitTime}} min", 9)
        // Storing a room shows nothing until a route sends the filled-in message, here 1 × 9.
        CCEngine.routeTo(entry)
        idle()
        assertEquals("#1, 9 min", shown(activity, R.id.txtTime))

        CCEngine.collectInput(entry, "Is this about a bill?", "Yes")
        idle()
        // An update that comes while the input is open.
        CCEngine.waitingRoom(entry, "Video support", "", "#{{customerPosition}}, {{waitTime}} min", 12)
        CCEngine.routeTo(entry)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.menu_list)
        // Answering with the first reply, 'Yes', must show the 12 minutes sent while the input was
        // open, not the 9 from before.
        Jobs.tap(list.getChildAt(0))
        assertEquals("#1, 12 min", shown(activity, R.id.txtTime))
    }

    @Test
    fun afterJoiningWithVideoTheButtonStopsIt() {
        val activity = openVideo()
        // acceptVideo only acts on an entry that routeTo left waiting; idle() delivers its accept.
        CCEngine.acceptVideo(entry)
        idle()
        Jobs.tap(activity.findViewById(R.id.btnWithVideo))
        assertTrue(ZoomVideoSDK.getInstance().session.mySelf.videoCanvas.videoStatus.isOn)
        assertEquals(activity.getString(R.string.zm_btn_stop_video_120444), shown(activity, R.id.btnVideo))
    }
}
