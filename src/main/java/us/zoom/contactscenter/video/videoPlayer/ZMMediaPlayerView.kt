/*
 * Hosts an ExoPlayer in an inflated PlayerView and tracks its own play status, volume and the
 * settings to apply when media is set. Calls go setPlayer to build and attach the player, then
 * setMediaData to load and prepare a path, then play, pause, seekTo or stop, each gated on
 * videoPlayStatus. release saves the play-when-ready flag, item index and position, and
 * setMediaData seeks back to them, so a released view resumes after setPlayer and setMediaData run
 * again. PlaybackCallbacks feed player events back into the status and caller lambdas.
 */
package us.zoom.contactscenter.video.videoPlayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.im.banner.PlaybackStateListener

class ZMMediaPlayerView : FrameLayout {
    /**
     * Video play status.
     */
    companion object {
        const val STATE_IDLE = 0

        const val STATE_READY = 1

        const val STATE_PREPARED = 2

        const val STATE_PLAYING = 3

        const val STATE_PAUSED = 4

        const val STATE_STOPPED = 5

        const val STATE_BUFFERED = 6

        const val NO_VALUE = -1

        const val VOLUME_OFF = 0

        const val VOLUME_ON = 1

        const val TAG = "ZMMediaPlayerView"

        /**
         * Extension setter that lets PlaybackCallbacks, and Java callers through the static name,
         * write the otherwise private-set status.
         */
        @JvmStatic
        @JvmName("setPlayStatus")
        fun ZMMediaPlayerView.setPlayStatus(state: Int) {
            videoPlayStatus = state
        }
    }

    /**
     * Reaches the player only in setMediaData, so changing it afterwards takes effect on the next
     * load.
     */
    private var repeatMode: Int = Player.REPEAT_MODE_OFF

    var videoPlayStatus: Int = STATE_IDLE
        private set

    private var exoPlayer: ExoPlayer? = null

    private var playWhenReady = false

    /**
     * With playbackPosition, the spot captured in release and restored in setMediaData; both start
     * at zero for a fresh view.
     */
    private var currentMediaItemIndex = 0

    private var playbackPosition = 0L

    /**
     * Looked up lazily because the child exists only after the constructor inflates the layout.
     */
    private val playerView: PlayerView by lazy {
        findViewById(R.id.exoPlayerView)
    }

    private val playbackListener = PlaybackStateListener()

