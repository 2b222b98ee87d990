/*
 * Base for message rows built on FrameLayout; each subclass draws one message item in bind and
 * reports user actions through the listener passed with it.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener

abstract class BaseMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(item: MessageItem, listener: MessageActionListener)
}
