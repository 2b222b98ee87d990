package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ccengine.CCEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.ScheduleActivity
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem

/**
 * The scheduled-callback screens as a customer uses them, from fetchUI on, with the engine
 * stand-in answering: book a slot, move it, cancel it.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleCallbackScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ScheduleActivity

    private fun idle() {
        // The view model groups the days on a background dispatcher and posts them back.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun pickFromList(position: Int) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val list = findList(dialog.window!!.decorView)!!
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Taps a row of a list and returns its text. */
    private fun tapItem(listId: Int, position: Int, panelId: Int, textId: Int): String {
        val list = view<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val text = row.findViewById<TextView>(textId).text.toString()
        row.findViewById<View>(panelId).performClick()
        idle()
        return text
    }

    /** The embedding app's part, then the inquiry and the booker's details, up to the time slots. */
    private fun openTimeSlots() {
        CCEngine.offerCallbacks("scb-key", "Billing", "appt-1", "ann", 30)
        ZoomCCInterface.init(app, "Ann")
        val service = ZoomCCInterface.getZoomCCScheduledCallbackService()
        service.init(ZoomCCItem(apiKey = "scb-key", sdkType = ZoomCCIInterfaceType.SCHEDULED_CALLBACK))
        service.login()
        idle()
        assertEquals(0, service.fetchUI())
        activity = Robolectric.buildActivity(ScheduleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals(app.getString(R.string.zm_btn_next), view<TextView>(R.id.btnNext).text.toString())

        click(R.id.inputField)
        pickFromList(0)
        assertEquals("Billing", view<TextView>(R.id.valueText).text.toString())
        click(R.id.btnNext)

        type(R.id.editFirstName, "Ann")
        type(R.id.editLastName, "Lee")
        type(R.id.editEmail, "ann@example.com")
        type(R.id.editNumber, "5550100")
        click(R.id.checkboxSMS)
        click(R.id.btnNext)
    }

    /** Books the slot-th time of the first day; returns the time as the list showed it. */
    private fun bookSlot(slot: Int): String {
        tapItem(R.id.calendarList, 0, R.id.date_panel, R.id.date_item_view)
        val time = tapItem(R.id.timeList, slot, R.id.time_panel, R.id.time_item_view)
        click(R.id.btnSchedule)
        return time
    }

    private fun shownTime() = view<TextView>(R.id.textTime).text.toString()

    @Test
    fun aBookingPicksASlotAndShowsTheEngineAnswer() {
        openTimeSlots()
        val time = bookSlot(2)
        assertEquals(activity.getString(R.string.zm_schedule_callback_succeed_599321), view<TextView>(R.id.textTitle).text.toString())
        assertEquals(app.getString(R.string.zm_btn_reschedule), view<TextView>(R.id.btnReschedule).text.toString())
        // The booking the engine answered with starts at the slot that was picked.
        assertTrue(shownTime(), shownTime().contains(time))
    }

    @Test
    fun aRescheduleMovesTheBooking() {
        openTimeSlots()
        bookSlot(2)

        click(R.id.btnReschedule)
        val moved = bookSlot(5)
        type(R.id.editComment, "later")
        click(R.id.btnReschedule)

        assertEquals(activity.getString(R.string.zm_schedule_callback_reschedule_title_632360), view<TextView>(R.id.txtTitle).text.toString())
        assertTrue(shownTime(), shownTime().contains(moved))
    }

    @Test
    fun aCancelRemovesTheBooking() {
        openTimeSlots()
        bookSlot(2)

        click(R.id.btnCancel)
        click(R.id.btnCancel)

        // The engine answers a cancel with success only when it held the booking and dropped it.
        assertEquals(activity.getString(R.string.zm_schedule_callback_callback_canceled_599321), view<TextView>(R.id.textTitle).text.toString())
    }

    @Test
    fun anEmptiedNameShowsItsAlert() {
        openTimeSlots()
        click(R.id.btnBack)
        type(R.id.editFirstName, "")
        assertEquals(View.VISIBLE, view<View>(R.id.firstNameAlert).visibility)
        assertEquals(View.GONE, view<View>(R.id.lastNameAlert).visibility)
    }
}
