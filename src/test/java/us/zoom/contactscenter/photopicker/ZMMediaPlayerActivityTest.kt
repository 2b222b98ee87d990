/*
 * Checks that ZMMediaPlayerActivity.launch starts the player on a given file path and that the
 * back button finishes it. The clip is 16 zero bytes, so the test reads only the player's current
 * media item and its playWhenReady flag, not decoded playback. launch starts the activity from the
 * application context, and the test builds the activity from that recorded start intent.
 */
package us.zoom.contactscenter.photopicker

import android.net.Uri
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.Jobs

/**
 * The compose box opens a picked video in the media player, which plays that file; Back closes it.
 */
@RunWith(RobolectricTestRunner::class)
class ZMMediaPlayerActivityTest {

    @Test
    fun opensAndPlaysTheFileAndBackClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        ZoomCCInterface.init(app, "Ann")
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }

        ZMMediaPlayerActivity.launch(app, clip.path)
        val controller = Robolectric.buildActivity(ZMMediaPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        val player = controller.get().findViewById<PlayerView>(R.id.playerView).player!!
        // The media item's URI equals Uri.parse of the bare path, with no file scheme added.
        assertEquals(Uri.parse(clip.path), player.currentMediaItem!!.localConfiguration!!.uri)
        assertEquals(true, player.playWhenReady)

        // Back stands over the player and closes it.
        Jobs.tap(controller.get().findViewById(R.id.btnBack))
        assertTrue(controller.get().isFinishing)
        // Destroying the controller after the finish check releases the activity and its player.
        controller.destroy()
    }
}
