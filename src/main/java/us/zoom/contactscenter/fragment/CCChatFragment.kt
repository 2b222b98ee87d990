/*
 * Binds one chat entry, named by the navigation arguments, to an activity-scoped view model whose
 * message list feeds the adapter. Sends go through the entry's SDK repository. Local changes such
 * as deletes, echoes of sent files and answered cards go to LocalMsgRepository and are redrawn
 * through reloadMessages, which posts to the main handler. The compose box's text, picked images
 * and picked file live in fields that drive the send button, and all three are taken and cleared
 * together on send. Session and download listeners are added in initListeners and removed,
 * together with pending posts, in onDestroyView.
 */
package us.zoom.contactscenter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentChatBinding
import galrelia.ContextMenuAdapter
import java.io.File
import kotlinx.coroutines.launch
import renvelia.CCChatMessagesRepository
import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CarouselReply
import us.zoom.contactscenter.R
import us.zoom.contactscenter.common.ActionItem
import us.zoom.contactscenter.common.ChatMessageUIUtils
import us.zoom.contactscenter.common.FileContentUtils
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.ICCIMQuickReplyButtonMediaType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.OperationType
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.im.adapter.MessageListAdapter
import us.zoom.contactscenter.im.chat.CameraActivity
import us.zoom.contactscenter.im.view.MessageInputListener
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.photopicker.PhotoPickerActivity
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel
import us.zoom.contactscenter.viewmodel.im.CCChatViewModelFactory
import us.zoom.contactscenter.viewmodel.im.CCFAQViewModel
import us.zoom.contactscenter.viewmodel.im.OnProgressUpdate
import us.zoom.contactscenter.viewmodel.im.copyFileFromPath
import us.zoom.contactscenter.viewmodel.im.copyFileFromUri

/**
 * The chat: the message list of the entry and the compose box. Taps on the messages open their
 * screens (images, files, FAQ articles, forms, verification codes, carousel images); a long press
 * opens the message's menu. When the chat ends, the survey follows.
 */
internal class CCChatFragment : ChatBaseFragment(), MessageActionListener, MessageInputListener {

    private var _binding: FragmentChatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that can arrive later check
     * _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Set in initArguments. entryId, the view model and the repository all read it, so none of
     * them may be touched earlier.
     */
    private lateinit var initParams: CCSDKInitParams
    private val entryId get() = initParams.entryId
    /**
     * Shared with the activity, so other screens of the same activity see the same chat state; the
     * factory's entryId matters only when the model is first created.
     */
    private val viewModel: CCChatViewModel by activityViewModels { CCChatViewModelFactory(entryId) }
    private val faqViewModel: CCFAQViewModel by activityViewModels()
    /**
     * Created on first use, for the entry set at that time.
     */
    private val repository by lazy { CCChatMessagesRepository(entryId) }
    private val adapter = MessageListAdapter(this)
    private val handler = Handler(Looper.getMainLooper())

    private var inputText: String = ""
    private var previewImages = ArrayList<PreviewImageItem>()
    private var preSendFile: String? = null
    /**
     * LiveData hands its last value to each new observer, so after the view is rebuilt an ended
     * chat would open the survey again without this flag.
     */
    private var surveyShown = false

