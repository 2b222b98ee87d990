/*
 * Carries a chat delay type alongside a base delay and short, medium and long delay times.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ChatDelayType

data class ChatDelayConfig(
    val type: ChatDelayType,
    val delayTime: Float,
    val shortDelayTime: Float,
    val mediumDelayTime: Float,
    val longDelayTime: Float
)
