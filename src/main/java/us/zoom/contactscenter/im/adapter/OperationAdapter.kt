/*
 * Shows chat input operations as icon-and-label rows from a single layout. setItems hands the list
 * to an AsyncListDiffer that matches operations by type and rebinds them when enabled, text, icon,
 * state or type differ; its currentList drives count and binding. Each bind wires the row's click
 * to the operation's onClick and copies enabled onto the row and its child views.
 */
package us.zoom.contactscenter.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ChatOperation

class OperationAdapter :
    RecyclerView.Adapter<OperationAdapter.OperationViewHolder>() {

    inner class OperationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: ChatOperation) {
            val optImage: ImageView = itemView.findViewById(R.id.imageOpt)
            val optDesc: TextView = itemView.findViewById(R.id.txtOptDesc)
            val imageOverlay: ImageView = itemView.findViewById(R.id.imageOverlay)

            optImage.setImageResource(item.iconRes)
            optDesc.setText(item.descRes)
            // The overlay image gets the label text as its content description, so accessibility
            // services announce the operation.
            imageOverlay.contentDescription = itemView.context.getString(item.descRes)

            // The listener is replaced on every bind, so a recycled row invokes only its current
            // item's callback.
            itemView.setOnClickListener {
                item.onClick.invoke()
            }

            // enabled is copied to the row and every child so they all reflect the item's state
            // together; a disabled row does not fire its click listener on touch.
            itemView.isEnabled = item.enabled
            optImage.isEnabled = item.enabled
            optDesc.isEnabled = item.enabled
            imageOverlay.isEnabled = item.enabled
        }
    }

    class OperationDiffCallback : DiffUtil.ItemCallback<ChatOperation>() {
        override fun areContentsTheSame(
            oldItem: ChatOperation,
            newItem: ChatOperation
        ): Boolean {
            return oldItem.enabled == newItem.enabled
                    && oldItem.descRes == newItem.descRes
                    && oldItem.iconRes == newItem.iconRes
                    && oldItem.state == newItem.state
                    && oldItem.type == newItem.type
        }

        override fun areItemsTheSame(
            oldItem: ChatOperation,
            newItem: ChatOperation
        ): Boolean {
            // Type identifies an operation, so two entries sharing a type look like the same item
            // to the diff.
            return oldItem.type == newItem.type
        }
    }

    private val diffCallback = OperationDiffCallback()

    private var differ =  AsyncListDiffer(this, diffCallback)

    companion object {
        private const val TAG = "ChatOperationAdapter"
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Use [setItems] to update data.
     */
    fun setItems(list: List<ChatOperation>) {
        // The diff is computed off the main thread and the changes are posted afterwards;
        // submitting the same list instance again does nothing.
        differ.submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        // One layout serves every row, so there is a single view type.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.zm_chat_input_operation_item, parent, false)
        return OperationViewHolder(view)
    }

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }
}
