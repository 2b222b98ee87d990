/*
 * Stacks a message's content pieces in a LinearLayout. Pieces added through addView are tracked in
 * a list, bind hands the same item and listener to each in order, and removeAllViews empties the
 * list along with the views.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import lanvalor.MessageContentBinding
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener

internal class CCContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val childViews: MutableList<BaseContentView> = mutableListOf()
    val binding = MessageContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the one-argument addView is filtered; any other kind of view passed here is dropped
     * without being added.
     */
    override fun addView(child: View?) {
        if (child is BaseContentView) {
            super.addView(child)
            childViews.add(child)
        }
    }

    override fun removeAllViews() {
        childViews.clear()
        super.removeAllViews()
    }

    fun bind(item: MessageItem, listener: MessageActionListener) {
        childViews.forEach { it.bind(item, listener) }
    }
}
