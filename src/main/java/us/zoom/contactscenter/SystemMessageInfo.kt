/*
 * Serializable description of a system message: its type, display name and optional template key.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.SystemMessageType

/**
 * All fields are nullable; omitted arguments give the web-text type and an empty name.
 */
data class SystemMessageInfo(
    val systemMsgType: SystemMessageType? = SystemMessageType.SystemMessageWithWebTextType,
    val systemMsgDisplayName: String? = "",
    val templateKey: String? = null
) : Serializable
