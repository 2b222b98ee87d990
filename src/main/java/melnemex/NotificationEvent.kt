/*
 * Holds a single action string; data class gives value equality.
 */
package melnemex

data class NotificationEvent(
    val action: String
)
