/*
 * Static helpers for a chat message screen. They classify MessageItem states (text content, file
 * download, readiness, failure), build long-press menu lists of ActionItem with integer action
 * ids, and build display text for FAQ, form, video invite and rejoin messages. They also validate
 * upload files, compute reply delays from the per-chat config in LocalMsgRepository, and show
 * snackbars and dialogs. Shared state comes from the LocalMsgRepository singleton and the global
 * application object rather than from fields here. Some flows span several calls: getDelayMillis
 * goes through getDelaySeconds and getDelaySecondsForLength, showLinkOptions dispatches to
 * handleLinkOption, and saveImageToGallery runs FileCopyTask off the caller's thread, which posts
 * back to showSaveResult through a Handler.
 */
package us.zoom.contactscenter.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import kotlin.text.Regex
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMURLContent
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.common.dialog.DialogEntry
import us.zoom.contactscenter.common.dialog.DialogManager
import us.zoom.contactscenter.common.dialog.ManagedDialog
import us.zoom.contactscenter.data.ChatDelayType
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCUserType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.photopicker.PhotoPicker
import us.zoom.contactscenter.photopicker.PhotoPickerConfig
import us.zoom.contactscenter.photopicker.ZmIMUtils
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ActivityLauncher
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.ErrorReporter
import us.zoom.contactscenter.util.MessageDialogFragment
import us.zoom.contactscenter.util.PermissionUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.keyboard.KeyboardUtil
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import talrarix.hasFormattedText
import talrarix.getMessageTextLength
import galdevel.AppExecutors
import welviza.ListHtml
import dialog.CustomAlertDialog
import renvelia.CCChatMessagesRepository
import taltedor.BoldSpan
import galrelia.ContextMenuAdapter
import galrelia.ContextMenuItem

/**
 * Holds no state of its own; every helper sits in the companion object so callers use it without
 * creating an instance.
 */