    var videoVolumeStatus: Int = VOLUME_ON
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        inflate(context, R.layout.zm_player_video_view, this)
        videoVolumeStatus = VOLUME_ON
    }

    /**
     * The status flips even without a player, so muting before setPlayer leaves the new player at
     * full volume while the status reads VOLUME_OFF.
     */
    fun mute() {
        setMediaVolume(0f)
        videoVolumeStatus = VOLUME_OFF
    }

    fun unmute() {
        setMediaVolume(1f)
        videoVolumeStatus = VOLUME_ON
    }

    fun isPlaying() = exoPlayer?.isPlaying ?: false

    fun getProgress() = exoPlayer?.currentPosition ?: 0L

    /**
     * Sets the media file path on the current ExoPlayer and prepares it to play.
     * @param path In the resource path or network address.
     */
    fun setMediaData(path: String) {
        val videoItem = MediaItem.fromUri(Uri.parse(path))
        exoPlayer?.apply {
            setMediaItem(videoItem)
            repeatMode = this@ZMMediaPlayerView.repeatMode
            playWhenReady = this@ZMMediaPlayerView.playWhenReady
            // Resumes where release left off, for example 12000 ms into item 0, instead of
            // restarting.
            seekTo(this@ZMMediaPlayerView.currentMediaItemIndex, playbackPosition)
            addListener(playbackListener)
            prepare()
        }
        // Set even when no player exists, so setPlayer must come first for the item to load.
        videoPlayStatus = STATE_PREPARED
    }

    fun setPlayerUseController(isShow: Boolean) {
        playerView.useController = isShow
    }

    fun setPlayerViewVisibility(visibility: Int) {
        playerView.visibility = visibility
    }

    fun setResizeMode(resizeMode: Int) {
        playerView.resizeMode = resizeMode
    }

    private fun setMediaVolume(volume: Float) {
        exoPlayer?.apply {
            setVolume(volume)
        }
    }

    /**
     * Saves the playback state and releases the player.
     */
    fun release() {
        // Copies the player's settings into the view's fields, so they outlive the discarded
        // player.
        exoPlayer?.apply {
            this@ZMMediaPlayerView.playWhenReady = this.playWhenReady
            playbackPosition = this.currentPosition
            this@ZMMediaPlayerView.currentMediaItemIndex = this.currentMediaItemIndex
            removeListener(playbackListener)
            release()
        }
        videoPlayStatus = STATE_IDLE
        exoPlayer = null
    }

    /**
     * Create ExoPlayer object.
     */
    fun setPlayer(context: Context) {
        // Repeated calls keep the existing player; a new one is built only after release clears
        // it.
        if (null == exoPlayer) {
            val renderersFactory = DefaultRenderersFactory(context)
            val trackSelector = DefaultTrackSelector(context)
            exoPlayer = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build()
            playerView.player = exoPlayer
        }
    }

    /**
     * Pause a video.
     */
    fun pause() {
        if (videoPlayStatus == STATE_PREPARED ||
            videoPlayStatus == STATE_PLAYING ||
            videoPlayStatus == STATE_BUFFERED
        ) {
            exoPlayer?.pause()
            videoPlayStatus = STATE_PAUSED
        }
    }

    /**
     * Play a video.
     */
    fun play() {
        // After stop or release, play is ignored until setMediaData sets STATE_PREPARED again.
        if (videoPlayStatus == STATE_PREPARED ||
            videoPlayStatus == STATE_PAUSED ||
            videoPlayStatus == STATE_BUFFERED
        ) {
            exoPlayer?.play()
            videoPlayStatus = STATE_PLAYING
        }
    }

    fun stop() {
        if (videoPlayStatus == STATE_PREPARED ||
            videoPlayStatus == STATE_PLAYING ||
            videoPlayStatus == STATE_PAUSED ||
            videoPlayStatus == STATE_BUFFERED
        ) {
            exoPlayer?.stop()
            videoPlayStatus = STATE_STOPPED
        }
    }

    /**
     * Set the start position of video playback.
     * @param position The start position of video playback.
     */
    fun seekTo(position: Long) {
        // Not allowed while the status is STATE_PLAYING; pause first.
        if (videoPlayStatus == STATE_PREPARED ||
            videoPlayStatus == STATE_PAUSED ||
            videoPlayStatus == STATE_BUFFERED
        ) {
            exoPlayer?.seekTo(position)
        }
    }

    /**
     * Needs an existing player; each call registers one more listener alongside playbackListener.
     */
    fun addPlaybackCallbacks(
        postMaxWaitTime: () -> Unit,
        changeVideoStatusForCountdownTime: (isStart: Boolean) -> Unit
    ) {
        exoPlayer?.addListener(
            PlaybackCallbacks(
                postMaxWaitTime,
                this,
                changeVideoStatusForCountdownTime
            )
        )
    }

    fun reset() {
    }

    fun hasPlayer(): Boolean {
        return exoPlayer != null
    }

    fun setIsRepeatedVideo(isRepeatedVideo: Boolean) {
        repeatMode = if (isRepeatedVideo) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    }

    fun setPlayWhenReady(isPlayWhenReady: Boolean) {
        playWhenReady = isPlayWhenReady
    }

    /**
     * Playing changes drive the countdown lambda, play-when-ready changes set the view status, and
     * the end of playback or an error invokes postMaxWaitTime.
     */
    class PlaybackCallbacks(
        private val postMaxWaitTime: () -> Unit,
        private val view: ZMMediaPlayerView,
        private val changeVideoStatusForCountdownTime: (isStart: Boolean) -> Unit
    ) : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                changeVideoStatusForCountdownTime.invoke(true)
            } else {
                changeVideoStatusForCountdownTime.invoke(false)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            // Keeps videoPlayStatus in line with play/pause changes made on the player directly,
            // not only through play and pause here.
            view.setPlayStatus(if (playWhenReady) STATE_PLAYING else STATE_PAUSED)
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // Only the ended state is handled; idle, buffering and ready changes are ignored.
                Player.STATE_ENDED -> {
                    postMaxWaitTime.invoke()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val errorCode = error.errorCode
            // Marking the view stopped makes play, pause and seekTo ignored until media is set
            // again.
            view.setPlayStatus(STATE_STOPPED)
            postMaxWaitTime.invoke()
        }
    }
}
