/*
 * Mutable, serializable preview toggles; by default video is on and blur is off.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class VideoPreviewSettings(
    var localVideoOn: Boolean = true,
    var isNotInMirrorStatus: Boolean = true,
    var enableBlur: Boolean = false
) : Serializable
