/*
 * Holds the waiting room panel's title, description and display flags.
 */
package us.zoom.contactscenter.common

data class WaitingRoomPanelInfo(
    val customizedFileType: Int = 0,
    val panelTitle: String,
    val panelDescription: String,
    val isInPictureInPicture: Boolean = false
)
