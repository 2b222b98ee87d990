package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ccengine.CCEngine
import dialog.CustomAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.activity.ScheduleActivity
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog

/**
 * The scheduled-callback screens as a customer uses them, from fetchUI on, with the engine
 * stand-in answering: book a slot, move it, cancel it; leave or not, check the details, verify.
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

    /** Scrolls to a row of a list, taps it and returns its text. */
    private fun tapItem(listId: Int, position: Int, panelId: Int, textId: Int): String {
        val list = view<RecyclerView>(listId)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val text = row.findViewById<TextView>(textId).text.toString()
        row.findViewById<View>(panelId).performClick()
        idle()
        return text
    }

    /** The embedding app's part, up to the first step, with an offer that may ask for verification. */
    private fun openSchedule(verify: Boolean = false) {
        CCEngine.offerCallbacks("scb-key", "Billing", "appt-1", "ann", 30, verify)
        ZoomCCInterface.init(app, "Ann")
        val service = ZoomCCInterface.getZoomCCScheduledCallbackService()
        service.init(ZoomCCItem(apiKey = "scb-key", sdkType = ZoomCCIInterfaceType.SCHEDULED_CALLBACK))
        service.login()
        idle()
        assertEquals(0, service.fetchUI())
        activity = Robolectric.buildActivity(ScheduleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals(app.getString(R.string.zm_btn_next), view<TextView>(R.id.btnNext).text.toString())
    }

    /** The inquiry, then the booker's details with SMS confirmation on. */
    private fun pickInquiryAndFillDetails(email: String = "ann@example.com") {
        click(R.id.inputField)
        pickFromList(0)
        assertEquals("Billing", view<TextView>(R.id.valueText).text.toString())
        click(R.id.btnNext)

        type(R.id.editFirstName, "Ann")
        type(R.id.editLastName, "Lee")
        type(R.id.editEmail, email)
        type(R.id.editNumber, "5550100")
        click(R.id.checkboxSMS)
    }

    /** Up to the time slots. */
    private fun openTimeSlots(verify: Boolean = false) {
        openSchedule(verify)
        pickInquiryAndFillDetails()
        click(R.id.btnNext)
    }

    /** Books the slot-th time of the second day, which is all to come; returns the time as the list showed it. */
    private fun bookSlot(slot: Int): String {
        tapItem(R.id.calendarList, 1, R.id.date_panel, R.id.date_item_view)
        val time = tapItem(R.id.timeList, slot, R.id.time_panel, R.id.time_item_view)
        click(R.id.btnSchedule)
        return time
    }

    private fun shownTime() = view<TextView>(R.id.textTime).text.toString()

    /** The views show, with a size, inside the window. */
    private fun assertInWindow(vararg ids: Int) = ids.forEach { Jobs.assertInWindow(view(it)) }

    @Test
    fun aBookingPicksASlotAndShowsTheEngineAnswer() {
        openTimeSlots()
        val time = bookSlot(2)
        assertEquals(activity.getString(R.string.zm_schedule_callback_succeed_599321), view<TextView>(R.id.textTitle).text.toString())
        assertEquals(app.getString(R.string.zm_btn_reschedule), view<TextView>(R.id.btnReschedule).text.toString())
        // The booking the engine answered with starts at the slot that was picked.
        assertTrue(shownTime(), shownTime().contains(time))
        assertInWindow(R.id.textTitle, R.id.textDesc, R.id.textTime, R.id.textTimeZone)
    }

    /** Inquiries the engine fails to list end the loading and show the error. */
    @Test
    fun aFailedInquiryListShowsTheError() {
        openSchedule()
        CCScheduledCallbackSink.instance.onRequestScheduledCallbacks("scb-key", "req", 1, null)
        idle()
        val error = activity.getString(R.string.zm_schedule_callback_error_599321)
        assertTrue(Jobs.views(activity.window.decorView).any { it is TextView && it.isShown && it.text.toString() == error })
        assertEquals(View.GONE, view<View>(R.id.panelLoading).visibility)
    }

    /** A booking the engine refuses at once leaves Schedule enabled and no loading panel, so the user can try again. */
    @Test
    fun aRefusedBookingLetsTheUserScheduleAgain() {
        openTimeSlots()
        tapItem(R.id.calendarList, 1, R.id.date_panel, R.id.date_item_view)
        tapItem(R.id.timeList, 2, R.id.time_panel, R.id.time_item_view)
        CCEngine.release("scb-key")
        Jobs.tap(view(R.id.btnSchedule))

        assertTrue(view<View>(R.id.btnSchedule).isEnabled)
        assertEquals(View.GONE, view<View>(R.id.panelLoading).visibility)
    }

    @Test
    fun aRescheduleMovesTheBooking() {
        openTimeSlots()
        bookSlot(2)

        click(R.id.btnReschedule)
        val moved = bookSlot(5)
        assertInWindow(R.id.textNewTime, R.id.textOldTime, R.id.textComment, R.id.editComment, R.id.txtTitle)
        // The comment's label stands right above its box.
        val top = { id: Int -> IntArray(2).also { view<View>(id).getLocationInWindow(it) }[1] }
        assertEquals(top(R.id.textComment) + view<View>(R.id.textComment).height, top(R.id.editComment))
        Jobs.tap(view(R.id.editComment))
        assertTrue(view<View>(R.id.editComment).hasFocus())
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
        assertInWindow(R.id.textTitle, R.id.textTime, R.id.textComment, R.id.editComment)
        click(R.id.btnCancel)

        // The engine answers a cancel with success only when it held the booking and dropped it.
        assertEquals(activity.getString(R.string.zm_schedule_callback_callback_canceled_599321), view<TextView>(R.id.textTitle).text.toString())
        assertInWindow(R.id.textTitle, R.id.textDesc)
    }

    @Test
    fun anEmptiedNameShowsItsAlert() {
        openTimeSlots()
        click(R.id.btnBack)
        type(R.id.editFirstName, "")
        assertEquals(View.VISIBLE, view<View>(R.id.firstNameAlert).visibility)
        assertEquals(View.GONE, view<View>(R.id.lastNameAlert).visibility)
    }

    @Test
    fun cancelInTheLeaveDialogKeepsTheFirstStep() {
        openSchedule()
        click(R.id.btnClose)
        (ShadowDialog.getLatestDialog() as CustomAlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        pickInquiryAndFillDetails()
        assertEquals(activity.getString(R.string.zm_schedule_callback_step_of_599321, 2, 3), view<TextView>(R.id.textStep).text.toString())
    }

    @Test
    fun nextWaitsForAValidEmailAndANumber() {
        openSchedule()
        pickInquiryAndFillDetails(email = "ann-at-example")
        assertFalse(view<View>(R.id.btnNext).isEnabled)
        type(R.id.editEmail, "ann@example.com")
        assertTrue(view<View>(R.id.btnNext).isEnabled)
        type(R.id.editNumber, "")
        assertFalse(view<View>(R.id.btnNext).isEnabled)
    }

    @Test
    fun anOfferThatAsksForVerificationBooksWithTheMailedCode() {
        openTimeSlots(verify = true)
        bookSlot(2)
        val dialog = ShadowDialog.getLatestDialog() as ZMCustomAlertDialog
        assertEquals(activity.getString(R.string.zm_schedule_callback_verification_title_599321, "ann@example.com"), dialog.titleText.text.toString())

        dialog.editText.requestFocus()
        dialog.editText.setText(CCEngine.mailedCode("scb-key", "appt-1", "ann@example.com"))
        dialog.positiveButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.zm_schedule_callback_succeed_599321), view<TextView>(R.id.textTitle).text.toString())
    }

    /** The next half hour on the device's clock. */
    private fun nextSlot() = Calendar.getInstance().apply {
        set(Calendar.MINUTE, get(Calendar.MINUTE) / 30 * 30 + 30)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun onlyTimesAfterNowAreOffered() {
        val before = nextSlot()
        openTimeSlots()
        val first = tapItem(R.id.calendarList, 0, R.id.date_panel, R.id.date_item_view) + " " +
            tapItem(R.id.timeList, 0, R.id.time_panel, R.id.time_item_view)
        // The day as the list names it, then the time; the clock may pass a half hour meanwhile.
        val shown = SimpleDateFormat("EEEE MM/dd hh:mm a")
        assertTrue(first, first in setOf(shown.format(before), shown.format(nextSlot())))
    }
}
