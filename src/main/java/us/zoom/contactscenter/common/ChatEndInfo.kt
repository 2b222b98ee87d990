package us.zoom.contactscenter.common

import java.io.Serializable

/**
 * Data class to encapsulate chat end information
 */
data class ChatEndInfo(
    val isChatEnd: Boolean? = false,
    val isBotDelayMsgShown: Boolean? = false
) : Serializable
