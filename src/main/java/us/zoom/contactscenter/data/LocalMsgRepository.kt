/*
 * Keeps each chat entry's conversation in memory as a list of MessageItem, keyed by entryId,
 * behind one shared instance. Incoming CCIImMsg objects are deduplicated by server id, run through
 * applyTemplate and turned into items, then placed in order with time separators and typing
 * indicators. Nearly every change reads the live list from getMessages, swaps in a copied item at
 * the index a find method returned, and ends in updateMessages, which recomputes the grouping flag
 * and stores the list through setData. Shared state links the calls: the pending id sets are
 * filled by addItem and drained by the flush methods, and imMsgMap queues delayed bot messages so
 * later ones start hidden until showHiddenMessagesFrom reveals them. Callbacks from
 * CCChatMessagesRepository finish file and form details after an item is already shown.
 */
package us.zoom.contactscenter.data

import talrarix.stripBlankLines
import android.content.Context
import renvelia.CCChatMessagesRepository
import kotlin.text.Regex
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMFormContent
import us.zoom.contactscenter.CCIMFormSubmitContent
import us.zoom.contactscenter.CCIMMsgContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCTemplateParam
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCUserVariable
import us.zoom.contactscenter.ChatDelayConfig
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.common.ChatMessageUIUtils
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.download.SystemInfoDownloadUtil
import us.zoom.contactscenter.util.LocaleUtils
import us.zoom.contactscenter.util.PreferenceUtil
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmFileUtils

class LocalMsgRepository {

    /**
     * Counts every stored item of the entry whose isRead is false, whatever its kind (separators
     * and typing indicators included). An entry with no list yields 0.
     */
    fun getUnreadCount(entryId: String): Int {
        val items = messageItems[entryId] ?: return 0
        return items.count { !it.isRead }
    }

    /**
     * A single flag for the whole repository, not per entry. While it is set, addMessages adds
     * every message at once, with no bot delay.
     */
    private var leaving = false
    /**
     * The display list per entry. setData replaces the stored list with a new copy, so a list
     * taken from getMessages before an update is no longer the stored one afterwards.
     */
    private val messageItems: MutableMap<String, MutableList<MessageItem>> = mutableMapOf()
    private val settingsMap: MutableMap<String, CCSettings> = mutableMapOf()
    private val userProfileMap: MutableMap<String, MutableList<CCUserProfile>> = mutableMapOf()
    /**
     * Keyed by a user id or by BOT_TYPING_INDICATOR_ID, and filled only by addMessageItem. A key
     * being present means a typing indicator for it is in the list; removeTypingIndicatorFor does
     * nothing for a key that is absent.
     */
    private val latestBotItems: MutableMap<String, MessageItem> = mutableMapOf()
    private val engagementIds: MutableMap<String, String> = mutableMapOf()
    /**
     * Filled by loadSessionValue. A null result from the repository leaves the previous value in
     * place.
     */
    private val sessionValues: MutableMap<String, CCUploadFileInfo> = mutableMapOf()
    /**
     * addItem sets CHAT for an entry, and updateUploadProgress ignores progress for an entry that
     * has no CHAT value.
     */
    private val uploadChannels: MutableMap<String, UploadFileChannelType> = mutableMapOf()
    /**
     * Set to true by setLoading and to false by clearMarked. Unknown entries read as false.
     */
    private val markedMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Keyed by server message id. addIncomingMessage records dynamic form messages here so that
     * updateFormInfoByResult can find their form content later.
     */
    private val sentFormMessages: MutableMap<String, CCIImMsg> = mutableMapOf()
    /**
     * Unknown entries read as enabled, because isEnabled falls back to true.
     */
    private var enabledMap: MutableMap<String, Boolean> = mutableMapOf()
    private val chatConfigs: MutableMap<String, ChatDelayConfig> = mutableMapOf()
    /**
     * Queue of bot messages held back by a reply delay. While an entry's queue is non-empty, new
     * incoming messages and fetched forms for that entry are stored hidden.
     */
    private val imMsgMap: MutableMap<String, MutableList<CCIImMsg>> = mutableMapOf()
    /**
     * Keys are a locale language code, a dot and a template key; values are template strings with
     * a braced placeholder. The multi-language download callback replaces the whole map.
     */
    private var templateValues: Map<String, String> = mutableMapOf()
    /**
     * These three sets hold server ids across all entries; a flush method applies them to the
     * entry passed in and then clears the set.
     */
    private val quickReplyUpdateIds: MutableSet<String> = mutableSetOf()
    private val quickReplyReadIds: MutableSet<String> = mutableSetOf()
    private val formUpdateIds: MutableSet<String> = mutableSetOf()

