/*
 * Exercises the SDK's own network work: downloading a chat audio file and playing it, and fetching
 * translation or template JSON from an address that the tests set in the ccengine.cdn system
 * property. Each address test starts a JDK HttpServer on a free loopback port and points the
 * property at it. In finally, it clears the property and stops the server, so no later test is
 * left with that address. The private waitFor polls in real time and idles the main looper between
 * sleeps, because downloads finish on other threads and post back.
 */
package us.zoom.contactscenter.api

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.Jobs.app
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.mediaplay.AudioPlayerManager
import us.zoom.contactscenter.viewmodel.video.CCAudioStatusViewModel

/** J16 and the translations the login points at: the SDK's own downloads and its audio player. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {

    /**
     * Unlike Jobs.waitFor, it doesn't fail on timeout: after 10 seconds it just returns, and the
     * following assert reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
    }

    @Test
    fun anAudioFileIsDownloadedAndPlayed() {
        val chat = Jobs.start<CCIMSessionMgr>({ ZoomCCInterface.getZoomCCChatService() }, ZoomCCItem(entryId = "e-j16", sdkType = ZoomCCIInterfaceType.CHAT))
        // The bytes 0 to 63, so the downloaded copy can be compared exactly.
        val audio = File(app.cacheDir, "tone.mp3").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        var sent: CCIImMsg? = null
        val onSent = { _: Long, _: String, msg: CCIImMsg -> sent = msg }
        chat.sendFileMsg(audio.path, "tone.mp3", onSent, { _, _ -> }, { _, _, _ -> })
        idle()
        // The key is needed twice: to ask for the URL, and to find the download's local path.
        val fileKey = (sent!!.content as CCIMFileContent).fileKey!!
        var url: String? = null
        // Only this key's URL is kept; if it is missing, url!! below fails.
        val onUrl = { _: Long, urls: Map<String, String> -> url = urls[fileKey] }
        chat.getFileUrl(fileKey, sent!!.msgId, onUrl)
        idle()

        val player = CCAudioStatusViewModel()
        val downloads = ArrayList<Map<String, String>>()
        // observeForever needs no lifecycle owner, so every emitted map, from file key to local
        // path, is collected directly.
        player.downloadedAudioFiles.observeForever { downloads += it }
        player.downloadAudio(FileContent(fileKey, url!!, "tone.mp3", 64))
        waitFor { downloads.isNotEmpty() }
        // single: exactly one download result is expected.
        val local = downloads.single().getValue(fileKey)
        assertArrayEquals(audio.readBytes(), File(local).readBytes())

        // Robolectric's media player plays only data sources registered with media info, here 1000
        // ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), ShadowMediaPlayer.MediaInfo(1000, 0))
        player.playAudio(local)
        idle()
        assertTrue(AudioPlayerManager.instance.isPlaying())
        // AudioPlayerManager is a singleton, so playback is stopped rather than left running into
        // later tests.
        player.stopAll()
    }

    @Test
    fun translationsComeFromTheCdnThatTheLoginNames() {
        // Port 0 lets the system pick a free port; the real one is read back from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/strings.json") { x ->
            val body = """{"en": {"waiting": "Please wait"}}""".toByteArray()
            x.sendResponseHeaders(200, body.size.toLong())
            x.responseBody.write(body)
            x.close()
        }
        server.start()
        // Set before start, so the login already sees this address.
        System.setProperty("ccengine.cdn", "http://${server.address.hostString}:${server.address.port}/strings.json")
        try {
            var named: CCLoginResult? = null
            val login = object : CCIMLoginSink.CCIMLoginListenerAdapter() {
                override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {
                    if (entryId == "e-cdn") named = loginResult
                }
            }
            CCIMLoginSink.instance.addListener(login)
            // The listener is added before start, because the login result is delivered during
            // start's idle; it is removed right after.
            Jobs.start<ZoomCCService>({ ZoomCCInterface.getZoomCCVideoService() }, ZoomCCItem(entryId = "e-cdn", sdkType = ZoomCCIInterfaceType.VIDEO))
            CCIMLoginSink.instance.removeListener(login)

            // The captured login result is passed on, and the download finishes off the main
            // thread, hence the poll below.
            VideoDataRepository.handleDownloadMultiLanguageData(app, named, "e-cdn")
            waitFor { VideoDataRepository.getTranslation("waiting") != null }

            assertEquals("Please wait", VideoDataRepository.getTranslation("waiting"))
        } finally {
            System.clearProperty("ccengine.cdn")
            server.stop(0)
        }
    }

    @Test
    fun aChatLoginFetchesItsTemplatesFromTheCdn() {
        // Counts requests from the server's thread, hence an atomic.
        val asked = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/templates.json") { x ->
            asked.incrementAndGet()
            val body = """{"en": {"join": "{name} joined"}}""".toByteArray()
            x.sendResponseHeaders(200, body.size.toLong())
            x.responseBody.write(body)
            x.close()
        }
        server.start()
        System.setProperty("ccengine.cdn", "http://${server.address.hostString}:${server.address.port}/templates.json")
        try {
            Jobs.start<ZoomCCService>({ ZoomCCInterface.getZoomCCChatService() }, ZoomCCItem(entryId = "e-cdn-chat", sdkType = ZoomCCIInterfaceType.CHAT))
            waitFor { asked.get() > 0 }

            // Still 1 after the wait, so this login fetched the templates only once.
            assertEquals(1, asked.get())
        } finally {
            System.clearProperty("ccengine.cdn")
            server.stop(0)
        }
    }
}
