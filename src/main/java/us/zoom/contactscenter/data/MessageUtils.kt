/*
 * Helpers that turn contact-center IM messages into what the chat UI needs: plain and rich text,
 * file entries, video embed links, sender identity and a ViewType for each message. Most functions
 * cast msg.content with as? to one content class and return null, an empty list or a default when
 * the message or its content does not match, so callers never hit a cast exception. Sender lookups
 * walk a CCUserProfile list in order, take the first profile that matches, and otherwise build a
 * minimal UserInfo from the message or a "bot" name. File helpers all go through getFileInfo,
 * which drops entries lacking a key or name and looks up download URLs in an optional map keyed by
 * file key.
 */
package us.zoom.contactscenter.data

import java.util.regex.Pattern

import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMCarouselCardContent
import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMFormSubmitContent
import us.zoom.contactscenter.CCIMFormattedTextContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMQuickReplyContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCIMURLContent
import us.zoom.contactscenter.CCIMUpgradeToVideoContent
import us.zoom.contactscenter.CCIMVideoURLContent
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.R
import us.zoom.contactscenter.SystemMessageInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.sdk.ZoomVideoSDKUser

/**
 * Null when the message is null or its content is not upgrade-to-video content.
 */
fun getUpgradeTaskId(msg: CCIImMsg?): String? {
    return (msg?.content as? CCIMUpgradeToVideoContent)?.taskId
}

/**
 * Only text, URL, upgrade-to-video and form-submit content yield a string; every other content
 * type, including quick replies, returns null, which hasQuickReplyContent depends on.
 */
fun getMessageText(msg: CCIImMsg?): String? {
    when (val content = msg?.content) {
        is CCIMTextContent -> {
            return content.text
        }

        is CCIMURLContent -> {
            return content.url
        }

        is CCIMUpgradeToVideoContent -> {
            return content.text
        }

        is CCIMFormSubmitContent -> {
            // The form-submit status picks the localized success or failure string; with no
            // application context registered in ZoomCCInterface the result is null.
            return ZoomCCInterface.application?.run {
                if (content.status) {
                    getString(R.string.zm_form_submit_success)
                } else {
                    getString(R.string.zm_form_submit_fail)
                }
            }
        }

        else -> {

        }
    }
    return null
}

/**
 * Tries the YouTube, Vimeo and Dailymotion patterns in that order and returns on the first full
 * match, with an embed link built from the captured id; a video URL that matches none still yields
 * a UIVideoURL carrying only the original url and title.
 */
