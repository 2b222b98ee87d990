/*
 * Fixed ids for the app's notifications: each of five kinds has a channel id string paired with a
 * numeric notification id, with the numbers spaced 10000 apart so all five differ, plus a shared
 * channel name and a tag string.
 */
package us.zoom.contactscenter.util

object NotificationConstants {
    const val RECORDING_WAITING_ROOM_CHANNEL_ID = "CC_RECORDING_WAITING_ROOM_ID"
    const val RECORDING_WAITING_ROOM_NOTIFICATION_ID = 10000

    const val INVITE_MEETING_CHANNEL_ID = "CC_INVITE_MEETING_CHANNEL_ID"
    const val INVITE_MEETING_NOTIFICATION_ID = 20000

    const val INVITE_CHAT_CHANNEL_ID = "CC_INVITE_CHAT_CHANNEL_ID"
    const val INVITE_CHAT_NOTIFICATION_ID = 30000

    const val SUPERVISOR_INVITE_MEETING_CHANNEL_ID =
        "CC_SUPERVISOR_INVITE_MEETING_CHANNEL_ID"
    const val SUPERVISOR_INVITE_NOTIFICATION_ID = 40000

    const val RECORDING_PROMPT_CHANNEL_ID = "CC_RECORDING_PROMPT_CHANNEL_ID"
    const val RECORDING_PROMPT_NOTIFICATION_ID = 50000

    const val notificationManagerTag = "NotificationMgr"

    const val CHANNEL_NAME = "Contact Center"
}
