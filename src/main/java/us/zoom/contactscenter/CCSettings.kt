/*
 * Serializable settings with a text input limit (default 4096) and optional upload file info.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCSettings(
    val textInputLimit : Int = 4096,
    val uploadFileInfo : CCUploadFileInfo? =  CCUploadFileInfo()
): Serializable
