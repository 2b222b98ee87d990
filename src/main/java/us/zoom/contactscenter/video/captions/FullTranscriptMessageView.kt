/*
 * Shows one transcript entry as a row. It inflates its own layout at construction, then
 * bindMessage fills the avatar, sender name, timestamp and text from a TranscriptMessageItem. The
 * child views are looked up lazily on first use, which comes after the inflate in init has added
 * them.
 */
package us.zoom.contactscenter.video.captions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.TranscriptMessageItem
import us.zoom.contactscenter.im.view.message.MessageViewHelper
import us.zoom.contactscenter.util.TimeUtils

class FullTranscriptMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {

    private val imgAvatar by lazy { findViewById<AppCompatImageView>(R.id.imgAvatar) }
    private val txtScreenName by lazy { findViewById<AppCompatTextView>(R.id.txtScreenName) }
    private val timeTextView by lazy { findViewById<AppCompatTextView>(R.id.msg_time) }
    private val txtContent by lazy { findViewById<AppCompatTextView>(R.id.txtContent) }

    init {
        inflate(context, R.layout.full_transcript_msg_item_layout, this)
    }

    fun bindMessage(item: TranscriptMessageItem) {
        // With no fromUser, the avatar and name are not touched and keep whatever they showed
        // before.
        item.fromUser?.let { fromUser ->
            val defaultAvatar = ContextCompat.getDrawable(context, R.drawable.zm_no_avatar)
            // Photo-type sources load the avatar URL, or the default drawable when the URL is null
            // or empty. Name-type sources are drawn from the full name and background colour. Any
            // other type falls back to the default drawable.
            when (fromUser.pictureSourceType) {
                ICCPictureSourceType.ICCPictureSourceTypePersonalPicture,
                ICCPictureSourceType.ICCPictureSourceTypePhoto -> {
                    if (fromUser.avatarUrl.isNullOrEmpty()) {
                        MessageViewHelper.loadAvatar(defaultAvatar, imgAvatar)
                    } else {
                        MessageViewHelper.loadAvatar(fromUser.avatarUrl, imgAvatar)
                    }
                }
                ICCPictureSourceType.ICCPictureSourceTypeName -> {
                    MessageViewHelper.loadAvatar(fromUser.fullName, fromUser.pictureBackgroundColor, imgAvatar)
                }
                else -> MessageViewHelper.loadAvatar(defaultAvatar, imgAvatar)
            }

            // A null or empty display name shows the bot display-name string resource instead.
            txtScreenName.text = if (fromUser.displayName.isNullOrEmpty()) {
                resources.getString(R.string.zm_bot_displayName)
            } else {
                fromUser.displayName
            }
        }

        timeTextView.text = TimeUtils.formatHoursMinutesSeconds(item.timeStamp)

        // Null or empty text leaves the content view unchanged rather than clearing it.
        if (item.text.isNullOrEmpty().not()) {
            txtContent.text = item.text
        }
    }
}
