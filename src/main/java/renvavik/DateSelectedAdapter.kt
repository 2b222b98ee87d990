/*
 * Renders "yyyy-MM-dd" date strings as single-selection rows. The selected row is highlighted, and
 * each row shows its weekday and month/day. A click on a row's panel records the new position
 * through selectPosition, which moves the old selection into previousPosition. The click then
 * tells the listener and redraws both the new and the old row, so only one row stays highlighted.
 */
package renvavik

import android.content.Context
import android.view.View
import quadarix.CommonAdapter
import quadarix.CommonViewHolder
import quadarix.OnItemClickListener
import java.text.SimpleDateFormat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface

class DateSelectedAdapter(listener: OnItemClickListener) : CommonAdapter<String>(ZoomCCInterface.application, R.layout.scheduled_date_selected_item_layout, listener) {
    companion object {
        private val TAG = "DateSelectedAdapterV2"
    }

    /**
     * -1 means no row is selected; bindData compares this with each row's position to choose its
     * colors.
     */
    private var selectedPosition: Int = -1
    private var previousPosition = -1

    override fun bindData(holder: CommonViewHolder, text: String, position: Int, listener: OnItemClickListener?, context: Context?) {
        if (selectedPosition == position) {
            context?.let {
                holder.setTextColor(R.id.date_item_view, it.resources.getColor(R.color.zm_highlight_enable))
                holder.setBackgroundRes(R.id.date_panel, R.drawable.schedule_date_item_selected_bg)
            }
        } else {
            context?.let {
                holder.setTextColor(R.id.date_item_view,it.resources.getColor(R.color.zm_v2_txt_primary))
                holder.setBackgroundRes(R.id.date_panel, 0)
            }
        }

        // Uses the default locale; parse throws ParseException when the start of the text does not
        // match the pattern.
        val parseDate = SimpleDateFormat("yyyy-MM-dd").parse(text)

        if (parseDate != null) {
            val formatMonthDay = SimpleDateFormat("MM/dd").format(parseDate)
            val formatWeekdays = SimpleDateFormat("EEEE").format(parseDate)
            context?.let {
                holder.setText(R.id.date_item_view, it.getString(R.string.zm_schedule_calendar_599321,formatWeekdays, formatMonthDay))
            }
        }
        bindPanelClick(holder, listener)
    }

    private fun bindPanelClick(holder: CommonViewHolder, listener: OnItemClickListener?) {
        holder.setOnClickListener(R.id.date_panel,{ view ->
            onPanelClick(holder, listener, view)
        })
    }

    private fun onPanelClick(holder: CommonViewHolder, listener: OnItemClickListener?, view: View) {
        // Clicking the row that is already selected does nothing, so a date cannot be deselected
        // by touch.
        if (selectedPosition != holder.bindingAdapterPosition) {
            selectPosition(holder.bindingAdapterPosition, true)
            listener?.onItemClick(holder.bindingAdapterPosition)
            notifyItemChanged(selectedPosition)
            // On the first click previousPosition is still -1, so only the new row is redrawn.
            if (previousPosition >= 0 && previousPosition != selectedPosition) {
                notifyItemChanged(previousPosition)
            }
        }
    }

    /**
     * isClick is not used here; only the position is stored, and unlike notifying through a click
     * this redraws nothing.
     */
    fun selectPosition(currentPosition: Int, isClick: Boolean) {
        updateSelection(currentPosition)
    }

    private fun updateSelection(pos: Int) {
        previousPosition = selectedPosition
        selectedPosition = pos
    }

    fun currentSelection(): Int {
        return selectedPosition
    }
}
