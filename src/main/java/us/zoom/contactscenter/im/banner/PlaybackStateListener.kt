/*
 * Registers with the ExoPlayer player as a listener; its playback-state callback takes no action.
 */
package us.zoom.contactscenter.im.banner

import com.google.android.exoplayer2.Player

internal class PlaybackStateListener : Player.Listener {

    companion object {
        const val TAG = "PlaybackStateListener"
    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }
}
