/*
 * Provides a chat compose bar built as a LinearLayout: a text field, send button, emoji panel, a
 * grid of attachment options, a horizontal image preview strip and a single pending-file preview.
 * User actions go out to the MessageInputListener given to setOnComposeActionListener, and the
 * host pushes state back through setPreviewImages, addFile, setMessageText and setBtnSendStatus.
 * currentMode selects keyboard, options grid or emoji panel, and updateModeUI brings views and the
 * soft keyboard in line with it. It asks the ZMKeyboardDetector whether the keyboard is open, so
 * setKeyboardDetector must be called before any mode change or closePanels. Delayed panel reveals
 * are posted to a main-looper handler that is cleared on detach.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ellatix.EmojiListener
import ellatix.EmojiInfo
import ellatix.CommonEmojiHelper
import java.io.File
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.OperationType
import us.zoom.contactscenter.data.ChatOperation
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.emoji.CommonEmojiPanelView
import us.zoom.contactscenter.emoji.ZMMaterialEditText
import us.zoom.contactscenter.im.adapter.OperationAdapter
import us.zoom.contactscenter.photopicker.ImageAdapter
import us.zoom.contactscenter.photopicker.ImageItemListener
import us.zoom.contactscenter.photopicker.ZMMediaPlayerActivity
import us.zoom.contactscenter.pdf.FilePreSendItem
import us.zoom.contactscenter.util.CollectionUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.keyboard.KeyboardUtil
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector

/**
 * Implements EmojiListener so that emojis picked in the emoji panel arrive in accept and are
 * inserted into the message field.
 */
class ComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EmojiListener {

    private lateinit var edtMessage: ZMMaterialEditText
    private lateinit var btnSend: ImageButton
    private lateinit var btnEmoji:ImageButton
    private lateinit var btnMoreOpts:ImageButton
    private lateinit var mDividerLine: View

    private lateinit var btnSetModeKeyboard:ImageButton
    private lateinit var btnEditMsgCancel: ImageButton
    private lateinit var btnEditMsgDone:ImageButton

    private lateinit var listOpt: RecyclerView
    private lateinit var listImage: RecyclerView

    private lateinit var viewEmojiPanel: CommonEmojiPanelView
    private lateinit var optAdapter: OperationAdapter
    private var composeListener: MessageInputListener? = null

    private lateinit var imgAdapter: ImageAdapter
    private lateinit var viewFilePreSend: FilePreSendView
    private lateinit var panelSendText: ViewGroup

    /**
     * Runs the 100 ms delayed panel reveals in updateModeUI; all its pending posts are dropped in
     * onDetachedFromWindow.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var optionItems: List<ChatOperation> = ArrayList()
    /**
     * Holds the images currently shown in the preview strip; setPreviewImages replaces its
     * contents and clearPreviews empties it.
     */
    private var previewImages: ArrayList<PreviewImageItem> = ArrayList()

