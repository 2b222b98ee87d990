/*
 * Runs playback on a single ExoPlayer that is built from the application context on the first
 * load. load creates the player if needed, sets one media item with its repeat mode and
 * play-when-ready flag, attaches the playback listener and prepares it. The other calls forward to
 * that player and return -1, false or null, or do nothing, while none exists. release frees the
 * player and clears the reference, so the next load builds a fresh one.
 */
package us.zoom.contactscenter.video.videoPlayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.im.banner.PlaybackStateListener

class VideoPlayerHelper : PlayerController {
    private var player: ExoPlayer? = null

    private val playbackListener = PlaybackStateListener()

    companion object {
        private const val TAG = "VideoPlayerHelper"
    }

    override fun load(path: String, isPlayWhenReady: Boolean, repeatModeInfo: Int) {
        // A load while playing is ignored, so the current video keeps playing and the new path is
        // dropped.
        if (isPlaying()) {
            return
        }

        // Without an application there is no context to build a player with, so the load is
        // abandoned.
        val context: Context = ZoomCCInterface.getApplication()?.applicationContext ?: return

        if (null == player) {
            val renderersFactory = DefaultRenderersFactory(context)
            val trackSelector = DefaultTrackSelector(context)
            player = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build()
        }

        val videoItem = MediaItem.fromUri(Uri.parse(path))
        player?.apply {
            setMediaItem(videoItem)
            repeatMode = repeatModeInfo
            playWhenReady = isPlayWhenReady
            addListener(playbackListener)
            prepare()
        }
    }

    override fun play() {
        if (!isPlaying()) {
            player?.play()
        }
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun getPosition(): Long {
        return player?.currentPosition ?: -1
    }

    override fun pause() {
        player?.pause()
    }

    override fun getDuration(): Long {
        return player?.duration ?: -1
    }

    override fun release() {
        player?.removeListener(playbackListener)
        player?.release()
        player = null
    }

    /**
     * Unlike release, this keeps the player object for reuse and only empties it, leaving it ready
     * for another load.
     */
    override fun reset() {
        player?.apply {
            stop()
            playWhenReady = false
            clearMediaItems()
        }
    }

    /**
     * Acts only while playing, so a paused or buffering player is not stopped.
     */
    override fun stop() {
        if (isPlaying()) {
            player?.stop()
        }
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    override fun setLooping(isLooping: Boolean) {
        player?.repeatMode = if (isLooping) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    override fun setVolume(volume: Float) {
        player?.volume = volume
    }

    override fun getExoPlayer(): ExoPlayer? {
        return player
    }

    override fun hasPlayer(): Boolean {
        return player != null
    }
}
