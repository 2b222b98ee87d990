/*
 * Shows time strings as rows where at most one is highlighted, and clicking the highlighted row
 * turns its highlight off. A row is highlighted only when it equals selectedPosition and
 * toggleOnClick is true. selectPosition(Int, Boolean) sets both values together. Each click
 * updates them, tells the listener, then redraws the new row and the previous one.
 */
package renvavik

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import quadarix.CommonAdapter
import quadarix.CommonViewHolder
import quadarix.OnItemClickListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface

class TimeSelectedAdapter(listener: OnItemClickListener) : CommonAdapter<String>(ZoomCCInterface.application, R.layout.scheduled_time_selected_item_layout, listener) {

    private var selectedPosition = -1
    /**
     * When false, the selected position is kept but no row is drawn highlighted.
     */
    private var toggleOnClick = false
    private var previousPosition = -1

    /**
     * A restored slot (0 or more) is shown highlighted; -1 clears the highlight.
     */
    fun selectPosition(position: Int) {
        selectPosition(position, position >= 0)
    }

    override fun bindData(holder: CommonViewHolder, text: String, position: Int, listener: OnItemClickListener?, context: Context?) {
        if (selectedPosition == position && toggleOnClick) {
            context?.let {
                holder.setTextColor(R.id.time_item_view, ContextCompat.getColor(it, R.color.zm_v2_txt_action))
                holder.setBackgroundRes(R.id.time_panel, R.drawable.schedule_time_item_selected_bg)
            }
        } else {
            context?.let {
                holder.setTextColor(R.id.time_item_view, ContextCompat.getColor(it, R.color.zm_v2_txt_primary))
                holder.setBackgroundRes(R.id.time_panel, R.drawable.schedule_time_item_unselected_bg)
            }
        }

        holder.setText(R.id.time_item_view, text)
        bindPanelClick(holder, listener)
    }

    private fun bindPanelClick(holder: CommonViewHolder, listener: OnItemClickListener?) {
        holder.setOnClickListener(R.id.time_panel, { view ->
            onPanelClick(holder, listener, view)
        })
    }

    private fun onPanelClick(holder: CommonViewHolder, listener: OnItemClickListener?, view: View) {
        // Nothing highlighted and row 2 clicked gives flag true. Clicking row 2 again passes
        // false, because the argument is evaluated before the update, so the highlight is removed.
        // Clicking row 4 then passes true.
        if (!toggleOnClick) {
            selectPosition(holder.bindingAdapterPosition, true)
        } else {
            selectPosition(holder.bindingAdapterPosition, selectedPosition != holder.bindingAdapterPosition)
        }

        // The listener is told on every click, including the one that removes the highlight.
        listener?.onItemClick(holder.bindingAdapterPosition)
        notifyItemChanged(selectedPosition)
        // 上一次被点击的也需要更新
        if (previousPosition >= 0 && previousPosition != selectedPosition) {
            notifyItemChanged(previousPosition)
        }
    }

    fun selectPosition(currentPosition: Int, isClick: Boolean) {
        updateSelection(currentPosition)
        toggleOnClick = isClick
    }

    private fun updateSelection(pos: Int) {
        // The prior selection is kept so onPanelClick can redraw it and clear its highlight.
        previousPosition = selectedPosition
        selectedPosition = pos
    }
}
