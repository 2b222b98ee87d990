/*
 * Holds one chat message as an immutable value declared Serializable; every field has a default,
 * so callers can set only the fields they know.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCIMMsgType

data class CCIImMsg(
    val msgType: ICCIMMsgType = ICCIMMsgType.ICCIMMsgTypeUnknown,
    val msgId: String? = null,
    val timeStamp: Long = 0L,
    val queryTimeStamp: Long = 0L,
    val fromName: String? = null,
    val fromId: String? = null,
    val content: CCIMMsgContent? = null,
    val isWelcomeMessage: Boolean = false,
) : Serializable
