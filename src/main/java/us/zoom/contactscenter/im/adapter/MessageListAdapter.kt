/*
 * Feeds MessageItem lists to a RecyclerView through ListAdapter, which diffs each submitted list
 * and updates only the rows that changed. A row's type comes from its item's viewType value and
 * picks the view class in onCreateViewHolder. On each bind, the view receives its item and the
 * shared listener.
 */
package us.zoom.contactscenter.im.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.view.message.BaseMessageView
import us.zoom.contactscenter.im.view.message.CCMessageItemView
import us.zoom.contactscenter.im.view.message.SystemMessageView

/**
 * The chat's message list. Each row is built for its view type, since a message row fixes its
 * content views when it is created: system lines get a SystemMessageView, every other message a
 * CCMessageItemView. Row events go to the listener.
 */
class MessageListAdapter(private val listener: MessageActionListener) :
    ListAdapter<MessageItem, MessageListAdapter.MessageViewHolder>(diffCallback) {

    class MessageViewHolder(val view: BaseMessageView) : RecyclerView.ViewHolder(view)

    /** The message at this position, or null outside the list. */
    public override fun getItem(position: Int): MessageItem? =
        if (position in 0 until itemCount) super.getItem(position) else null

    /**
     * Uses the superclass getItem rather than the null-returning override, since RecyclerView asks
     * only for positions inside the list.
     */
    override fun getItemViewType(position: Int): Int = super.getItem(position).viewType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // The int from getItemViewType is turned back into a ViewType. Both system types share one
        // view class, which receives the type so it can tell them apart.
        val type = ViewType.fromValue(viewType)
        val view = if (type == ViewType.SYSTEM_MESSAGE || type == ViewType.SYSTEM_TIMESTAMP) {
            SystemMessageView(parent.context, type)
        } else {
            CCMessageItemView(parent.context, viewType = type)
        }
        // Full width and wrapped height are set here because the view is built in code with no
        // layout params of its own.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.view.bind(super.getItem(position), listener)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MessageItem>() {
            // The same itemId means the same row, so a changed message is updated in place rather
            // than removed and inserted.
            override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem) = oldItem.itemId == newItem.itemId

            // Contents are compared with equals, so any differing field rebinds the row.
            override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem) = oldItem == newItem
        }
    }
}
