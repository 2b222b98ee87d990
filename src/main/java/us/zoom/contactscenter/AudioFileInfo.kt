/*
 * Holds a serializable, immutable snapshot of one audio file's content, local download path,
 * playback status and the update event it reports.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.im.banner.AudioUpdateEventType

data class AudioFileInfo(
    val audioContent: FileContent? = null,
    val downLoadFilePath: String? = null,
    val currentPlayStatus: Int = 0,
    val mediaPlayStatus: MediaPlayStatus? = null,
    val audioUpdateEventType: AudioUpdateEventType =
        AudioUpdateEventType.UpdatePlayAllEventType
) : Serializable
