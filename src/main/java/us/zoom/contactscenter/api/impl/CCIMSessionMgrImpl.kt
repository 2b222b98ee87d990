/*
 * Wraps a native chat session for one contact center entry, whose key comes from getKey() in the
 * ContactCenterMgrImpl base class. Most public methods first check ZoomCCInterface.isInit(); when
 * it is false they return 2, null or nothing without calling native code. Otherwise they pass the
 * key and arguments to a private external function. For asynchronous work, the caller's callbacks
 * are stored on the shared CCIMSessionSink singleton under a fresh GUID request id or under the id
 * the native call returns. Protobuf arguments go to native code as bytes, and byte results are
 * parsed back and mapped to SDK types.
 */
package us.zoom.contactscenter.api.impl

import android.content.Intent
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.api.ZoomCCChatListener
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ActivityLauncher
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.LocaleUtils
import us.zoom.contactscenter.util.MsgIdCodec
import us.zoom.contactscenter.util.NetworkUtil
import us.zoom.contactscenter.util.ProtoMapper
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZvaTokenUtil

/**
 * The key handed to every native call is set by init or initWithRejoinParams, so one of these must
 * run before the session methods are useful.
 */
@Suppress("FunctionName")
open class CCIMSessionMgrImpl : ContactCenterMgrImpl(), CCIMSessionMgr {

    /** A chat's message templates come from the translation CDN that its login names. */
    override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {
        // Login results for any other entry id are ignored, so only this manager's own entry
        // starts the multi-language download.
        if (ZmStringUtils.equalsNullSafe(key, entryId)) {
            LocalMsgRepository.instance.handleDownloadMultiLanguageData(ZoomCCInterface.getApplication(), loginResult, entryId)
        }
    }

    /**
     * Returns 2 when the SDK is not initialised; otherwise returns the native error code. The
     * callback is stored only when that code is 0, so a call that fails up front never has a
     * callback waiting in the sink.
     */
    override fun dropInChatAccept(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // A new GUID is made for each call, and the sink uses it to route the later asynchronous
        // reply to this call's callback alone.
        val reqId = AppUtil.getGUID()
        val error = dropInChatAcceptImpl(this.getKey(), reqId)
        if (error == 0) {
            CCIMSessionSink.instance.addFunOnDropInChatAccept(reqId, func)
        }
        return error
    }

    /**
     * Works the same way as dropInChatAccept: a new GUID request id, and the callback is stored
     * only when the native code is 0.
     */
    override fun dropInChatReject(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        val error = dropInChatRejectImpl(this.getKey(), reqId)
        if (error == 0) {
            CCIMSessionSink.instance.addFunOnDropInChatReject(reqId, func)
        }
        return error
    }

