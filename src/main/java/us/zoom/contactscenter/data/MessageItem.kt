/*
 * MessageItem is the serializable model for one row of a chat conversation. Its companion
 * factories build rows either from a server message (CCIImMsg) or from local events such as
 * typing, sending text, sending a file or a rejoin link. The copyAnd* methods never change the
 * item itself. Each one copies fileList into a new mutable list, replaces the affected entries
 * with data-class copies, and returns that list, or a new UserInfo, so callers can rebuild the
 * item with copy(). The file methods find their target entry by fileKey, except that a list with
 * exactly one entry is updated regardless of key.
 */
package us.zoom.contactscenter.data

import java.io.Serializable
import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMCarouselCardContent
import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.SystemMessageInfo
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmStringUtils

/**
 * itemId is generated by AppUtil.getGUID() only when a constructor call leaves it out. Because
 * data-class copy() passes the current values as arguments, a copied item keeps the same itemId.
 * Two items built separately from the same message therefore differ in itemId and are not equal.
 * Almost every field has a default, so each factory below sets only what its kind of row needs.
 */
data class MessageItem(
    val itemId: String = AppUtil.getGUID(),
    val viewType: ViewType,
    val serverMsgId: String? = null,
    val localReqId: String? = null,
    val timeStamp: Long = 0,
    val queryTimeStamp: Long = 0,
    val fromUser: UserInfo,
    val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeUnsupported,
    val text: String? = null,
    val formattedText: List<CCFormattedText>? = null,
    val fileList: List<MessageFileInfo>? = null,

    val isLoading: Boolean = false,
    val isRead: Boolean = false,
    val isError: Boolean = false,

    val isSendByMe: Boolean = false,
    val isSystemMsg: Boolean = false,
    val isTimeSystemMsg: Boolean = false,
    val isUnsupportedMsg: Boolean = false,
    val onlyMessageShow: Boolean = false,
    val isFromBot: Boolean = false,
    val isQuickReplyAnswered: Boolean = false,
    val quickReplyType: ICCIMQuickReplyType = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
    val quickReplyMediaList: List<CCIMMsgMedia>? = null,
    val quickReplyAnswer: CCIMMsgMedia? = null,
    val isOnlyQuickReplyBtn: Boolean = false,
    val engagementId: String? = null,
    val taskId: String? = null,
    val isUpgradeVideoEnable: Boolean = true,
    val isTypingIndicator: Boolean = false,
    val isRejoinLink: Boolean = false,
    val faqContent: CCIMFAQContent? = null,
    val formInfoList: MutableList<IMFormInfo>? = null,
    val isDynamicForm: Boolean = false,
    val selectedFormPosition: Int = 0,
    val isFormPosted: Boolean = false,
    val isHide: Boolean = false,
    val formIdAndIntegrationIdIsNotNull: Boolean = false,
    val isHistoryMessage: Boolean = false,
    val videoURLContent: UIVideoURL? = null,
    val carouselCardContent: CCIMCarouselCardContent? = null,
    val carouselCardAnswer: CarouselReply? = null,
    val isCarouselCardAnswered: Boolean = false,
    val isInteractiveQuickReplyVerifyEnd: Boolean = false,
    val isChatEnded: Boolean = false,
    val systemMessageInfo: SystemMessageInfo? = null
) : Serializable {

    // Returns null when fileList is null and an empty list when it is empty. Otherwise every entry
    // becomes a copy with FileStatus.FAIL and all its other fields unchanged.
    fun copyAndSetAllFileStatusFail(): List<MessageFileInfo>? {
        val newMessageFileList = fileList?.toMutableList()
        newMessageFileList?.run {
            for (index in this.indices) {
                newMessageFileList[index] = newMessageFileList[index].copy(fileStatus = FileStatus.FAIL)
            }
        }
        return newMessageFileList
    }

    // Only the first entry whose fileKey equals the given key is replaced, because the loop breaks
    // after one hit. Later entries with the same key are left alone. The matched entry also loses
    // its local path and its progress counter is reset to 0, so the new status starts from an
    // empty transfer.
    fun copyAndSetFileStatus(fileKey: String, fileStatus: FileStatus): List<MessageFileInfo>? {
        val newMessageFileList = fileList?.toMutableList()
        newMessageFileList?.run {
            for (index in this.indices) {
                if (ZmStringUtils.equalsNullSafe(fileKey, newMessageFileList[index].fileKey)) {
                    newMessageFileList[index] = newMessageFileList[index].copy(
                        filePath = null,
                        currentSize = 0L,
                        fileStatus = fileStatus
                    )
                    break
                }
            }
        }
        return newMessageFileList
    }

    // Carries the server's file identity onto the local file entries once a message is confirmed,
    // and marks them SUCCESS. A null msg, a null content or any other content type returns an
    // unchanged copy. For image and single-file content the update happens only when the local
    // list holds exactly one entry. With zero or several entries, nothing changes.
    fun copyAndUpdateFileList(msg: CCIImMsg?): List<MessageFileInfo>? {
        val newMessageFileList = fileList?.toMutableList()
        msg?.content?.run {
            when (this) {
                is CCIMTextImageContent -> {
                    // The image's key and name come from imageContent, which may be null. In that
                    // case both fields become null while the status is still set to SUCCESS.
                    if (newMessageFileList?.size == 1) {
                        newMessageFileList[0] = newMessageFileList[0].copy(
                            fileKey = this.imageContent?.fileKey,
                            fileName = this.imageContent?.fileName,
                            fileStatus = FileStatus.SUCCESS
                        )
                    }
                }

                is CCIMFileContent -> {
                    if (newMessageFileList?.size == 1) {
                        newMessageFileList[0] = newMessageFileList[0].copy(
                            fileKey = this.fileKey,
                            fileName = this.fileName,
                            fileStatus = FileStatus.SUCCESS
                        )
                    }
                }

                is CCIMFileListContent -> {
                    // Local and server entries are paired by position: local entry 0 takes the key
                    // and name of server entry 0, entry 1 takes server entry 1, and so on. Every
                    // local entry is set to SUCCESS.
                    newMessageFileList?.apply {
                        for (index in this.indices) {
                            newMessageFileList[index] = newMessageFileList[index].copy(
                                fileKey = this@run.fileList?.get(index)?.fileKey,
                                fileName = this@run.fileList?.get(index)?.fileName,
                                fileStatus = FileStatus.SUCCESS
                            )
                        }
                    }
                }
            }
        }

        return newMessageFileList
    }

    // Records where a file was stored on the device and marks that entry SUCCESS. For example,
    // with a single entry keyed "a", a call with key "b" still updates it. With two or more
    // entries, only the first entry whose key matches is updated. If none matches, the copy is
    // returned unchanged.
    fun copyAndUpdateLocalPath(fileKey: String, localPath: String?): List<MessageFileInfo>? {
        val newMessageFileList = fileList?.toMutableList()
        newMessageFileList?.apply {
            // A single file is updated without comparing its key
            if (newMessageFileList.size == 1) {
                newMessageFileList[0] = newMessageFileList[0].copy(
                    filePath = localPath,
                    fileStatus = FileStatus.SUCCESS
                )
            } else {
                for (index in newMessageFileList.indices) {
                    if (ZmStringUtils.equalsNullSafe(fileKey, newMessageFileList[index].fileKey)) {
                        newMessageFileList[index] = newMessageFileList[index].copy(
                            filePath = localPath,
                            fileStatus = FileStatus.SUCCESS
                        )
                        break
                    }
                }
            }
        }
        return newMessageFileList
    }

    // Inside this method, isSendByMe refers to the parameter, not the item's own isSendByMe
    // property. The parameter defaults to false unless the caller passes the item's value. current
    // and total are stored as given, even when null. The status comes from getFileStatus applied
    // to the same three values. Entries are matched as in copyAndUpdateLocalPath, including the
    // single-entry rule.
    fun copyAndUpdateProgress(
        fileKey: String,
        current: Long?,
        total: Long?,
        isSendByMe: Boolean = false
    ): List<MessageFileInfo>? {
        val newMessageFileList = fileList?.toMutableList()
        newMessageFileList?.apply {
            // A single file is updated without comparing its key
            if (newMessageFileList.size == 1) {
                newMessageFileList[0] = newMessageFileList[0].copy(
                    currentSize = current,
                    totalSize = total,
                    fileStatus = getFileStatus(current, total, isSendByMe)
                )
            } else {
                for (index in newMessageFileList.indices) {
                    if (ZmStringUtils.equalsNullSafe(fileKey, newMessageFileList[index].fileKey)) {
                        newMessageFileList[index] = newMessageFileList[index].copy(
                            currentSize = current,
                            totalSize = total,
                            fileStatus = getFileStatus(current, total, isSendByMe)
                        )
                        break
                    }
                }
            }
        }
        return newMessageFileList
    }

    // Scans profiles in order and uses the first one that has the sender's userId. It also accepts
    // any bot profile when the sender is a bot, so with several bot profiles the earliest one
    // wins. The display name falls back to profile.name when the profile's displayName is null or
    // empty. When the list is empty or nothing matches, fromUser is returned unchanged.
    fun copyAndUpdateUserProfile(profiles: List<CCUserProfile>): UserInfo {
        val user = fromUser
        for (profile in profiles) {
            if (ZmStringUtils.equalsNullSafe(user.userId, profile.userId) ||
                (user.userType == ICCUserType.ICCUserTypeBot && profile.userType == ICCUserType.ICCUserTypeBot)) {
                return user.copy(
                    displayName = if (profile.displayName.isNullOrEmpty()) profile.name else profile.displayName,
                    fullName = profile.name,
                    avatarUrl = getProfilePictureUrl(profile),
                    pictureSourceType = profile.pictureSourceType,
                    pictureBackgroundColor = profile.pictureBackgroundColor
                )
            }
        }
        return fromUser
    }

    companion object {

        /**
         * Builds a row for a message loaded as history. It is marked read and isHistoryMessage is
         * true. queryTimeStamp starts equal to timeStamp. A message without content gets the
         * Unsupported content type. Unlike fromMessageWithCard, it leaves carouselCardContent and
         * systemMessageInfo null.
         */
        fun fromMessage(msg: CCIImMsg, entryId: String): MessageItem {
            return MessageItem(
                viewType = getViewType(entryId, msg),
                serverMsgId = msg.msgId,
                timeStamp = msg.timeStamp,
                queryTimeStamp = msg.timeStamp,
                fromUser = getMessageUserInfo(entryId, msg),
                contentType = msg.content?.contentType
                    ?: ICCIMMsgContentType.ICCIMMsgContentTypeUnsupported,
                text = getMessageText(msg),
                formattedText = getFormattedTextContents(msg),
                fileList = getMessageFileInfos(msg),

                isRead = true,
                isSendByMe = isSelfMessage(entryId, msg),
                isSystemMsg = isSystemMessage(entryId, msg),
                isUnsupportedMsg = isUnsupportedMessage(msg),
                isFromBot = isBotMessage(msg),
                quickReplyType = getQuickReplyType(msg),
                quickReplyMediaList = getQuickReplyMediaList(msg),
                isOnlyQuickReplyBtn = hasQuickReplyContent(msg),
                engagementId = getUpgradeEngagementId(msg),
                taskId = getUpgradeTaskId(msg),
                faqContent = getFaqContent(msg),
                videoURLContent = getVideoUrlInfo(msg),
                isHistoryMessage = true
            )
        }

        /**
         * Differs from fromMessage in four ways. isSendByMe is always false, whatever
         * isSelfMessage would return. isRead and isHistoryMessage keep their false defaults. The
         * carousel card is filled in. The system-message info is filled in.
         */
        fun fromMessageWithCard(msg: CCIImMsg, entryId: String): MessageItem {
            return MessageItem(
                viewType = getViewType(entryId, msg),
                serverMsgId = msg.msgId,
                timeStamp = msg.timeStamp,
                queryTimeStamp = msg.timeStamp,
                fromUser = getMessageUserInfo(entryId, msg),
                contentType = msg.content?.contentType
                    ?: ICCIMMsgContentType.ICCIMMsgContentTypeUnsupported,
                text = getMessageText(msg),
                formattedText = getFormattedTextContents(msg),
                fileList = getMessageFileInfos(msg),
                isSendByMe = false,
                isSystemMsg = isSystemMessage(entryId, msg),
                isUnsupportedMsg = isUnsupportedMessage(msg),
                isFromBot = isBotMessage(msg),
                quickReplyType = getQuickReplyType(msg),
                quickReplyMediaList = getQuickReplyMediaList(msg),
                isOnlyQuickReplyBtn = hasQuickReplyContent(msg),
                engagementId = getUpgradeEngagementId(msg),
                taskId = getUpgradeTaskId(msg),
                faqContent = getFaqContent(msg),
                videoURLContent = getVideoUrlInfo(msg),
                carouselCardContent = getCarouselCard(msg),
                systemMessageInfo = getSystemMessageInfo(msg)
            )
        }

        /**
         * The row's time comes from the indicator's sendTime rather than the local clock.
         * isFromBot is true only when the indicator's sender type is Bot.
         */
        fun fromTypingIndicator(info: CCTypingIndicatorInfo, profiles: List<CCUserProfile>? = null): MessageItem {
            return MessageItem(
                viewType = ViewType.TYPING_INDICATOR,
                timeStamp = info.sendTime,
                fromUser = getTypingUserInfo(info, profiles),
                isFromBot = info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeBot,
                isTypingIndicator = true,
                isRead = true
            )
        }

        /**
         * The sender is looked up with the fixed id "BOT_TYPING_INDICATOR" among the profiles
         * LocalMsgRepository holds for entryId. The timestamp is the device clock at the moment of
         * the call.
         */
        fun fromBotTypingIndicator(entryId: String): MessageItem {
            return MessageItem(
                viewType = ViewType.TYPING_INDICATOR,
                timeStamp = System.currentTimeMillis(),
                fromUser = getUserInfoById(
                    "BOT_TYPING_INDICATOR",
                    LocalMsgRepository.instance.getUserProfiles(entryId)
                ),
                isFromBot = true,
                isTypingIndicator = true,
                isRead = true
            )
        }

        /**
         * The link is carried in text, with the UpgradeToVideo content type and a REJOIN_LINK view
         * type. The sender is the bot resolved from profiles. Unlike the other local factories,
         * this row is created with isRead false.
         */
        fun fromRejoinLink(rejoinLink: String, profiles: List<CCUserProfile>? = null): MessageItem {
            return MessageItem(
                viewType = ViewType.REJOIN_LINK,
                timeStamp = System.currentTimeMillis(),
                fromUser = getBotUserInfo(profiles),
                isSystemMsg = false,
                isUnsupportedMsg = false,
                isRejoinLink = true,
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo,
                text = rejoinLink,
                isFromBot = true,
                isRead = false
            )
        }

        /**
         * Creates an outgoing text row before the server has replied. Only localReqId identifies
         * it, and serverMsgId stays null. The sender is a customer shown as "You". isLoading
         * starts true.
         */
        fun fromText(reqId: String, txtContent: CharSequence): MessageItem {
            return MessageItem(
                viewType = ViewType.TEXT,
                timeStamp = System.currentTimeMillis(),
                localReqId = reqId,
                fromUser = UserInfo(userType = ICCUserType.ICCUserTypeCustomer, displayName = "You"),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText,
                text = txtContent.toString(),
                isLoading = true,
                isRead = true,
                isSendByMe = true
            )
        }

        /**
         * Both the view type and the entry's file type are derived from fileName. The single file
         * entry starts with DEFAULT status and no fileKey. Because there is exactly one entry, the
         * single-entry branches of copyAndUpdateFileList, copyAndUpdateLocalPath and
         * copyAndUpdateProgress will update it without matching a key.
         */
        fun fromFile(
            reqId: String,
            fileSize: Long?,
            filePath: String?,
            fileName: String?
        ): MessageItem {
            return MessageItem(
                viewType = getFileViewType(fileName),
                timeStamp = System.currentTimeMillis(),
                localReqId = reqId,
                fromUser = UserInfo(userType = ICCUserType.ICCUserTypeCustomer, displayName = "You"),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeFile,
                fileList = mutableListOf(
                    MessageFileInfo(
                        filePath = filePath,
                        fileName = fileName,
                        fileSize = fileSize,
                        fileType = getFileType(fileName),
                        fileStatus = FileStatus.DEFAULT
                    )
                ),
                isLoading = true,
                isRead = true,
                isSendByMe = true
            )
        }

        /**
         * Creates a time separator row. It is flagged as both a system message and a time system
         * message, carries a bot user type with no id, and is stamped with the current device
         * time.
         */
        fun fromSystemTimestamp(): MessageItem {
            return MessageItem(
                viewType = ViewType.SYSTEM_TIMESTAMP,
                timeStamp = System.currentTimeMillis(),
                fromUser = UserInfo(userType = ICCUserType.ICCUserTypeBot),
                isSystemMsg = true,
                isTimeSystemMsg = true,
                isSendByMe = true,
                isRead = true
            )
        }

        /**
         * Shows the chosen quick-reply button as an outgoing text row. The button text becomes the
         * row's text, and the whole media object is kept in quickReplyAnswer.
         */
        fun fromMediaReply(reqId: String, media: CCIMMsgMedia): MessageItem {
            return MessageItem(
                viewType = ViewType.TEXT,
                timeStamp = System.currentTimeMillis(),
                localReqId = reqId,
                fromUser = UserInfo(userType = ICCUserType.ICCUserTypeCustomer, displayName = "You"),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText,
                text = media.buttonText,
                isLoading = true,
                isRead = true,
                isSendByMe = true,
                quickReplyAnswer = media
            )
        }

        /**
         * buttonText may be null, in which case the row's text is null as well.
         */
        fun fromButtonText(reqId: String, buttonText: String?): MessageItem {
            return MessageItem(
                viewType = ViewType.TEXT,
                timeStamp = System.currentTimeMillis(),
                localReqId = reqId,
                fromUser = UserInfo(userType = ICCUserType.ICCUserTypeCustomer, displayName = "You"),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText,
                text = buttonText,
                isLoading = true,
                isRead = true,
                isSendByMe = true
            )
        }

        /**
         * Like fromMediaReply, but the answered carousel reply is kept in carouselCardAnswer, and
         * the row's text is the reply's button text.
         */
        fun fromCarouselReply(reqId: String, reply: CarouselReply): MessageItem {
            return MessageItem(
                viewType = ViewType.TEXT,
                timeStamp = System.currentTimeMillis(),
                localReqId = reqId,
                fromUser = UserInfo(userType = ICCUserType.ICCUserTypeCustomer, displayName = "You"),
                contentType = ICCIMMsgContentType.ICCIMMsgContentTypeText,
                text = reply.buttonText,
                isLoading = true,
                isRead = true,
                isSendByMe = true,
                carouselCardAnswer = reply
            )
        }
    }
}
