/*
 * Serializable record of who sent a typing indicator and when.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCUserType

/**
 * Only sendTime must be given; the sender type defaults to unknown.
 */
data class CCTypingIndicatorInfo(
    val fromUserId: String? = null,
    val typingIndicatorInfoFromType: ICCUserType? = ICCUserType.ICCUserTypeUnknown,
    val sendTime: Long,
) : Serializable
