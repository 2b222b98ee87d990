/*
 * Base for message content pieces: each ConstraintLayout subclass fills itself from one message
 * item in bind and sends user actions to the given listener.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener

abstract class BaseContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun bind(item: MessageItem, listener: MessageActionListener)

}
