/*
 * Immutable per-user video state that pairs an SDK user with camera and sharing flags, both false
 * by default.
 */
package us.zoom.contactscenter.data

import us.zoom.sdk.ZoomVideoSDKUser

data class VideoInfo(
    val videoUser: ZoomVideoSDKUser? = null,
    val isVideoOn: Boolean = false,
    val isSharing: Boolean = false,
)
