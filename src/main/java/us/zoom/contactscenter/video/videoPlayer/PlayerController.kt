/*
 * Declares the playback operations a media player backend must offer, from loading a path with
 * play-when-ready and repeat settings through seeking, volume and release.
 */
package us.zoom.contactscenter.video.videoPlayer

import com.google.android.exoplayer2.ExoPlayer

interface PlayerController {
    fun hasPlayer(): Boolean
    fun stop()
    fun setVolume(volume: Float)
    fun seekTo(position: Long)
    fun load(path: String, isPlayWhenReady: Boolean, repeatModeInfo: Int)
    fun setLooping(isLooping: Boolean)
    fun play()
    fun isPlaying(): Boolean
    fun getPosition(): Long
    fun pause()
    fun getDuration(): Long
    fun release()
    fun reset()
    fun getExoPlayer(): ExoPlayer?
}