    /**
     * Holds one of the MODE_ constants and is readable from outside; only setModeAndUpdateUI,
     * resetMode and closePanels change it.
     */
    var currentMode: Int = MODE_KEYBOARD
        private set
    /**
     * Must be set through setKeyboardDetector before updateModeUI or closePanels runs, since both
     * read it and a lateinit read before assignment throws.
     */
    private lateinit var mKeyboardDetector: ZMKeyboardDetector

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ComposeView)
        a.getBoolean(R.styleable.ComposeView_isEmojiEnable, true)
        initViews()
        a.recycle()
    }

    private fun initViews() {
        View.inflate(context, R.layout.layout_compose_view, this)

        btnMoreOpts = findViewById(R.id.btnMoreOpts)
        btnEditMsgCancel = findViewById(R.id.btnEditMsgCancel)
        btnEmoji = findViewById(R.id.btnEmoji)
        btnSend = findViewById(R.id.btnSend)
        btnSetModeKeyboard = findViewById(R.id.btnSetModeKeyboard)
        btnEditMsgDone = findViewById(R.id.btnEditMsgDone)
        edtMessage = findViewById(R.id.edtMessage)
        listOpt = findViewById(R.id.listOpt)
        listImage = findViewById(R.id.listImage)
        mDividerLine = findViewById(R.id.divider)
        viewEmojiPanel = findViewById(R.id.viewEmojiPanel)
        viewFilePreSend = findViewById(R.id.viewFilePreSend)
        panelSendText = findViewById(R.id.panelSendText)

        // Sending starts disabled; the host turns it on through setBtnSendStatus.
        btnSend.isEnabled = false
        setupListeners()
        setupOptionList()
        setupImageList()
    }


    private fun setupOptionList() {
        optAdapter = OperationAdapter()
        // Three columns put the three built options on a single row.
        listOpt.layoutManager = GridLayoutManager(context, 3)
        listOpt.adapter = optAdapter
        optAdapter.setItems(buildChatOperations())
    }

    private fun setupImageList() {
        imgAdapter = ImageAdapter(listener = object : ImageItemListener {
            override fun onItemClick(item: PreviewImageItem) {
                composeListener?.onImageClick(item)
            }

            override fun onItemRemove(item: PreviewImageItem) {
              composeListener?.onImageRemove(item)
            }
        })
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // previewImages is still empty at this point, so the strip and its divider always start
        // hidden.
        listImage.visibility = if (previewImages.isEmpty()) GONE else VISIBLE
        mDividerLine.visibility = if (previewImages.isEmpty()) GONE else VISIBLE
        listImage.layoutManager = layoutManager
        listImage.adapter = imgAdapter
    }

    private fun setupListeners() {
        // Previews are cleared only after the listener has been asked to send, so the send request
        // is made while the previews are still shown.
        btnSend.setOnClickListener {
            composeListener?.onSendMessage()
            clearPreviews()
        }
        btnEditMsgCancel.setOnClickListener { }
        btnEmoji.setOnClickListener { setModeAndUpdateUI(MODE_EMOJI) }
        // Acts as a toggle: a second tap while the options grid is the current mode closes every
        // panel instead of reopening it.
        btnMoreOpts.setOnClickListener {
            if (currentMode == MODE_MORE_OPTIONS) {
                closePanels()
            } else {
                setModeAndUpdateUI(MODE_MORE_OPTIONS)
            }

        }
        btnSetModeKeyboard.setOnClickListener { setModeAndUpdateUI(MODE_KEYBOARD) }
        btnEditMsgDone.setOnClickListener { }
        edtMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                composeListener?.onAfterTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                composeListener?.onBeforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                composeListener?.onTextChanged(s, start, before, count)

            }

        })
        // Tapping the text field always returns to keyboard mode, which hides the emoji panel and
        // options grid and shows the soft keyboard.
        edtMessage.setOnClickListener { setModeAndUpdateUI(MODE_KEYBOARD) }

        viewEmojiPanel.setOnCommonEmojiClickListener(this)
        viewFilePreSend.setIClickListener(object : FilePreSendView.Companion.IClickListener {
            override fun onItemClick(filePreSendItem: FilePreSendItem) {
               openFile(filePreSendItem)
            }

            override fun onItemDelete(filePreSendItem: FilePreSendItem) {
                notifyFileRemoved(filePreSendItem)
            }

        })

    }

    override fun onDetachedFromWindow() {
        // Drops any pending delayed visibility change so it cannot run on the view after it leaves
        // the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }


    /**
     * Hides both preview areas and empties the stored image list; the adapter's own items are not
     * reset here.
     */
    internal fun clearPreviews() {
        listImage.visibility = GONE
        mDividerLine.visibility=GONE
        viewFilePreSend.bindFileItem(null)
        previewImages.clear()
    }

    /**
     * needFocus is true, so switching to keyboard mode focuses the field and opens the soft
     * keyboard.
     */
    fun setModeAndUpdateUI(mode: Int) {
        this.currentMode = mode
        updateModeUI(true)
    }

    /**
     * Unlike setModeAndUpdateUI, passes needFocus false, so keyboard mode hides an open keyboard
     * instead of showing it.
     */
    internal fun resetMode() {
        currentMode = MODE_KEYBOARD
        updateModeUI(false)
    }

    private fun updateModeUI(needFocus: Boolean) {
        // The listener hears the new mode before any view changes, including from resetMode.
        composeListener?.onInputTypeChanged(currentMode)
        when (currentMode) {
            MODE_KEYBOARD -> {
                listOpt.visibility = GONE
                viewEmojiPanel.visibility = GONE
                btnSetModeKeyboard.visibility = GONE
                btnEmoji.visibility = VISIBLE
                btnMoreOpts.setImageResource(R.drawable.zm_mm_btn_more)
                // With needFocus the keyboard is shown; without it, it is only hidden and only
                // when the detector reports it open.
                if (needFocus){
                    edtMessage.requestFocus()
                    KeyboardUtil.showSoftInput(context, edtMessage)
                }else{
                    if (mKeyboardDetector.isKeyboardOpen()){
                        KeyboardUtil.hideSoftInput(context, edtMessage)
                    }
                }

            }

            MODE_MORE_OPTIONS -> {
                // The grid appears 100 ms later, after the keyboard hide or emoji panel hide below
                // has been started in this same call.
                handler.postDelayed({
                    listOpt.visibility = VISIBLE
                }, 100)
                btnMoreOpts.setImageResource(R.drawable.zm_mm_btn_less)
                // Only one of the two is undone: an open keyboard is hidden and the emoji panel is
                // left as it is; otherwise a visible emoji panel is hidden along with its
                // keyboard-mode button.
                if (mKeyboardDetector.isKeyboardOpen() || viewEmojiPanel.visibility != GONE) {
                    if (mKeyboardDetector.isKeyboardOpen()) {
                        KeyboardUtil.hideSoftInput(context, edtMessage)
                    } else {
                        if (viewEmojiPanel.visibility == VISIBLE) {
                            viewEmojiPanel.visibility = GONE
                            btnSetModeKeyboard.visibility = GONE
                        }
                    }
                    btnEmoji.visibility = VISIBLE
                }

            }

            MODE_EMOJI -> {
                btnEmoji.visibility = GONE
                // Same delayed reveal as the options grid, so the emoji panel shows up after the
                // keyboard hide issued below.
                handler.postDelayed({
                    viewEmojiPanel.visibility = VISIBLE
                }, 100)
                btnSetModeKeyboard.visibility = VISIBLE

                // An open keyboard is hidden in preference to closing the grid; only with the
                // keyboard closed is a visible options grid hidden and the more-options icon
                // reset.
                if (mKeyboardDetector.isKeyboardOpen() || listOpt.visibility != GONE) {
                    if (mKeyboardDetector.isKeyboardOpen()) {
                        KeyboardUtil.hideSoftInput(context, edtMessage)
                    } else {
                        if (listOpt.visibility == VISIBLE) {
                            listOpt.visibility = GONE
                            btnMoreOpts.setImageResource(R.drawable.zm_mm_btn_more)
                        }
                    }
                }


            }
        }
    }

    /**
     * Hides the keyboard and both panels without going through updateModeUI.
     */
    fun closePanels() {
        if (mKeyboardDetector.isKeyboardOpen()) {
            KeyboardUtil.hideSoftInput(context, edtMessage)
        }
        listOpt.visibility = GONE
        viewEmojiPanel.visibility = GONE
        btnSetModeKeyboard.visibility = GONE
        btnEmoji.visibility = visibility
        btnMoreOpts.setImageResource(R.drawable.zm_mm_btn_more)
        // currentMode returns to keyboard mode without calling onInputTypeChanged, so the listener
        // is not told of this change.
        currentMode = MODE_KEYBOARD

    }


    /**
     * Replaces the current selection with the formatted emoji; for "abcdef" with the cursor at 3,
     * start and end are both 3 and the emoji lands between "c" and "d", while a selection from 1
     * to 4 would replace "bcd".
     */
    override fun accept(emoji: EmojiInfo?) {
        if (emoji == null) {
            return
        }
        val start = edtMessage.selectionStart
        val end = edtMessage.selectionEnd
        val editable = edtMessage.text
        val emojiText =
            CommonEmojiHelper.getInstance().formatText(edtMessage.textSize, emoji.output, true)
        // Writing into the Editable fires the TextWatcher, so the listener sees the emoji as
        // ordinary text changes.
        editable?.replace(start, end, emojiText)
    }


    /**
     * Opens a pending file: content URIs are classified through their display name, plain paths
     * through the MIME type of the item's filename.
     */
    private fun openFile(filePreSendItem: FilePreSendItem?) {
        if (filePreSendItem == null) {
            return
        }
        val path = filePreSendItem.path
        if (ZmStringUtils.isNullOrEmptyString(path)) {
            return
        }
        // If the application context is null, displayName is null and getFileType receives null.
        if (path.startsWith("content://")) {

            val context = ZoomCCInterface.getApplication()
            val displayName =
                context?.let { ZmFileUtils.getDisplayName(it, Uri.parse(path)) }
            val fileType = ZmMimeTypeUtils.getFileType(displayName)

            // File type 5 goes to the built-in media player; type 7 opens with isAudio true and
            // every other type with isAudio false.
            if (fileType == 5) {
                ZMMediaPlayerActivity.launch(ZoomCCInterface.getApplication(), path)
            } else {
                val isAudio = fileType == 7
                ZmMimeTypeUtils.openFile(ZoomCCInterface.getApplication(), path, isAudio)
            }

        } else {
            // A filename with no resolvable MIME type opens nothing; the media type codes 5 and 7
            // then pick the same targets as in the content-URI branch.
            val mimeType = ZmMimeTypeUtils.getMimeTypeByPath(filePreSendItem.filename) ?: return
            when (ZmMimeTypeUtils.getMediaType(mimeType)) {
                7 -> {
                    ZmMimeTypeUtils.openFile(ZoomCCInterface.getApplication(), filePreSendItem.path, true)
                }

                5 -> {
                    ZMMediaPlayerActivity.launch(ZoomCCInterface.getApplication(), path)

                }

                else -> {
                    ZmMimeTypeUtils.openFile(ZoomCCInterface.getApplication(), filePreSendItem.path, false)
                }
            }

        }
    }

    internal fun setKeyboardDetector(keyboardDetector: ZMKeyboardDetector){
        this.mKeyboardDetector=keyboardDetector
    }

    /**
     * Expects at least four flags in the order muted, file, image, camera; with false, true, true,
     * false the photo option is enabled, camera disabled and file enabled.
     */
    fun updateOptionVisibility(
        showOptions: List<Boolean>
    ) {
        val update = ArrayList<ChatOperation>();
        val photo = findChatOperation(OperationType.typeNone)
        val camera = findChatOperation(OperationType.typeOne)
        val file = findChatOperation(OperationType.typeTwo)

        // Muting overrides every other flag: with showOptions[0] true all three options end up
        // disabled.
        val isKBDMuted = showOptions[0]
        val isKBDFileEnabled = showOptions[1]
        val isKBDImageEnabled = showOptions[2]
        val isKBDCameraEnabled = showOptions[3]

        photo?.apply {
            enabled = !isKBDMuted && isKBDImageEnabled
            update.add(this)
        }
        camera?.apply {
            enabled = !isKBDMuted && isKBDImageEnabled && isKBDCameraEnabled
            update.add(this)
        }
        file?.apply {
            enabled = isKBDFileEnabled && !isKBDMuted
            update.add(this)
        }
        // The adapter receives freshly built items, because findChatOperation rebuilds the list on
        // every call.
        optAdapter.setItems(update)
    }

    // Throws when no built option has the requested type.
    private fun findChatOperation(type: Int): ChatOperation? {
        // Rebuilds the options on each call, replacing optionItems, so each of the three lookups
        // in updateOptionVisibility gets items from a separate build.
        optionItems = buildChatOperations();
        if (!CollectionUtils.isEmpty(optionItems)) {
            for (item in optionItems) {
                if (item.type == type) {
                    return item;
                }
            }
        }
        throw NullPointerException()
    }

    private fun buildChatOperations(): List<ChatOperation> {
        return mutableListOf(
            ChatOperation(
                R.string.zm_mm_opt_photo,
                R.drawable.zm_mm_opt_panel_pic_icon,
                OperationType.typeNone
            ) { composeListener?.onOperationSelected(OperationType.typeNone) },
            ChatOperation(
                R.string.zm_mm_opt_camera,
                R.drawable.zm_mm_opt_panel_camera_icon,
                OperationType.typeOne
            ) { composeListener?.onOperationSelected(OperationType.typeOne) },
            ChatOperation(
                R.string.zm_mm_opt_file,
                R.drawable.zm_mm_opt_panel_file_icon,
                OperationType.typeTwo
            ) { composeListener?.onOperationSelected(OperationType.typeTwo) }
        )
    }


    /**
     * Disabling upload also hides the options grid, so a grid left open does not stay visible
     * without its button.
     */
    internal fun setFileUploadEnabled(canUploadFile: Boolean) {
        if (canUploadFile) {
            btnMoreOpts.visibility = VISIBLE
            panelSendText.setPadding(0, 0, 0, 0)
        } else {
            btnMoreOpts.visibility = GONE
            listOpt.visibility = GONE
            panelSendText.setPadding(16, 0,0,0)
        }
    }

    internal fun setTextInputLimit(textInputLimit: Int) {
        // Replaces any filters already on the field with one length limit.
        edtMessage.filters = arrayOf(InputFilter.LengthFilter(textInputLimit))
    }

    /**
     * Skips setText when ZmStringUtils.equalsNullSafe reports the new text equal to the current
     * one, so an unchanged value neither resets the cursor nor sends TextWatcher callbacks to the
     * listener.
     */
    internal fun setMessageText(txt: String?) {
        val current = txt?.toString()
        val old = edtMessage.text?.toString()

        if (ZmStringUtils.equalsNullSafe(current,old)) {
            return
        }
        edtMessage.setText(txt)
    }

    /**
     * Copies items into previewImages, while the adapter is handed the caller's list itself.
     */
    fun setPreviewImages(items: List<PreviewImageItem>) {
        previewImages.clear()
        previewImages.addAll(items)
        listImage.visibility = if (previewImages.isNotEmpty()) VISIBLE else GONE
        mDividerLine.visibility = if (previewImages.isEmpty()) GONE else VISIBLE
        imgAdapter.setItems(items)

    }
    fun notifyFileRemoved(filePreSendItem: FilePreSendItem?) {
        composeListener?.onFileRemoved()
    }

    fun setBtnSendStatus(enable: Boolean) {
        btnSend.isEnabled = enable
    }

    /**
     * A null or empty path clears the file preview; a path that cannot be resolved or is not an
     * existing regular file returns early and leaves the previous preview in place.
     */
    fun addFile(path: String?) {

        if (path == null || path.isEmpty()) {
            viewFilePreSend.bindFileItem(null)
            return
        }
        val model = FilePreSendItem()
        if (path.startsWith("content://")) {
            // Content URIs get type 1 with MIME type and size from getFileInfo and no filename;
            // plain files get type 0 with name, MIME type and byte length.
            val context = ZoomCCInterface.getApplication() ?: return
            val info = ZmFileUtils.getFileInfo(context, Uri.parse(path)) ?: return
            model.type = 1
            model.path = path
            model.mimeType = info.mimeType
            model.size = info.size
        } else {
            val file = File(path)
            if (ZmStringUtils.isNullOrEmptyString(path) || !file.exists() || !file.isFile) {
                return
            }
            model.type = 0
            model.path = path
            model.filename = file.name
            model.mimeType = ZmMimeTypeUtils.getMimeTypeByPath(path)
            model.size = file.length()
        }
        viewFilePreSend.bindFileItem(model)
    }

    fun setOnComposeActionListener(listener: MessageInputListener) {
        composeListener = listener
    }

    companion object {
        /**
         * These three values are what currentMode holds and what onInputTypeChanged receives.
         */
        private const val MODE_KEYBOARD = 0
        private const val MODE_MORE_OPTIONS = 1
        private const val MODE_EMOJI = 2
        private const val MODE_RESERVED = 9
        private const val TAG = "ComposeView"
        private const val TEMP_INPUT_NAME = "temp_input"
        private const val GMS_FONTS_PACKAGE = "com.google.android.gms.fonts"
        private const val GMS_PACKAGE = "com.google.android.gms"
        private const val EMOJI_FONT_NAME = "Noto Color Emoji Compat"
    }
}
