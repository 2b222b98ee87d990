/*
 * Immutable holder; maxWaitTime defaults to -1 and both flags to false.
 */
package us.zoom.contactscenter.im.banner

data class WaitTimeInfo(
    val maxWaitTime: Int = -1,
    val isMediaAutoPlay: Boolean = false,
    val isAllVideoPlayCompleted: Boolean = false,
)
