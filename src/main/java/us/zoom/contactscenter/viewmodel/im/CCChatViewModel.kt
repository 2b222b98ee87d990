package us.zoom.contactscenter.viewmodel.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import renvelia.CCChatMessagesRepository
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMQuickReplyInteractiveResponse
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.data.ViewType

/**
 * The chat screen's state for one entry. The message list is read from LocalMsgRepository each
 * time the session sink reports a change; the managers write the repository before this listener
 * runs, because they register with the sink first.
 */
class CCChatViewModel(val entryId: String) : ViewModel() {

    /**
     * What the OTP card shows after a reply: the code's expiry, whether the last answer was taken
     * (false shows the incorrect-code notice) and whether the verification is done.
     */
    data class VerifyState(val expireTime: Long, val isCountdownActive: Boolean, val isVerified: Boolean)

    private val repository = CCChatMessagesRepository(entryId)
    private val messageList = MutableLiveData<List<MessageItem>>(LocalMsgRepository.instance.getMessages(entryId).toList())
    private val chatEndedData = MutableLiveData(false)
    private val verifyStateData = MutableLiveData<VerifyState>()

    /** Form attachments being uploaded, by the request id the upload returned, to their message. */
    private val attachmentMsgIds = HashMap<String, String>()

    val messages: LiveData<List<MessageItem>> get() = messageList
    val chatEnded: LiveData<Boolean> get() = chatEndedData
    val verifyState: LiveData<VerifyState> get() = verifyStateData

    private val sessionListener = object : CCIMSessionSink.ListenerAdapter() {
        override fun onMsgReceived(entryId: String, msgs: MutableList<CCIImMsg>?) = refresh(entryId)
        override fun OnMsgSent(entryId: String, result: Long, reqId: String, msg: CCIImMsg) = refresh(entryId)
        override fun OnMsgFailed(entryId: String, result: Long, reqId: String) = refresh(entryId)
        override fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) = refresh(entryId)
        override fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?) = refresh(entryId)
        override fun onReceiveParticipantList(entryId: String, userProfiles: MutableList<CCUserProfile>?) = refresh(entryId)
        override fun onUpdateDataSource(entryId: String) = refresh(entryId)
        override fun onGetHistoryMsgList(entryId: String, requestId: String?, result: Long, msgs: MutableList<CCIImMsg>?, hasMore: Boolean) =
            refresh(entryId)

        override fun onChatEnded(entryId: String, engagementId: String) {
            if (entryId == this@CCChatViewModel.entryId) setChatEnded(true)
            refresh(entryId)
        }
    }

    init {
        CCIMSessionSink.instance.addListener(sessionListener)
    }

    override fun onCleared() {
        CCIMSessionSink.instance.removeListener(sessionListener)
        super.onCleared()
    }

    /** Reads the list again from LocalMsgRepository, for changes that no session event reports. */
    fun refresh(entryId: String = this.entryId) {
        if (entryId == this.entryId) {
            messageList.value = LocalMsgRepository.instance.getMessages(entryId).toList()
        }
    }

    /**
     * Sends a text message and shows it at once as sending; the echo from the service replaces
     * it by its request id. Empty text is refused and gives null.
     */
    fun sendMessage(text: String): String? {
        val service = ZoomCCInterface.findZoomCCService(entryId) as? CCIMSessionMgr ?: return null
        val reqId = service.sendMsg(text, OnMsgSent, OnMsgFailed) ?: return null
        val self = UserInfo(userId = service.getUserZoomId(), displayName = ZoomCCInterface.userName)
        LocalMsgRepository.instance.addItem(
            entryId,
            MessageItem(
                viewType = ViewType.TEXT, localReqId = reqId, timeStamp = System.currentTimeMillis(), fromUser = self,
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText, text = text, isLoading = true, isRead = true, isSendByMe = true
            )
        )
        refresh(entryId)
        return reqId
    }

    fun endChat(): Int? = repository.endChat(EndChat)

    fun setChatEnded(ended: Boolean) {
        chatEndedData.value = ended
    }

    /**
     * The OTP code goes to the bot as the interactive reply to the card [serverMsgId]; "resend" asks
     * for a new code. The bot answers through onReceiveQuickReplyInteractResponse.
     */
    fun submitCode(serverMsgId: String, code: String) {
        val media = LocalMsgRepository.instance.getByServerMsgId(entryId, serverMsgId)?.quickReplyMediaList?.firstOrNull()
        repository.sendQuickReply(ICCIMQuickReplyType.ICCIMQuickReplyTypeInteractiveButton, media?.id, code, { _, _, _ -> }, { _, _ -> })
    }

    fun onQuickReplyResponse(response: CCIMQuickReplyInteractiveResponse) {
        verifyStateData.value = VerifyState(
            response.expiredTime,
            response.isInteractionSuccess,
            response.isInteractionSuccess && response.isVerifyEnd
        )
    }

    fun resetVerifyState() {
        verifyStateData.value = VerifyState(0L, isCountdownActive = true, isVerified = false)
    }

    /** The entry's messages that carry an image, in list order. */
    fun getPreviewImages(): List<MessageItem> =
        LocalMsgRepository.instance.getMessages(entryId).filter { item -> item.fileList?.any { it.fileType == FileType.IMAGE } == true }

    /** Upload callbacks of the form attachments, in the order the repository takes them. */
    val zvaFormUploadConfig: (Long, String, String?) -> Unit = { result, reqId, fileKey ->
        val status = if (result == 0L) FileStatus.SUCCESS else FileStatus.FAIL
        updateAttachment(reqId, MessageFileInfo(localReqId = reqId, fileKey = fileKey, fileStatus = status, isError = result != 0L))
    }
    val zvaFormServerStatusProvider: (Long, String?) -> Unit = { _, reqId ->
        reqId?.let { updateAttachment(it, MessageFileInfo(localReqId = it, fileStatus = FileStatus.FAIL, isError = true)) }
    }
    val zvaFormUploadOptions: (String, Long, Long) -> Unit = { reqId, current, total ->
        updateAttachment(reqId, MessageFileInfo(localReqId = reqId, currentSize = current, totalSize = total))
    }

    private fun updateAttachment(reqId: String, info: MessageFileInfo) {
        val msgId = attachmentMsgIds[reqId] ?: return
        LocalMsgRepository.instance.updateAttachment(entryId, msgId, info, reqId)
        refresh(entryId)
    }

    /** A started upload: the attachment joins the form under the upload's request id. */
    fun onFormAttachmentUploaded(entryId: String, msgId: String, attachmentId: String, info: MessageFileInfo) {
        attachmentMsgIds[attachmentId] = msgId
        LocalMsgRepository.instance.addAttachment(entryId, msgId, info.copy(localReqId = attachmentId, fileStatus = FileStatus.UPLOADING))
        refresh(entryId)
    }

    /** Drops the attachment found by its id, or by its local path when the id is null. */
    fun updateFormAttachmentPath(entryId: String, msgId: String, fileId: String?, filePath: String?) {
        LocalMsgRepository.instance.removeAttachment(entryId, msgId, fileId, filePath)
    }

    fun resendFormAttachmentMessage(entryId: String, msgId: String, fileInfo: MessageFileInfo) {
        onFormAttachmentUploaded(entryId, msgId, fileInfo.localReqId ?: return, fileInfo)
    }
}
