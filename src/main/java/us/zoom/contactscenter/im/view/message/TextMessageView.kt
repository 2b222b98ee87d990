/*
 * Displays the text part of a message in a bubble, both for text-like view types and for the text
 * of a text-with-image message. bind sets visibility and bottom margin by view type, attaches
 * click handlers and applies the bubble background. It then fills the CCTextView from the
 * unsupported notice, plain text or formatted text, in that order of priority. The item and
 * listener from the last bind are kept so the link and long-press callbacks from CCTextView can
 * reach the listener.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import lanvalor.TextContentBinding
import talrarix.hasFormattedText
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.im.view.CCTextView
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ZmUIUtils

class TextMessageView : BaseContentView, CCTextView.OnClickLinkListener {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, viewType: ViewType) : super(context, attrs, defStyleAttr) {
        binding = TextContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, viewType: ViewType) : this(context, attrs, 0, viewType)
    constructor(context: Context, viewType: ViewType) : this(context, null, 0, viewType)

    private val binding: TextContentBinding
    /**
     * Set by bind; until then onClickLink and onLongClick return false.
     */
    private var listener: MessageActionListener? = null
    private var item: MessageItem? = null
    private val layoutMessageBubble: ConstraintLayout get() = binding.contentLayout
    private val txtContent: CCTextView get() = binding.txtContent

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        this.listener = listener
        this.item = item
        when (item.viewType) {
            ViewType.TEXT, ViewType.FORMAT_TEXT, ViewType.UNSUPPORTED, ViewType.URL, ViewType.CARD, ViewType.QUICK_REPLAY, ViewType.FORM_SUBMIT, ViewType.FAQ -> {
                visibility = VISIBLE
                (layoutParams as LinearLayout.LayoutParams).run {
                    setMargins(0, 0, 0, 0)
                    layoutParams = this
                }
            }

            ViewType.TEXT_IMAGE -> {
                // An image message places the text above the image with an 18dp gap converted to
                // pixels, and hides the text when there is no content. A non-image TEXT_IMAGE item
                // is laid out like plain text.
                if (MessageViewHelper.isImageMessage(item)) {
                    if (!MessageViewHelper.hasContent(item)) {
                        visibility = GONE
                        (layoutParams as LinearLayout.LayoutParams).run {
                            setMargins(0, 0, 0, 0)
                            layoutParams = this
                        }
                    } else {
                        visibility = VISIBLE
                        (layoutParams as LinearLayout.LayoutParams).run {
                            setMargins(0, 0, 0, ZmUIUtils.dpToPx(context, 18f))
                            layoutParams = this
                        }
                    }
                } else {
                    visibility = VISIBLE
                    (layoutParams as LinearLayout.LayoutParams).run {
                        setMargins(0, 0, 0, 0)
                        layoutParams = this
                    }
                }
            }

            else -> {
                // Any view type not listed above is rejected, so callers must bind this view only
                // for those types.
                throw IllegalArgumentException()
            }
        }

        val text = item.text
        // Handlers are attached only when there is non-empty plain text or formatted text to show.
        if (!TextUtils.isEmpty(text) || item.formattedText.hasFormattedText()) {
            txtContent.setOnClickListener { view -> onContentClick(view!!) }
            layoutMessageBubble.setOnLongClickListener { view -> onBubbleLongClick(listener, item, view!!) }
        }
        MessageViewHelper.applyBackground(layoutMessageBubble, context, item.onlyMessageShow, item.isSendByMe)

        // Branches are tried in order: an unsupported message shows the fixed notice even if it
        // has text, and plain text wins over formatted text.
        when {
            item.isUnsupportedMsg -> {
                txtContent.setText(R.string.zm_msg_unsupport_message_13802)
            }

            !TextUtils.isEmpty(text) -> {
                txtContent.text = item.text
                // This movement method, together with this view as the link listener, routes
                // tapped links to onClickLink.
                txtContent.movementMethod = CCTextView.Link.getInstance()
                txtContent.setOnClickLinkListener(this)
            }

            item.formattedText.hasFormattedText() -> {
                txtContent.text = ZMRichTextUtil.buildSpannedText(item.formattedText)
                txtContent.movementMethod = CCTextView.Link.getInstance()
                txtContent.setOnClickLinkListener(this)
            }
        }
    }

    /**
     * Forwards the link to the listener and returns its answer as whether the click was handled.
     */
    override fun onClickLink(link: String): Boolean {
        listener?.let { listener ->
            item?.let { item ->
                return listener.onLinkClick(item, link)
            }
        }
        return false
    }

    override fun onLongClick(): Boolean {
        listener?.let { listener ->
            item?.let { item ->
                return listener.onMessageLongClick(item)
            }
        }
        return false
    }

    companion object {
        private fun onContentClick(view: View) {}
        /**
         * The view is ignored; a long press on the bubble reaches the same listener callback as
         * onLongClick.
         */
        private fun onBubbleLongClick(listener: MessageActionListener, item: MessageItem, view: View): Boolean {
            return listener.onMessageLongClick(item)
        }
    }
}
