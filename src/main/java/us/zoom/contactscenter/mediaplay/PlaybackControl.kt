/*
 * Declares the playback contract that AudioPlayerManager drives and MediaPlayerHelper implements;
 * setDataSource is the only member declared to throw IOException.
 */
package us.zoom.contactscenter.mediaplay

import java.io.IOException

interface PlaybackControl {

    fun play(path: String, isLoop: Boolean, isPlayWhenReady: Boolean)

    @Throws(IOException::class)
    fun setDataSource(path: String)

    fun start()

    fun pause()

    fun stop()

    fun reset()

    fun release()

    fun seekTo(position: Int)

    fun setVolume(left: Float, right: Float)
    fun isPlaying(): Boolean
    fun setOnCompletion(onComplete:()->Unit)
    fun getDuration(): Int
    fun getCurrentPosition(): Int
    fun isLooping(): Boolean
    fun isPrepared():Boolean

}
