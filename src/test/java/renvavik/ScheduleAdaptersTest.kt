/*
 * Shows the callback time screen's day and slot adapters in a real RecyclerView and checks them
 * through the rows' text colours. Clicking a day must report its position and highlight it. A slot
 * selected before its data arrives must be drawn as selected once the list lays out.
 */
package renvavik

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quadarix.OnItemClickListener
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface

@RunWith(RobolectricTestRunner::class)
class ScheduleAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        relayout(this)
    }

    private fun relayout(list: RecyclerView) {
        // Running queued main-looper work first lets pending adapter updates land before
        // measuring, so the rows reflect the latest selection.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
    }

    /**
     * The row is the child index, which equals the adapter position here because both short lists
     * fit in 800 pixels without scrolling.
     */
    private fun color(list: RecyclerView, row: Int, id: Int) = (list.getChildAt(row).findViewById<TextView>(id)).currentTextColor

    @Test
    fun pickingADayHighlightsItAndARestoredSlotShowsSelected() {
        ZoomCCInterface.init(context)
        val picked = mutableListOf<Int>()
        // As the callback time screen builds its day strip and slot grid.
        val days = DateSelectedAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) { picked += position }
        })
        days.setData(mutableListOf("2024-05-06", "2024-05-07"))
        val dayList = show(days)
        dayList.getChildAt(1).findViewById<View>(R.id.date_panel).performClick()
        // A second layout rebinds the rows the click changed, so the colour is read from the new
        // binding.
        relayout(dayList)
        assertEquals(listOf(1), picked)
        assertEquals(1, days.currentSelection())
        assertEquals(ContextCompat.getColor(context, R.color.zm_highlight_enable), color(dayList, 1, R.id.date_item_view))

        val slots = TimeSelectedAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) {}
        })
        // The selection is made before setData and must survive the data being set afterwards.
        slots.selectPosition(1)
        slots.setData(mutableListOf("09:00", "09:30"))
        val slotList = show(slots)
        assertEquals(ContextCompat.getColor(context, R.color.zm_v2_txt_action), color(slotList, 1, R.id.time_item_view))
        // An unselected row keeps the primary text colour.
        assertEquals(ContextCompat.getColor(context, R.color.zm_v2_txt_primary), color(slotList, 0, R.id.time_item_view))
    }
}
