/*
 * Adds an unread-count callback to service events, which does nothing by default.
 */
package us.zoom.contactscenter.api

interface ZoomCCChatListener : ZoomCCServiceListener {
    fun unreadMsgCountChanged(count: Int) {}
}
