/*
 * Header for a reaction context menu that renders one chat message. showMessage builds a
 * CCMessageItemView for the item's view type and adds it to the header layout at full width and
 * the given height. It then binds the item with the action listener and calls
 * setVisibilityForReactionDiolog(false) on it.
 */
package us.zoom.contactscenter.im.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import databinding.ReactionContextMenuHeaderViewBinding

import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.im.view.message.CCMessageItemView

class ReactionContextMenuHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAtr: Int = 0
): LinearLayout(context, attrs, defStyleAtr) {

    private val binding = ReactionContextMenuHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val mMessageView: LinearLayout
    get() = binding.headerLayout

    fun showMessage(item: MessageItem?, height: Int, listener: MessageActionListener) {

        // A null item leaves the header unchanged.
        if (item == null) return

        val viewType = item.viewType

        val messageItemView = CCMessageItemView(
            context,
            viewType = viewType
        )

        val params = LayoutParams(LayoutParams.MATCH_PARENT, height)

        // Each call appends another message view, and views added earlier are not removed.
        mMessageView.addView(messageItemView, params)

        messageItemView.bind(item, listener)

        messageItemView.setVisibilityForReactionDiolog(false)
    }

}
