/*
 * Passes chat operations for one contact-center entry on to the CCIMSessionMgr service that
 * ZoomCCInterface.findZoomCCService returns for entryId. Every method looks the service up again
 * on each call, so entryId is the only state this class keeps. The lookup result goes through an
 * as? cast, so when no service is found, or it is not a CCIMSessionMgr, methods that return a
 * value give null and the others do nothing. Results reach callers either as the forwarded return
 * value or through callbacks that are handed to the service unchanged.
 */
package renvelia

import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.protos.CCIProtos

/**
 * 消息仓库，提供最基本的数据访问接口
 */
@Suppress("TooManyFunctions")
class CCChatMessagesRepository(
    val entryId: String
) {
    companion object {
        const val TAG = "CCChatMessagesRepository"
        const val PAGE_SIZE = 20
    }

    /**
     * @param onMsgSent 消息发送成功的回调
     * @param onMsgFailed 消息发送失败的回调
     */
    fun sendMsg(text: String?, onMsgSent: (Long, String, CCIImMsg?) -> Unit, onMsgFailed: (Long, String?) -> Unit): String? {
        // The service is looked up here on every call, not cached. If it cannot be resolved, the
        // callbacks are never passed on, so neither onMsgSent nor onMsgFailed will fire.
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // A null result can mean that no session manager was found or that the service's own
        // sendMsg returned null. This wrapper does not tell the two apart.
        return ccServiceImpl?.sendMsg(text, onMsgSent, onMsgFailed)
    }

    fun getLatestMsg(): CCIImMsg? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // The service method is spelled getLastestMsg, and this wrapper exposes it as
        // getLatestMsg.
        return ccServiceImpl?.getLastestMsg()
    }

    fun getCurrentUploadFileInfo(): CCUploadFileInfo? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.getCurrentUploadFileInfo()
    }

    fun fetchUploadFileInfo() {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // Unlike getCurrentUploadFileInfo, this returns Unit and throws away whatever
        // getUploadFileInfo returns.
        ccServiceImpl?.getUploadFileInfo()
    }

    fun sendTypingIndicator() {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // When the service is missing, no typing indicator is sent and the caller is not told.
        ccServiceImpl?.typingIndicator()
    }

    fun sendFileMsg(
        path: String?,
        fileName: String?,
        onMsgSent: (Long, String, CCIImMsg?) -> Unit,
        onMsgFailed: (Long, String?) -> Unit,
        onProgressUpdate: (String, Long, Long) -> Unit
    ): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // All five arguments keep their order. onProgressUpdate receives a String and two Long
        // values from the service.
        return ccServiceImpl?.sendFileMsg(path, fileName, onMsgSent, onMsgFailed, onProgressUpdate)
    }

    fun endChat(func: (Long) -> Unit): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // Null here covers a failed lookup as well as a null from the service's endChat.
        return ccServiceImpl?.endChat(func)
    }

    fun rejectDropInChat(func: (Long) -> Unit): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // The wrapper name differs from the service method dropInChatReject, which pairs with
        // dropInChatAccept further down.
        return ccServiceImpl?.dropInChatReject(func)
    }

    fun uploadZvaFormAttachment(integrationId: String?, path: String?, fileName: String?, zvaToken: String?, onFileUploaded: (Long, String, String?) -> Unit, onFileUploadFailed: (Long, String?) -> Unit, onProgressUpdate: (String, Long, Long) -> Unit): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // Unlike sendFileMsg, the success callback gets (Long, String, String?) with no CCIImMsg.
        // The service method is spelled uploadZVAFormAttachment.
        return ccServiceImpl?.uploadZVAFormAttachment(integrationId, path, fileName, zvaToken, onFileUploaded, onFileUploadFailed, onProgressUpdate)
    }

    fun sendQuickReply(quickReplyType: ICCIMQuickReplyType, mediaId: String?, buttonText: String?, onMsgSent: (Long, String?, CCIImMsg?) -> Unit, onMsgFailed: (Long, String?) -> Unit): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // Here the second parameter of onMsgSent is String?, while in sendMsg it is a non-null
        // String.
        return ccServiceImpl?.sendQuickReply(quickReplyType, mediaId, buttonText, onMsgSent, onMsgFailed)
    }

    fun sendCarouselReply(reply: CarouselReply): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.sendCarouselReply(reply)
    }

    fun getFileUrl(fileKey: String?, msgId: String?, func: (Long, Map<String, String>) -> Unit): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.getFileUrl(fileKey, msgId, func)
    }

    fun getMsgList(lastMsg: CCIImMsg?, firstMsg: CCIImMsg?, count: Int): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // Both bounding messages may be null and are forwarded together with count as given. This
        // wrapper does not check or clamp count.
        return ccServiceImpl?.getMsgList(lastMsg, firstMsg, count)
    }

    fun getCurrentChatSessionId(): String? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.getCurrentChatSessionId()
    }

    fun upgradeToVideo(taskId: String): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.upgradeToVideo(taskId)
    }

    fun dropInChatAccept(func: (Long) -> Unit): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.dropInChatAccept(func)
    }

    fun getFormInfo(formId: String, integrationId: String, zvaToken: String, func: (Long, IMFormInfo?) -> Unit): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // The form result reaches the caller only through func. The Int? return is just the
        // service's immediate value, or null when the lookup fails.
        return ccServiceImpl?.getFormInfo(formId, integrationId, zvaToken, func)
    }

    fun getDynamicFormInfos(msgId: String, integrationId: String, emailId: String, issueType: String, func: (Long, List<IMFormInfo?>) -> Unit): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // func receives a list whose elements may themselves be null.
        return ccServiceImpl?.getDynamicFormInfos(msgId, integrationId, emailId, issueType, func)
    }

    fun sendFormAction(formAction: Int, engagementId: String, chatSessionId: String): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.sendFormAction(formAction, engagementId, chatSessionId)
    }

    fun postForm(form: CCIProtos.PostFormParam): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.postForm(form)
    }

    fun postDeviceInfo(form: CCIProtos.DeviceInfo): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        return ccServiceImpl?.postDeviceInfo(form)
    }

    fun queryHistory(engagementId: String, count: Int, from: Long, to: Long): Int? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // engagementId, count and the from/to range are forwarded without any check that from is
        // not after to.
        return ccServiceImpl?.queryHistory(engagementId, count, from, to)
    }

    fun getHttpErrorCode(errorCode: Long): Long? {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // A null result is also what a missing service produces, so a caller cannot read it as a
        // converted code.
        return ccServiceImpl?.getHttpErrorCode(errorCode)
    }

    fun handleChatIncoming(info: CCIProtos.ChatDeviceInfo) {
        val ccServiceImpl = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr
        // chatIncoming is skipped when the lookup fails.
        ccServiceImpl?.chatIncoming(info)
        // This call sits outside the ?. chain, so the shared LocalMsgRepository marks entryId as
        // loading even when chatIncoming did not run. It always comes after the forwarding call.
        LocalMsgRepository.instance.setLoading(entryId)
    }

}
