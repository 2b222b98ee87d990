/*
 * Lists events delivered to listeners through ZoomCCServiceListener.onClientEvent.
 */
package us.zoom.contactscenter.api

enum class ClientEvent {
    VIDEO_STARTED,
    VIDEO_END,
    NOTIFICATION_JOIN_CALL,
    VIDEO_CLIENT_END,
    VIDEO_FORCE_END,
    TASK_CREATED
}
