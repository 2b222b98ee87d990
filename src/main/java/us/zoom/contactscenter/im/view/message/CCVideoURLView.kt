/*
 * Shows a video-link message as a tappable title row. It is visible only when the message's video
 * content has a non-empty URL and an empty embedded URL, which is the opposite of the web-view
 * variant in this package. bind rejects any item that is not VIDEO_URL, sets visibility, and then
 * wires the click and the title from the same content object.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import lanvalor.VideoUrlContentBinding
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener

class CCVideoURLView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ViewType
) : BaseContentView(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view at construction, so the child views exist before any bind
     * call.
     */
    private val binding = VideoUrlContentBinding.inflate(LayoutInflater.from(context), this, true)

    private val textTitle: AppCompatTextView
        get() = binding.textTitle

    private val viewContent: ConstraintLayout
        get() = binding.content

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        if (item.viewType != ViewType.VIDEO_URL) {
            throw IllegalArgumentException("View type is not VIDEO_URL but use CCVideoURLView")
        }
        val content = item.videoURLContent
        // Shown only when the content has a source but no URL
        if (!TextUtils.isEmpty(content?.url) && TextUtils.isEmpty(content?.embeddedUrl)) {
            // For example, url "a" with a null embedded URL is visible, while null content reads
            // as an empty url and hides the view.
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
        // With null content, no listener or title is set here, so whatever this view was last
        // given stays in place.
        item.videoURLContent?.let {
            viewContent.setOnClickListener {
                listener.onMessageResend(item)
            }
            textTitle.text = it.title
        }
    }

}
