/*
 * Serializable holder of four required, non-null string identifiers for room, engagement, session
 * and enter.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCUpgradeToVideoResultInfo(
    val roomId: String,
    val engagementId: String,
    val sessionId: String,
    val enterId: String
) : Serializable
