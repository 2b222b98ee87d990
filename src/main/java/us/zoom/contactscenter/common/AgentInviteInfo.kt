/*
 * Holds an invite's meeting or chat details with a session number and a recording policy.
 */
package us.zoom.contactscenter.common

import us.zoom.contactscenter.CCVideoRecordingPolicy

data class AgentInviteInfo(
    val userInviteMeetingInfo: UserInviteMeetingOrChatInfo,
    val sessionTNumber: String = "",
    val recordingPolicy: CCVideoRecordingPolicy,
)
