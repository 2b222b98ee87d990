/*
 * Exposes one process-wide manager that forwards every call to a VideoPlayerHelper while recording
 * the last requested playback state and volume. The state fields are set before each call is
 * forwarded, so they show what was asked for, not what the player did.
 */
package us.zoom.contactscenter.video.videoPlayer

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class VideoPlayerManager private constructor() {
    companion object {
        const val STATE_IDLE = 0

        const val STATE_LOADED = 1

        const val STATE_PLAYING = 2

        const val STATE_PAUSED = 3

        const val STATE_STOPPED = 4

        const val VOLUME_ON = 1

        const val VOLUME_OFF = 0

        /**
         * The synchronized lazy delegate creates the single instance on first access even when
         * several threads race for it.
         */
        val instance: VideoPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoPlayerManager()
        }
    }

    var playbackState = STATE_IDLE
        private set

    private val controller: PlayerController = VideoPlayerHelper()

    var volumeState: Int = VOLUME_ON
        private set

    fun hasPlayer(): Boolean = controller.hasPlayer()

    fun isPlaying(): Boolean = controller.isPlaying()

    fun release() {
        controller.release()
        playbackState = STATE_IDLE
    }

    fun getDuration(): Long = controller.getDuration()

    fun mute() {
        controller.setVolume(0f)
        volumeState = VOLUME_OFF
    }

    fun getPosition(): Long = controller.getPosition()

    fun unmute() {
        controller.setVolume(1f)
        volumeState = VOLUME_ON
    }

    fun getExoPlayer(): ExoPlayer? = controller.getExoPlayer()

    /**
     * A null path resets the player but leaves playbackState unchanged; a non-null path marks
     * STATE_LOADED before loading, even if the helper then ignores the load because a video is
     * playing.
     */
    fun load(filePath: String?, isPlayWhenReady: Boolean = false, repeatMode: Int = Player.REPEAT_MODE_ALL) {
        if (filePath == null) {
            controller.reset()
        } else {
            playbackState = STATE_LOADED
            controller.load(filePath, isPlayWhenReady, repeatMode)
        }
    }

    fun seekTo(position: Long) = controller.seekTo(position)

    /** Puts a prepared player back in the given state: playing or paused. */
    fun restorePlaybackState(state: Int) {
        // Any other state, such as STATE_LOADED or STATE_STOPPED, is ignored.
        when (state) {
            STATE_PLAYING -> play()
            STATE_PAUSED -> pause()
        }
    }

    fun pause() {
        playbackState = STATE_PAUSED
        controller.pause()
    }

    fun play() {
        playbackState = STATE_PLAYING
        controller.play()
    }

    fun stop() {
        playbackState = STATE_STOPPED
        controller.stop()
    }
}