class ChatMessageUIUtils {
    companion object {
        const val ITEM_LIMIT = 100
        const val TAG = "CCChatMessageUIUtils"
        const val SHOW_VIDEO_KEY = "SHOW_VIDEO"
        const val ONLY_SHOW_SELECTED_KEY = "ONLY_SHOW_SELECTED"
        const val MAX_COUNT_KEY = "MAX_COUNT"
        const val MAX_IMAGE_SIZE_KEY = "MAX_IMAGE_SIZE"
        const val INVITE_CHAT_DIALOG_TAG = "CCInviteChatDialog"
        const val CAROUSEL_DIALOG_TAG = "CCCarouselDialog"
        /**
         * Length bounds used by getDelaySecondsForLength: under 40 characters gets the short
         * delay, 40 to 159 the medium one, and 160 or more the long one.
         */
        const val SHORT_TEXT_LENGTH = 40
        const val MEDIUM_TEXT_LENGTH = 160
        /**
         * 30 MiB, which is 31,457,280 bytes; isPickableFile compares content-URI file sizes
         * against it.
         */
        const val MAX_FILE_BYTES = 30 * 1024 * 1024
        /**
         * Upper cap on picker selections; the picker and preview builders take the smaller of this
         * and the upload config's fileCount, so fileCount 20 gives 9 and fileCount 3 gives 3.
         */
        const val MAX_PICKER_COUNT = 9

        /**
         * FORM, REJOIN_LINK, UPGRADE_TO_VIDEO and FAQ items always count as having text content.
         * TEXT, FORMAT_TEXT and TEXT_IMAGE items count only when they have plain or formatted
         * text. This result decides whether copy and delete entries appear in
         * buildActionItems.
         */
        fun hasTextContent(msgItem: MessageItem): Boolean {
            // The text test is the same for TEXT, FORMAT_TEXT and TEXT_IMAGE: a non-empty plain
            // text or formatted text that reports content; the middle group of view types skips
            // the test entirely.
            val hasText = (msgItem.viewType == ViewType.TEXT || msgItem.viewType == ViewType.FORMAT_TEXT) &&
                (!msgItem.text.isNullOrEmpty() || msgItem.formattedText.hasFormattedText())
            return hasText || (msgItem.viewType == ViewType.FORM ||
                msgItem.viewType == ViewType.REJOIN_LINK ||
                msgItem.viewType == ViewType.UPGRADE_TO_VIDEO || msgItem.viewType == ViewType.FAQ) || (
                msgItem.viewType == ViewType.TEXT_IMAGE &&
                    (!msgItem.text.isNullOrEmpty() || msgItem.formattedText.hasFormattedText())
                )
        }

        /**
         * Only the first entry of fileList is inspected. Pending means a file key is known but
         * there is neither a URL nor a local path yet; a null fileList gives false.
         */
        fun isDownloadPending(msgItem: MessageItem): Boolean {
            return msgItem.fileList?.let { fileInfo ->
                val messageFileInfo = fileInfo.first()
                messageFileInfo.fileUrl == null &&
                    !messageFileInfo.fileKey.isNullOrEmpty() &&
                    messageFileInfo.filePath.isNullOrEmpty()
            } ?: false
        }

        fun isUpgradeVideo(msgItem: MessageItem): Boolean {
            return msgItem.isUpgradeVideoEnable &&
                msgItem.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo
        }

        /**
         * Bot messages produce a bot-typed indicator with no user id; every other message uses the
         * sender's id, which is null when fromUser is null, with the unknown user type. Both reuse
         * the message's timestamp.
         */
        fun getTypingIndicatorInfo(item: MessageItem): CCTypingIndicatorInfo {
            return if (item.isFromBot) {
                CCTypingIndicatorInfo(null, ICCUserType.ICCUserTypeBot, item.timeStamp)
            } else {
                CCTypingIndicatorInfo(item.fromUser?.userId, ICCUserType.ICCUserTypeUnknown, item.timeStamp)
            }
        }

        /**
         * Output is the title, a blank line, then the HTML content converted to text; either part
         * is skipped when empty, and a null faqContent yields an empty string.
         */
        fun buildFaqText(item: MessageItem): String {
            return StringBuilder().apply {
                item.faqContent?.let { content ->
                    if (!content.title.isNullOrEmpty()) {
                        append(SpannableStringBuilder(content.title).apply {
                            setSpan(BoldSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                        append("\n\n")
                    }
                    if (!content.content.isNullOrEmpty()) {
                        // Images are stripped before the HTML is rendered as text
                        append(
                            ListHtml.convert(
                                content.content.replace(
                                    Regex("<img[^>]*>(</img>)?"),
                                    ""
                                )
                            )
                        )
                    }
                }
            }.toString()
        }

        /**
         * A null or empty path, or video disabled in the picker config, rejects the file before
         * any lookup.
         */
        fun isPickableFile(filePath: String?): Boolean {
            if (ZmStringUtils.isNullOrEmpty(filePath) || !PhotoPickerConfig.isVideoEnabled()) {
                return false
            }
            return if (filePath!!.startsWith("content://")) {
                // With no application object the MIME type stays null and the media type check
                // decides the result.
                val mimeType = ZoomCCInterface.application?.let { ZmFileUtils.getMimeType(it, Uri.parse(filePath)) }
                // Media type 5 is checked against the size limit for content URIs
                if (ZmMimeTypeUtils.getMediaType(mimeType) == 5) {
                    // The size limit is inclusive, so a file of exactly MAX_FILE_BYTES passes;
                    // unreadable file info or no application object yields false.
                    val info = ZoomCCInterface.application?.let { ZmFileUtils.getFileInfo(it, Uri.parse(filePath)) }
                    if (info != null) {
                        info.size <= MAX_FILE_BYTES.toLong()
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                // Plain paths are judged by their extension alone; no size check is made on this
                // branch.
                val extension = ZmMimeTypeUtils.getFileExtension(filePath)
                PhotoPickerConfig.isVideoEnabled() && !ZmStringUtils.isNullOrEmpty(extension) &&
                    ZmFileUtils.isVideoExtension(extension)
            }
        }

        /**
         * A first file that is not an image always counts as ready. An image counts only when its
         * local file exists and its status is SUCCESS or FAIL. A null fileList gives false.
         */
        fun isFileReady(msgItem: MessageItem): Boolean {
            return msgItem.fileList?.let { fileInfo ->
                val messageFileInfo = fileInfo.first()
                (messageFileInfo.filePath?.isNotEmpty() == true &&
                    File(messageFileInfo.filePath).exists() &&
                    (messageFileInfo.fileStatus == FileStatus.SUCCESS || messageFileInfo.fileStatus == FileStatus.FAIL)) ||
                    messageFileInfo.fileType != FileType.IMAGE
            } ?: false
        }

        /**
         * True only for the sender's own failed message whose first file is of type OTHER.
         */
        fun isFailedOtherFile(msgItem: MessageItem): Boolean {
            return msgItem.isSendByMe &&
                msgItem.isError &&
                msgItem.fileList?.first()?.fileType == FileType.OTHER
        }

        /**
         * Requires an errored message with a server id whose first file is a failed image with no
         * local path but with URL, name and key all present, which are the values
         * downloadMessageFile passes to the downloader.
         */
        fun isFailedImageRetryable(msgItem: MessageItem): Boolean {
            return msgItem.isError &&
                !msgItem.serverMsgId.isNullOrEmpty() &&
                msgItem.fileList?.let { info ->
                    val messageFileInfo = info.first()
                    (messageFileInfo.filePath.isNullOrEmpty() &&
                        messageFileInfo.fileStatus == FileStatus.FAIL &&
                        !messageFileInfo.fileUrl.isNullOrEmpty() &&
                        !messageFileInfo.fileName.isNullOrEmpty() &&
                        !messageFileInfo.fileKey.isNullOrEmpty() &&
                        messageFileInfo.fileType == FileType.IMAGE)
                } ?: false
        }

        // Returns 0 when the content file can't be read, 1 when allowed, 5 when too large, 6 when the type is not allowed
        fun validateUploadFile(path: String, uploadInfo: CCUploadFileInfo): Int {
            val extension: String?
            val fileSize: Long
            val mimeType: String?
            if (path.startsWith("content:")) {
                val info = ZoomCCInterface.application?.let { ZmFileUtils.getFileInfo(it, Uri.parse(path)) } ?: return 0
                extension = info.extension
                fileSize = info.size
                mimeType = info.mimeType
            } else {
                val file = File(path)
                extension = ZmMimeTypeUtils.getFileExtension(path)
                // File.length returns 0 for a path that does not exist, so such a file passes the
                // size check.
                fileSize = file.length()
                mimeType = ZmMimeTypeUtils.getMimeTypeByPath(path)
            }
            // An empty or null allow-list accepts any extension. Otherwise the extension with its
            // dots removed must be listed, so ".pdf" is looked up as "pdf", and a missing
            // extension fails.
            val isAllowedExt = uploadInfo.fileExts.isNullOrEmpty() || (
                !extension.isNullOrEmpty() &&
                    uploadInfo.fileExts.contains(extension.replace(".", ""))
                )
            // The block list is checked independently and wins over the allow-list; a file with no
            // extension can never match it.
            val isDisAllowedExt = !uploadInfo.fileBlockExts.isNullOrEmpty() &&
                !extension.isNullOrEmpty() &&
                uploadInfo.fileBlockExts.contains(extension.replace(".", ""))
            // Type rejection is reported before size, so a blocked file that is also too large
            // returns 6, not 5.
            if (!isAllowedExt || isDisAllowedExt) {
                return 6
            }
            // A size equal to fileMaxSize passes; with a maximum of 10 bytes, an 11-byte file
            // returns 5.
            if (uploadInfo.fileMaxSize < fileSize) {
                return 5
            }
            return 1
        }

        /**
         * Returns an empty string for rejoin links; buildRejoinLinkText covers exactly that case,
         * so the two never both produce text for one item.
         */
        fun buildVideoInviteText(item: MessageItem, fragment: Fragment): String {
            return StringBuilder().apply {
                if (!item.isRejoinLink) {
                    append(fragment.getString(R.string.received_a_video_invitation))
                    append("\n\n")
                    append(
                        fragment.getString(
                            R.string.click_the_button_below_to_join,
                            item.text
                        )
                    )
                }
            }.toString()
        }

        /**
         * Uses the timestamp of the first cached message, or 0 when the chat has none. It returns
         * -1 when no engagement id is stored; otherwise it passes 20, 0 and that timestamp to
         * queryHistory and returns its result.
         */
        fun getPendingMessageId(chatEntryId: String): Int? {
            val latestTimestamp = LocalMsgRepository.instance.getMessages(chatEntryId)?.firstOrNull()?.timeStamp
                ?: 0L
            val engagementId = LocalMsgRepository.instance.getEngagementId(chatEntryId) ?: return -1
            return CCChatMessagesRepository(chatEntryId).queryHistory(engagementId, 20, 0L, latestTimestamp)
        }

        /**
         * Needs both a non-empty link and some text on the item, plain or formatted.
         */
        fun hasLinkText(msgItem: MessageItem, link: String?): Boolean {
            return !link.isNullOrEmpty() &&
                (
                    !msgItem.text.isNullOrEmpty() ||
                        msgItem.formattedText.hasFormattedText()
                    )
        }

        /**
         * Builds text only for rejoin links: the title, a blank line, then the content string
         * formatted with the item's text.
         */
        fun buildRejoinLinkText(item: MessageItem, fragment: Fragment): String {
            return StringBuilder().apply {
                if (item.isRejoinLink) {
                    append(fragment.getString(R.string.zm_rejoin_link_title))
                    append("\n\n")
                    append(
                        fragment.getString(
                            R.string.zm_rejoin_link_content,
                            item.text
                        )
                    )
                }
            }.toString()
        }

        /**
         * Each entry is handled on its own, so a set holding several types can show several
         * dialogs and snackbars in one call. A null set does nothing and unlisted types are
         * ignored.
         */
        fun handleFileValidations(
            fileValidations: HashSet<FileValidationInfo>?,
            activity: FragmentActivity,
            uploadInfo: CCUploadFileInfo,
            listMessage: CoordinatorLayout,
            alertText: String,
            overSizeToastText: String
        ) {
            fileValidations?.forEach { type ->
                when (type.fileValidationType) {
                    3 -> {
                        ZmIMUtils.showFileSizeRestriction(activity, uploadInfo.fileMaxSize)
                    }

                    4 -> {
                        MessageDialogFragment.newInstance(alertText, false).show(activity.supportFragmentManager, MessageDialogFragment::class.java.name)
                    }

                    // Codes 5 and 6 are the same values validateUploadFile returns for a file that
                    // is too large and a file type that is not allowed.
                    5 -> {
                        showOverSizeSnackbar(listMessage, overSizeToastText)
                    }

                    6 -> {
                        showFileNotAllowedSnackbar(listMessage)
                    }

                    else -> {}
                }
            }
        }

        /**
         * Adds one entry with id 12 per form that has a name, in list order; unnamed forms are
         * skipped and a null list gives an empty result.
         */
        fun buildFormItems(msgItem: MessageItem): ArrayList<ActionItem> {
            return ArrayList<ActionItem>().apply {
                msgItem.formInfoList?.forEach { formInfo ->
                    if (formInfo.name.isNotEmpty()) {
                        add(ActionItem(formInfo.name, 12))
                    }
                }
            }
        }

        fun getDelayMillis(
            msg: CCIImMsg?,
            chatEntryId: String,
        ): Long {
            // A chat with no stored config gets no delay. DEFAULT uses the fixed delayTime, while
            // DYNAMIC derives seconds from the message content.
            return LocalMsgRepository.instance.getChatConfig(chatEntryId)?.let { config ->
                val delaySecond =
                    when (config.type) {
                        ChatDelayType.DEFAULT -> {
                            config.delayTime
                        }
                        ChatDelayType.DYNAMIC -> {
                            getDelaySeconds(msg, chatEntryId)
                        }
                    }
                // The return leaves getDelayMillis directly. Seconds become milliseconds with the
                // fraction truncated, so 1.5 gives 1500 and 0.0015 gives 1.
                return (delaySecond * 1000).toLong()
            } ?: 0L
        }

        fun showFileNotAllowedSnackbar(listMessage: CoordinatorLayout) {
            ZMSnackbarUtils.make(listMessage, R.string.zm_file_not_allowed, 5000)
                .show()
        }

        fun showToastDialog(fragmentManager: FragmentManager, toastText: String) {
            MessageDialogFragment.newInstance(toastText, false).show(
                fragmentManager,
                MessageDialogFragment::class.java.name
            )
        }

        /**
         * Only ZMActivity can toggle gesture finishing. Any other activity is sent to
         * ErrorReporter as a ClassCastException instead of throwing, and a null activity is
         * ignored.
         */
        fun setFinishByGestureDisabled(isDisable: Boolean, activity: FragmentActivity?) {
            activity?.let {
                if (it is ZMActivity) {
                    it.disableFinishActivityByGesture(isDisable)
                } else {
                    ErrorReporter.report(
                        ClassCastException("CCChatMessageUIUtils-> disableFinishActivityByGesture: $activity")
                    )
                }
            }
        }

        fun checkLastVisibleItem(recyclerView: RecyclerView) {
            val layoutManager = recyclerView.layoutManager ?: return
            val lastVisibleItem = when (layoutManager) {
                is GridLayoutManager -> {
                    layoutManager.findLastVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    // A staggered grid reports one last visible position per span; after sorting,
                    // the final slot holds the largest, so [7, 9, 8] gives 9.
                    val into = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(into)
                    Arrays.sort(into)
                    into[layoutManager.spanCount - 1]
                }
                else -> {
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
            }
            if (layoutManager.childCount > 0 &&
                layoutManager.itemCount > layoutManager.childCount
            ) {
                layoutManager.itemCount
            }
        }

        /**
         * Builds a two-entry menu (open, copy) under a header showing the raw link; the chosen
         * entry goes to handleLinkOption. A null activity shows nothing.
         */
        fun showLinkOptions(
            link: String,
            activity: FragmentActivity?,
            context: Context?,
            listMessage: CoordinatorLayout,
            linkText: String
        ) {
            activity ?: return
            val adapter = ContextMenuAdapter<ChatMenuItem>(activity).apply {
                setData(
                    listOf(
                        ChatMenuItem(
                            activity.getString(R.string.zm_mm_lbl_open_link_114679),
                            ChatMenuItem.ACTION_OPEN_LINK
                        ),
                        ChatMenuItem(
                            activity.getString(R.string.zm_mm_copy_link_68764),
                            ChatMenuItem.ACTION_COPY_LINK
                        )
                    )
                )
            }
            val linkTextView = TextView(activity).apply {
                setTextAppearance(R.style.ZMTextView_Medium)
                // Left, top and right get 20dp converted to pixels and the bottom gets half of
                // that with integer division, so 41px gives a 20px bottom.
                val padding = ZmUIUtils.dpToPx(activity, 20f)
                val halfPadding = (padding / 2)
                setPadding(padding, padding, padding, halfPadding)
                text = link
            }
            SimpleReactionContextMenuDialog.newBuilder(activity).setCustomView(linkTextView)
                .setAdapter(adapter) { _, which ->
                    val selectedItem = adapter.getItem(which)
                    handleLinkOption(selectedItem, link, context, listMessage, linkText)
                }
                .show(activity.supportFragmentManager)
        }

        fun handleLinkOption(
            item: ChatMenuItem?,
            link: String,
            context: Context?,
            listMessage: CoordinatorLayout,
            linkText: String
        ) {
            // A null item or an empty link does nothing, and ids other than the two link actions
            // fall through the when without effect.
            if (item == null || ZmStringUtils.isNullOrEmpty(link)) {
                return
            }
            when (item.id) {
                ChatMenuItem.ACTION_OPEN_LINK -> {
                    ZmUIUtils.openUrl(context, link)
                }
                ChatMenuItem.ACTION_COPY_LINK -> {
                    ZmMimeTypeUtils.copyText(context, link)
                    // After copying, linkText is shown as the confirmation snackbar.
                    ZMSnackbarUtils.make(listMessage, linkText, 0).show()
                }
            }
        }

        fun showOverSizeSnackbar(listMessage: CoordinatorLayout, overSizeToastText: String) {
            ZMSnackbarUtils.make(listMessage, overSizeToastText, 5000).show()
        }

        fun isExistingFile(filePath: String?): Boolean {
            return !filePath.isNullOrEmpty() && File(filePath).exists()
        }

        /**
         * Only items that pass hasTextContent get entries. Copy (id 2) is left out on an error
         * long-click, delete (id 1, destructive color) is added for the user's own messages, and
         * retry (id 11) is added for own unsent non-history errors.
         */
        fun buildMessageMenuItems(item: MessageItem, fragment: Fragment, resources: Resources, isErrorLongClick: Boolean = false): ArrayList<ActionItem> {
            return ArrayList<ActionItem>().apply {
                if (Companion.hasTextContent(item)) {
                    if (!isErrorLongClick) {
                        add(ActionItem(fragment.getString(R.string.zm_mm_lbl_copy_message), 2))
                    }
                    if (item.isSendByMe) {
                        add(
                            ActionItem(
                                fragment.getString(R.string.zm_btn_delete),
                                1,
                                resources.getColor(R.color.zm_v2_txt_desctructive)
                            )
                        )

                        if (item.isError && !item.isHistoryMessage) {
                            // Ending the builder here means a normal long-click on an own failed
                            // message yields [copy, delete], while an error long-click yields
                            // [delete, retry].
                            if (!isErrorLongClick) return@apply
                            add(ActionItem(fragment.getString(R.string.zm_btn_retry), 11))
                        }
                    }
                }
            }
        }

        /**
         * Branches on the first file of the message; a null fileList gives an empty list.
         */
        fun buildFileMenuItems(item: MessageItem, fragment: Fragment, resources: Resources, context: Context?): ArrayList<ActionItem> {
            return ArrayList<ActionItem>().apply {
                item.fileList?.first()?.let { fileInfo ->
                    if (isExistingFile(fileInfo.filePath) && !item.isError && fileInfo.fileStatus == FileStatus.SUCCESS) {
                        add(ActionItem(fragment.getString(R.string.zm_btn_share), 5))
                        if (fileInfo.fileType == FileType.IMAGE && ZmMimeTypeUtils.isImageFile(fileInfo.filePath)) {
                            add(
                                ActionItem(
                                    fragment.getString(R.string.zm_mm_btn_save_image),
                                    4,
                                )
                            )
                        }
                        if (context != null && fileInfo.filePath != null && ZmMimeTypeUtils.canOpenFile(context, File(fileInfo.filePath))) {
                            add(
                                ActionItem(
                                    fragment.getString(R.string.zm_btn_open_with_app_14906),
                                    7
                                )
                            )
                        }
                        if (item.isSendByMe) {
                            add(
                                ActionItem(
                                    fragment.getString(R.string.zm_btn_delete),
                                    1,
                                    resources.getColor(R.color.zm_v2_txt_desctructive)
                                )
                            )
                        }
                    } else if (item.isError && item.isSendByMe && fileInfo.fileStatus == FileStatus.FAIL) {
                        if (!item.isHistoryMessage) {
                            add(ActionItem(fragment.getString(R.string.zm_btn_retry), 11))
                        }
                        if (isExistingFile(fileInfo.filePath)) {
                            add(
                                ActionItem(
                                    fragment.getString(R.string.zm_btn_delete),
                                    1,
                                    resources.getColor(R.color.zm_v2_txt_desctructive)
                                )
                            )
                        }
                    } else {
                        // For any other state, delete is offered to the sender only while the
                        // status is neither FAIL nor SUCCESS.
                        if (fileInfo.fileStatus != FileStatus.FAIL && fileInfo.fileStatus != FileStatus.SUCCESS && item.isSendByMe) {
                            add(
                                ActionItem(
                                    fragment.getString(R.string.zm_btn_delete),
                                    1,
                                    resources.getColor(R.color.zm_v2_txt_desctructive)
                                )
                            )
                        }
                    }
                }
            }
        }

        fun buildChatMenuItems(fragment: Fragment, entryId: String): ArrayList<ActionItem> {
            return ArrayList<ActionItem>().apply {
                // When isEnabled reports true for the entry, mute (id 8) is offered, otherwise
                // unmute (id 9); end chat (id 10) is always appended last.
                if (LocalMsgRepository.instance.isEnabled(entryId)) {
                    add(
                        ActionItem(
                            fragment.getString(R.string.zm_menu_label_mute_chat),
                            8
                        )
                    )
                } else {
                    add(
                        ActionItem(
                            fragment.getString(R.string.zm_menu_label_unmute_chat),
                            9
                        )
                    )
                }
                add(ActionItem(fragment.getString(R.string.zm_menu_label_end_chat), 10))
            }
        }

        /**
         * Checks run in order: the file must be an image, ZmIMUtils.isAllowed must pass, and the
         * size must be within 50 MiB (52,428,800 bytes), which otherwise shows the restriction
         * dialog. Only then is the copy queued on the IO executor.
         */
        fun saveImageToGallery(
            filePath: String,
            activity: FragmentActivity?,
            handler: Handler,
            listMessage: CoordinatorLayout
        ) {
            if (!ZmMimeTypeUtils.isImageFile(filePath)) {
                return
            }

            if (!ZmIMUtils.isAllowed(activity, "", filePath, false)) {
                return
            }

            if (!ZmIMUtils.isSizeWithinLimit(50L * 1024 * 1024, filePath)) {
                ZmIMUtils.showFileSizeRestriction(activity, 50L * 1024 * 1024)
                return
            }

            // The task reports its result through the given handler, so the snackbar is shown on
            // that handler's thread.
            AppExecutors.executeIo(FileCopyTask(filePath, listMessage, activity, handler))
        }

        fun showSaveResult(success: Boolean, listMessage: CoordinatorLayout) {
            ZMSnackbarUtils.make(
                listMessage,
                if (success) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727,
                0
            ).show()
        }

        /**
         * A posted form shows the submitted title only. An unposted form shows the first form's
         * title, a blank line, then a content line.
         */
        fun buildFormText(item: MessageItem, fragment: Fragment): String {
            val builder = StringBuilder()
            if (item.isFormPosted) {
                // A posted form is looked up by selectedFormPosition; an index out of range gives an
                // empty name.
                builder.append(fragment.getString(R.string.zm_form_submitted_title, (item.formInfoList?.getOrNull(item.selectedFormPosition)?.name ?: "")))
            } else {
                builder.append(fragment.getString(R.string.zm_form_title, getFirstFormName(item)))
                builder.append("\n\n")
                // The saved-content string is chosen only when the list is non-empty, the selected
                // position is inside it and that form is marked saved; with 2 forms and position
                // 2, the plain content string is used.
                builder.append(fragment.getString((if (item.formInfoList.isNullOrEmpty() || item.selectedFormPosition >= (item.formInfoList?.size ?: 0) || !item.formInfoList!![item.selectedFormPosition].isSaveForm) R.string.zm_form_content else R.string.zm_form_content_saved)))
            }
            return builder.toString()
        }

        /**
         * Returns null for a null item and an empty name for dynamic forms; otherwise it returns
         * the first form's name, or an empty name when the list is null.
         */
        fun getFirstFormName(messageItem: MessageItem?): String? {
            val formName = if (messageItem == null) null else if (messageItem.isDynamicForm) "" else
                messageItem.formInfoList?.first()?.name ?: ""
            return formName
        }

        /**
         * Formatted text is rendered and copied only when text is null; a non-null text is copied
         * as is, even when empty.
         */
        fun copyMessageText(item: MessageItem, context: Context?): String {
            ZmMimeTypeUtils.copyText(
                context,
                item.text ?: ZMRichTextUtil.buildSpannedText(item.formattedText).toString()
            )
            return ""
        }

        /**
         * Video chats skip login. Login is requested only when a service is found for the entry
         * and reports it is not logged in; when none is found, nothing happens.
         */
        fun loginZoomCC(showAsVideoChat: Boolean, chatEntryId: String) {
            if (showAsVideoChat) {
                return
            }
            val zoomCCService = ZoomCCInterface.findZoomCCService(chatEntryId)
            if (zoomCCService?.isLogin() == false) {
                zoomCCService.login()
            }
        }

        /**
         * Downloads the first file only, with any null id, key, URL or name replaced by an empty
         * string.
         */
        fun downloadMessageFile(msgItem: MessageItem, chatEntryId: String) {
            msgItem.fileList?.first()?.let { fileInfo ->
                DownloadUtil.instance().downloadFile(
                    chatEntryId,
                    msgItem.serverMsgId ?: "",
                    fileInfo.fileKey ?: "",
                    fileInfo.fileUrl ?: "",
                    fileInfo.fileName ?: ""
                )
            }
        }

        fun ensurePermissions(fragment: Fragment, permissionsList: Array<String>): Boolean {
            return PermissionUtils.checkPermissions(fragment, permissionsList)
        }

        /**
         * Under scoped storage only the camera permission is requested; otherwise write access to
         * external storage is requested as well.
         */
        fun getCameraPermissions(): Array<String> {
            return if (ZmFileUtils.isScopedStorage()) {
                arrayOf(Manifest.permission.CAMERA)
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
        }

        /**
         * Current selections are passed as preselected images, with the cap taken from
         * min(fileCount, 9); the video preselection list is always empty here.
         */
        fun buildPickerOptions(uploadFileInfo: CCUploadFileInfo, selectedImagesList: ArrayList<PreviewImageItem>): Bundle {
            val listImage: ArrayList<String> = ArrayList()
            val listVideo: ArrayList<String> = ArrayList()
            val pickerMaxCount: Int = kotlin.math.min(uploadFileInfo.fileCount.toInt(), MAX_PICKER_COUNT)
            listImage.addAll(selectedImagesList.map { it.imagePath })
            return PhotoPicker.builder()
                .setMaxCount(pickerMaxCount)
                .setMaxFileSize(uploadFileInfo.fileMaxSize)
                .setSelectedImages(listImage)
                .setSelectedVideos(listVideo).setPreviewEnabled(false).setShowVideo(true).setShowOriginal(true).setShowGif(true)
                .pickerOptionsBundle
        }

        /**
         * Uses the same cap as the picker, shows only the already selected images and opens at the
         * item's currentSelectedIndex.
         */
        fun buildPreviewOptions(uploadFileInfo: CCUploadFileInfo, selectedImagesList: ArrayList<PreviewImageItem>, item: PreviewImageItem): Bundle {
            val pickerMaxCount: Int = kotlin.math.min(uploadFileInfo.fileCount.toInt(), MAX_PICKER_COUNT)
            val originImagePathList: ArrayList<String> = ArrayList()
            originImagePathList.addAll(selectedImagesList.map { it.imagePath })
            return PhotoPicker.builder()
                .setMaxCount(pickerMaxCount).setPreviewEnabled(false)
                .setShowVideo(true).setShowGif(true)
                .setSelectedImages(originImagePathList).setOnlyShowSelected(true)
                .setCurrentItem(item.currentSelectedIndex).setShowOriginal(true)
                .pickerOptionsBundle
        }

        /**
         * Reports whether the keyboard was open and a hide was requested; an activity that is not
         * a ZMActivity is passed on as null.
         */
        fun hideKeyboardIfShown(keyboardDetector: ZMKeyboardDetector, activity: FragmentActivity?): Boolean {
            return if (keyboardDetector.isKeyboardOpen) {
                KeyboardUtil.hideSoftInput(activity as? ZMActivity)
                true
            } else {
                false
            }
        }

        fun showDialog(
            activity: FragmentActivity?,
            manager: FragmentManager,
            dialog: ManagedDialog
        ) {
            // Dialogs are queued through DialogManager rather than shown at once, with priority 1,
            // dismissible, and named by the dialog itself.
            DialogManager.instance.enqueueDialog(
                activity,
                manager,
                DialogEntry.Builder()
                    .withPriority(1)
                    .withDismissible(true)
                    .withDialog(dialog.getSelf())
                    .withWindowName(dialog.getDialogName())
                    .build()
            )
        }

        /**
         * Each customer profile with an enterId posts its own DeviceInfo, so two such profiles
         * cause two posts. The engagement id is read again for each profile, and a null or empty
         * id skips the post.
         */
        fun reportCustomerProfiles(chatEntryId: String, userProfiles: List<CCUserProfile>?) {
            if (userProfiles?.isNotEmpty() != true) {
                return
            }
            for (userProfile in userProfiles) {
                if (userProfile.userType != ICCUserType.ICCUserTypeCustomer) {
                    continue
                }
                if (userProfile.enterId.isNullOrEmpty()) {
                    continue
                }
                LocalMsgRepository.instance.getEngagementId(chatEntryId)?.let {
                    if (it.isEmpty()) return@let
                    val builder = CCIProtos.DeviceInfo.newBuilder()
                        .setEnterId(userProfile.enterId)
                        .setEngagementId(it)
                        .setSource("In-app")
                        .setDeviceModel(DeviceUtils.getModel())
                        .setDeviceName(DeviceUtils.getDeviceName())
                        .setDeviceOs("Android ${DeviceUtils.getOsVersion()}")
                        .setChannel("Messaging")
                    CCChatMessagesRepository(chatEntryId).postDeviceInfo(builder.build())
                }
            }
        }

        /**
         * Sends model, device name, app name and OS version through the chat repository's incoming
         * handler.
         */
        fun reportDeviceInfo(chatEntryId: String, context: Context) {
            val deviceInfo = CCIProtos.ChatDeviceInfo.newBuilder()
                .setDeviceModel(DeviceUtils.getModel())
                .setDeviceName(DeviceUtils.getDeviceName())
                .setMobileAppName(context.getString(R.string.app_name))
                .setOs("Android ${DeviceUtils.getOsVersion()}")
                .build()
            CCChatMessagesRepository(chatEntryId).handleChatIncoming(deviceInfo)
        }

        fun openAppSettings(activity: Activity?) {
            activity?.let {
                // Builds a package URI from this app's package name so the system settings screen
                // opens on this app's details page.
                val packageUri: Uri = Uri.parse("package:${it.packageName}")
                ActivityLauncher.start(it, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))
            }
        }

        /**
         * Structured content (video upgrade, files, FAQ, forms) always uses the medium delay;
         * other content is timed by its text length. A missing config or content gives 0.
         */
        fun getDelaySeconds(msg: CCIImMsg?, chatEntryId: String): Float {
            val config = LocalMsgRepository.instance.getChatConfig(chatEntryId)
            if (config == null || msg?.content == null) {
                return 0F
            }
            return when (msg.content.contentType) {
                ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo,
                ICCIMMsgContentType.ICCIMMsgContentTypeFile,
                ICCIMMsgContentType.ICCIMMsgContentTypeFileList,
                ICCIMMsgContentType.ICCIMMsgContentTypeFAQ,
                ICCIMMsgContentType.ICCIMMsgContentTypeForm,
                ICCIMMsgContentType.ICCIMMsgContentTypeFormSubmit -> {
                    config.mediumDelayTime
                }
                else -> {
                    return getDelaySecondsForLength(msg.getMessageTextLength(chatEntryId), chatEntryId)
                }
            }
        }

        fun getDelaySecondsForLength(length: Int, chatEntryId: String): Float {
            // Zero length or no config gives 0. Otherwise a length of 39 gives the short delay, 40
            // to 159 the medium one, and 160 or more the long one.
            if (length == 0 || LocalMsgRepository.instance.getChatConfig(chatEntryId) == null) {
                return 0F
            }
            return LocalMsgRepository.instance.getChatConfig(chatEntryId)?.let { config ->
                when {
                    length < SHORT_TEXT_LENGTH -> {
                        config.shortDelayTime
                    }
                    length < MEDIUM_TEXT_LENGTH -> {
                        config.mediumDelayTime
                    }
                    else -> {
                        config.longDelayTime
                    }
                }
            } ?: 0F
        }

        /**
         * Opens at most one URL: that of the first message whose content is URL content with a
         * non-empty url and openNewWindow set.
         */
        fun openFirstUrl(msgs: List<CCIImMsg>, context: Context?) {
            msgs.firstOrNull {
                val content = it.content
                content is CCIMURLContent && !content.url.isNullOrEmpty() && content.openNewWindow
            }?.let {
                ZmUIUtils.openUrl(context, (it.content as? CCIMURLContent)?.url)
            }
        }

        /**
         * Runs on the IO executor. Under scoped storage it inserts the file into the media store.
         * Otherwise it copies the file into the public Pictures directory under its own name and
         * adds it to the gallery.
         */
        class FileCopyTask(
            private val filePath: String,
            private val layout: CoordinatorLayout,
            private val activity: FragmentActivity?,
            private val handler: Handler
        ) : Runnable {
            override fun run() {
                val sourceFile = File(filePath)
                if (ZmFileUtils.isScopedStorage()) {
                    // With no application object the task returns without posting any result.
                    val application = ZoomCCInterface.application ?: return
                    val targetFileUri = ZmFileUtils.getUri(application, sourceFile)
                    if (targetFileUri != null && ZmFileUtils.insertIntoMediaStore(application, sourceFile, targetFileUri)) {
                        postSaveResult(true, layout)
                        return
                    }
                } else {
                    val albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val targetPath = "${albumDir.path}${File.separator}${sourceFile.name}"
                    val targetFile = File(targetPath)
                    // An existing non-empty file with the same name in Pictures counts as saved
                    // and is not copied again.
                    if (targetFile.exists() && targetFile.length() > 0) {
                        postSaveResult(true, layout)
                        return
                    }
                    try {
                        FileInputStream(sourceFile).channel.use { inFC ->
                            FileOutputStream(targetFile).channel.use { outFC ->
                                val size = inFC.size()
                                val copy = outFC.transferFrom(inFC, 0, size)
                                // Zero bytes transferred falls through to the failure result. A
                                // null activity after a successful copy returns without adding to
                                // the gallery or posting a result.
                                if (copy > 0) {
                                    if (activity == null) return
                                    val mimeType = ZmMimeTypeUtils.getMimeTypeByPath(targetPath)
                                    ZmMimeTypeUtils.addToGallery(activity, targetFile, mimeType)
                                    postSaveResult(true, layout)
                                    return
                                }
                            }
                        }
                    } catch (exception: Exception) { }
                }
                postSaveResult(false, layout)
            }

            private fun postSaveResult(success: Boolean, listMessage: CoordinatorLayout) {
                // Posting moves the snackbar off the IO thread onto the thread that owns the
                // handler.
                handler.post {
                    showSaveResult(success, listMessage)
                }
            }
        }
    }

    /**
     * The arguments are passed to ContextMenuItem in reverse order: action (its id) first, then
     * title.
     */
    class ChatMenuItem(title: String, action: Int) : ContextMenuItem(action, title) {
        /**
         * These two ids are the values handleLinkOption matches to open or copy a link.
         */
        companion object {
            const val ACTION_OPEN_LINK = 0
            const val ACTION_COPY_LINK = 1
        }
    }
}
