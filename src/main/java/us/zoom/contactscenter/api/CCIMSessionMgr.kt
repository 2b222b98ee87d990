/*
 * Declares the chat session operations layered on ZoomCCChatService: sending text, files, quick
 * and carousel replies, paging and history queries, drop-in accept or reject, forms and ZVA
 * attachments. Calls that report outcomes take success, failure and, for uploads, progress
 * lambdas, and still return a String? or Int directly. The meaning of those return values and when
 * callbacks fire is left to the implementation.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.protos.CCIProtos

interface CCIMSessionMgr : ZoomCCChatService {

    fun chatIncoming(infoParam: CCIProtos.ChatDeviceInfo)

    fun getCurrentChatSessionId(): String?

    fun getCurrentEngagementId(): String?

    fun getCurrentUploadFileInfo(): CCUploadFileInfo?

    fun getUploadFileInfo()

    /**
     * Success is reported through onMsgSent with the sent CCIImMsg and failure through onMsgFailed
     * with a code and text; the String? result is returned apart from either callback.
     */
    fun sendMsg(
        text: String?,
        onMsgSent: (error: Long, message: String, msg: CCIImMsg) -> Unit,
        onMsgFailed: (error: Long, message: String) -> Unit
    ): String?


    fun sendFileMsg(
        path: String?, 
        fileName: String?, 
        onMsgSent: (error: Long, message: String, msg: CCIImMsg) -> Unit,
        onMsgFailed: (error: Long, message: String) -> Unit,
        onProgressUpdate: (downloadResult: String, current: Long, total: Long) -> Unit
    ): String?


    fun uploadFile(path: String?, fileName: String?, onResultCallback: (error: Long, message: String, result: String) -> Unit): String?


    fun getFileUrl(fileKey: String?, msgId:String?, onResultCallback:(error: Long, response:Map<String, String>) -> Unit): String?


    fun typingIndicator()


    /**
     * Selects history by engagement ID, a count and a from/to pair of Long bounds, returning an
     * Int instead of taking a callback.
     */
    fun queryHistory(engagementId:String, count: Int, from: Long, to: Long): Int


    fun getMsgList(lastMsg: CCIImMsg?, firstMsg: CCIImMsg?, count: Int): String?


    fun sendQuickReply(
        quickReplyType: ICCIMQuickReplyType,
        mediaId: String?,
        buttonText: String?,
        onMsgSent: (error: Long, message: String, msg: CCIImMsg) -> Unit,
        onMsgFailed: (error: Long, message: String) -> Unit): String?

    fun sendCarouselReply(reply: CarouselReply): String?

    fun dropInChatReject(onResultCallback:(error: Long) -> Unit): Int

    fun dropInChatAccept(onResultCallback:(error: Long) -> Unit): Int


    fun upgradeToVideo(taskId:String): Int


    /**
     * Overloads the parameterless endChat from ZoomCCChatService, so implementers must provide
     * both variants.
     */
    fun endChat(onResultCallback:(error: Long) -> Unit): Int


    /**
     * Callers depend on this exact spelling, so renaming it changes the interface for every
     * implementer.
     */
    fun getLastestMsg(): CCIImMsg?


    fun getDynamicFormInfos(msgId:String, integrationId: String, emailId:String, issueType:String, onResultCallback: (error: Long, responses: List<IMFormInfo>) -> Unit): Int


    fun getFormInfo(formId: String, integrationId: String, zvaToken:String, onResultCallback: (error: Long, response: IMFormInfo?) -> Unit): Int

    fun postForm(formParam: CCIProtos.PostFormParam): Int


    fun postDeviceInfo(formParam: CCIProtos.DeviceInfo): Int


    fun sendFormAction(formAction: Int, engagementId: String, chatSessionId: String): Int


    fun getHttpErrorCode(errorCode: Long): Long


    fun uploadZVAFormAttachment(
        integrationId: String?, 
        path: String?,
        fileName: String?, 
        zvaToken: String?,
        onFileUploaded: (error: Long, message: String, result: String) -> Unit,
        onFileUploadFailed: (error: Long, message: String) -> Unit,
        onProgressUpdate: (downloadResult: String, current: Long, total: Long) -> Unit
    ): String?

    fun isVideoChat(): Boolean
}