    private val pickPhotos = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val paths = result.data?.getStringArrayListExtra(SELECTED_PHOTOS)
        // A cancelled picker keeps the earlier selection; a result replaces it whole and numbers
        // the images in their order.
        if (result.resultCode == Activity.RESULT_OK && paths != null) {
            previewImages = ArrayList(paths.mapIndexed { index, path -> PreviewImageItem.create(path, index = index) })
            binding.composeView.setPreviewImages(previewImages)
            updateSendButton()
        }
    }

    private val takePhoto = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH)
        // A photo from the camera is sent at once, without a preview.
        if (result.resultCode == Activity.RESULT_OK && !path.isNullOrEmpty()) {
            sendFile(path)
        }
    }

    private val pickFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        lifecycleScope.launch {
            // The copy can outlast the view, so the binding is checked after it. Only one file can
            // be pending; a new pick replaces the last one.
            val path = copyFileFromUri(uri, true) ?: return@launch
            if (_binding == null) return@launch
            preSendFile = path
            binding.composeView.addFile(preSendFile)
            updateSendButton()
        }
    }

    override fun initArguments() {
        initParams = ChatFragmentArgs.fromBundle(requireArguments()).initParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        binding.toolbar.title = getString(R.string.zm_im_chat)
        binding.toolbar.menu.add(0, MENU_MORE, 0, R.string.zm_chat_more_options)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Every toolbar item opens the chat menu.
        binding.toolbar.setOnMenuItemClickListener {
            showChatMenu()
            true
        }
        // Stacking from the end keeps a short conversation at the bottom, next to the compose box.
        binding.listMessage.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.listMessage.adapter = adapter
        // This button serves as the jump-to-new-messages control: showMessages reveals it, and a
        // tap hides it and scrolls to the end.
        binding.sendButton.setText(R.string.zm_msg_chat_in_video)
        binding.sendButton.visibility = View.GONE
        binding.sendButton.setOnClickListener {
            binding.sendButton.visibility = View.GONE
            binding.listMessage.scrollToEnd(true)
        }
        binding.layoutSwipeRefresh.setOnRefreshListener {
            // The spinner is stopped at once; nothing waits for this call.
            ChatMessageUIUtils.getPendingMessageId(entryId)
            binding.layoutSwipeRefresh.isRefreshing = false
        }
        binding.connectAlertView.setEntryId(entryId)
        binding.connectAlertView.setOnViewConnectAlertClick { ChatMessageUIUtils.loginZoomCC(false, entryId) }
        binding.composeView.setKeyboardDetector(binding.keyboardDetector)
        binding.composeView.setOnComposeActionListener(this)
        // The stored settings apply before any session update arrives.
        applySettings(LocalMsgRepository.instance.getSettings(entryId))
    }

    override fun initLiveData() {
        // Screens opened from the chat (forms, viewers) change the repository without a session event.
        viewModel.refresh()
        // Tied to the view's lifecycle, so the observers go away with the view.
        viewModel.messages.observe(viewLifecycleOwner) { showMessages(it) }
        // Settings are reapplied on every change, because an ended chat turns the upload options
        // off; the survey opens only once.
        viewModel.chatEnded.observe(viewLifecycleOwner) { ended ->
            applySettings(LocalMsgRepository.instance.getSettings(entryId))
            if (ended && !surveyShown) {
                surveyShown = true
                navigate(CCChatFragmentDirections.toSurvey(entryId))
            }
        }
    }

    /** Opening the chat tells the service that the customer's chat is in, which starts it. */
    override fun initData() {
        ChatMessageUIUtils.reportDeviceInfo(entryId, requireContext())
    }

    override fun initListeners() {
        // Each add here is paired with a remove in onDestroyView.
        CCIMSessionSink.instance.addListener(this)
        DownloadUtil.instance().addListener(this)
    }

    override fun onDestroyView() {
        // Listeners and pending posts are removed before the binding is cleared, so no callback
        // runs against a null binding.
        CCIMSessionSink.instance.removeListener(this)
        DownloadUtil.instance().removeListener(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    private fun showMessages(messages: List<MessageItem>) {
        val list = binding.listMessage
        // Read before the new list is applied. canScrollVertically(1) is false at the bottom,
        // where the list should stay on the latest message.
        val atEnd = !list.canScrollVertically(1)
        // Compares the full list, hidden rows included, with the rows shown, and counts only a
        // last message from the other side.
        val newIncoming = messages.size > adapter.itemCount && messages.lastOrNull()?.isSendByMe == false
        // Hidden messages never reach the adapter, and the scroll waits until the diff has been
        // applied. Example: while the user reads older messages, an agent's new message reveals
        // the jump button instead of scrolling; a message of mine always scrolls to the end.
        adapter.submitList(messages.filter { !it.isHide }) {
            if (atEnd || messages.lastOrNull()?.isSendByMe == true) {
                list.scrollToEnd(true)
            } else if (newIncoming) {
                binding.sendButton.visibility = View.VISIBLE
            }
        }
    }

    /** Refreshes the list from the repository, for changes that no session event reports. */
    private fun reloadMessages() {
        handler.post {
            // The view may be gone by the time the post runs. toList hands the adapter a snapshot
            // instead of the repository's live list.
            if (_binding != null) showMessages(LocalMsgRepository.instance.getMessages(entryId).toList())
        }
    }

    /**
     * The compose box follows the entry's settings: its text limit, and the photo, camera and file
     * options, which an ended chat turns off.
     */
    private fun applySettings(settings: CCSettings) {
        // A missing uploadFileInfo or flag counts as no upload.
        val canUpload = settings.uploadFileInfo?.canUploadFile == true
        val ended = viewModel.chatEnded.value == true
        binding.composeView.setTextInputLimit(settings.textInputLimit)
        // Uploads need both the settings' permission and an open chat.
        binding.composeView.setFileUploadEnabled(canUpload && !ended)
        binding.composeView.updateOptionVisibility(listOf(ended, canUpload, canUpload, canUpload))
    }

    private fun updateSendButton() {
        // Example: with only spaces typed and nothing picked, the button stays off; one picked
        // image turns it on while the chat is open.
        binding.composeView.setBtnSendStatus(
            viewModel.chatEnded.value != true && (inputText.isNotBlank() || previewImages.isNotEmpty() || preSendFile != null)
        )
    }

    private fun navigate(directions: NavDirections) {
        val navController = findNavController()
        // Navigates only while the chat is the current destination, so a late callback or a second
        // tap after leaving does nothing.
        if (navController.currentDestination?.id == R.id.CCChatFragment) {
            navController.navigate(directions)
        }
    }

    /** Sends the file and shows it at once as sending; the echo from the service updates it by its request id. */
    private fun sendFile(path: String) {
        // The name is whatever follows the last slash: a path ending in /photo.jpg is sent as
        // photo.jpg.
        val name = path.substringAfterLast('/')
        // A null request id means nothing was sent, so no local row is added. The two lambdas do
        // nothing.
        val reqId = repository.sendFileMsg(path, name, { _, _, _ -> }, { _, _ -> }, OnProgressUpdate) ?: return
        // File.length gives 0 for a missing file.
        LocalMsgRepository.instance.addItem(entryId, MessageItem.fromFile(reqId, File(path).length(), path, name))
        reloadMessages()
    }

    private fun showChatMenu() {
        showMenu(ChatMessageUIUtils.buildChatMenuItems(this, entryId)) { action ->
            when (action) {
                // 8 switches the entry off and 9 switches it on; 10 ends the chat.
                8, 9 -> LocalMsgRepository.instance.setEnabled(entryId, action == 9)
                10 -> viewModel.endChat()
            }
        }
    }

    private fun showMenu(items: List<ActionItem>, onAction: (Int) -> Unit) {
        // An empty menu opens no dialog.
        if (items.isEmpty()) return
        val menuAdapter = ContextMenuAdapter<ActionItem>(requireContext())
        menuAdapter.setData(items)
        // A tap on a row whose item is gone does nothing.
        SimpleReactionContextMenuDialog.newBuilder(requireContext())
            .setAdapter(menuAdapter) { _, position -> menuAdapter.getItem(position)?.let { onAction(it.id) } }
            .show(childFragmentManager)
    }

    // ---- compose box ----

    override fun onSendMessage() {
        if (viewModel.chatEnded.value == true) return
        // The pending items are taken and cleared before the coroutine starts, so a second tap
        // cannot send them twice.
        val images = previewImages
        previewImages = ArrayList()
        val file = preSendFile
        preSendFile = null
        val text = inputText.trim()
        // The sends run in order: the images, then the file, then the text; each copy finishes
        // before its send starts.
        lifecycleScope.launch {
            // A picked photo goes from a copy in the SDK's files, as a picked file does, so that
            // deleting its message leaves the gallery's original.
            images.forEach { image -> copyFileFromPath(image.imagePath)?.let { sendFile(it) } }
            file?.let { sendFile(it) }
            if (text.isNotEmpty()) {
                viewModel.sendMessage(text)
            }
        }
        // The field is cleared at once, without waiting for the sends.
        binding.composeView.setMessageText("")
        inputText = ""
        updateSendButton()
    }

    override fun onAfterTextChanged(s: Editable?) {
        inputText = s?.toString() ?: ""
        updateSendButton()
        // Each change that leaves text in the box sends a typing indicator.
        if (inputText.isNotEmpty()) repository.sendTypingIndicator()
    }

    override fun onOperationSelected(type: Int) {
        // A detached fragment has no context, so the option is ignored.
        val context = context ?: return
        when (type) {
            // Without upload settings, the picker is not opened.
            OperationType.typeNone -> pickPhotos.launch(
                Intent(context, PhotoPickerActivity::class.java).putExtras(
                    ChatMessageUIUtils.buildPickerOptions(LocalMsgRepository.instance.getSettings(entryId).uploadFileInfo ?: return, previewImages)
                )
            )
            OperationType.typeOne -> takePhoto.launch(Intent(context, CameraActivity::class.java))
            OperationType.typeTwo -> pickFile.launch(arrayOf("*/*"))
        }
    }

    override fun onImageRemove(imageItem: PreviewImageItem) {
        // Every preview with the same id is dropped.
        previewImages.removeAll { it.id == imageItem.id }
        binding.composeView.setPreviewImages(previewImages)
        updateSendButton()
    }

    override fun onFileRemoved() {
        preSendFile = null
        binding.composeView.addFile(null)
        updateSendButton()
    }

    /**
     * The remaining compose callbacks need no handling here.
     */
    override fun onClearInput() = Unit

    override fun onBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun onInputDone() = Unit

    override fun onInputTypeChanged(type: Int) = Unit

    override fun onImageClick(imageItem: PreviewImageItem) = Unit

    // ---- message rows ----

    /**
     * A tap on a message: a failed one of mine is sent again; otherwise its content opens: the
     * image viewer, the file viewer, the video link, or the video upgrade it offers.
     */
    override fun onMessageResend(msgItem: MessageItem) {
        // The branches are tried in order, so a failed message of mine is resent before its
        // content would open. A failed file without a local path falls through to the viewer
        // branches.
        val file = msgItem.fileList?.firstOrNull()
        when {
            msgItem.isSendByMe && msgItem.isError && file == null -> msgItem.text?.let { viewModel.sendMessage(it) }
            msgItem.isSendByMe && msgItem.isError && !file?.filePath.isNullOrEmpty() -> sendFile(file!!.filePath!!)
            // Images open in the image list at that file; other files open in the file viewer.
            file?.fileType == FileType.IMAGE -> navigate(CCChatFragmentDirections.toImageList(entryId, file.fileKey))
            file != null -> navigate(CCChatFragmentDirections.toFileContent(entryId, msgItem.serverMsgId, file.fileKey))
            msgItem.viewType == ViewType.VIDEO_URL -> ZmUIUtils.openUrl(context, msgItem.videoURLContent?.url)
            msgItem.viewType == ViewType.UPGRADE_TO_VIDEO -> msgItem.taskId?.let { repository.upgradeToVideo(it) }
        }
    }

    override fun onMessageLongClick(msgItem: MessageItem): Boolean {
        // File messages get the file menu and other messages the message menu; the press is always
        // consumed.
        val items = if (msgItem.fileList.isNullOrEmpty()) {
            ChatMessageUIUtils.buildMessageMenuItems(msgItem, this, resources, msgItem.isError)
        } else {
            ChatMessageUIUtils.buildFileMenuItems(msgItem, this, resources, context)
        }
        showMenu(items) { action -> onMessageAction(action, msgItem) }
        return true
    }

    /** Actions of the message menu: 1 delete, 2 copy, 4 save image, 5 share, 7 open in app, 11 retry. */
    private fun onMessageAction(action: Int, msgItem: MessageItem) {
        // The first file's path, or null for a text message; the save, share and open actions use
        // it.
        val path = msgItem.fileList?.firstOrNull()?.filePath
        when (action) {
            // A text message is only hidden, by its server id; a file message is removed together
            // with its local file path.
            1 -> if (msgItem.fileList.isNullOrEmpty()) {
                LocalMsgRepository.instance.setHideMessage(entryId, msgItem.serverMsgId, true)
            } else {
                LocalMsgRepository.instance.removeFileMessage(entryId, msgItem.itemId, path)
            }
            2 -> ChatMessageUIUtils.copyMessageText(msgItem, context)
            4 -> path?.let { ChatMessageUIUtils.saveImageToGallery(it, activity, handler, binding.listMessageContent) }
            5 -> FileContentUtils.shareFile(context, path)
            7 -> FileContentUtils.openFile(path)
            11 -> onMessageResend(msgItem)
        }
        // Runs after every action, because these repository changes raise no session event.
        reloadMessages()
    }

    /**
     * A quick-reply button: a verification card opens the code screen, a survey button the survey,
     * and any other button is sent as the customer's answer.
     */
    override fun onMediaClick(media: CCIMMsgMedia, item: MessageItem) {
        when {
            // Either the button or its message can mark a verification card; a message without a
            // server id opens nothing.
            media.quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeInteractiveButton ||
                item.quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeInteractiveButton ->
                navigate(CCChatFragmentDirections.toQuickReply(entryId, item.serverMsgId ?: return))
            media.quickReplyButtonMediaType == ICCIMQuickReplyButtonMediaType.ICCIMQuickReplyButtonMediaTypeSurvey ->
                navigate(CCChatFragmentDirections.toSurvey(entryId))
            else -> {
                // With no request id, nothing changes. Otherwise the answer is echoed locally and
                // the buttons are removed, so the same question cannot be answered twice.
                val reqId = repository.sendQuickReply(media.quickReplyType, media.id, media.buttonText, { _, _, _ -> }, { _, _ -> }) ?: return
                LocalMsgRepository.instance.addItem(entryId, MessageItem.fromMediaReply(reqId, media))
                LocalMsgRepository.instance.removeQuickReplyButton(entryId, item.itemId)
                reloadMessages()
            }
        }
    }

    override fun onReplyClick(reply: CarouselReply, item: MessageItem) {
        // The card is marked answered only when the reply was actually sent.
        val reqId = repository.sendCarouselReply(reply) ?: return
        LocalMsgRepository.instance.addItem(entryId, MessageItem.fromCarouselReply(reqId, reply))
        LocalMsgRepository.instance.setCarouselCardAnswered(entryId, item.itemId)
        reloadMessages()
    }

    override fun onFileClick(fileUrl: String) {
        navigate(CCChatFragmentDirections.toCarouselImage(fileUrl))
    }

    override fun onFaqClick(faqContent: CCIMFAQContent, isReadFullArticle: Boolean) {
        // The article reaches the FAQ screen through the activity-scoped view model, because the
        // navigation action carries no arguments.
        faqViewModel.setContent(faqContent)
        navigate(CCChatFragmentDirections.toFAQ())
    }

    override fun onFormOpen(msgItem: MessageItem) {
        // A selected position outside the form list opens nothing.
        val form = msgItem.formInfoList?.getOrNull(msgItem.selectedFormPosition) ?: return
        navigate(CCChatFragmentDirections.toForm(entryId, form.formType, form.isAttachmentSupport))
    }

    override fun onCopyLink(msgItem: MessageItem) {
        ZmMimeTypeUtils.copyText(context, msgItem.text)
    }

    override fun onTextClick(text: String) {
        ChatMessageUIUtils.showToastDialog(childFragmentManager, text)
    }

    override fun onLinkClick(msgItem: MessageItem, link: String): Boolean {
        ChatMessageUIUtils.showLinkOptions(link, activity, context, binding.listMessageContent, getString(R.string.zm_mm_copy_link_68764))
        // Returning true marks the link tap as handled.
        return true
    }

    // ---- session and downloads ----

    override fun onUpgradeToVideoResult(
        entryId: String,
        result: Long,
        reqId: String,
        upgradeToVideoResultInfo: us.zoom.contactscenter.CCUpgradeToVideoResultInfo
    ) {
        // Only a zero result for this entry counts; it navigates with the init params, flagged as
        // an upgrade from chat.
        if (entryId == this.entryId && result == 0L) {
            navigate(CCChatFragmentDirections.toInitParamsWithOptions(initParams, isUpgradeFromChat = true))
        }
    }

    override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {
        // Updates for other entries are ignored.
        if (entryId == this.entryId && _binding != null) applySettings(settings)
    }

    /**
     * A finished download changes a message's local path, so the list is redrawn.
     */
    override fun onComplete(msgId: String, fileKey: String, localPath: String?) = reloadMessages()

    companion object {
        // Item id of the only entry that initViews adds to the toolbar menu.
        private const val MENU_MORE = 1

        /** The photo picker's result: the chosen paths. */
        private const val SELECTED_PHOTOS = "SELECTED_PHOTOS"
    }
}
