/*
 * Holds invite screen state, with a 30 join time limit and a meeting invite as the defaults.
 */
package us.zoom.contactscenter.common

data class UserInviteMeetingOrChatInfo(
    val joinTimeLimit: Int = 30,
    val userName: String = "",
    val isInviteMeeting: Boolean = true,
    val isInPictureInPicture: Boolean = false,
    val isHasBeenConsumed: Boolean = false
)
