/*
 * Serializable record of an ended engagement, with a required id and optional text.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCVideoEngagementEnd(
    val engagementId: String,
    val formattedText: List<CCFormattedText>? = null
) : Serializable
