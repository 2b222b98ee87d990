/*
 * A chat message row that picks its content views once, from the view type given at construction,
 * and then redraws itself for each message passed to bind. Each bind first rebuilds the
 * ConstraintLayout anchors for a sent or received row. It then fills in the name and avatar and
 * shows one of two control sets: the spinner and error icon for sent messages, or the bot label,
 * AI notice and quick-reply buttons for received ones. Visibility set directly in bind after
 * applyConstraints wins over the ConstraintSet, which is why bind can narrow what the helpers made
 * visible. Clicks and long clicks go only to the MessageActionListener passed to bind.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import lanvalor.MessageBaseBinding
import talrarix.setGone
import talrarix.setVisible
import talrarix.stripBlankLines
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.CircularProgressIndicator
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * viewType is read only in init, so the children placed in viewContent stay fixed for this
 * instance whatever items it later binds.
 */
class CCMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    viewType: ViewType
) : BaseMessageView(context, attrs, defStyle) {

    /**
     * Inflates the shared row layout and attaches it to this view; every view property below reads
     * through this binding on each access.
     */
    private val binding = MessageBaseBinding.inflate(LayoutInflater.from(context), this, true)

    private val aiNoticeIcon: AppCompatImageView
        get() = binding.aiNoticeIcon

    private val aiNoticeText: AppCompatTextView
        get() = binding.aiNoticeText

    private val groupReplyButton: ChipGroup
        get() = binding.groupReplyButton

    private val imgAvatar: AppCompatImageView
        get() = binding.imgAvatar

    private val imgError: AppCompatImageButton
        get() = binding.imgError

    private val layoutMessageContent: LinearLayout
        get() = binding.layoutMessageContent

    private val layoutMsgInfo: RelativeLayout
        get() = binding.layoutMsgInfo

    private val panelMsgLayout: ConstraintLayout
        get() = binding.rootConstraintLayout

    private val progressLoading: CircularProgressIndicator
        get() = binding.progressLoading

    private val txtScreenName: AppCompatTextView
        get() = binding.txtScreenName

    private val txtUserLabel: AppCompatTextView
        get() = binding.txtUserLabel

    private val userLabelPanel: LinearLayoutCompat
        get() = binding.userLabelPanel

    private val viewContent: CCContentView
        get() = binding.viewContent

    init {
        // Runs once at construction; a view type with no case in addContentViews makes
        // construction throw.
        addContentViews(viewType = viewType)
    }

    /**
     * Builds the row in order: constraints and side first, then name, avatar, long-click routing,
     * and last the controls for the sent or received branch. Because the branches overwrite
     * earlier state, for example the name text for sent messages, that order must be kept.
     */
    override fun bind(item: MessageItem, listener: MessageActionListener) {
        applyConstraints(item)

        val actor = item.fromUser
        // Typing rows hide the name (applyConstraints), so its text is left as it was.
        if (!item.isTypingIndicator) {
            if (item.isFromBot) {
                if (actor.displayName.isNullOrEmpty()) {
                    txtScreenName.text = getResources().getString(R.string.zm_bot_displayName)
                } else {
                    txtScreenName.text = actor.displayName
                }
            } else {
                txtScreenName.text = actor.displayName
            }
        }
        val defaultImg = ContextCompat.getDrawable(context, R.drawable.zm_no_avatar)
        // Photo, personal-picture and brand-image sources load the avatar URL, except that a bot
        // with no URL shows the default-state icon. Name sources draw the avatar from fullName and
        // the background colour. In the other cases only a null URL on a bot gives the
        // default-state icon; an empty one falls through to the generic no-avatar drawable.
        when (actor.pictureSourceType) {
            ICCPictureSourceType.ICCPictureSourceTypePhoto,
            ICCPictureSourceType.ICCPictureSourceTypePersonalPicture,
            ICCPictureSourceType.ICCPictureSourceTypeBrandSettingImage -> {
                if (item.isFromBot) {
                    if (item.fromUser.avatarUrl.isNullOrEmpty()) {
                        imgAvatar.setImageResource(R.drawable.ic_default_state)
                    } else {
                        MessageViewHelper.loadAvatar(actor.avatarUrl, imgAvatar)
                    }
                } else {
                    MessageViewHelper.loadAvatar(actor.avatarUrl, imgAvatar)
                }
            }
            ICCPictureSourceType.ICCPictureSourceTypeName -> {
                MessageViewHelper.loadAvatar(
                    actor.fullName,
                    actor.pictureBackgroundColor,
                    imgAvatar
                )
            }
            else -> {
                if (item.isFromBot && item.fromUser.avatarUrl == null) {
                    imgAvatar.setImageResource(R.drawable.ic_default_state)
                } else {
                    MessageViewHelper.loadAvatar(defaultImg, imgAvatar)
                }
            }
        }
        MessageViewHelper.updateMessageVisibility(
            item.isSendByMe,
            item.onlyMessageShow,
            imgAvatar,
            layoutMsgInfo,
        )

        // The long-click result is whatever listener.onMessageLongClick returns, which Android
        // treats as whether the event was consumed.
        viewContent.setOnLongClickListener {
            onContentLongClick(listener, item, it)
        }
        if (item.isSendByMe) {
            // Sent rows always show the localized "you" label, replacing the name set above.
            txtScreenName.text = getResources().getString(R.string.zm_user_info_name_you)
            imgError.setOnLongClickListener {
                onItemLongClick(listener, item, it)
            }
            viewContent.bind(item, listener)
            val fileList = item.fileList
            var imageVideo = false
            var otherFile = false
            // Only the first attachment is checked, and every file type sets one of the two flags.
            // In effect the spinner below needs an empty or null file list. Example: loading, no
            // error and one image file gives imageVideo = true, so the spinner is hidden.
            fileList?.firstOrNull()?.let { fileInfo ->
                when (fileInfo.fileType) {
                    FileType.OTHER -> {
                        otherFile = true
                    }
                    else -> {
                        imageVideo = true
                    }
                }
            }
            progressLoading.visibility = if (item.isLoading
                && !item.isError && !imageVideo && !otherFile) View.VISIBLE else View.GONE
            // Failed history messages never show the retry/error icon; only failures of live sends
            // do.
            imgError.visibility = if (item.isError && !item.isHistoryMessage) View.VISIBLE else View.GONE
            groupReplyButton.visibility = View.GONE
        } else {
            // This overrides the VISIBLE that applyMsgInfoConstraints put on the label panel for
            // received rows, so only bot messages that are not typing indicators keep it.
            userLabelPanel.visibility = if (item.isFromBot && !item.isTypingIndicator) View.VISIBLE else View.GONE
            val faqContent = item.faqContent
            // With the AI notice on, the label reads as the AI notice and the icon shows. The
            // notice text line appears only when aiNotice is non-empty. Otherwise both are hidden
            // and the label shows the external tag.
            if (faqContent?.isAiNoticeEnabled == true) {
                aiNoticeIcon.setVisible()
                txtUserLabel.text = context.getString(R.string.zm_ai_notice_798964)

                if (!faqContent.aiNotice.isNullOrEmpty()) {
                    aiNoticeText.setVisible()
                    aiNoticeText.text = faqContent.aiNotice
                } else {
                    aiNoticeText.setGone()
                }
            } else {
                aiNoticeIcon.setGone()
                aiNoticeText.setGone()
                txtUserLabel.text = context.getString(R.string.zm_lbl_external_128508)
            }
            // A message made only of quick-reply buttons hides the content block and pulls the
            // button group up by zeroing its top margin.
            if (item.isOnlyQuickReplyBtn) {
                layoutMessageContent.visibility = View.GONE
                (groupReplyButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 0
                    groupReplyButton.layoutParams = this
                }
            } else {
                layoutMessageContent.visibility = View.VISIBLE
                viewContent.bind(item, listener)
            }
            //Quick reply
            if (!isQuickReplyResolved(item) && !item.isChatEnded) {
                //show quick reply
                groupReplyButton.visibility = View.VISIBLE
                // The row is reused across binds, so old buttons are removed before new ones are
                // added. The !! holds because isQuickReplyResolved only returns false when
                // quickReplyMediaList is non-empty.
                groupReplyButton.removeAllViews()
                item.quickReplyMediaList!!.forEach {
                    groupReplyButton.addView(createQuickReplyTextView(it, item, listener))
                }
            } else {
                groupReplyButton.visibility = View.GONE
            }
        }

    }

    /**
     * Returns false, meaning buttons should show, only when every check passes. The reply is not
     * yet answered, the quick-reply type is button or interactive button, the content type is
     * quick reply or interactive quick reply, the media list is non-empty, and interactive
     * verification has not ended. Example: an unanswered button quick reply with two media and
     * verification pending gives false; the same item once answered gives true.
     */
    private fun isQuickReplyResolved(item: MessageItem): Boolean {
        var resolved = true
        // answer state
        if (!item.isQuickReplyAnswered) {
            // button quick reply message
            if ((item.quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeButton
                        || item.quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeInteractiveButton)
                && (item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply
                        || item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply)
            ) {
                // quick reply buttons
                if (!item.quickReplyMediaList.isNullOrEmpty()) {
                    // interactive reply not yet verified
                    if (!item.isInteractiveQuickReplyVerifyEnd) {
                        resolved = false
                    }
                }
            }
        }
        return resolved
    }

    private fun applyConstraints(item: MessageItem) {
        // Cloning picks up the constraints currently on panelMsgLayout, including those from the
        // previous bind. Each helper must therefore set or clear both sides it uses. It also holds
        // each view's visibility, which applyTo sets back, so the helpers hide views through it.
        val constraintSet = ConstraintSet()
        constraintSet.clone(panelMsgLayout)
        // Typing-indicator rows hide the sender name through the set, so applyTo does not restore
        // it.
        constraintSet.setVisibility(txtScreenName.id, if (item.isTypingIndicator) View.GONE else View.VISIBLE)
        applyMsgInfoConstraints(item.isSendByMe, constraintSet)
        applyAvatarConstraints(item.isSendByMe, constraintSet)
        applyMessageContentConstraints(item.isSendByMe, constraintSet)
        applyQuickReplyConstraints(item.isSendByMe, constraintSet)
        constraintSet.applyTo(panelMsgLayout)
    }

    /**
     * Maps each view type to the child views stacked in viewContent. File types get both a file
     * view and an image view, and text-with-image gets a text view plus an image view. Any type
     * not listed throws IllegalArgumentException.
     */
    private fun addContentViews(viewType: ViewType) {
        when (viewType) {
            ViewType.UNSUPPORTED,
            ViewType.TEXT,
            ViewType.FORMAT_TEXT,
            ViewType.URL,
            ViewType.CARD,
            ViewType.QUICK_REPLAY,
            ViewType.FORM_SUBMIT -> {
                viewContent.addView(
                    TextMessageView(viewContent.context, viewType = viewType)
                )
            }
            ViewType.FILE, ViewType.FILE_LIST -> {
                viewContent.addView(
                    FileMessageView(viewContent.context, viewType = viewType)
                )
                viewContent.addView(
                    ImageContentView(viewContent.context, viewType = viewType)
                )
            }
            ViewType.TEXT_IMAGE -> {
                viewContent.addView(
                    TextMessageView(viewContent.context, viewType = viewType)
                )
                viewContent.addView(
                    ImageContentView(viewContent.context, viewType = viewType)
                )
            }
            ViewType.VIDEO_URL -> {
                // Video links and FAQ content take the full available width rather than wrapping
                // their content.
                viewContent.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                viewContent.addView(
                    CCVideoURLView(viewContent.context, viewType = viewType)
                )
                viewContent.addView(
                    CCWebViewView(viewContent.context, viewType = viewType)
                )
            }
            ViewType.UPGRADE_TO_VIDEO,
            ViewType.FORM,
            ViewType.REJOIN_LINK -> {
                viewContent.addView(
                    CCUpgradeToVideoView(viewContent.context, viewType = viewType)
                )
            }
            ViewType.TYPING_INDICATOR -> {
                viewContent.addView(CCTypingIndicatorView(viewContent.context))
            }
            ViewType.FAQ -> {
                viewContent.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                viewContent.addView(FaqContentView(viewContent.context, viewType = viewType))
            }
            ViewType.CAROUSEL_CARD -> {
                viewContent.addView(CCCarouselView(viewContent.context))
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Returns this row's screen bounds. Example: location (40, 300), width 600 and height 120 give
     * Rect(40, 300, 640, 420).
     */
    fun getMessageLocationOnScreen(): Rect {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return Rect(x, y, x + width, y + height)
    }

    /**
     * Sent rows hide the label panel and right-align the info row, ending at the content's end
     * edge. Received rows do the mirror image and start at the content's start edge. Each branch
     * connects both START and END, so no anchor from an earlier bind of the other side is left
     * behind.
     */
    private fun applyMsgInfoConstraints(sendByMe: Boolean, constraintSet: ConstraintSet) {
        if (sendByMe) {
            constraintSet.setVisibility(userLabelPanel.id, View.GONE)
            // Gravity is a plain view property rather than part of the ConstraintSet, so it is set
            // directly and applyTo does not reset it.
            layoutMsgInfo.gravity = Gravity.RIGHT
            constraintSet.connect(
                layoutMsgInfo.id,
                ConstraintSet.END,
                layoutMessageContent.id,
                ConstraintSet.END
            )
            constraintSet.connect(
                layoutMsgInfo.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
        } else {
            constraintSet.setVisibility(userLabelPanel.id, View.VISIBLE)
            layoutMsgInfo.gravity = Gravity.LEFT
            constraintSet.connect(
                layoutMsgInfo.id,
                ConstraintSet.START,
                layoutMessageContent.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                layoutMsgInfo.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
        }

    }

    /**
     * The opposite side is cleared before connecting. Otherwise a row reused from the other side
     * would keep its old anchor and be pinned to both parent edges.
     */
    private fun applyAvatarConstraints(sendByMe: Boolean, constraintSet: ConstraintSet) {
        if (sendByMe) {
            constraintSet.clear(imgAvatar.id, ConstraintSet.START)
            constraintSet.connect(
                imgAvatar.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )
        } else {
            constraintSet.clear(imgAvatar.id, ConstraintSet.END)
            constraintSet.connect(
                imgAvatar.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
        }
    }


    /**
     * Sent content spans from the parent start to the avatar's start, and received content from
     * the avatar's end to the parent end, so the bubble always sits beside the avatar. Received
     * rows also hide the error icon and spinner through the set, because bind only manages them on
     * the sent branch.
     */
    private fun applyMessageContentConstraints(sendByMe: Boolean, constraintSet: ConstraintSet) {
        if (sendByMe) {
            layoutMessageContent.gravity = Gravity.END
            constraintSet.connect(
                layoutMessageContent.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
            constraintSet.connect(
                layoutMessageContent.id,
                ConstraintSet.END,
                imgAvatar.id,
                ConstraintSet.START,
            )
        } else {
            layoutMessageContent.gravity = Gravity.START
            constraintSet.setVisibility(imgError.id, View.GONE)
            constraintSet.setVisibility(progressLoading.id, View.GONE)
            constraintSet.connect(
                layoutMessageContent.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )
            constraintSet.connect(
                layoutMessageContent.id,
                ConstraintSet.START,
                imgAvatar.id,
                ConstraintSet.END,
            )
        }
    }

    /**
     * Hiding makes the avatar GONE but only makes the name INVISIBLE, so the name keeps its space
     * in the layout.
     */
    fun setVisibilityForReactionDiolog(isVisible: Boolean) {
        imgAvatar.visibility = if (isVisible) View.VISIBLE else View.GONE
        txtScreenName.visibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sent rows hide the button group directly on the view; received rows leave its visibility to
     * bind.
     */
    private fun applyQuickReplyConstraints(sendByMe: Boolean, constraintSet: ConstraintSet) {
        if (sendByMe) {
            groupReplyButton.visibility = View.GONE
        }
    }

    /**
     * Builds a white, outlined chip sized to the quick-reply button height; tapping it sends the
     * media and the message to the listener.
     */
    private fun createQuickReplyChip(
        media: CCIMMsgMedia,
        item: MessageItem,
        listener: MessageActionListener
    ): Chip {
        return Chip(context).apply {
            text = media.buttonText
            setChipMinHeightResource(R.dimen.zm_quick_reply_btn_height)
            setTextAppearance(R.style.CCIQuickReplyButtonText)
            setChipBackgroundColorResource(R.color.zm_white)
            setChipStrokeWidthResource(R.dimen.zm_setting_item_divider_height)
            setChipStrokeColorResource(R.color.zm_v2_quick_reply_btn_text)
            setOnClickListener {
                onQuickReplyClick(listener, media, item, it)
            }
        }
    }

    /**
     * The text shows the button label with blank lines stripped, limited to two lines and
     * ellipsized at the end. Padding is 16dp horizontally and 8dp vertically, converted to pixels
     * for this context.
     */
    private fun createQuickReplyTextView(media: CCIMMsgMedia, item: MessageItem, listener: MessageActionListener): TextView {
        return TextView(context).apply {
            text = media.buttonText.stripBlankLines()
            minHeight = context.resources.getDimensionPixelSize(R.dimen.zm_quick_reply_btn_height)
            setPadding(
                ZmUIUtils.dpToPx(context, 16f),
                ZmUIUtils.dpToPx(context,8f),
                ZmUIUtils.dpToPx(context,16f),
                ZmUIUtils.dpToPx(context,8f)
            )
            setBackgroundResource(R.drawable.zm_bg_quick_reply_btn)
            setTextAppearance(R.style.CCIQuickReplyButtonText)
            setOnClickListener {
                onQuickReplyTextClick(listener, media, item, it)
            }
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * The handlers only forward to the listener; the clicked view is passed in but not read. Both
     * long-click handlers report the listener's result as the consumed flag.
     */
    companion object {
        private fun onItemLongClick(listener: MessageActionListener, item: MessageItem, view: View): Boolean {
            return listener.onMessageLongClick(item)
        }

        private fun onContentLongClick(listener: MessageActionListener, item: MessageItem, view: View): Boolean {
            return listener.onMessageLongClick(item)
        }

        private fun onQuickReplyTextClick(
            listener: MessageActionListener,
            media: CCIMMsgMedia,
            item: MessageItem,
            view: View
        ) {
            listener.onMediaClick(media, item)
        }

        private fun onQuickReplyClick(
            listener: MessageActionListener,
            media: CCIMMsgMedia,
            item: MessageItem,
            view: View
        ) {
            listener.onMediaClick(media, item)
        }
    }

}
