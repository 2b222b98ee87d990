/*
 * Serializable playback snapshot; by default audio is on, progress is zero, and autoplay and
 * completion are off.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class MediaPlayStatus(
    val isMediaAutoPlay: Boolean = false,
    val isWithAudioOn: Boolean = true,
    val currentProgress: Long = 0,
    val isHasPlayCompleted: Boolean = false
): Serializable
