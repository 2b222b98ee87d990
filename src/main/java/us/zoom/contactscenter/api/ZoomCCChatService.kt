/*
 * Extends the base service with ending a chat and registering listeners.
 */
package us.zoom.contactscenter.api

interface ZoomCCChatService : ZoomCCService {

    fun endChat(): Int
    fun addListener(listener: ZoomCCChatListener)
    fun removeListener(listener: ZoomCCChatListener)
}
