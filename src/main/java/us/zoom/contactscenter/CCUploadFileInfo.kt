/*
 * Serializable upload limits; by default uploads are allowed, up to nine files, and fileExts is
 * null.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCUploadFileInfo(
    val fileMaxSize: Long = (1024 * 1024 * 10).toLong(),
    val canUploadFile: Boolean = true,
    val fileCount: Long = 9,
    val fileExts: List<String>? = null,
    val fileBlockExts: List<String>? = listOf("sh", "exe", "bat", "js", "msi", "asp")
) : Serializable