fun getVideoUrlInfo(msg: CCIImMsg): UIVideoURL? {

    val url = (msg.content as? CCIMVideoURLContent)?.url
    // Null for a missing or empty url, which also covers content that is not video-URL content.
    if (url.isNullOrEmpty()) {
        return null
    }
    val title = (msg.content as? CCIMVideoURLContent)?.title

    // Two alternatives: the short host puts the id in group 1, the watch page puts the v parameter
    // in group 2, and only one of them is set per match. The trailing group lets further query
    // text follow, because matches() needs the whole string to match.
    val youtubePattern =
        Pattern.compile("https?://(?:www\\.)?youtu\\.be/([a-zA-Z0-9_-]+)|https?://(?:www\\.)?youtube\\.com/watch\\?(?:.*&)?v=([a-zA-Z0-9_-]+)(?:&|\\S*)")
    val youtubeMatcher = youtubePattern.matcher(url)
    if (youtubeMatcher.matches()) {
        // For example, a short-host link whose path is abc_1 gives group 1 abc_1, which is
        // appended to the YouTube embed prefix.
        val videoId = youtubeMatcher.group(1) ?: youtubeMatcher.group(2)
        return UIVideoURL(
            url,
            videoId?.takeIf {
                it.isNotEmpty()
            }?.run {
                "https://www.youtube.com/embed/" + this
            },
            title,
            URLType.YOUTUBE
        )
    }

    // Accepts an optional player subdomain and an optional /video segment; the id is the first
    // path segment up to a slash or question mark, so a Vimeo link with a query string or a deeper
    // path does not match and falls through.
    val vimeoPattern =
        Pattern.compile("https?://(?:www\\.)?(?:player\\.)?vimeo\\.com(?:/video)?/([^\\s/?]+)")
    val vimeoMatcher = vimeoPattern.matcher(url)
    if (vimeoMatcher.matches()) {
        val videoId = vimeoMatcher.group(1)
        return UIVideoURL(
            url,
            videoId?.takeIf {
                it.isNotEmpty()
            }?.run {
                "https://player.vimeo.com/video/" + videoId
            },
            title,
            URLType.VIMEO
        )
    }

    // Long form captures the id in group 1, the short host in group 2.
    val dailyMotionPattern =
        Pattern.compile("https?://(?:www\\.)?dailymotion\\.com/video/([^\\s/?]+)|https?://dai\\.ly/([^\\s/?]+)")
    val dailyMotionMatcher = dailyMotionPattern.matcher(url)
    if (dailyMotionMatcher.matches()) {
        val videoId = dailyMotionMatcher.group(1) ?: dailyMotionMatcher.group(2)
        return UIVideoURL(
            url,
            videoId?.takeIf {
                it.isNotEmpty()
            }?.run {
                "https://www.dailymotion.com/embed/video/" + this
            },
            title,
            URLType.DAILYMOTION
        )
    }

    // No known video provider matched
    return UIVideoURL(url, title = title)
}


/**
 * Name-type avatars have no image URL. Personal pictures use the avatar's signed URL, and every
 * other source type uses pictureUrl.
 */
fun getProfilePictureUrl(profile: CCUserProfile): String? {
    return when (profile.pictureSourceType) {
        ICCPictureSourceType.ICCPictureSourceTypeName -> {
            null
        }

        ICCPictureSourceType.ICCPictureSourceTypePersonalPicture -> {
            profile.pictureAvatar?.signedUrl
        }

        else -> {
            // Photo, brand setting image and any others
            profile.pictureUrl?.signedUrl
        }
    }
}

/**
 * The three formatted content types store their runs differently: text-image nests them one level
 * down under formattedText, and quick reply holds the list directly.
 */
fun getFormattedTextContents(
    msg: CCIImMsg?
): List<CCFormattedText>? {
    when (val content = msg?.content) {
        is CCIMFormattedTextContent -> {
            return content.textContents
        }

        is CCIMTextImageContent -> {
            return content.formattedText?.textContents
        }

        is CCIMQuickReplyContent -> {
            return content.formattedText
        }

        else -> {
            return null
        }
    }
}

fun getFaqContent(
    msg: CCIImMsg?
): CCIMFAQContent? {
    return msg?.content as? CCIMFAQContent
}

fun getQuickReplyMediaList(
    msg: CCIImMsg?
): List<CCIMMsgMedia>? {
    return (msg?.content as? CCIMQuickReplyContent)?.quickReplyMediaList
}

fun getUpgradeEngagementId(msg: CCIImMsg?): String? {
    return (msg?.content as? CCIMUpgradeToVideoContent)?.engagementId
}

/**
 * Mirrors getFormattedTextContents case by case, passing the same run lists to
 * ZMRichTextUtil.buildSpannedText.
 */
fun getRichText(
    msg: CCIImMsg?
): CharSequence? {
    when (val content = msg?.content) {
        is CCIMFormattedTextContent -> {
            return ZMRichTextUtil.buildSpannedText(content.textContents)
        }

        is CCIMTextImageContent -> {
            return ZMRichTextUtil.buildSpannedText(content.formattedText?.textContents)
        }

        is CCIMQuickReplyContent -> {
            return ZMRichTextUtil.buildSpannedText(content.formattedText)
        }

        else -> {
            return null
        }
    }
}

