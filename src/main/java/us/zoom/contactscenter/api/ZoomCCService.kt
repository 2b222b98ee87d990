/*
 * Defines the init, login, logoff and UI-fetch calls shared by chat, video and scheduled-callback
 * services.
 */
package us.zoom.contactscenter.api

interface ZoomCCService {
    fun isLogin(): Boolean
    fun getUserZoomId(): String?
    fun fetchUI(): Int
    fun init(item: ZoomCCItem)
    fun login(): Int
    fun logoff()
}
