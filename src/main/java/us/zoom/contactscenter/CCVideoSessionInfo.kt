/*
 * Groups the four string identifiers that describe one video engagement session.
 */
package us.zoom.contactscenter

data class CCVideoSessionInfo(
    val engagementId: String,
    val sessionId: String,
    val enterId: String,
    val roomId: String
)
