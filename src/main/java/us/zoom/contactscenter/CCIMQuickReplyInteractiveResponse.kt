package us.zoom.contactscenter

/**
 * @param expiredTime means the time when interactive message expired.
 * @param isVerifyEnd means the interactive message verify action is finished.
 * @param isInteractionSuccess means the interactive message is success.
 */
data class CCIMQuickReplyInteractiveResponse (
    val expiredTime: Long,
    val isVerifyEnd: Boolean = false,
    val isInteractionSuccess: Boolean = false
)
