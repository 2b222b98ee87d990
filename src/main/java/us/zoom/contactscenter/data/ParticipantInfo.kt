package us.zoom.contactscenter.data

import us.zoom.sdk.ZoomVideoSDKUser

/**
 * A participant of the video session: its video-SDK user and the contact-center profile shown for
 * it.
 */
data class ParticipantInfo(
    val videoUser: ZoomVideoSDKUser? = null,
    val userInfo: UserInfo? = null,
)
