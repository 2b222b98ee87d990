/*
 * Holds the immutable state passed to a file or media view. Only mediaList and audioList must be
 * given. Every other field has a default, so copy() can change single flags.
 */
package us.zoom.contactscenter.common

import us.zoom.contactscenter.AudioFileInfo
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.MediaPlayStatus

data class CustomizedFileInfo(
    val fileType: Int = 0,
    val mediaList: List<FileContent>,
    val audioList: List<FileContent>,
    val downLoadFilePath: String? = null,
    val isInPictureInPicture : Boolean = false,
    val isPlayError: Boolean = false,
    val mediaPlayStatus: MediaPlayStatus? = null,
    val audioFile: AudioFileInfo? = null,
)
