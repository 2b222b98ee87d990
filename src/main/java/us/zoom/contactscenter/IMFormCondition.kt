/*
 * Immutable serializable record pairing a condition id and value with two id lists.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class IMFormCondition(
    val conditionId: String,
    val conditionValue: String,
    val filedIds: List<String>,
    val requireFiledIds: List<String>
) : Serializable