    companion object {
        const val TAG = "LocalMsgRepository"

        const val BOT_TYPING_INDICATOR_ID = "BOT_TYPING_INDICATOR"

        const val CHAT_MULTI_LANGUAGE_DOWNLOAD_VERSION_ID = "chat_multi_language_download_version_id"

        // Created on first access, with creation guarded so that concurrent first calls get the
        // same object.
        val instance: LocalMsgRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalMsgRepository()
        }
    }

    fun isEnabled(entryId: String): Boolean = enabledMap[entryId] ?: true

    fun isLeaving(): Boolean = leaving

    /**
     * Returns the stored list itself, so in-place edits change the stored data. For an unknown
     * entry it returns a fresh list that is not stored; edits to that list are lost unless they go
     * through updateMessages or setData.
     */
    fun getMessages(entryId: String): MutableList<MessageItem> = messageItems[entryId] ?: mutableListOf()

    fun getImMessages(entryId: String): MutableList<CCIImMsg> = imMsgMap[entryId] ?: mutableListOf()

    fun getUserProfiles(entryId: String): List<CCUserProfile> = userProfileMap[entryId] ?: emptyList()

    /**
     * Unknown entries get a new default CCSettings that is not stored.
     */
    fun getSettings(entryId: String): CCSettings = settingsMap[entryId] ?: CCSettings()

    fun getChatConfig(entryId: String): ChatDelayConfig? = chatConfigs[entryId]

    fun isMarked(entryId: String): Boolean = markedMap[entryId] ?: false

    fun getSessionValue(entryId: String): CCUploadFileInfo? = sessionValues[entryId]

    fun getEngagementId(entryId: String): String? = engagementIds[entryId]

    /**
     * Scans in list order and returns the first non-zero queryTimeStamp, or 0 when no item has
     * one.
     */
    fun getFirstQueryTimeStamp(entryId: String): Long =
        getMessages(entryId).firstOrNull { it.queryTimeStamp != 0L }?.queryTimeStamp ?: 0L

    private fun cleanup() = Unit

    fun setChatConfig(entryId: String, config: ChatDelayConfig) {
        chatConfigs[entryId] = config
    }

    fun setEnabled(entryId: String, enable: Boolean) {
        enabledMap[entryId] = enable
    }

    fun setEngagementId(entryId: String, engagementId: String) {
        engagementIds[entryId] = engagementId
    }

    fun setLeaving(isLeave: Boolean) {
        leaving = isLeave
    }

    fun clearMarked(entryId: String) {
        // Removes the items that hold only quick reply buttons before clearing the flag, so those
        // buttons disappear whenever the marking ends.
        clearOnlyQuickReplyBtnMsgInList(entryId)
        markedMap[entryId] = false
    }

    fun setLoading(entryId: String) {
        markedMap[entryId] = true
    }

    private fun resetUserProfiles(entryId: String) {
        userProfileMap[entryId] = mutableListOf()
    }

    /**
     * Items with a null or empty serverMsgId never match, so an empty msgId always yields null.
     */
    fun getByServerMsgId(entryId: String, msgId: String): MessageItem? {
        return getMessages(entryId).firstOrNull {
            !ZmStringUtils.isNullOrEmpty(it.serverMsgId) && it.serverMsgId == msgId
        }
    }

    /**
     * The returned index refers to the list getMessages gives back at this moment. Callers must
     * write through that same list, and only before any setData call replaces it.
     */
    fun findByServerMsgId(entryId: String, msgId: String?): Pair<Int, MessageItem>? {
        if (msgId == null) {
            return null
        }
        val messages = getMessages(entryId)
        for ((index, item) in messages.withIndex()) {
            if (!ZmStringUtils.isNullOrEmpty(item.serverMsgId) && item.serverMsgId == msgId) {
                return Pair(index, messages[index])
            }
        }
        return null
    }

    fun findByItemId(entryId: String, itemId: String): Pair<Int, MessageItem>? {
        val messages = getMessages(entryId)
        for ((index, item) in messages.withIndex()) {
            if (!ZmStringUtils.isNullOrEmpty(item.itemId) && item.itemId == itemId) {
                return Pair(index, messages[index])
            }
        }
        return null
    }

    fun findByLocalReqId(entryId: String, reqId: String): Pair<Int, MessageItem>? {
        val messages = getMessages(entryId)
        for ((index, item) in messages.withIndex()) {
            if (!ZmStringUtils.isNullOrEmpty(item.localReqId) && item.localReqId == reqId) {
                return Pair(index, messages[index])
            }
        }
        return null
    }

    fun markMessageUpdated(entryId: String, msgId: String) {
        val messages = getMessages(entryId)
        // found.first indexes messages because both come from the same stored list instance.
        val found = findByServerMsgId(entryId, msgId) ?: return
        messages[found.first] = found.second.copy(isInteractiveQuickReplyVerifyEnd = true)
        updateMessages(entryId, messages)
    }

    /**
     * Marks each pending interactive quick reply as verified. Ids with no match in this entry are
     * skipped, yet the clear below still drops them, so they never apply to another entry.
     */
    fun flushQuickReplyUpdates(entryId: String) {
        if (quickReplyUpdateIds.isEmpty()) return
        val messages = getMessages(entryId)
        quickReplyUpdateIds.forEach { msgId ->
            val found = findByServerMsgId(entryId, msgId) ?: return@forEach
            messages[found.first] = found.second.copy(isInteractiveQuickReplyVerifyEnd = true)
        }
        updateMessages(entryId, messages)
        quickReplyUpdateIds.clear()
    }

    /**
     * Sets isQuickReplyAnswered on every pending quick reply that is found in this entry, then
     * empties the set, including ids that were not found.
     */
    fun flushQuickRepliesRead(entryId: String) {
        if (quickReplyReadIds.isEmpty()) return
        val messages = getMessages(entryId)
        quickReplyReadIds.forEach { msgId ->
            val found = findByServerMsgId(entryId, msgId) ?: return@forEach
            messages[found.first] = found.second.copy(isQuickReplyAnswered = true)
        }
        updateMessages(entryId, messages)
        quickReplyReadIds.clear()
    }

    /**
     * Pending form messages are flagged through the same isQuickReplyAnswered field as quick
     * replies. Unmatched ids are discarded when the set is cleared.
     */
    fun flushFormUpdates(entryId: String) {
        if (formUpdateIds.isEmpty()) return
        val messages = getMessages(entryId)
        formUpdateIds.forEach { msgId ->
            val found = findByServerMsgId(entryId, msgId) ?: return@forEach
            messages[found.first] = found.second.copy(isQuickReplyAnswered = true)
        }
        updateMessages(entryId, messages)
        formUpdateIds.clear()
    }

    /**
     * An item that holds only quick reply buttons is removed entirely. Any other item stays and is
     * marked answered, so its buttons can be hidden while its text remains.
     */
    fun removeQuickReplyButton(entryId: String, itemId: String) {
        val messages = getMessages(entryId)
        val found = findByItemId(entryId, itemId) ?: return
        val (index, item) = found
        if (item.isOnlyQuickReplyBtn) {
            messages.removeAt(index)
        } else {
            messages[index] = item.copy(isQuickReplyAnswered = true)
        }
        updateMessages(entryId, messages)
    }

    /**
     * Writes formInfo into the item's formInfoList in place; position must index an existing
     * entry. A null formInfo or an unknown item gives null. An item with no form list comes back
     * unchanged and nothing is stored.
     */
    fun setFormInfo(entryId: String, itemId: String, formInfo: IMFormInfo?, position: Int = 0): MessageItem? {
        formInfo ?: return null
        val messages = getMessages(entryId)
        val found = findByItemId(entryId, itemId) ?: return null
        val (index, item) = found
        item.formInfoList ?: return messages[index]
        item.formInfoList[position] = formInfo
        messages[index] = item
        updateMessages(entryId, messages)
        // updateMessages edits this same list in place before storing a copy, so the returned item
        // already carries the recomputed onlyMessageShow.
        return messages[index]
    }

    fun setFormPosted(entryId: String, itemId: String, isFormPosted: Boolean) {
        val messages = getMessages(entryId)
        val found = findByItemId(entryId, itemId) ?: return
        val (index, item) = found
        messages[index] = item.copy(isFormPosted = isFormPosted)
        updateMessages(entryId, messages)
    }

    /**
     * Matches by local itemId rather than server id, so it works for items that never got a server
     * id.
     */
    fun setCarouselCardAnswered(entryId: String, itemId: String) {
        val messages = getMessages(entryId)
        val found = findByItemId(entryId, itemId) ?: return
        messages[found.first] = found.second.copy(isCarouselCardAnswered = true)
        updateMessages(entryId, messages)
    }

    fun updateMsgWhenFileUrlGot(entryId: String, msgItem: MessageItem) {
        // The completion lambda passed here discards both of its arguments.
        val client = CCChatMessagesRepository(entryId)
        // The URL is requested only for the first file's key.
        val fileKey = msgItem.fileList?.first()?.fileKey
        client.getFileUrl(fileKey, msgItem.serverMsgId) { _, _ -> }
    }

    /**
     * Returns the text between the first pair of braces. For "Hello {name}!" it gives "name"; for
     * "{}" it gives an empty string; with no braces, or null or empty input, it gives null.
     */
    fun extractPlaceholder(value: String?): String? {
        if (value.isNullOrEmpty()) {
            return null
        }

        try {
            val pattern = "\\{([^}]*)\\}"
            val regex = Regex(pattern)
            val matchResult = regex.find(value)
            return matchResult?.groupValues?.get(1)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Replaces every braced segment with replacement: "{a} and {b}" with "X" becomes "X and X".
     * Because the lambda form of replace is used, the replacement is inserted as literal text.
     * Null or empty input comes back unchanged, or as "" when value is null.
     */
    fun replacePlaceholderInValue(value: String?, replacement: String?): String {
        if (value.isNullOrEmpty() || replacement.isNullOrEmpty()) {
            return value ?: ""
        }

        var result: String = value
        try {
            val pattern = "\\{([^}]*)\\}"
            val regex = Regex(pattern)
            result = regex.replace(value) { replacement }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * A null msgId or an unknown message leaves the list untouched.
     */
    fun clearUpgradeToVideo(entryId: String, msgId: String?) {
        if (msgId == null) {
            return
        }
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        messages[index] = item.copy(isUpgradeVideoEnable = false)
        updateMessages(entryId, messages)
    }

    private fun CCIImMsg.isSystemOrAction(): Boolean {
        return msgType == ICCIMMsgType.ICCIMMsgTypeSystem ||
                msgType == ICCIMMsgType.ICCIMMsgTypeAction
    }

    /**
     * There are two paths. System or action text with a template key, params and loaded
     * templateValues gets its text rebuilt from the downloaded template. Any other text with a
     * template key whose first param has a nameValue keeps its text but is marked for local text
     * with that name. If the first path is entered but finds no template or no param value, the
     * message comes back unchanged and the second path is not tried.
     */
    private fun applyTemplate(msg: CCIImMsg): CCIImMsg {
        if (msg.isSystemOrAction() && msg.content is CCIMTextContent) {
            val templateKey = (msg.content as CCIMTextContent).templateKey
            if (!templateKey.isNullOrEmpty()) {
                val templateParams = (msg.content as CCIMTextContent).templateParams
                if (!templateParams.isNullOrEmpty() && templateValues.isNotEmpty()) {
                    val contentTextTransLog = msg.content as CCIMTextContent
                    // For locale language "en" and template key "joined", the lookup key is
                    // "en.joined".
                    val key: String = LocaleUtils.getCurrentLocale().language + "." + contentTextTransLog.templateKey
                    val templateValue = templateValues[key]
                    if (!templateValue.isNullOrEmpty()) {
                        // Example: template "{user} joined" gives placeholder "user". A param with
                        // key "user" and nameValue "Ann" then yields text "Ann joined" and display
                        // name "Ann".
                        val placeholder = extractPlaceholder(templateValue)
                        val value = getTemplateParamValue(placeholder, contentTextTransLog.templateParams)
                        if (!value.isNullOrEmpty()) {
                            val finalTemplate = replacePlaceholderInValue(templateValue, value)
                            return msg.copy(
                                content = (msg.content as CCIMTextContent).copy(
                                    text = finalTemplate,
                                    systemMsgDisplayName = value,
                                    systemMsgType = SystemMessageType.SystemMessageWithDownloadTextType
                                )
                            )
                        }
                    }
                    // The message is returned unchanged here, which skips the local-text path
                    // below even though the content still has a template key.
                    return msg
                }
            }
        }
        // System messages also reach this path when templateValues has not been loaded yet,
        // because the first branch requires a non-empty map.
        if (msg.content is CCIMTextContent) {
            val templateKey = (msg.content as CCIMTextContent).templateKey
            if (!templateKey.isNullOrEmpty()) {
                val templateParams = (msg.content as CCIMTextContent).templateParams
                if (!templateParams.isNullOrEmpty()) {
                    val paramValue = templateParams.first().nameValue
                    if (!paramValue.isNullOrEmpty()) {
                        val finalParamValue = templateParams.first().nameValue
                        return msg.copy(
                            content = (msg.content as CCIMTextContent).copy(
                                systemMsgType = SystemMessageType.SystemMessageWithLocalTextType,
                                systemMsgDisplayName = finalParamValue
                            )
                        )
                    }
                }
            }
        }
        return msg
    }

    /**
     * Returns the nameValue of the first param whose key equals usernameKey, or null when either
     * input is null or empty or nothing matches.
     */
    fun getTemplateParamValue(
        usernameKey: String?,
        nameList: List<CCTemplateParam>?
    ): String? {
        return if (usernameKey.isNullOrEmpty() || nameList.isNullOrEmpty()) {
            null
        } else {
            nameList.firstOrNull { it.key == usernameKey }?.let { param ->
                param.nameValue
            }
        }
    }

    // Only the latest upgrade-to-video message keeps the flag; older ones are cleared.
    private fun clearUpgradeToVideoFlag(entryId: String) {
        // Scans from the end. If items 2 and 5 both carry the upgrade type, item 5 gets true, and
        // every item before it, item 2 included and whatever its type, gets false.
        val messages = getMessages(entryId)
        var found = false
        for (i in messages.indices.reversed()) {
            if (found) {
                messages[i] = messages[i].copy(isUpgradeVideoEnable = false)
                continue
            } else if (messages[i].contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
                messages[i] = messages[i].copy(isUpgradeVideoEnable = true)
                found = true
            }
        }
        updateMessages(entryId, messages)
    }

    /**
     * Bot indicators are tracked under the fixed BOT_TYPING_INDICATOR_ID key, while others are
     * tracked by sender id; a null sender id removes nothing.
     */
    fun updateTypingIndicator(info: CCTypingIndicatorInfo, entryId: String) {
        if (info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeBot) {
            removeTypingIndicatorFor(entryId, BOT_TYPING_INDICATOR_ID)
        } else {
            val fromUserId = info.fromUserId
            if (fromUserId != null) {
                removeTypingIndicatorFor(entryId, fromUserId)
            }
        }
    }

    fun addTypingIndicator(entryId: String, info: CCTypingIndicatorInfo?) {
        if (info == null) {
            return
        }
        //user profiles info
        val userProfiles = getUserProfiles(entryId)
        // Only non-bot senders get an indicator here. Bot indicators come from addMessages, where
        // a delayed reply creates one.
        if (info.typingIndicatorInfoFromType != ICCUserType.ICCUserTypeBot) {
            val item = MessageItem.fromTypingIndicator(info, userProfiles)
            addItem(entryId, item)
        }
    }

    fun addItem(entryId: String, currentItem: MessageItem) {
        // Marking the entry as CHAT here is what lets updateUploadProgress apply progress updates
        // for it.
        uploadChannels[entryId] = UploadFileChannelType.CHAT
        // Typing indicators skip the id tracking, ordered insertion and downloads below and go to
        // addMessageItem, which keeps at most one per sender.
        if (currentItem.isTypingIndicator) {
            addMessageItem(entryId, currentItem)
            return
        }
        // A real message from a user replaces that user's typing indicator, so the indicator is
        // dropped before the message goes in.
        if (!currentItem.isFromBot) {
            val userId = currentItem.fromUser?.userId
            if (userId != null) {
                removeTypingIndicatorFor(entryId, userId)
            }
        }
        val msgId = currentItem.serverMsgId
        val contentType = currentItem.contentType
        // Each server id goes into at most one pending set, chosen by content type. The matching
        // flush method later applies the flag to the stored item.
        if (contentType == ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply &&
            !msgId.isNullOrEmpty()
        ) {
            quickReplyUpdateIds.add(
                msgId
            )
        } else if (contentType == ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply &&
            !msgId.isNullOrEmpty()
        ) {
            quickReplyReadIds.add(
                msgId
            )
        } else if (contentType == ICCIMMsgContentType.ICCIMMsgContentTypeForm &&
            !msgId.isNullOrEmpty()
        ) {
            formUpdateIds.add(
                msgId
            )
        }
        // Insertion comes before downloads, so progress and local-path updates from DownloadUtil
        // can find the item by server id.
        insertItemInOrder(entryId, currentItem)
        startFileDownloads(entryId, currentItem)
    }

    fun addMessagesIfNew(entryId: String, msgs: List<CCIImMsg>?) {
        if (msgs.isNullOrEmpty()) {
            return
        }
        for (msg in msgs) {
            addMessageIfNew(entryId, msg)
        }
    }

    /**
     * Skips any message whose msgId is already a serverMsgId in the list, and skips OTP cards.
     * Unlike addIncomingMessage, it appends at the very end with no time separator, no
     * typing-indicator ordering, no pending id tracking and no hiding.
     */
    private fun addMessageIfNew(entryId: String, msg: CCIImMsg) {
        val fileKey = getFileKey(msg)
        val msgIds: MutableList<String?> = ArrayList()
        val messages = getMessages(entryId)
        for (message in messages) {
            msgIds.add(message.serverMsgId)
        }

        if (msgIds.contains(msg.msgId)) {
            return
        }

        if (msg.content?.contentType != ICCIMMsgContentType.ICCIMMsgContentTypeOTPCard) {
            appendItem(entryId,
                MessageItem.fromMessage(applyTemplate(msg), entryId)
            )
            if (!fileKey.isNullOrEmpty()) {
                updateMsgWhenFileUrlGot(entryId, msg, fileKey)
            }
            if (msg.content?.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
                clearUpgradeToVideoFlag(entryId)
            }
        }
    }

    /**
     * Storing the local path also clears loading and error, so the file counts as finished from
     * then on.
     */
    fun updateLocalPath(entryId: String, msgId: String, fileKey: String, localPath: String?) {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        val updatedFiles = item.copyAndUpdateLocalPath(fileKey, localPath)
        messages[index] = item.copy(fileList = updatedFiles, isLoading = false, isError = false)
        updateMessages(entryId, messages)
    }

    /**
     * Every progress step keeps isLoading true and clears the error flag, even after an earlier
     * failure.
     */
    fun updateProgress(entryId: String, msgId: String, fileKey: String, current: Long, total: Long) {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        val updatedFiles = item.copyAndUpdateProgress(fileKey, current, total)
        messages[index] = item.copy(fileList = updatedFiles, isLoading = true, isError = false)
        updateMessages(entryId, messages)
    }

    fun startFileDownloads(entryId: String, currentItem: MessageItem) {
        // Only images are downloaded, and only when the message, key, URL and name are all
        // non-empty and no local path is set yet. This keeps files that are already downloaded
        // from being fetched again.
        currentItem.fileList?.forEach { fileInfo: MessageFileInfo ->
            if (fileInfo.fileType == FileType.IMAGE &&
                currentItem.serverMsgId?.isNotEmpty() == true &&
                fileInfo.fileKey?.isNotEmpty() == true &&
                fileInfo.fileUrl?.isNotEmpty() == true &&
                fileInfo.fileName?.isNotEmpty() == true &&
                fileInfo.filePath.isNullOrEmpty()
            ) {
                DownloadUtil.instance().downloadFile(
                    entryId,
                    currentItem.serverMsgId,
                    fileInfo.fileKey,
                    fileInfo.fileUrl,
                    fileInfo.fileName
                )
            }
        }
    }

    /**
     * Stores the list even when every item was already read, so onlyMessageShow is recomputed
     * anyway.
     */
    fun markAllRead(entryId: String) {
        val messages = getMessages(entryId)
        messages.indices.forEach { i ->
            val message = messages[i]
            if (!message.isRead) {
                messages[i] = message.copy(isRead = true)
            }
        }
        updateMessages(entryId, messages)
    }

    fun updateFileUrls(
        entryId: String,
        resultCode: Long,
        reqId: String?,
        msgId: String?,
        urlMap: Map<String, String>
    ) {
        // Runs only on result 0 with at least one URL and a server id; any other outcome leaves
        // the item as it was.
        if (resultCode == 0L && urlMap.isNotEmpty() && msgId != null) {
            val messages = getMessages(entryId)
            val found = findByServerMsgId(entryId, msgId) ?: return
            val (index, item) = found
            val updatedFiles = getMessageItemFileInfos(item, urlMap)
            messages[index] = item.copy(fileList = updatedFiles)
            updateMessages(entryId, messages)
            // Downloads start from the stored copy, which now holds the URLs that
            // startFileDownloads requires.
            startFileDownloads(entryId, messages[index])
        }
    }

    /**
     * Looks the item up by local request id, because a send that failed never got a server id.
     * Every file in the item is set to failed.
     */
    fun markFilesFailed(entryId: String, reqId: String) {
        val messages = getMessages(entryId)
        val found = findByLocalReqId(entryId, reqId) ?: return
        val (index, item) = found
        val updatedFiles = item.copyAndSetAllFileStatusFail()
        messages[index] = item.copy(isError = true, isSendByMe = true, fileList = updatedFiles)
        updateMessages(entryId, messages)
    }

    fun markItemPending(entryId: String, itemId: String) {
        val messages = getMessages(entryId)
        val found = findByItemId(entryId, itemId) ?: return
        val (index, item) = found
        messages[index] = item.copy(isLoading = true)
        updateMessages(entryId, messages)
    }

    fun updateFileProgress(entryId: String, reqId: String, current: Long, total: Long) {
        val messages = getMessages(entryId)
        val found = findByLocalReqId(entryId, reqId) ?: return
        val (index, item) = found
        // Progress is applied to the first file only. An item with no files passes an empty key to
        // copyAndUpdateProgress.
        val firstFileKey = item.fileList?.first()?.fileKey ?: ""
        val updatedFiles = item.copyAndUpdateProgress(firstFileKey, current, total, true)
        messages[index] = item.copy(
            fileList = updatedFiles,
            isLoading = true,
            isError = false,
            isSendByMe = true
        )
        updateMessages(entryId, messages)
    }

    /**
     * isHideMessage defaults to false, so a call with only two arguments shows the message.
     */
    fun setHideMessage(entryId: String, messageId: String?, isHideMessage: Boolean = false) {
        if (messageId.isNullOrEmpty()) {
            return
        }
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, messageId) ?: return
        val (index, item) = found
        messages[index] = item.copy(isHide = isHideMessage)
        updateMessages(entryId, messages)
    }

    /**
     * Swaps the local echo, found by request id, for the server's identity: server id, timestamp,
     * sender id and engagement id. After this, server-id lookups such as updateLocalPath can find
     * it.
     */
    fun updateSentMessage(entryId: String, reqId: String, msg: CCIImMsg) {
        val messages = getMessages(entryId)
        val found = findByLocalReqId(entryId, reqId) ?: return
        val (index, item) = found
        val engagementId = getUpgradeEngagementId(msg)
        val updatedFiles = item.copyAndUpdateFileList(msg)
        messages[index] = item.copy(
            serverMsgId = msg.msgId,
            timeStamp = msg.timeStamp,
            fromUser = item.fromUser.copy(userId = msg.fromId),
            fileList = updatedFiles,
            isLoading = false,
            isError = false,
            isSendByMe = true,
            engagementId = engagementId
        )
        updateMessages(entryId, messages)
    }

    /**
     * The callback only reloads the session value. In this class it is updateFormInfoByResult,
     * finding the message through sentFormMessages, that writes a dynamic form list into the item.
     */
    fun updateMsgWhenFormInfoListGot(entryId: String, msg: CCIImMsg) {
        val content = msg.content as? CCIMFormContent ?: return
        val chatMsgId = msg.msgId ?: return
        CCChatMessagesRepository(entryId).getDynamicFormInfos(
            chatMsgId,
            content.integrationId.stripBlankLines(),
            getUserVariableValue(content.userVariables, "global_system.Consumer.email"),
            getUserVariableValue(content.userVariables, "global_system.Consumer.issueType")
        ) { _, _ -> loadSessionValue(entryId) }
    }

    /**
     * Fetches one static form. On success the session value is reloaded and the form info is
     * copied with ids and variables from the message content. The item is then looked up when the
     * callback runs, not when the request was made.
     */
    fun updateMsgWhenFormInfoGot(entryId: String, msg: CCIImMsg) {
        val content = msg.content as? CCIMFormContent ?: return
        CCChatMessagesRepository(entryId).getFormInfo(
            content.formId.stripBlankLines(),
            content.integrationId.stripBlankLines(),
            content.zvaToken.stripBlankLines()
        ) { resultCode, imFormInfo ->
            if (resultCode != 0L) return@getFormInfo
            loadSessionValue(entryId)
            val messages = getMessages(entryId)
            val msgId = msg.msgId ?: return@getFormInfo
            val found = findByServerMsgId(entryId, msgId) ?: return@getFormInfo
            val (index, item) = found
            val formInfoList = arrayListOf(
                (imFormInfo ?: return@getFormInfo).copy(
                    configurationId = content.configurationId,
                    zvaToken = content.zvaToken.stripBlankLines(),
                    userVariables = content.userVariables,
                    supportChannelId = content.supportChannelId
                )
            )
            // Clearing formIdAndIntegrationIdIsNotNull lets showHiddenMessagesFrom reveal this
            // form later. The item stays hidden while the entry still has delayed bot messages
            // queued.
            messages[index] = item.copy(
                formInfoList = formInfoList,
                selectedFormPosition = 0,
                isHide = !imMsgMap[entryId].isNullOrEmpty(),
                formIdAndIntegrationIdIsNotNull = false
            )
            updateMessages(entryId, messages)
        }
    }

    fun markFileFailed(entryId: String, msgId: String, fileKey: String) {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        // Only the file with the given key fails, but the item as a whole is marked as failed and
        // no longer loading.
        val updatedFiles = item.copyAndSetFileStatus(fileKey, FileStatus.FAIL)
        messages[index] = item.copy(isLoading = false, isError = true, fileList = updatedFiles)
        updateMessages(entryId, messages)
    }

    fun resetFileStatus(entryId: String, msgId: String, fileKey: String) {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        val updatedFiles = item.copyAndSetFileStatus(fileKey, FileStatus.DEFAULT)
        messages[index] = item.copy(fileList = updatedFiles, isLoading = false, isError = false)
        updateMessages(entryId, messages)
    }

    /**
     * Adds the file to the attachments of the selected form inside formInfoList, changing that
     * list in place; selectedFormPosition must index an existing form. When the item has no form
     * list nothing is stored in it, yet the item is still returned. An unknown msgId gives null.
     */
    fun addAttachment(entryId: String, msgId: String?, data: MessageFileInfo): MessageItem? {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return null
        val (index, item) = found
        val formInfo = item.formInfoList?.get(item.selectedFormPosition)
        var attachments: MutableList<MessageFileInfo>? = formInfo?.attachmentFileList
        // A non-empty attachment list grows in place; an empty or null one is replaced by a new
        // single-element list.
        attachments = if (!attachments.isNullOrEmpty()) {
            attachments.also { it.add(data) }
        } else {
            mutableListOf<MessageFileInfo>().apply { add(data) }
        }
        val updatedFormInfo = item.formInfoList?.get(item.selectedFormPosition)?.copy(attachmentFileList = attachments)
        if (updatedFormInfo != null) {
            item.formInfoList?.set(item.selectedFormPosition, updatedFormInfo)
        }
        messages[index] = item
        updateMessages(entryId, messages)
        return item
    }

    /**
     * A null position leaves the item untouched.
     */
    fun setSelectedPosition(entryId: String, msgId: String?, position: Int?) {
        if (position == null) {
            return
        }
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        messages[index] = item.copy(selectedFormPosition = position)
        updateMessages(entryId, messages)
    }

    /**
     * Removes attachments from the selected form. Attachments are matched by filePath only when
     * fileID is null and filePath is not. Otherwise they are matched by localReqId equal to
     * fileID, so if both are null, every attachment without a localReqId is removed.
     */
    fun removeAttachment(entryId: String, msgId: String?, fileID: String?, filePath: String?): MessageItem? {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return null
        val (index, item) = found
        val formInfo = item.formInfoList?.get(item.selectedFormPosition)
        val attachments: MutableList<MessageFileInfo>? = formInfo?.attachmentFileList
        if (attachments != null) {
            val it = attachments.iterator()
            while (it.hasNext()) {
                val attachment = it.next()
                if (fileID == null && filePath != null) {
                    if (attachment.filePath == filePath) {
                        it.remove()
                    }
                } else {
                    if (attachment.localReqId == fileID) {
                        it.remove()
                    }
                }
            }
        }
        val updatedFormInfo = item.formInfoList?.get(item.selectedFormPosition)?.copy(attachmentFileList = attachments)
        if (updatedFormInfo != null) {
            item.formInfoList?.set(item.selectedFormPosition, updatedFormInfo)
        }
        messages[index] = item
        updateMessages(entryId, messages)
        return item
    }

    /**
     * Merges the new upload state into each attachment of the selected form whose localReqId
     * equals reqId, writing into the form's own attachment list.
     */
    fun updateAttachment(entryId: String, msgId: String?, newFileInfo: MessageFileInfo, reqId: String): MessageItem? {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return null
        val (index, item) = found
        val attachments: MutableList<MessageFileInfo>? =
            item.formInfoList?.get(item.selectedFormPosition)?.attachmentFileList
        attachments?.forEachIndexed { i, attachment ->
            if (!ZmStringUtils.isNullOrEmpty(attachment.localReqId) && attachment.localReqId == reqId) {
                val merged = mergeFileInfo(newFileInfo, attachments[i])
                item.formInfoList?.get(item.selectedFormPosition)?.attachmentFileList?.set(i, merged)
            }
        }
        messages[index] = item
        updateMessages(entryId, messages)
        return item
    }

    /**
     * Matches an attachment by fileUrl equal to uri and gives it reqId. Later upload updates
     * through updateAttachment, and removals by id, can only find the attachment after this.
     */
    fun setAttachmentReqId(entryId: String, msgId: String?, reqId: String, uri: String?): MessageItem? {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return null
        val (index, item) = found
        val attachments: MutableList<MessageFileInfo>? =
            item.formInfoList?.get(item.selectedFormPosition)?.attachmentFileList
        attachments?.forEachIndexed { i, attachment ->
            if (!ZmStringUtils.isNullOrEmpty(attachment.fileUrl) && attachment.fileUrl == uri) {
                val updated = attachments[i].copy(localReqId = reqId)
                item.formInfoList?.get(item.selectedFormPosition)?.attachmentFileList?.set(i, updated)
            }
        }
        messages[index] = item
        updateMessages(entryId, messages)
        return item
    }

    /**
     * Replaces the selected form's attachments with a new empty list, leaving the other forms of
     * the item as they were.
     */
    fun clearAttachments(entryId: String, msgId: String?) {
        val messages = getMessages(entryId)
        val found = findByServerMsgId(entryId, msgId) ?: return
        val (index, item) = found
        val updatedFormInfo = item.formInfoList?.get(item.selectedFormPosition)
            ?.copy(attachmentFileList = ArrayList())
        if (updatedFormInfo != null) {
            item.formInfoList?.set(item.selectedFormPosition, updatedFormInfo)
        }
        messages[index] = item
        updateMessages(entryId, messages)
    }

    fun updateFormInfoByResult(
        entryId: String,
        reqId: String,
        msgId: String,
        resultCode: Long,
        infoList: List<IMFormInfo>
    ) {
        // sentFormMessages holds only dynamic form messages recorded by addIncomingMessage, so any
        // other msgId, or a non-zero result, changes nothing.
        val msg = sentFormMessages[msgId]
        val content = msg?.content as? CCIMFormContent
        if (content != null && resultCode == 0L) {
            val messages = getMessages(entryId)
            val found = findByServerMsgId(entryId, msgId) ?: return
            val (index, item) = found
            // Forms with an empty name are dropped. The item is flagged as dynamic and stays
            // hidden while delayed bot messages are queued for the entry.
            val formInfoList = buildFormInfos(content, infoList)
            messages[index] = item.copy(
                formInfoList = formInfoList,
                isDynamicForm = true,
                isHide = !imMsgMap[entryId].isNullOrEmpty()
            )
            updateMessages(entryId, messages)
        }
    }

    /**
     * Only the first item whose itemId equals fileID is removed, and the file at filePath is
     * deleted first, with any failure ignored. A null fileID does nothing.
     */
    fun removeFileMessage(entryId: String, fileID: String?, filePath: String?) {
        if (fileID == null) {
            return
        }
        val messages = getMessages(entryId)
        for (i in messages.indices) {
            // When the removed item follows a time separator, the separator goes too if the item
            // was last or another separator follows. If a non-system message follows, the
            // separator takes that message's timestamp instead; before a system line it stays.
            if (ZmStringUtils.equalsNullSafe(fileID, messages[i].itemId)) {
                try {
                    ZmFileUtils.deleteFile(filePath)
                } catch (ignored: Exception) {
                }
                // Example: [separator t=100, file, text t=200] becomes [separator t=200, text].
                // [separator, file] becomes an empty list, and [separator, file, separator] loses
                // the first separator along with the file.
                val j = i - 1
                if (j >= 0 && messages[j].isTimeSystemMsg) {
                    if (i + 1 < messages.size && messages[i + 1].isTimeSystemMsg || i + 1 >= messages.size) {
                        // Index i is removed before j = i - 1, so removing the item first does not
                        // shift the separator's position.
                        messages.removeAt(i)
                        messages.removeAt(j)
                    } else {
                        if (i + 1 < messages.size && !messages[i + 1].isSystemMsg) {
                            messages[j] = messages[j].copy(
                                timeStamp = messages[i + 1].timeStamp
                            )
                        }
                        messages.removeAt(i)
                    }
                } else {
                    messages.removeAt(i)
                }
                break
            }
        }
        updateMessages(entryId, messages)
    }

    /**
     * Reads the current upload file info for the entry. A null result keeps whatever was stored
     * before.
     */
    fun loadSessionValue(entryId: String) {
        val value = CCChatMessagesRepository(entryId).getCurrentUploadFileInfo()
        if (value != null) {
            sessionValues[entryId] = value
        }
    }

    // Flags each message sent by the same user as the message before it.
    fun updateMessages(entryId: String, msgs: MutableList<MessageItem>) {
        // Every flag is reset first and then set from the neighbour, so the flags stay right after
        // inserts and removals anywhere in the list.
        msgs.forEachIndexed { index, item ->
            if (index == 0) {
                msgs[index] = item.copy(onlyMessageShow = false)
            } else {
                msgs[index] = item.copy(onlyMessageShow = false)
                var lastItem = msgs[index - 1]
                if (!lastItem.isSystemMsg) {
                    // A typing indicator directly before is skipped in favour of the item before
                    // it, so a message is still grouped with the same user's previous message
                    // across an indicator.
                    if (lastItem.isTypingIndicator && index - 2 >= 0) {
                        lastItem = msgs[index - 2]
                    }
                    // Example: [A, A, separator, A] gives flags false, true, false, false. The
                    // separator breaks the run, and a system item found two back through the
                    // indicator also counts as a break.
                    if (ZmStringUtils.equalsNullSafe(item.fromUser.userId, lastItem.fromUser.userId) && !lastItem.isSystemMsg) {
                        msgs[index] = item.copy(
                            onlyMessageShow = true
                        )
                    }
                }
            }
        }
        // setData stores a copy of msgs, so the caller's list is no longer the stored one after
        // this call.
        setData(entryId, msgs)
    }

    fun setSettings(entryId: String, settings: CCSettings) {
        settingsMap[entryId] = settings
    }

    /**
     * New profiles go in front of the existing ones. The sender of every message is then resolved
     * again through copyAndUpdateUserProfile against the full list; this is skipped when the list
     * ends up empty.
     */
    fun prependUserProfiles(
        entryId: String,
        userProfiles: List<CCUserProfile>
    ) {
        val profileList = userProfileMap[entryId]
        if (profileList == null) {
            userProfileMap[entryId] = userProfiles.toMutableList()
        } else {
            profileList.addAll(0, userProfiles)
        }
        val profiles = getUserProfiles(entryId)
        if (profiles.isNotEmpty()) {
            val messages = getMessages(entryId)
            messages.forEachIndexed { i, msg ->
                messages[i] = msg.copy(fromUser = msg.copyAndUpdateUserProfile(profiles))
            }
            updateMessages(entryId, messages)
        }
    }

    fun resetMessages(entryId: String) {
        // Stores a new empty list, so the entry counts as present but holds no items.
        setData(entryId, emptyList())
    }

    /**
     * Stores a copy, so later changes to data do not reach the repository, and lists handed out
     * earlier by getMessages stop being the stored ones.
     */
    fun setData(entryId: String, data: List<MessageItem>) {
        messageItems[entryId] = data.toMutableList()
    }

    private fun clearOnlyQuickReplyBtnMsgInList(entryId: String) {
        val messages = getMessages(entryId)
        // Goes through updateMessages so the grouping flags follow the items that were removed.
        messages.removeAll { it.isOnlyQuickReplyBtn }
        updateMessages(entryId, messages)
    }

    /**
     * Welcome, agent and system messages, and every message while leaving, are added at once.
     * Other messages with a positive delay are queued in imMsgMap, and a hidden bot typing item is
     * added before the message itself. The message is still added right away; it is hidden because
     * the queue is non-empty, until showHiddenMessagesFrom reveals it.
     */
    fun addMessages(entryId: String, msgs: List<CCIImMsg>?) {
        if (msgs.isNullOrEmpty()) {
            return
        }
        msgs.forEach { msg: CCIImMsg ->
            if (msg.isWelcomeMessage ||
                msg.msgType == ICCIMMsgType.ICCIMMsgTypeAgent ||
                msg.msgType == ICCIMMsgType.ICCIMMsgTypeSystem ||
                isLeaving()
            ) {
                addIncomingMessage(entryId, msg)
                return@forEach
            }
            val delay = ChatMessageUIUtils.getDelayMillis(msg, entryId)
            if (delay > 0L) {
                if (imMsgMap[entryId] == null) {
                    imMsgMap[entryId] = mutableListOf()
                }
                imMsgMap[entryId]?.add(msg)
                // The typing item's serverMsgId is the message id with the indicator suffix, for
                // example "m1" becomes "m1BOT_TYPING_INDICATOR". The timestamp is used when the
                // message has no id.
                val typingItem =
                    MessageItem.fromBotTypingIndicator(entryId)
                        .copy(
                            serverMsgId = (msg.msgId ?: msg.timeStamp.toString()) + BOT_TYPING_INDICATOR_ID,
                            isHide = true
                        )
                addItem(entryId, typingItem)
            }
            // With no delay the message is added straight away, but it is still hidden if earlier
            // messages for the entry are still queued.
            addIncomingMessage(entryId, msg)
        }
    }

    /**
     * Adds one server message unless its id is already stored. Form submissions are never shown.
     * After the item is added it starts a file URL request when the message has a file, and a form
     * fetch for forms.
     */
    fun addIncomingMessage(entryId: String, msg: CCIImMsg) {
        val fileKey = getFileKey(msg)
        val formIds = getFormIds(msg)
        val msgIds = getMessages(entryId).map { it.serverMsgId }
        if (msgIds.contains(msg.msgId)) {
            return
        }
        if (msg.content is CCIMFormSubmitContent) {
            return
        }
        val item =
            MessageItem.fromMessageWithCard(
                applyTemplate(msg),
                entryId
            )
        // Form messages and messages queued behind a pending bot reply start hidden.
        val isHide = if (formIds == null) {
            imMsgMap.isNotEmpty() && !imMsgMap[entryId].isNullOrEmpty()
        } else {
            true
        }
        addItem(entryId, item.copy(isHide = isHide, formIdAndIntegrationIdIsNotNull = formIds != null))
        if (!fileKey.isNullOrEmpty()) {
            updateMsgWhenFileUrlGot(entryId, msg, fileKey)
        }
        // Static forms need both form id and integration id and are fetched once. Dynamic forms go
        // down the other branch whether or not those ids exist, and are remembered for
        // updateFormInfoByResult.
        if (formIds != null && !isDynamicFormContent(msg.content)) {
            updateMsgWhenFormInfoGot(entryId, msg)
        } else if (isDynamicFormContent(msg.content)) {
            updateMsgWhenFormInfoListGot(entryId, msg)
            val msgId = msg.msgId
            if (msgId != null) {
                sentFormMessages[msgId] = msg
            }
        }
        if (msg.content?.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
            clearUpgradeToVideoFlag(entryId)
        }
    }

    /**
     * Adds a time separator when the list is empty or the new item comes more than 180000 ms after
     * the last one. For example, a last item at 1,000,000 and a new one at 1,200,001 are 200,001
     * ms apart, so a separator goes first. Bot indicators are always appended. A user who already
     * has an indicator only gets its timestamp moved forward, so each user keeps a single
     * indicator.
     */
    private fun addMessageItem(entryId: String, currentItem: MessageItem) {
        val items = getMessages(entryId)
        if (items.isEmpty() || items.size >= 1 && currentItem.timeStamp - items.last().timeStamp > 3 * 60 * 1000L) {
            items.add(MessageItem.fromSystemTimestamp())
        }
        if (currentItem.isFromBot) {
            items.add(currentItem)
            latestBotItems[BOT_TYPING_INDICATOR_ID] = currentItem
        } else {
            val userId = currentItem.fromUser.userId
            if (userId != null) {
                if (userId.isEmpty()) {
                    return
                }
                // The latest indicator from this user is found from the end, and only its
                // timestamp changes, keeping its position in the list.
                if (latestBotItems.containsKey(userId)) {
                    for (i in items.indices.reversed()) {
                        val it = items[i]
                        if (it.isTypingIndicator && it.fromUser?.userId == userId) {
                            items[i] = it.copy(timeStamp = currentItem.timeStamp)
                            break
                        }
                    }
                } else {
                    items.add(currentItem)
                }
                latestBotItems[userId] = currentItem
            }
        }
        updateMessages(entryId, items)
    }

    /**
     * Uses the same three-minute separator rule. A non-bot item goes right after the last item
     * that is not a visible typing indicator, so visible indicators stay at the bottom, while
     * hidden ones count as ordinary items. Bot items are appended at the end.
     */
    private fun insertItemInOrder(entryId: String, currentItem: MessageItem) {
        val items = getMessages(entryId)
        if (items.isEmpty() || items.size >= 1 && currentItem.timeStamp - items.last().timeStamp > 3 * 60 * 1000L) {
            items.add(MessageItem.fromSystemTimestamp())
        }
        if (!currentItem.isFromBot) {
            for (i in items.indices.reversed()) {
                if (!items[i].isTypingIndicator || items[i].isHide) {
                    items.add(i + 1, currentItem)
                    break
                }
            }
        } else {
            items.add(currentItem)
        }
        updateMessages(entryId, items)
    }

    /**
     * Appends with no separator or reordering, then starts image downloads for the item.
     */
    private fun appendItem(entryId: String, currentItem: MessageItem) {
        val items = getMessages(entryId)
        items.add(currentItem)
        updateMessages(entryId, items)
        startFileDownloads(entryId, currentItem)
    }

    /**
     * Acts only when latestBotItems holds userId. It removes the indicator nearest the end that
     * belongs to that key, then forgets the key so that a later indicator for the same user is
     * added again.
     */
    private fun removeTypingIndicatorFor(entryId: String, userId: String) {
        val items = getMessages(entryId)
        if (items.size == 0) {
            return
        }
        if (latestBotItems.containsKey(userId) && latestBotItems[userId] != null) {
            for (i in items.indices.reversed()) {
                // The fixed bot key matches any bot typing indicator, whatever its sender id.
                if (items[i].isTypingIndicator && items[i].isFromBot && userId == BOT_TYPING_INDICATOR_ID) {
                    items.removeAt(i)
                    break
                }
                if (items[i].isTypingIndicator && items[i].fromUser?.userId == userId) {
                    items.removeAt(i)
                    break
                }
            }
            updateMessages(entryId, items)
            latestBotItems.remove(userId)
        }
    }

    /**
     * Removes only the bot typing indicator nearest the end and does not touch latestBotItems, so
     * the bot key stays recorded.
     */
    fun removeBotTypingIndicator(entryId: String) {
        val items = getMessages(entryId)
        if (items.size == 0) {
            return
        }
        for (i in items.indices.reversed()) {
            if (items[i].isTypingIndicator && items[i].isFromBot) {
                items.removeAt(i)
                break
            }
        }
        updateMessages(entryId, items)
    }

    /**
     * An index of -1 or past the end does nothing. From index on, hidden items become visible,
     * except typing indicators and forms still waiting for their info, which carry
     * formIdAndIntegrationIdIsNotNull.
     */
    fun showHiddenMessagesFrom(entryId: String, index: Int) {
        val items = getMessages(entryId)
        if (index == -1 || index >= items.size) {
            return
        }
        for (i in index until items.size) {
            val item = items[i]
            if (item.isHide && !item.formIdAndIntegrationIdIsNotNull && !item.isTypingIndicator) {
                items[i] = item.copy(isHide = false)
            }
        }
        updateMessages(entryId, items)
    }

    /**
     * Only a zero result updates the local echo; any other result is left to onMessageFailed.
     */
    fun onMessageSent(entryId: String, result: Long, reqId: String, msg: CCIImMsg) {
        if (result == 0L) {
            updateSentMessage(entryId, reqId, msg)
        }
    }

    fun onMessageFailed(entryId: String, result: Long, reqId: String) {
        if (result != 0L) {
            markFilesFailed(entryId, reqId)
        }
    }

    fun updateUploadProgress(
        entryId: String,
        reqId: String,
        current: Long,
        total: Long
    ) {
        // Entries that addItem never touched have no CHAT value, so their upload progress is
        // dropped.
        if (uploadChannels[entryId] != UploadFileChannelType.CHAT) {
            return
        }
        updateFileProgress(entryId, reqId, current, total)
    }

    fun clearMessages(entryId: String) {
        // Empties the delayed-message queue only; the display list stays as it is. After this, new
        // incoming messages for the entry are no longer hidden.
        imMsgMap[entryId]?.clear()
    }

    fun getFormIds(msg: CCIImMsg): Pair<String, String>? {
        val content = msg.content
        if (content !is CCIMFormContent) {
            return null
        }
        val formId = content.formId
        val integrationId = content.integrationId
        // Returns a pair only when both ids are non-null; empty strings still count as present.
        return if (formId == null || integrationId == null) null else Pair(formId, integrationId)
    }

    /**
     * Loads the translation template file for an entry. The stored version is compared with the
     * login result's CDN version; a zero or older local version switches to the new one, and older
     * downloaded files are deleted first when a non-zero version existed. The file name carries
     * version and entry id. On success the result map replaces templateValues, which applyTemplate
     * reads.
     */
    fun handleDownloadMultiLanguageData(
        context: Context?,
        ccLoginResult: CCLoginResult?,
        entryId: String?
    ) {
        context ?: return
        ccLoginResult ?: return
        ccLoginResult.cdnUrl ?: return
        ccLoginResult.cdnVersion ?: return
        entryId ?: return
        if (entryId.isEmpty()) {
            return
        }
        var localTranslationVersion = 0L
        val version = PreferenceUtil.getString(CHAT_MULTI_LANGUAGE_DOWNLOAD_VERSION_ID, "0")
        if (version != null) {
            localTranslationVersion = version.toLong()
        }
        if (localTranslationVersion == 0L || localTranslationVersion < ccLoginResult.cdnVersion!!) {
            if (localTranslationVersion != 0L) {
                ZmFileUtils.deleteFilesByPrefix(context, "chat_multi_language_downloaded_")
            }
            PreferenceUtil.putString(CHAT_MULTI_LANGUAGE_DOWNLOAD_VERSION_ID, ccLoginResult.cdnVersion.toString())
            localTranslationVersion = ccLoginResult.cdnVersion!!
        }
        val fileLocalPath = "chat_multi_language_downloaded_" + localTranslationVersion + "_" + entryId
        // The download URL resolves "/?v=<version>" against cdnUrl, which replaces its whole path
        // with the root and this query. A cdnUrl that OkHttp cannot parse returns before any
        // download starts.
        SystemInfoDownloadUtil.instance.downloadMultiLanguageFile(context,
            fileLocalPath,
            entryId,
            ccLoginResult.cdnUrl,
            ccLoginResult.cdnUrl.toHttpUrlOrNull()?.resolve("/?v=$localTranslationVersion")?.toString() ?: return,
            {
                cleanup()
            },
            { resultMap: Map<String, String>? ->
                if (resultMap != null) {
                    templateValues = resultMap
                }
            }
        )
    }

    /**
     * Returns the value of the first variable whose name equals key and whose value is non-empty;
     * otherwise "".
     */
    private fun getUserVariableValue(
        userVariables: List<CCUserVariable>?,
        key: String
    ): String {
        if (userVariables != null) {
            for (variable: CCUserVariable in userVariables) {
                if (!ZmStringUtils.isNullOrEmpty(variable.name)) {
                    val value = variable.value
                    if (!value.isNullOrEmpty() && variable.name == key) {
                        return value
                    }
                }
            }
        }
        return ""
    }

    /**
     * A single file gives its own key, a file list gives the first file's key, and text with an
     * image gives the image's key. Any other content, or a missing file, gives null.
     */
    fun getFileKey(msg: CCIImMsg): String? {
        val content = msg.content
        if (content is CCIMFileContent) {
            return content.fileKey
        } else if (content is CCIMFileListContent) {
            val file = content.fileList?.firstOrNull()
            return file?.fileKey
        } else if (content is CCIMTextImageContent) {
            val mediaAttachment = content.imageContent
            return mediaAttachment?.fileKey
        }
        return null
    }

    fun updateMsgWhenFileUrlGot(entryId: String, msg: CCIImMsg, fileKey: String) {
        CCChatMessagesRepository(entryId).getFileUrl(fileKey, msg.msgId) { _, _ -> }
    }

    /**
     * Success keeps the old attachment but takes the new file key and clears the error. Failure
     * marks the old one as failed. Any other status rebuilds the old attachment with the new
     * current and total sizes through withProgress.
     */
    private fun mergeFileInfo(fileInfo: MessageFileInfo, oldFileInfo: MessageFileInfo): MessageFileInfo {
        return when (fileInfo.fileStatus) {
            FileStatus.SUCCESS -> {
                oldFileInfo.copy(
                    fileStatus = FileStatus.SUCCESS,
                    isError = false,
                    fileKey = fileInfo.fileKey
                )
            }
            FileStatus.FAIL -> {
                oldFileInfo.copy(isError = true, fileStatus = FileStatus.FAIL)
            }
            else -> {
                MessageFileInfo.withProgress(fileInfo.currentSize, fileInfo.totalSize, true, oldFileInfo)
            }
        }
    }

    /**
     * Copies each named form with the configuration, token, user variables and support channel of
     * the message content; forms with an empty name are left out.
     */
    private fun buildFormInfos(
        content: CCIMFormContent,
        formInfoList: List<IMFormInfo>
    ): MutableList<IMFormInfo> {
        val list = mutableListOf<IMFormInfo>()
        for (formInfo in formInfoList) {
            if (formInfo.name.isNotEmpty()) {
                list.add(
                    formInfo.copy(
                        configurationId = content.configurationId,
                        zvaToken = content.zvaToken.stripBlankLines(),
                        userVariables = content.userVariables,
                        supportChannelId = content.supportChannelId
                    )
                )
            }
        }
        return list
    }

    /**
     * True only for form content whose isDynamicForm flag is set; null or non-form content gives
     * false.
     */
    private fun isDynamicFormContent(content: CCIMMsgContent?): Boolean {
        val formContent = content as? CCIMFormContent
        return formContent != null && formContent.isDynamicForm
    }
}
