/*
 * Wraps one lazily created Android MediaPlayer behind PlaybackControl; while no player exists,
 * every call does nothing or returns a default. play() builds and synchronously prepares a fresh
 * player with media/music audio attributes. setDataSource() reuses or creates a player and starts
 * it at once. release() drops the player so the next play() can build a new one. Queries fall back
 * to false or -1 when there is no player.
 */
package us.zoom.contactscenter.mediaplay

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.IOException

class MediaPlayerHelper : PlaybackControl, MediaPlayer.OnErrorListener {

    private var mediaPlayer: MediaPlayer? = null

    companion object {
        const val TAG = "MediaPlayerHelper"
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    override fun getCurrentPosition(): Int {
        // -1 means there is no player, and getDuration() uses the same value, so callers can tell
        // the two apart from a real zero position.
        return mediaPlayer?.currentPosition ?: -1
    }

    override fun getDuration(): Int {
        return mediaPlayer?.duration ?: -1
    }

    override fun isLooping(): Boolean {
        return mediaPlayer?.isLooping ?: false
    }

    override fun stop() {
        // Guarded by isPlaying(), so a paused or prepared-but-idle player is left untouched.
        if (isPlaying()) {
            mediaPlayer?.stop()
        }
    }

    @Throws(IOException::class)
    override fun setDataSource(path: String) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        // Reset first so an existing player can take a new source; only a failure of setDataSource
        // itself is caught, and it skips prepare and start silently.
        mediaPlayer?.let { player ->
            player.reset()
            runCatching {
                player.setDataSource(path)
            }.onSuccess {
                player.prepare()
                player.start()
            }.onFailure {

            }
        }
    }

    override fun start() {
        if (isPlaying()) {
            return
        }
        mediaPlayer?.start()
    }

    override fun pause() {
        if (isPlaying()) {
            mediaPlayer?.pause()
        }
    }

    override fun reset() {
        mediaPlayer?.reset()
    }

    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    override fun play(path: String, isLoop: Boolean, isPlayWhenReady: Boolean) {
        // Ignores the call while any player exists, so a new path only plays after release() has
        // set mediaPlayer back to null; reset() alone is not enough.
        if (isPlaying() || mediaPlayer != null) {
            return
        }
        val player = MediaPlayer()
        mediaPlayer = player
        player.reset()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        player.setAudioAttributes(audioAttributes)

        // Setup failures are ignored; the player is left unprepared.
        try {
            player.setDataSource(path)
            player.prepare()
            if (isPlayWhenReady) {
                player.setOnPreparedListener { mp -> mp.start() }
            }
            player.isLooping = isLoop
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: IOException) {
        }
    }

    override fun setOnCompletion(onComplete: () -> Unit) {
       mediaPlayer?.setOnCompletionListener {
           onComplete()
       }
    }

    override fun setVolume(left: Float, right: Float) {
        mediaPlayer?.setVolume(left, right)
    }

    override fun isPrepared(): Boolean {
        // True as soon as a player object exists, even if its preparation failed.
        return mediaPlayer != null
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }

}
