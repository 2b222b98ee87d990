package us.zoom.contactscenter.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import databinding.CustomAlertDialogBinding

import java.io.Serializable

import us.zoom.contactscenter.R
import us.zoom.contactscenter.common.dialog.DialogDismissListener
import us.zoom.contactscenter.common.dialog.ManagedDialog
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * An alert dialog with an optional title, message, input field, check box and up to two buttons.
 */
open class ZMCustomAlertDialog constructor(
    mContext: Context,
    private val attrs: DialogAttrs = DialogAttrs(mContext),
    @StyleRes private val themeResId: Int = R.style.CustomAlertDialogStyle
) : Dialog(mContext, themeResId), ManagedDialog {

    private val dialogContext = mContext

    /**
     * Inflated with no parent, so the root has no layout params until setupContent hands it to
     * setContentView.
     */
    private val binding = CustomAlertDialogBinding.inflate(LayoutInflater.from(mContext), null, false)

    /**
     * These flags are only set by the setters and only read in setupContent, so visibility is
     * decided at show time. Setters may run in any order before show, and a change made after show
     * takes effect only on the next show. No setter ever resets a flag to false.
     */
    private var hasTitle = false
    private var hasMessage = false
    private var hasPositiveButton = false
    private var hasNegativeButton = false
    private var hasInput = false
    private var hasNotice = false
    private var hasCheckBox = false

    constructor(mContext: Context) : this(mContext, DialogAttrs(mContext), R.style.CustomAlertDialogStyle)


    constructor(mContext: Context, config: DialogAttrs) : this(mContext, config, R.style.CustomAlertDialogStyle)

    val titleText get() = binding.titleText

    val buttonPanel get() = binding.buttonPanel

    val inputPanel get() = binding.inputPanel

    val msgText get() = binding.msgText

    val positiveButton get() = binding.positiveBtn

    val negativeButton get() = binding.negativeBtn

    val editText get() = binding.editText

    val clearIcon get() = binding.clearIcon

    @Suppress("MemberVisibilityCanBePrivate")
    val dialogRoot get() = binding.root

    @Suppress("MemberVisibilityCanBePrivate")
    val requireNotice get() = binding.requireNotice

    @Suppress("MemberVisibilityCanBePrivate")
    val requireNoticeTitle get() = binding.requireNoticeTitle

    @Suppress("MemberVisibilityCanBePrivate")
    val noticeIcon get() = binding.noticeIcon

    val checkBoxField get() = binding.checkBoxField

    val checkBox get() = binding.checkBox

    val inputField get() = binding.inputField

    /**
     * Read fresh on every access, so it follows rotation. The value is in pixels.
     */
    val screenSize: Point
        get() = Point().also {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
                it
            )
        }

    /**
     * Set bold title.
     *
     * @param title The title text.
     */
    fun setBoldTitle(title: CharSequence?): ZMCustomAlertDialog {
        return applyTitle(title, isBold = true)
    }

    /**
     * Set plain title.
     *
     * @param title The title text.
     */
    fun setPlainTitle(title: CharSequence?): ZMCustomAlertDialog {
        return applyTitle(title, isBold = false)
    }

    /**
     * Also sets the window title, then styles the view with the attrs defaults, not bold. A null
     * title leaves the view as it was.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        applyTitle(title)
    }

    /**
     * Set the dialog message content.
     *
     * @param desc The message, can by rich text.
     * @return The calling ZMCustomAlertDialog instance.
     */
    fun setDialogMessage(desc: CharSequence?): ZMCustomAlertDialog {
        return applyMessage(desc)
    }

    /**
     * Set the dialog message content.
     *
     * @param desc The message, can by rich text.
     * @return The calling ZMCustomAlertDialog instance.
     *
     * @see setDialogMessage
     */
    fun setMessage(desc: CharSequence?): ZMCustomAlertDialog = applyMessage(desc)

    /**
     * Updates the text of the "Positive" button. Use `applyPositivePadding` alongside.
     *
     * @param text the text to display.
     */
    fun setPositiveText(text: CharSequence) = positiveButton.setText(text)

    /**
     * Updates the padding of the "Positive" button.
     */
    fun applyPositivePadding() {
        // Padding is never applied by setPositiveButton or applyPositiveButton, only here.
        positiveButton.setPadding(
            attrs.positiveButtonPaddingLeft, attrs.positiveButtonPaddingTop,
            attrs.positiveButtonPaddingRight, attrs.positiveButtonPaddingBottom
        )
    }

    /**
     * Set the positive button and its specifications.
     * _If you don't call this, the button won't display._
     * How the button looks depends on its showing alone or along with the Negative button.
     *
     * @param desc The text of the button. Pass `null` will cause the button not to display.
     * @param listener The click listener of the button. If `null` is passed the button will dismiss the dialog.
     *
     * @return The calling ZMCustomAlertDialog instance.
     */
    fun setPositiveButton(
        desc: CharSequence?,
        listener: View.OnClickListener? = null
    ): ZMCustomAlertDialog {
        // Always uses the attrs colour and size and is never bold. Use applyPositiveButton for
        // other styling.
        return applyPositiveButton(desc, listener, attrs.positiveButtonTextColor, attrs.positiveButtonTextSize)
    }

    /**
     * Updates the text of the "Negative" button. Use `applyNegativePadding` alongside.
     *
     * @param text the text to display.
     */
    fun setNegativeText(text: CharSequence) = negativeButton.setText(text)

    /**
     * Updates the padding of the "Negative" button.
     */
    fun applyNegativePadding() {
        negativeButton.setPadding(
            attrs.negativeButtonPaddingLeft, attrs.negativeButtonPaddingTop,
            attrs.negativeButtonPaddingRight, attrs.negativeButtonPaddingBottom
        )
    }

    /**
     * Set the negative button and its specifications.
     * _If you don't call this, the button won't display._
     * How the button looks depends on its showing alone or along with the Positive button.
     *
     * @param desc The text of the button. Pass `null` will cause the button not to display.
     * @param listener The click listener of the button. If `null` is passed the button will dismiss the dialog.
     *
     * @return The calling ZMCustomAlertDialog instance.
     */
    fun setNegativeButton(
        desc: CharSequence?,
        listener: View.OnClickListener? = null
    ): ZMCustomAlertDialog {
        return applyNegativeButton(desc, listener, attrs.negativeButtonTextColor, attrs.negativeButtonTextSize)
    }

    /**
     * Set the dialog title.
     * _If you don't call this, the title won't display._
     *
     * @param desc The title text.
     * @param textColor The text color. Defaults to [DialogAttrs.titleTextColor].
     * @param textSize The text size in sp. Defaults to [DialogAttrs.titleTextSizeSp].
     * @param isBold Whether the text is bold. Defaults to `false`.
     * @return the calling ZMCustomAlertDialog instance.
     */
    fun applyTitle(
        desc: CharSequence?,
        textColor: Int = attrs.titleTextColor,
        textSize: Float = attrs.titleTextSizeSp,
        isBold: Boolean = false
    ): ZMCustomAlertDialog {
        // A null text does nothing. It neither hides nor clears a title set earlier.
        if (desc != null) {
            hasTitle = true
            titleText.apply {
                text = desc
                setTextSize(textSize)
                setTextColor(textColor)
                setPadding(
                    attrs.titlePaddingLeft, attrs.titlePaddingTop,
                    attrs.titlePaddingRight, attrs.titlePaddingBottom
                )
                setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
            }
        }

        return this
    }

    /**
     * Set the dialog message content.
     * _If you don't call this, the message won't display._
     *
     * @param message The message in `CharSequence` format.
     * @param textColor The message's text color. Defaults to [DialogAttrs.messageTextColor].
     * @param textSize The message's text size in sp. Defaults to [DialogAttrs.messageTextSize].
     * @param isBold Whether the message is bold. Defaults to `false`.
     * @param gravity The gravity value of the message. Defaults to [Gravity.LEFT].
     * @return the calling ZMCustomAlertDialog instance.
     */
    fun applyMessage(
        message: CharSequence?,
        textColor: Int = attrs.messageTextColor,
        textSize: Float = attrs.messageTextSize,
        isBold: Boolean = false,
        gravity: Int = Gravity.LEFT
    ): ZMCustomAlertDialog {
        if (message != null) {
            hasMessage = true
            msgText.apply {
                text = message
                setTextSize(textSize)
                setTextColor(textColor)
                setGravity(gravity)
                setPadding(
                    attrs.messagePaddingLeft, attrs.messagePaddingTop,
                    attrs.messagePaddingRight, attrs.messagePaddingBottom
                )
                setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
            }
        }

        return this
    }

    /**
     * Set the dialog positive button and its specifications.
     * _If you don't call this, the button won't display._
     * How the button looks depends on its showing alone or along with the negative button.
     *
     * @param txt The text of the button. Pass `null` will cause the button not to display.
     * @param listener The click listener of the button. If `null` is passed the button will dismiss the dialog.
     * @param textColor The text color of the button. Defaults to [DialogAttrs.positiveButtonTextColor].
     * @param textSize The text size of the button in sp. Defaults to [DialogAttrs.positiveButtonTextSize].
     * @param isBold Whether the text is bold. Defaults to `false`.
     *
     * @return The calling ZMCustomAlertDialog instance.
     */
    fun applyPositiveButton(
        txt: CharSequence?,
        listener: View.OnClickListener? = null,
        textColor: Int = attrs.positiveButtonTextColor,
        textSize: Float = attrs.positiveButtonTextSize,
        isBold: Boolean = false
    ): ZMCustomAlertDialog {
        if (txt != null) {
            hasPositiveButton = true
            positiveButton.apply {
                text = txt
                setTextSize(textSize)
                setTextColor(textColor)
                setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)

                // The listener runs first, then the dialog always dismisses. A listener cannot
                // keep the dialog open, and a null listener only dismisses.
                setOnClickListener {
                    listener?.onClick(it)
                    dismiss()
                }
            }
        }

        return this
    }

    /**
     * Set the dialog negative button and its specifications.
     * _If you don't call this, the button won't display._
     * How the button looks depends on its showing alone or along with the positive button.
     *
     * @param txt The text of the button. Pass `null` will cause the button not to display.
     * @param listener The click listener of the button. If `null` is passed the button will dismiss the dialog.
     * @param textColor The text color of the button. Defaults to [DialogAttrs.negativeButtonTextColor].
     * @param textSize The text size of the button in sp. Defaults to [DialogAttrs.negativeButtonTextSize].
     * @param isBold Whether the text is bold. Defaults to `false`.
     *
     * @return The calling ZMCustomAlertDialog instance.
     */
    fun applyNegativeButton(
        txt: CharSequence?,
        listener: View.OnClickListener? = null,
        textColor: Int = attrs.negativeButtonTextColor,
        textSize: Float = attrs.negativeButtonTextSize,
        isBold: Boolean = false
    ): ZMCustomAlertDialog {
        if (txt != null) {
            hasNegativeButton = true
            negativeButton.apply {
                text = txt
                setTextSize(textSize)
                setTextColor(textColor)
                setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)

                // Same as the positive button: the listener runs, then the dialog always
                // dismisses.
                setOnClickListener {
                    listener?.onClick(it)
                    dismiss()
                }
            }

        }

        return this
    }

    /**
     * _Set the single text input box. NOTE: this method must be called if you were to deploy a input box in the dialog_
     *
     * @param listener The textWatcher which contains callbacks that indicates text input behaviour. If `null` is passed, then
     * **no text watcher will be attached to the EditText**.
     * @param editHint The hint text in EditText. Defaults to `""`.
     * @param showClearIcon The flag of whether to display a clear icon. If set `true` a clear icon will be clickable inside edit text.
     */
    fun setInputText(
        listener: InputText.Listener? = null,
        editHint: String = "",
        showClearIcon: Boolean = true
    ) {

        // Unlike the other parts, the clear icon's visibility is set here at once rather than in
        // setupContent.
        hasInput = true
        clearIcon.apply {
            visibility = if (showClearIcon) View.VISIBLE else View.GONE

            setOnClickListener {
                clearInput()
            }
        }

        editText.apply {
            this.hint = editHint
            maxLines = 1
            // Input is held to one line and at most 6 characters. Longer typed or pasted text is
            // cut by the length filter.
            filters = arrayOf(InputFilter.LengthFilter(6))
        }

        // With a null listener, any focus change listener already on the edit text stays in place.
        listener?.let { setInputTextWatcher(it) }
    }

    fun clearInput() {
        editText.setText("")
    }

    // the watcher is only attached while the input has focus
    private fun setInputTextWatcher(listener: InputText.Listener) {
        val textWatcher = InputTextWatcher(listener)
        // This replaces any other focus change listener on the edit text. The watcher is only
        // attached while the field has focus, so text set while unfocused does not reach the
        // listener.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) editText.addTextChangedListener(textWatcher)
            else editText.removeTextChangedListener(textWatcher)
        }
    }

    /**
     * Set a tip under the inputField text box.
     *
     * @param desc The CharSequence describing what the editor is waiting for.
     * @param listener The callback when the notice text is clicked.
     */
    fun setInputNotice(desc: CharSequence?, listener: View.OnClickListener? = null) {

        // The notice shows even when desc is null. The flag stays true either way.
        hasNotice = true
        val title = requireNoticeTitle.apply { text = desc }

        // A null listener keeps whatever click listener the notice title already had.
        listener?.let { title.setOnClickListener(listener) }
    }

    fun setCheckBox(
        desc: CharSequence?,
        checkListener: CompoundButton.OnCheckedChangeListener? = null
    ): ZMCustomAlertDialog {
        hasCheckBox = true

        checkBox.apply {
            setOnCheckedChangeListener(checkListener)
            text = desc
        }
        return this
    }

    override fun show() {
        // Content, visibility and backgrounds are rebuilt before every show, so changes made
        // between shows are picked up.
        setupDialog()
        getMessageText()?.let { applyMessage(it) }
        setupContent()
        super.show()
    }

    /**
     * Sets whether this dialog is cancelable with the {@link KEYCODE_BACK BACK} key and while touching outside the dialog area.
     *
     * @param cancelable Whether this dialog is cancelable. Defaults to `true`.
     * @return the calling ZMCustomAlertDialog instance.
     */
    fun setDialogCancelable(cancelable: Boolean = true): ZMCustomAlertDialog {
        // Back key and outside touch are always switched together.
        this.setCancelable(cancelable)
        this.setCanceledOnTouchOutside(cancelable)

        return this
    }

    fun setDialogWidth(scWidth: Int): ZMCustomAlertDialog {
        // This writes into the shared attrs object, so every dialog built from the same
        // DialogAttrs sees the new width. It is applied at the next setupContent.
        attrs.dialogLayoutWidth = scWidth
        return this
    }

    fun setupContent() {

        // Must run before setRootWidth. The root only gets layout params once it is set as the
        // content view, so the width change would fail on an earlier call.
        setContentView(dialogRoot)

        setRootWidth(attrs.dialogLayoutWidth)

        dialogRoot.run {
            background = attrs.dialogPanelBackground
            setPadding(attrs.dialogPanelPaddingHorizon, attrs.dialogPanelPaddingVertical, attrs.dialogPanelPaddingHorizon, attrs.dialogPanelPaddingVertical)
        }

        titleText.visibility = if (hasTitle) View.VISIBLE else View.GONE

        msgText.visibility = if (hasMessage) View.VISIBLE else View.GONE

        checkBoxField.visibility = if (hasCheckBox) View.VISIBLE else View.GONE

        inputPanel.visibility = if (hasInput) View.VISIBLE else View.GONE

        requireNotice.visibility = if (hasNotice) View.VISIBLE else View.GONE

        // if this dialog has neither a title nor a message content, set default header
        if (!hasTitle && !hasMessage) {
            titleText.apply {
                text = attrs.defaultText
                visibility = View.VISIBLE
            }
        }

        // Reapplies the stored height on every show. A height set directly on the panel's layout
        // params is overwritten here.
        setBottomHeight(attrs.bottomViewHeight)
        // setup button
        if (!hasNegativeButton && !hasPositiveButton) {

            buttonPanel.visibility = View.GONE

        } else {
            buttonPanel.visibility = View.VISIBLE
            // This assumes the button panel sits in a LinearLayout. Any other parent makes the
            // cast fail.
            buttonPanel.layoutParams = (buttonPanel.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = attrs.buttonPanelMarginTop
            }
        }

        // if there is only one button (either Negative or Positive), give it the single button background
        if (hasNegativeButton && !hasPositiveButton) {
            positiveButton.visibility = View.GONE

            negativeButton.apply {
                visibility = View.VISIBLE
                background = attrs.singleBtnBg
            }
        }

        if (!hasNegativeButton && hasPositiveButton) {
            positiveButton.apply {
                visibility = View.VISIBLE
                background = attrs.singleBtnBg
            }
            negativeButton.visibility = View.GONE
        }

        if (hasNegativeButton && hasPositiveButton) {
            positiveButton.apply {
                visibility = View.VISIBLE
                background = attrs.positiveButtonBackground
            }
            negativeButton.apply {
                visibility = View.VISIBLE
                background = attrs.negativeButtonBackground
            }
        }

    }

    fun setRootWidth(newWidth: Int) {
        dialogRoot.layoutParams = dialogRoot.layoutParams.apply {
            width = newWidth
        }
    }

    /**
     * Plain alias of isShowing for the IDialog interface.
     */
    override fun isShowing2(): Boolean {
        return isShowing
    }

    fun dismissIfShowing() {
        if (isShowing) dismiss()
    }

    fun applyScreenWidth(
        rootView: View,
        /** fraction of the screen width, from 0.0 to 1.0 **/
        screenWidth: Double
    ) {
        rootView.run {
            // Fraction of the current screen width. For example, 1080 px × 0.95 = 1026.0, stored
            // as 1026. toInt truncates any fraction.
            var width = screenSize.x * screenWidth
            layoutParams = layoutParams.apply {
                this.width = width.toInt()
            }
        }
    }

    /**
     * Set a fixed height valued in Dp for a representative bottom panel view (perhaps a Button) to this dialog instance.
     *
     * @param heightDp The fixed height in Dp for this `View`.
     * @return the calling `ZMCustomAlertDialog` instance.
     */
    fun setBottomHeightDp(heightDp: Float): ZMCustomAlertDialog {
        // Converts to pixels with this dialog's context, then stores the result like
        // setBottomHeight.
        return setBottomHeight(ZmUIUtils.dpToPx(context, heightDp))
    }

    fun setBottomHeight(
        /** value valued in pixels, please consider passing Dp to it using ZmUIUtils.dpToPx(...) **/
        heightPixels: Int = attrs.bottomViewHeight
    ): ZMCustomAlertDialog {
        buttonPanel.apply {
            // Stored in attrs so the next setupContent keeps this height. This also changes it for
            // any other dialog sharing the same attrs.
            attrs.bottomViewHeight = heightPixels
            this.layoutParams = layoutParams.apply {
                this.height = heightPixels
            }
        }
        return this
    }

    // common configs
    class DialogAttrs(@Suppress("CanBePrivate") var context: Context) : Serializable {
        var dialogPanelPaddingHorizon = ZmUIUtils.dpToPx(context, 24f)
        var dialogPanelPaddingVertical = ZmUIUtils.dpToPx(context, 24f)
        var scaleWidth = 0.95
        /**
         * Fixed default width of 360 dp. It is used as given even on screens narrower than that.
         */
        var dialogLayoutWidth = ZmUIUtils.dpToPx(context, 360f)
        var defaultText: CharSequence = ""

        // title
        var titleTextSizeSp = 16f
        var titleTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
        var titlePaddingLeft = ZmUIUtils.dpToPx(context, 0f)
        var titlePaddingTop = ZmUIUtils.dpToPx(context, 0f)
        var titlePaddingRight = ZmUIUtils.dpToPx(context, 0f)
        var titlePaddingBottom = ZmUIUtils.dpToPx(context, 0f)

        // message
        var messageTextSize = 16f
        var messageTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
        var messagePaddingLeft = ZmUIUtils.dpToPx(context, 0f)
        var messagePaddingTop = ZmUIUtils.dpToPx(context, 0f)
        var messagePaddingRight = ZmUIUtils.dpToPx(context, 0f)
        var messagePaddingBottom = ZmUIUtils.dpToPx(context, 0f)

        // Button container
        var bottomViewHeight = ZmUIUtils.dpToPx(context, 48f)

        // panel
        var dialogPanelBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_bg)

        /**
         * Applied only when at least one button is shown.
         */
        var buttonPanelMarginTop = ZmUIUtils.dpToPx(context, 32f)

        // one button specifications
        var singleBtnBg: Drawable? = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_positive_btn_bg)

        // Positive button specifications
        var positiveButtonTextSize = 15f
        var positiveButtonTextColor = ContextCompat.getColor(context, R.color.zm_white)
        var positiveButtonBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_positive_btn_bg)
        var positiveButtonPaddingLeft = ZmUIUtils.dpToPx(context, 18f)
        var positiveButtonPaddingTop = ZmUIUtils.dpToPx(context, 0f)
        var positiveButtonPaddingRight = ZmUIUtils.dpToPx(context, 18f)
        var positiveButtonPaddingBottom = ZmUIUtils.dpToPx(context, 0f)

        // Negative button specifications
        var negativeButtonTextSize = 15f
        var negativeButtonTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
        var negativeButtonBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_negative_btn_bg)
        var negativeButtonPaddingLeft = ZmUIUtils.dpToPx(context, 18f)
        var negativeButtonPaddingTop = ZmUIUtils.dpToPx(context, 0f)
        var negativeButtonPaddingRight = ZmUIUtils.dpToPx(context, 18f)
        var negativeButtonPaddingBottom = ZmUIUtils.dpToPx(context, 0f)
    }

    /**
     * Shows only when the given activity is neither finishing nor destroyed, so no window is
     * attached to an activity that is going away. A null activity means nothing is shown.
     */
    override fun show(supportFragmentManager: FragmentActivity?, tag: FragmentManager) {
        supportFragmentManager?.let {
            if (!it.isFinishing) {
                if (!it.isDestroyed) {
                    show()
                }
            }
        }
    }

    override fun setDismissCallback(dialogListener: DialogDismissListener) {
        // This replaces any dismiss listener set before. Passing null still replaces it, with one
        // that does nothing.
        this.setOnDismissListener {
            dialogListener.onDismiss()
        }
    }

    override fun getDialogName(): String {
        return TAG
    }

    override fun getSelf(): ManagedDialog {
        return this
    }

    /** Subclasses fill the dialog from their content here; it runs before every show. */
    open fun setupDialog(): ManagedDialog = this

    /** A message to show, read before every show; null keeps the one set before. */
    open fun getMessageText(): String? = null

    /** Frees what a subclass holds once the dialog is dismissed. */
    open fun release() {}

    override fun dismiss() {
        super.dismiss()
        release()
    }

    companion object {
        const val TAG = "ZMCustomAlertDialog"

        // factory method: to produce a ZMCustomAlertDialog instance
        fun create(context: Context) = ZMCustomAlertDialog(context)

        /**
         * A null config falls back to a fresh DialogAttrs with defaults.
         */
        fun create(context: Context, config: DialogAttrs?) =
            if (config == null) ZMCustomAlertDialog(context) else ZMCustomAlertDialog(context, config)

        fun create(
            context: Context,
            config: DialogAttrs,
            @StyleRes themeResId: Int
        ) = ZMCustomAlertDialog(
            mContext = context, attrs = config,
            themeResId = themeResId
        )
    }
}

/**
 * The input box's callbacks: onInput gets the whole text after each change.
 */
class InputText {
    interface Listener {
        fun onInput(value: String?)
    }
}

/**
 * Hands the text of the input box to an [InputText.Listener] after each change.
 */
class InputTextWatcher(private val listener: InputText.Listener) : android.text.TextWatcher {
    override fun afterTextChanged(s: android.text.Editable?) {
        listener.onInput(s?.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
