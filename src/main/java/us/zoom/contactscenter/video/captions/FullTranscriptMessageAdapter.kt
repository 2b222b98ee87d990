package us.zoom.contactscenter.video.captions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.FullTranscriptMsgItemBinding
import us.zoom.contactscenter.data.TranscriptMessageItem

/**
 * Rows of the full transcript, one FullTranscriptMessageView each, oldest first.
 */
class FullTranscriptMessageAdapter : RecyclerView.Adapter<FullTranscriptMessageAdapter.ViewHolder>() {

    private val messages = mutableListOf<TranscriptMessageItem>()

    class ViewHolder(val binding: FullTranscriptMsgItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces every row; a null list empties the transcript. */
    fun setMessages(list: List<TranscriptMessageItem>?) {
        messages.clear()
        list?.let { messages.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(FullTranscriptMsgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.messageView.bindMessage(messages[position])
    }
}
