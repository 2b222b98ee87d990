/*
 * On construction it flattens the categories of the shared emoji helper into one list, in category
 * order, and shows it in an eight-column grid through an inline adapter. The list is read only
 * once, so emoji loaded later do not appear until a new panel is built. Each cell shows the
 * emoji's output text and, when tapped, passes that EmojiInfo to whatever listener is set at that
 * moment.
 */
package us.zoom.contactscenter.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ellatix.CommonEmojiHelper
import ellatix.EmojiInfo
import ellatix.EmojiListener
import lanvalor.EmojiPanelBinding
import lanvalor.EmojiPanelItemBinding

/**
 * Panel of the common emoji, every category in its order, as a grid. A tap on an emoji hands it to
 * the listener set with setOnCommonEmojiClickListener.
 */
class CommonEmojiPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = EmojiPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: EmojiListener? = null

    init {
        // Example: two categories of 3 and 5 emoji give 8 items, which fill exactly one grid row.
        val emojis = CommonEmojiHelper.getInstance().parseHandler.categories.flatMap { it.emojis }
        binding.panelEmojiRecyclerView.layoutManager = GridLayoutManager(context, COLUMNS)
        binding.panelEmojiRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = emojis.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(EmojiPanelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val emoji: EmojiInfo = emojis[position]
                EmojiPanelItemBinding.bind(holder.itemView).emojiTextView.text = emoji.output
                // The listener field is read at tap time, so a listener set after binding still
                // applies; with none set, taps do nothing.
                holder.itemView.setOnClickListener { listener?.accept(emoji) }
            }
        }
    }

    fun setOnCommonEmojiClickListener(listener: EmojiListener?) {
        this.listener = listener
    }

    companion object {
        private const val COLUMNS = 8
    }
}