fun isBotMessage(msg: CCIImMsg): Boolean {
    return msg.msgType == ICCIMMsgType.ICCIMMsgTypeBot
}

/**
 * Returns Unknown rather than null, so callers can branch on the result without a null check.
 */
fun getQuickReplyType(
    msg: CCIImMsg?
): ICCIMQuickReplyType {
    return (msg?.content as? CCIMQuickReplyContent)?.quickReplyType
        ?: ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown

}

/**
 * Checks run in order: unknown or null message type, null content, a content type outside the
 * supported list, and finally a plain quick reply with neither formatted text nor media.
 */
fun isUnsupportedMessage(msg: CCIImMsg): Boolean {
    val supportContentTypes = arrayOf(
        ICCIMMsgContentType.ICCIMMsgContentTypeText,
        ICCIMMsgContentType.ICCIMMsgContentTypeFormatText,
        ICCIMMsgContentType.ICCIMMsgContentTypeFile,
        ICCIMMsgContentType.ICCIMMsgContentTypeTextImage,
        ICCIMMsgContentType.ICCIMMsgContentTypeFileList,
        ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply,
        ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply,
        ICCIMMsgContentType.ICCIMMsgContentTypeCarouselCard,
        ICCIMMsgContentType.ICCIMMsgContentTypeURL,
        ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo,
        ICCIMMsgContentType.ICCIMMsgContentTypeFAQ,
        ICCIMMsgContentType.ICCIMMsgContentTypeForm,
        ICCIMMsgContentType.ICCIMMsgContentTypeFormSubmit,
        ICCIMMsgContentType.ICCIMMsgContentTypeVideoURL
    )
    when {
        msg.msgType == ICCIMMsgType.ICCIMMsgTypeUnknown || msg.msgType == null -> {
            return true
        }

        msg.content == null -> {
            return true
        }

        supportContentTypes.contains(msg.content?.contentType).not() -> {
            return true
        }

        // Only the plain quick-reply type gets the emptiness test; interactive quick replies pass
        // once they are in the list. If the content is not a CCIMQuickReplyContent, the let block
        // is skipped and the result is false.
        msg.content?.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply -> {
            (msg.content as? CCIMQuickReplyContent)?.let {
                if (it.formattedText.isNullOrEmpty() && it.quickReplyMediaList.isNullOrEmpty()) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Built for any text content, whatever the message type, so callers must decide separately whether
 * the message is a system message.
 */
fun getSystemMessageInfo(msg: CCIImMsg?): SystemMessageInfo? {
    return (msg?.content as? CCIMTextContent)?.let {
        SystemMessageInfo(
            it.systemMsgType, it.systemMsgDisplayName, it.templateKey
        )
    }
}

/**
 * With no service registered for entryId, the id compared against fromId is null.
 */
fun isSelfMessage(entryId: String, msg: CCIImMsg?): Boolean {
    val zoomCCService = ZoomCCInterface.findZoomCCService(entryId)
    return ZmStringUtils.equalsNullSafe(
        zoomCCService?.getUserZoomId(), msg?.fromId
    )
}

/**
 * Re-runs already built entries through getFileInfo, which drops those without a key or name and
 * refreshes fileUrl from urlMap. Null input gives an empty list, not null.
 */
fun toMessageFileInfos(
    contents: List<MessageFileInfo>?, urlMap: Map<String, String>? = null
): List<MessageFileInfo> {
    val infos = mutableListOf<MessageFileInfo>()
    contents?.forEach {
        getFileInfo(it, urlMap)?.let {
            infos.add(it)
        }
    }
    return infos
}

/**
 * True as soon as one run has non-empty text; a null or empty list gives false.
 */
fun hasNonEmptyText(list: List<CCFormattedText>?): Boolean {
    if (list.isNullOrEmpty()) {
        return false
    }

    for (formattedText in list) {
        if (!formattedText.text.isNullOrEmpty()) {
            return true
        }
    }
    return false
}

/**
 * Runs the full getViewType classification, so its ordering rules decide what counts as a system
 * message here.
 */
fun isSystemMessage(entryId: String, msg: CCIImMsg?): Boolean {
    val viewType = getViewType(entryId, msg)
    return viewType == ViewType.SYSTEM_MESSAGE || viewType == ViewType.SYSTEM_TIMESTAMP
}

/**
 * Single-file content becomes a one-element list, or null when the file lacks a key or name. A
 * file list returns a list that may be empty, so callers can see either null or an empty list for
 * "no files".
 */
fun getMessageFileInfos(
    msg: CCIImMsg?, urlMap: Map<String, String>? = null
): List<MessageFileInfo>? {
    when (val content = msg?.content) {
        is CCIMTextImageContent -> {
            return getFileInfo(content.imageContent, urlMap)?.let {
                mutableListOf(it)
            }
        }

        is CCIMFileContent -> {
            return getFileInfo(content, urlMap)?.let {
                mutableListOf(it)
            }
        }

        is CCIMFileListContent -> {
            return getFileInfos(content.fileList, urlMap)
        }

        else -> {
            return null
        }
    }
}

/**
 * Same shape as getMessageFileInfos but driven by the item's content type; text-image and
 * single-file items use only the first entry of fileList.
 */
fun getMessageItemFileInfos(
    msgItem: MessageItem?, urlMap: Map<String, String>? = null
): List<MessageFileInfo>? {
    when (msgItem?.contentType) {
        ICCIMMsgContentType.ICCIMMsgContentTypeTextImage, ICCIMMsgContentType.ICCIMMsgContentTypeFile -> {
            return getFileInfo(msgItem?.fileList?.firstOrNull(), urlMap)?.let {
                mutableListOf(it)
            }
        }

        ICCIMMsgContentType.ICCIMMsgContentTypeFileList -> {
            return toMessageFileInfos(msgItem?.fileList, urlMap)
        }

        else -> {
            return null
        }
    }
}

/**
 * Profiles come from LocalMsgRepository for this entry. The first profile that matches the sender
 * id wins, or, for a bot-type message, the first bot profile, so loop order decides between a bot
 * profile and an exact id match.
 */
fun getMessageUserInfo(entryId: String, msg: CCIImMsg): UserInfo {
    val profiles = LocalMsgRepository.instance.getUserProfiles(entryId)
    if (profiles.isNotEmpty()) {
        for (profile in profiles) {
            if (ZmStringUtils.equalsNullSafe(
                    msg.fromId, profile.userId
                ) || msg.msgType == ICCIMMsgType.ICCIMMsgTypeBot && profile.userType == ICCUserType.ICCUserTypeBot
            ) {

                // A bot profile paired with an empty fromId gets the sentinel id
                // "BOT_TYPING_INDICATOR", which getUserInfoById maps back to the first bot
                // profile.
                return UserInfo(
                    if (profile.userType == ICCUserType.ICCUserTypeBot) {
                        if (msg.fromId.isNullOrEmpty()) {
                            // Bot message without a sender id falls back to the fixed bot id.
                            "BOT_TYPING_INDICATOR"
                        } else {
                            msg.fromId
                        }
                    } else {
                        msg.fromId
                    },
                    profile.userType,
                    if (msg.msgType == ICCIMMsgType.ICCIMMsgTypeBot) {
                        if (profile.displayName.isNullOrEmpty()) {
                            if (profile.name.isNullOrEmpty()) {
                                "bot"
                            } else {
                                if (profile.displayName.isNullOrEmpty()) {
                                    profile.name
                                } else {
                                    profile.displayName
                                }
                            }
                        } else {
                            if (profile.displayName.isNullOrEmpty()) {
                                profile.name
                            } else {
                                profile.displayName
                            }
                        }
                    } else {
                        if (profile.displayName.isNullOrEmpty()) {
                            profile.name
                        } else {
                            profile.displayName
                        }
                    },
                    fullName = profile.name,
                    avatarUrl = getProfilePictureUrl(profile),
                    pictureSourceType = profile.pictureSourceType,
                    pictureBackgroundColor = profile.pictureBackgroundColor
                )
            }
        }

    }
    // No profile matched, so the message's own fromId and fromName are used, with the type taken
    // from the message type and no avatar.
    return UserInfo(
        msg.fromId,
        if (isBotMessage(msg)) {
            ICCUserType.ICCUserTypeBot
        } else {
            ICCUserType.ICCUserTypeUnknown
        },
        msg.fromName
    )
}

/**
 * Matches by sender id, or any bot profile when the indicator comes from a bot. A matched profile
 * does not pass userType.
 */
fun getTypingUserInfo(info: CCTypingIndicatorInfo, profiles: List<CCUserProfile>?): UserInfo {
    profiles?.forEach { profile ->
        if (ZmStringUtils.equalsNullSafe(
                info.fromUserId,
                profile.userId
            ) || (info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeBot && profile.userType == ICCUserType.ICCUserTypeBot)
        ) {
            return UserInfo(
                info.fromUserId,
                displayName = if (profile.displayName.isNullOrEmpty()) {
                    profile.name
                } else {
                    profile.displayName
                },
                fullName = profile.name,
                avatarUrl = getProfilePictureUrl(profile),
                pictureSourceType = profile.pictureSourceType,
                pictureBackgroundColor = profile.pictureBackgroundColor
            )
        }
    }
    // No profile matched: the display name is "bot" even for a non-bot sender, and the type
    // follows the indicator's sender type.
    return UserInfo(
        info.fromUserId,
        displayName = "bot",
        userType = if (info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeBot) {
            ICCUserType.ICCUserTypeBot
        } else {
            ICCUserType.ICCUserTypeUnknown
        },
    )
}

/**
 * The sentinel id matches the first bot profile. Any unmatched id is reported as a bot named
 * "bot".
 */
fun getUserInfoById(userId: String, profiles: List<CCUserProfile>?): UserInfo {
    profiles?.forEach { profile ->
        if (ZmStringUtils.equalsNullSafe(
                userId, profile.userId
            ) || (userId == "BOT_TYPING_INDICATOR" && profile.userType == ICCUserType.ICCUserTypeBot)
        ) {
            return UserInfo(
                userId,
                userType = profile.userType,
                displayName = if (profile.displayName.isNullOrEmpty()) {
                    profile.name
                } else {
                    profile.displayName
                },
                fullName = profile.name,
                avatarUrl = getProfilePictureUrl(profile),
                pictureSourceType = profile.pictureSourceType,
                pictureBackgroundColor = profile.pictureBackgroundColor
            )
        }
    }

    return UserInfo(
        userId,
        userType = ICCUserType.ICCUserTypeBot,
        displayName = "bot"
    )
}

/**
 * Matches only on the SDK user's customIdentity, with no bot shortcut. Unmatched users are typed
 * as bot and use the SDK userName for both names.
 */
fun getUserInfoForSdkUser(user: ZoomVideoSDKUser, profiles: List<CCUserProfile>?): UserInfo {

    profiles?.forEach { profile ->
        if (ZmStringUtils.equalsNullSafe(
                user.customIdentity, profile.userId
            )
        ) {
            return UserInfo(
                user.customIdentity,
                displayName = if (profile.displayName.isNullOrEmpty()) {
                    profile.name
                } else {
                    profile.displayName
                },
                fullName = profile.name,
                avatarUrl = getProfilePictureUrl(profile),
                pictureSourceType = profile.pictureSourceType,
                pictureBackgroundColor = profile.pictureBackgroundColor
            )
        }
    }

    return UserInfo(
        user.customIdentity,
        userType = ICCUserType.ICCUserTypeBot,
        fullName = user.userName,
        displayName = user.userName
    )
}

/**
 * First bot profile in list order wins. No userId is set on either result.
 */
fun getBotUserInfo(profiles: List<CCUserProfile>?): UserInfo {
    profiles?.forEach { profile ->
        if (profile.userType == ICCUserType.ICCUserTypeBot) {
            return UserInfo(
                displayName = if (profile.displayName.isNullOrEmpty()) {
                    profile.name
                } else {
                    profile.displayName
                },
                fullName = profile.name,
                avatarUrl = getProfilePictureUrl(profile),
                pictureSourceType = profile.pictureSourceType,
                pictureBackgroundColor = profile.pictureBackgroundColor
            )
        }
    }
    return UserInfo(
        userType = ICCUserType.ICCUserTypeBot,
        displayName = "bot"
    )
}

fun getCarouselCard(
    msg: CCIImMsg?
): CCIMCarouselCardContent? {
    return msg?.content as? CCIMCarouselCardContent
}

/**
 * Both fileKey and fileName must be non-empty, otherwise null. fileUrl is null when urlMap is
 * absent or lacks the key, and the file type comes from the name.
 */
fun getFileInfo(
    content: CCIMFileContent?, urlMap: Map<String, String>? = null
): MessageFileInfo? {
    if (content?.fileKey.isNullOrEmpty() || content?.fileName.isNullOrEmpty()) {
        return null
    }
    return MessageFileInfo(
        fileType = getFileType(content?.fileName),
        fileUrl = urlMap?.get(content?.fileKey),
        fileSize = content?.fileSize,
        fileKey = content?.fileKey,
        fileName = content?.fileName
    )
}

/**
 * Same rules as the overload above. Fields other than the five passed, such as filePath, take the
 * constructor's defaults in the new instance.
 */
fun getFileInfo(
    content: MessageFileInfo?, urlMap: Map<String, String>? = null
): MessageFileInfo? {
    if (content?.fileKey.isNullOrEmpty() || content?.fileName.isNullOrEmpty()) {
        return null
    }
    return MessageFileInfo(
        fileType = getFileType(content?.fileName),
        fileUrl = urlMap?.get(content?.fileKey),
        fileSize = content?.fileSize,
        fileKey = content?.fileKey,
        fileName = content?.fileName
    )
}

/**
 * Null input yields an empty list; invalid entries are dropped, not kept as nulls.
 */
fun getFileInfos(
    contents: List<CCIMFileContent>?, urlMap: Map<String, String>? = null
): List<MessageFileInfo> {
    val infos = mutableListOf<MessageFileInfo>()
    contents?.forEach {
        getFileInfo(it, urlMap)?.let {
            infos.add(it)
        }
    }
    return infos
}

/**
 * Image files map to FILE_LIST and all others to FILE.
 */
fun getFileViewType(fileName: String?): ViewType {
    return if (ZmMimeTypeUtils.isImageFile(fileName)) {
        ViewType.FILE_LIST
    } else {
        ViewType.FILE
    }
}

/**
 * Order matters: a null message is unsupported, system and action messages become SYSTEM_MESSAGE,
 * and only then does the content type decide; null content is unsupported.
 */
fun getViewType(
    entryId: String, msg: CCIImMsg?
): ViewType {
    val zoomCCService = ZoomCCInterface.findZoomCCService(entryId)
    val isSelfMessage = ZmStringUtils.equalsNullSafe(
        zoomCCService?.getUserZoomId(), msg?.fromId
    )

    val result = if (msg == null) {
        ViewType.UNSUPPORTED
    } else if ((msg.msgType == ICCIMMsgType.ICCIMMsgTypeSystem || msg.msgType == ICCIMMsgType.ICCIMMsgTypeAction) && msg.content !is CCIMUpgradeToVideoContent) {
        ViewType.SYSTEM_MESSAGE
    } else {
        msg.content?.let { content ->
            when (content.contentType) {
                ICCIMMsgContentType.ICCIMMsgContentTypeText -> {
                    ViewType.TEXT
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeFormatText -> {
                    ViewType.FORMAT_TEXT
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeFile -> {
                    ViewType.FILE
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeCard -> {
                    ViewType.CARD
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeTextImage -> {
                    ViewType.TEXT_IMAGE
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeFileList -> {
                    ViewType.FILE_LIST
                }

                // Both quick-reply kinds share one view type.
                ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply, ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply  -> {
                    ViewType.QUICK_REPLAY
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeCarouselCard -> {
                    ViewType.CAROUSEL_CARD
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeURL -> {
                    ViewType.URL
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo -> {
                    ViewType.UPGRADE_TO_VIDEO
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeFAQ -> {
                    ViewType.FAQ
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeForm -> {
                    ViewType.FORM
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeFormSubmit -> {
                    ViewType.FORM_SUBMIT
                }

                ICCIMMsgContentType.ICCIMMsgContentTypeVideoURL -> {
                    ViewType.VIDEO_URL
                }

                else -> {
                    ViewType.UNSUPPORTED
                }
            }
        } ?: ViewType.UNSUPPORTED
    }
    return result
}

/**
 * For CCIMQuickReplyContent, getMessageText and getMessageFileInfos both return null, so the
 * result reduces to empty rich text plus a non-empty media list. The and calls do not
 * short-circuit, so every getter runs.
 */
fun hasQuickReplyContent(msg: CCIImMsg, urlMap: Map<String, String>? = null): Boolean {
    if (msg.content?.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply) {
        if (getMessageText(msg) == null) {
            return getRichText(msg).isNullOrEmpty().and(
                getMessageFileInfos(
                    msg, urlMap
                ).isNullOrEmpty().and(
                    !getQuickReplyMediaList(msg).isNullOrEmpty()
                )
            )
        }
    }
    return false
}

/**
 * True if at least one entry has a non-empty fileKey.
 */
fun hasFileKey(list: List<CCIMFileContent>?): Boolean {
    return !list.isNullOrEmpty() && list.any { !it.fileKey.isNullOrEmpty() }
}

fun getFileType(
    name: String?
): FileType {
    return if (ZmMimeTypeUtils.isImageFile(name)) {
        FileType.IMAGE
    } else {
        FileType.OTHER
    }
}

/**
 * The sender side looks for a local filePath and the receiver side for a fileKey; one qualifying
 * entry is enough.
 */
fun hasFileData(list: List<MessageFileInfo>?, isSendByMe: Boolean = false): Boolean {
    if (list.isNullOrEmpty()) {
        return false
    }
    return list.any {
        (isSendByMe && !it.filePath.isNullOrEmpty()) || (!isSendByMe && !it.fileKey.isNullOrEmpty())
    }
}

fun isFileKeyPresent(file: CCIMFileContent?): Boolean {
    return !file?.fileKey.isNullOrEmpty()
}

/**
 * A null size gives DEFAULT, zero gives PREUPLOAD, and 1 through totalSize gives UPLOADING for own
 * files or DOWNLOADING otherwise. For example, 512 of 1024 sent by me is UPLOADING, and
 * currentSize equal to totalSize still counts as in progress.
 */
fun getFileStatus(
    currentSize: Long?, totalSize: Long?, isSendByMe: Boolean = false
): FileStatus {
    if (currentSize == null || totalSize == null) {
        return FileStatus.DEFAULT
    }

    return when {
        currentSize == 0L -> {
            FileStatus.PREUPLOAD
        }

        currentSize in 1..totalSize -> {
            if (isSendByMe) {
                FileStatus.UPLOADING
            } else {
                FileStatus.DOWNLOADING
            }
        }

        else -> {
            // Negative sizes and sizes above totalSize land here.
            FileStatus.DEFAULT
        }
    }
}
