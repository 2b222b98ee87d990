/*
 * Pager position, with flags for whether it was applied or came from full screen.
 */
package us.zoom.contactscenter.im.banner

data class ItemPositionInfo(
    val position: Int,
    val isHasChangeNextItem: Boolean = true,
    val isBackFromFullScreen: Boolean = false
)
