package us.zoom.contactscenter.api

/**
 * Common base of ZoomCCChatService, ZoomCCVideoService and ZoomCCScheduledCallbackService.
 */
interface ZoomCCService {
    val isLogin: Boolean
    val userZoomId: String
    fun fetchUI(): Int
    fun init(item: ZoomCCItem)
    fun login(): Int
    fun logoff()
}
