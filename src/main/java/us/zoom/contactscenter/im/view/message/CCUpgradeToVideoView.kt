/*
 * Renders a card for two kinds of message: an upgrade-to-video invitation or rejoin link, and a
 * form request. bind picks the texts, button label, enabled state and click action from the item's
 * content type and flags, and forwards taps and long presses to the listener. Views are looked up
 * lazily by id in the layout the binding inflates, so they resolve on first use inside bind. Other
 * content types leave the card as it was.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lanvalor.UpgradeToVideoContentBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener

internal class CCUpgradeToVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewType: ViewType
) : BaseContentView(context, attrs, defStyleAttr) {

    private val mUpgradeVideoContent by lazy { findViewById<LinearLayoutCompat>(R.id.view_content) }
    private val mJoinBtn by lazy { findViewById<AppCompatButton>(R.id.join_btn) }
    private val content by lazy { findViewById<AppCompatTextView>(R.id.content_text) }
    private val title by lazy { findViewById<AppCompatTextView>(R.id.title_text) }

    private val binding = UpgradeToVideoContentBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        // Long presses on the card and on its text both report the item to the listener.
        mUpgradeVideoContent.setOnLongClickListener { view ->
            listener.onMessageLongClick(item)
        }
        content.setOnLongClickListener { view ->
            listener.onMessageLongClick(item)
        }
        if (item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo) {
            mUpgradeVideoContent.visibility = View.VISIBLE
            // A rejoin link keeps the button enabled and turns it into a copy action; after a tap
            // its label reads copied until the view is bound again.
            if (item.isRejoinLink) {
                mJoinBtn.isEnabled = true
                mJoinBtn.setText(R.string.zm_mm_copy_link_68764)
                title.setText(R.string.zm_rejoin_link_title)
                content.text = resources.getString(R.string.zm_rejoin_link_content, item.text)
                mJoinBtn.setOnClickListener { view ->
                    listener.onCopyLink(item)
                    mJoinBtn.setText(R.string.zm_mm_copied_link_68764)
                }
            } else {
                // Otherwise the card is the invitation with the message's text, and its join
                // button resends the message, enabled only when the item allows the video upgrade.
                title.setText(R.string.received_a_video_invitation)
                content.text = item.text
                mJoinBtn.setText(R.string.zm_btn_join)
                mJoinBtn.isEnabled = item.isUpgradeVideoEnable
                mJoinBtn.setOnClickListener { view ->
                    listener.onMessageResend(item)
                }
            }
        } else if (item.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeForm) {
            mUpgradeVideoContent.visibility = View.VISIBLE
            // A posted form hides the button and text and titles the card with the selected form's
            // name, or an empty name when the list is missing or the position is out of range.
            if (item.isFormPosted) {
                mJoinBtn.visibility = View.GONE
                content.visibility = View.GONE
                val name = item.formInfoList?.getOrNull(item.selectedFormPosition)?.name ?: ""
                title.text = resources.getString(R.string.zm_form_submitted_title, name)
            } else {
                mJoinBtn.isEnabled = !item.isChatEnded
                // Visibility is restored explicitly because a reused view may still hold GONE from
                // a posted form.
                mJoinBtn.visibility = View.VISIBLE
                content.visibility = View.VISIBLE
                title.text = resources.getString(R.string.zm_form_title, formName(item))
                // The size check guards the get: with two forms and position 1, the saved text
                // shows only if the second form has isSaveForm true, and position 2 gives false.
                val isExistSaveInfo: Boolean = item.formInfoList?.isNotEmpty() == true &&
                        item.selectedFormPosition < item.formInfoList?.size ?: 0 &&
                        item.formInfoList?.get(item.selectedFormPosition)?.isSaveForm == true
                content.text = resources.getString(if (isExistSaveInfo)
                    R.string.zm_form_content_saved else R.string.zm_form_content
                )
                mJoinBtn.setText(R.string.zm_form_open)
                mJoinBtn.setOnClickListener { view ->
                    listener.onFormOpen(item)
                }
            }
        }
    }

    private fun formName(item: MessageItem?): String? {
        // The return inside let leaves formName itself: a dynamic form gets an empty name,
        // otherwise the first form's name, or empty when it has no name or there is no list.
        return item?.let {
            if (item.isDynamicForm)
                return ""
            item.formInfoList?.first()?.name ?: ""
        }
    }
}
