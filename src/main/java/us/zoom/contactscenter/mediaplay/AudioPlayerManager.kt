package us.zoom.contactscenter.mediaplay

/**
 * A singleton class to manage audio playback functionality using the MediaPlayerHelper instance.
 */
class AudioPlayerManager {

    /**
     * A single helper serves every play() call. After stop() releases it, the helper holds no
     * player, so the next play() builds a fresh one.
     */
    private val player: PlaybackControl = MediaPlayerHelper()
    /**
     * Holds one of the STATE_ constants and records what this class last requested. isPlaying()
     * asks the player directly and can disagree with it.
     */
    private var state: Int = 0
    private var volume = VOLUME_ON

    companion object {
        const val STATE_IDLE = 0
        const val STATE_STARTED = 1
        const val STATE_PLAYING = 2
        const val STATE_PAUSED = 3
        const val STATE_COMPLETED = 4
        const val VOLUME_OFF = 0
        const val VOLUME_ON = 1

        /**
         * Lazy initialization of the instance.
         */
        val instance: AudioPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioPlayerManager() }
    }

    /**
     * Mute the audio.
     */
    fun mute() {
        // Zero gain on both channels silences output without pausing, so the position keeps
        // advancing.
        player.setVolume(0f, 0f)
        volume = VOLUME_OFF
    }

    /**
     * Unmute the audio.
     */
    fun unmute() {
        player.setVolume(1f, 1f)
        volume = VOLUME_ON
    }

    /**
     * Stop the audio playback and release the player.
     */
    fun stop() {
        // Reset comes before release. Release also clears the helper's player, which lets a later
        // play() start over.
        player.reset()
        player.release()
        state = STATE_IDLE
    }

    /**
     * Pause the audio playback.
     */
    fun pause() {
        // The state changes even when nothing is playing, because the helper pauses only while the
        // player is playing.
        state = STATE_PAUSED
        player.pause()
    }

    /**
     * Resume the audio playback.
     */
    fun resume() {
        state = STATE_PLAYING
        player.start()
    }

    /**
     * Start the audio playback.
     * @param videoPath The path to the audio file to play.
     * @param isLoop Whether the audio should loop or not. Default is false.
     * @param isPlayWhenReady Whether the audio should start playback immediately. Default is true.
     */
    fun play(videoPath: String?, isLoop: Boolean = false, isPlayWhenReady: Boolean = true) {
        if (videoPath == null) {
            player.reset()
            return
        }
        // When playback is not started at once, the player is prepared but idle, so it is recorded
        // as paused.
        state = if (isPlayWhenReady)
            STATE_STARTED
        else
            STATE_PAUSED

        // The helper ignores play() while it still holds a player, so a new path takes effect only
        // after stop().
        player.play(videoPath, isLoop, isPlayWhenReady)
    }

    /**
     * Seek to a specified position in the audio.
     * @param position The position to seek to in milliseconds.
     */
    fun seekTo(position: Int) {
        player.seekTo(position)
    }

    /**
     * Sets a listener to be invoked when the audio playback completes.
     * @param onComplete The callback to be invoked on completion.
     */
    fun setOnComplete(onComplete: () -> Unit) {
        // The listener attaches to the player that exists now. With no player yet the call does
        // nothing, so call this after play().
        player.setOnCompletion {
            // The state is set before the callback so onComplete already sees STATE_COMPLETED from
            // currentState().
            state = STATE_COMPLETED
            onComplete()
        }
    }

    /**
     * Gets the current playback state.
     * @return The current state as an [Int] value.
     */
    fun currentState(): Int = state

    /**
     * Gets the current position of the audio playback.
     * @return The current position in milliseconds.
     */
    fun getCurrentPosition(): Int = player.getCurrentPosition()

    /**
     * Gets the duration of the audio file.
     * @return The duration of the audio in milliseconds.
     */
    fun getDuration(): Int = player.getDuration()

    /**
     * Gets the current volume level of the audio.
     * @return The current volume as an [Int] value.
     */
    fun currentVolume(): Int = volume

    /**
     * Checks if the audio is currently playing.
     * @return True if the audio is playing, false otherwise.
     */
    fun isPlaying(): Boolean = player.isPlaying()

    /**
     * Checks if the audio player is prepared.
     * @return True if the audio player is prepared, false otherwise.
     */
    fun isPrepared(): Boolean = player.isPrepared()

}