    /**
     * Returns null before init; otherwise returns whatever the native side reports, which may also
     * be null.
     */
    override fun getCurrentChatSessionId(): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        return getCurrentChatSessionIdImpl(this.getKey())
    }

    override fun getCurrentEngagementId(): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        return getCurrentEngagementIdImpl(this.getKey())
    }

    override fun getCurrentUploadFileInfo(): CCUploadFileInfo? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // A null here means there is no current upload info to parse.
        val bytes = getCurrentUploadFileInfoImpl(this.getKey()) ?: return null
        // A parse or mapping exception is swallowed, so the caller gets null in three cases: not
        // initialised, no bytes, or bytes that are not a valid CCUploadFileInfo message.
        try {
            val pb = CCIProtos.CCUploadFileInfo.parseFrom(bytes)
            return ProtoMapper.toSDKType(pb)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * The returned download link also serves as the sink key for func, so the callback is stored
     * only when the link is non-empty. A null or empty fileKey or msgId returns null before native
     * code is reached.
     */
    override fun getFileUrl(fileKey: String?, msgId: String?, func: (Long, Map<String, String>) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (fileKey.isNullOrEmpty() || msgId.isNullOrEmpty()) {
            return null
        }
        // The single file key is wrapped in a one-element list to match the native signature.
        val downloadLink = getFileUrlImpl(this.getKey(), msgId, listOf(fileKey))
        if (!downloadLink.isNullOrEmpty()) {
            CCIMSessionSink.instance.addFunOnGetFileUrl(downloadLink, func)
        }
        return downloadLink
    }

    override fun getFormInfo(formId: String, integrationId: String, zvaToken: String, func: (requestStatus: Long, formInfo: IMFormInfo?) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        // The current locale tag goes with the request, so the native form lookup gets the user's
        // language along with the form and integration ids.
        val lang = LocaleUtils.getCurrentLocaleTag()
        val error = getFormInfoImpl(this.getKey(), reqId, formId, integrationId, zvaToken, lang)
        if (error == 0) {
            CCIMSessionSink.instance.addFunOnGetFormInfo(reqId, func)
        }
        return error
    }

    /**
     * Follows the same pattern as getFormInfo: GUID request id, locale tag, and the callback
     * stored only on a 0 result.
     */
    override fun getDynamicFormInfos(msgId: String, integrationId: String, emailId: String, issueType: String, func: (Long, List<IMFormInfo>) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        val lang = LocaleUtils.getCurrentLocaleTag()
        val error = getDynamicFormInfosImpl(this.getKey(), reqId, msgId, integrationId, emailId, issueType, lang)
        if (error == 0) {
            CCIMSessionSink.instance.addFunOnGetDynamicFormInfos(reqId, func)
        }
        return error
    }

    /**
     * Needs no session key; returns 2L before init, otherwise the native mapping of errorCode.
     */
    override fun getHttpErrorCode(errorCode: Long): Long {
        if (!ZoomCCInterface.isInit()) {
            return 2L
        }
        return getHttpErrorCodeImpl(errorCode)
    }

    override fun getLastestMsg(): CCIImMsg? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // Parsing happens the same way as in getCurrentUploadFileInfo: null bytes or a failed
        // CCIMMsg parse both give null.
        val bytes = getLastestMsgImpl(this.getKey()) ?: return null
        try {
            val pb = CCIProtos.CCIMMsg.parseFrom(bytes)
            return ProtoMapper.toSDKType(pb)
        } catch (e: Exception) {
        }
        return null
    }

    override fun getMsgList(lastMsg: CCIImMsg?, firstMsg: CCIImMsg?, count: Int): String? {
        // A count of 0 or less returns null without a native call. For example, count = 0 gives
        // null even when the SDK is initialised.
        if (!ZoomCCInterface.isInit() || count <= 0) {
            return null
        }
        // Message ids are passed through MsgIdCodec before they reach native code; a null message
        // passes a null id into encode.
        val enLastMsgId = MsgIdCodec.codec.encode(lastMsg?.msgId)
        val enDstMsgId = MsgIdCodec.codec.encode(firstMsg?.msgId)
        return getMsgListImpl(this.getKey(), enLastMsgId, enDstMsgId, count)
    }

    /**
     * Returns nothing. The request is skipped silently when there is no application context, no
     * network, or no login.
     */
    override fun getUploadFileInfo() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        val context = ZoomCCInterface.getApplication() ?: return
        if (NetworkUtil.isNetworkAvailable(context) && isLogin()) {
            getUploadFileInfoImpl(this.getKey())
        }
    }

    /**
     * Plain init supplies an empty rejoin map, so the base init runs with no rejoin parameters.
     */
    override fun init(item: ZoomCCItem) {
        super.init(item, HashMap())
    }

    /**
     * Builds a CHAT-type item with a null second field for the given entry and server type, so the
     * rejoin parameters reach the base init.
     */
    open fun initWithRejoinParams(entryId: String, serverType: CCServerType, rejoinParams: HashMap<String, String>) {
        super.init(ZoomCCItem(entryId, null, ZoomCCIInterfaceType.CHAT, serverType), rejoinParams)
    }

    /**
     * True only when this object is a CCVideoMgrImpl; plain chat managers report false.
     */
    override fun isVideoChat(): Boolean {
        return this is CCVideoMgrImpl
    }

    /**
     * The device info is serialized with toByteArray. A request id is made, but no callback is
     * stored, so the caller gets only the synchronous code.
     */
    override fun postDeviceInfo(formParam: CCIProtos.DeviceInfo): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        return postDeviceInfoImpl(this.getKey(), reqId, formParam.toByteArray())
    }

    /**
     * Works like postDeviceInfo: the form is serialized to bytes and only the native return code
     * comes back.
     */
    override fun postForm(formParam: CCIProtos.PostFormParam): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        return postFormImpl(this.getKey(), reqId, formParam.toByteArray())
    }

    /**
     * No callback is stored for this request; the result is the native code, or 2 before init.
     */
    override fun queryHistory(engagementId: String, count: Int, from: Long, to: Long): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        return queryHistoryImpl(this.getKey(), reqId, engagementId, count, from, to)
    }

    override fun sendCarouselReply(reply: CarouselReply): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // The reply is rejected only when both fields are empty. For example, an empty actionId
        // with buttonText "Yes" is still sent.
        if (reply.actionId.isEmpty() && reply.buttonText.isEmpty()) {
            return null
        }
        // actionId goes into the native parameter named mediaId.
        return sendCarouselReplyImpl(this.getKey(), reply.actionId, reply.buttonText, reply.selectedIndex)
    }

    override fun sendFileMsg(path: String?, fileName: String?, onMsgSent: (Long, String, CCIImMsg) -> Unit, onMsgFailed: (Long, String) -> Unit, onProgressUpdate: (String, Long, Long) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (path.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            return null
        }
        // The returned id keys all four callbacks. onMsgFailed is stored both as the
        // message-failure and as the file-upload-failure handler, so either failure path can call
        // it.
        val id = sendFileMsgImpl(this.getKey(), path, fileName)
        if (!id.isNullOrEmpty()) {
            val sink = CCIMSessionSink.instance
            sink.addFunOnMsgSent(id, onMsgSent)
            sink.addFunOnProgressUpdate(id, onProgressUpdate)
            sink.addFunOnMsgFailed(id, onMsgFailed)
            sink.addFunOnFileUploadFailed(id, onMsgFailed)
        }
        return id
    }

    override fun sendFormAction(formAction: Int, engagementId: String, chatSessionId: String): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        return sendFormActionImpl(this.getKey(), formAction, engagementId, chatSessionId, reqId)
    }

    /**
     * A null or empty text returns null before native code runs. Success and failure callbacks are
     * stored only under a non-empty returned id.
     */
    override fun sendMsg(text: String?, onMsgSent: (Long, String, CCIImMsg) -> Unit, onMsgFailed: (Long, String) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (text.isNullOrEmpty()) {
            return null
        }
        val id = sendMsgImpl(this.getKey(), text)
        if (!id.isNullOrEmpty()) {
            val sink = CCIMSessionSink.instance
            sink.addFunOnMsgSent(id, onMsgSent)
            sink.addFunOnMsgFailed(id, onMsgFailed)
        }
        return id
    }

    override fun sendQuickReply(quickReplyType: ICCIMQuickReplyType, mediaId: String?, buttonText: String?, onMsgSent: (Long, String, CCIImMsg) -> Unit, onMsgFailed: (Long, String) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // A null mediaId or buttonText is sent as an empty string, and the reply type goes to
        // native code as its int value.
        val msgId = sendQuickReplyImpl(this.getKey(), quickReplyType.value, mediaId ?: "", buttonText ?: "")
        if (!msgId.isNullOrEmpty()) {
            val sink = CCIMSessionSink.instance
            sink.addFunOnMsgSent(msgId, onMsgSent)
            sink.addFunOnMsgFailed(msgId, onMsgFailed)
            // As in sendFileMsg, onMsgFailed also serves as the file-upload-failure handler for
            // this id.
            sink.addFunOnFileUploadFailed(msgId, onMsgFailed)
        }
        return msgId
    }

    override fun typingIndicator() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        typingIndicatorImpl(this.getKey())
    }

    override fun upgradeToVideo(taskId: String): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        return upgradeToVideoImpl(this.getKey(), reqId, taskId)
    }

    /**
     * The returned file URL is the sink key for func. Unlike sendFileMsg, no failure or progress
     * callback is stored.
     */
    override fun uploadFile(path: String?, fileName: String?, func: (Long, String, String) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        if (path.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            return null
        }
        val fileUrl = uploadFileImpl(this.getKey(), path, fileName)
        if (!fileUrl.isNullOrEmpty()) {
            val sink = CCIMSessionSink.instance
            sink.addFunOnFileUploaded(fileUrl, func)
        }

        return fileUrl
    }

    override fun uploadZVAFormAttachment(integrationId: String?, path: String?, fileName: String?, zvaToken: String?, onFileUploaded: (Long, String, String) -> Unit, onFileUploadFailed: (Long, String) -> Unit, onProgressUpdate: (String, Long, Long) -> Unit): String? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        // The integration id is required along with path and file name, but zvaToken may be null.
        if (path.isNullOrEmpty() || fileName.isNullOrEmpty() || integrationId.isNullOrEmpty()) {
            return null
        }
        // The token goes through ZvaTokenUtil's encoder before it is passed to native code.
        val msgId = uploadZVAFormAttachmentImpl(this.getKey(), integrationId, path, fileName, ZvaTokenUtil.encoder.encode(zvaToken))
        if (!msgId.isNullOrEmpty()) {
            val sink = CCIMSessionSink.instance
            sink.addFunOnFileUploaded(msgId, onFileUploaded)
            sink.addFunOnFileUploadFailed(msgId, onFileUploadFailed)
            sink.addFunOnProgressUpdate(msgId, onProgressUpdate)
        }
        return msgId
    }

    override fun addListener(listener: ZoomCCChatListener) {
        super.addListener(listener)
    }

    /**
     * Ends the chat without a completion callback; the overload below stores one under the same
     * kind of request id.
     */
    override fun endChat(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        return endChatImpl(this.getKey(), reqId)
    }

    override fun endChat(onChatEnded: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId = AppUtil.getGUID()
        val error = endChatImpl(this.getKey(), reqId)
        // onChatEnded is stored only when the native call accepted the request with 0.
        if (error == 0) {
            CCIMSessionSink.instance.addFunOnEndChat(reqId, onChatEnded)
        }
        return error
    }

    /**
     * Returns 2 before init or when there is no application context. Otherwise it launches
     * CCMainActivity and returns 0.
     */
    override fun fetchUI(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val context = ZoomCCInterface.getApplication() ?: return 2
        // 110000 is returned only when checkUserName(true) is non-zero and the stored user name is
        // empty. If checkUserName returns 0, the launch goes ahead even with an empty name.
        if (checkUserName(true) != 0 && getUserName().isEmpty()) {
            return 110000
        }
        val intent = Intent(context, CCMainActivity::class.java)
        // REORDER_TO_FRONT brings an existing CCMainActivity instance forward. NEW_TASK is needed
        // because the launch uses the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The activity gets its session key, user name, CHAT mode and server type from this extra.
        intent.putExtra("initParams", CCSDKInitParams(this.getKey(), this.getUserName(), Mode.CHAT, this.getServerType()))
        ActivityLauncher.start(context, intent)
        return 0
    }

    /**
     * The device info proto is serialized and sent together with the current locale tag.
     */
    override fun chatIncoming(infoParam: CCIProtos.ChatDeviceInfo) {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        val lang = LocaleUtils.getCurrentLocaleTag()
        chatIncomingImpl(this.getKey(), lang, infoParam.toByteArray())
    }

    override fun removeListener(l: ZoomCCChatListener) {
        super.removeListener(l)
    }

    companion object {
        const val TAG = "CCIMSessionMgrImpl"
    }

    /**
     * Native entry points, implemented in a loaded library. Every function except
     * getHttpErrorCodeImpl takes the session key from getKey() as its first argument.
     */
    private external fun chatIncomingImpl(appKey: String, lang: String, data: ByteArray)

    private external fun postDeviceInfoImpl(appKey: String, reqId: String, formData: ByteArray): Int
    private external fun postFormImpl(appKey: String, reqId: String, formData: ByteArray): Int
    private external fun sendFormActionImpl(appKey: String, formAction: Int, engagementId: String, chatSessionId: String, reqId: String): Int
    private external fun queryHistoryImpl(appKey: String, reqId: String, engagementId: String, count: Int, from: Long, to: Long): Int
    private external fun sendQuickReplyImpl(appKey: String, quickReplyType: Int, mediaId: String, buttonText: String): String
    private external fun getFileUrlImpl(appKey: String, msgId: String, fileKeys: List<String>): String?

    private external fun getUploadFileInfoImpl(appKey: String)
    private external fun getCurrentUploadFileInfoImpl(appKey: String): ByteArray?

    private external fun uploadFileImpl(appKey: String, path: String, filename: String): String?
    private external fun sendFileMsgImpl(appKey: String, path: String, filename: String): String

    private external fun uploadZVAFormAttachmentImpl(appKey: String, integrationId: String, path: String, filename: String, zvaToken: String?): String

    private external fun sendCarouselReplyImpl(appKey: String, mediaId: String, buttonText: String, selectedIndex: Int): String

    private external fun getFormInfoImpl(appKey: String, reqId: String, formId: String, integrationId: String, zvaToken: String?, language: String): Int
    private external fun getDynamicFormInfosImpl(appKey: String, reqId: String, msgId: String, integrationId: String, emailId: String, issueType: String, language: String): Int

    private external fun getMsgListImpl(appKey: String, lastMsg: String?, firstMsg: String?, count: Int): String?
    private external fun getLastestMsgImpl(appKey: String): ByteArray?

    private external fun getHttpErrorCodeImpl(errorCode: Long): Long

    private external fun sendMsgImpl(appKey: String, text: String): String
    private external fun typingIndicatorImpl(appKey: String)

    private external fun endChatImpl(appKey: String, reqId: String): Int
    private external fun upgradeToVideoImpl(appKey: String, reqId: String, taskId: String): Int

    private external fun dropInChatAcceptImpl(appKey: String, reqId: String): Int
    private external fun dropInChatRejectImpl(appKey: String, reqId: String): Int

    private external fun getCurrentChatSessionIdImpl(appKey: String): String?
    private external fun getCurrentEngagementIdImpl(appKey: String): String?
}
