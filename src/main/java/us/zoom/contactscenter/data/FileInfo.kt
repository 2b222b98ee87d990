package us.zoom.contactscenter.data

/**
 * What ZmFileUtils.getFileInfo reads of a file or content URI.
 */
data class FileInfo(
    val displayName: String?,
    val size: Long,
    val mimeType: String?,
    val extension: String?,
)
