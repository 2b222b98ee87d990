/*
 * Drives the chat and scheduled-callback screens under Robolectric with taps, and checks that the
 * views a user needs have a size, take a tap where they sit, and that views meant for other states
 * stay hidden. Each screen is opened the same way: Jobs.start creates the service, settle runs the
 * pending work, fetchUI starts the activity, and that activity is built from the next started
 * intent. The schedule and chat properties hold the opened activity, and at and find read from
 * them, so a test must call openSchedule or openChat before either helper. List dialogs are read
 * through the latest dialog's decor view, and CCEngine supplies offers, messages and forms before
 * the screens read them.
 */
package us.zoom.contactscenter.fragment

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ccengine.CCEngine
import dialog.CustomAlertDialog
import java.time.Duration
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
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.activity.ScheduleActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.im.view.message.CCMessageItemView
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ZmFileUtils

/**
 * What a finger meets on Robolectric's default 320x470 window, from the start in chat and
 * scheduled-callback mode: the controls a user needs have a size and answer a tap at their
 * place, list dialogs show rows that a tap chooses, and no blank view stands where the code
 * shows none.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutTouchTest {
    /**
     * The application context that fetchUI starts activities from, and that the tests read strings
     * through.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper with its clock moved on, for the lists' delayed clicks and background work. */
    private fun settle() = repeat(20) {
        // Each round moves the looper clock 100 ms and runs the tasks that have come due, so
        // twenty rounds move it 2 seconds. The short real sleep gives work on other threads time
        // to post its results before the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /**
     * isShown only checks that the view and its ancestors are visible and attached, so a
     * zero-sized view would pass it; the width and height checks also require a laid-out,
     * non-empty view.
     */
    private fun shown(view: View) = view.isShown && view.width > 0 && view.height > 0

    /**
     * Only the dialog shown last is read, so callers rely on the last tap having opened the dialog
     * they want; the non-null assertion fails if that dialog has no window.
     */
    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Throws a NullPointerException when the view tree holds no ListView.
     */
    private fun list(view: View): ListView = findList(view)!!

    /**
     * A depth-first search in child order that returns the first ListView it meets; the ListView
     * branch comes first because a ListView is also a ViewGroup.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** Taps row [index] of the open list dialog and returns its text. */
    private fun tapRow(index: Int): String {
        // getChildAt counts laid-out rows, not adapter positions, so an index past the visible
        // rows gives null and the cast fails.
        val row = list(dialogRoot()).getChildAt(index) as TextView
        assertTrue(shown(row))
        Jobs.tap(row)
        settle()
        return row.text.toString()
    }

    // ---- the scheduled callback ----

    private lateinit var schedule: ScheduleActivity

    /**
     * The type parameter is only inferred, so asking for the wrong view type fails later with a
     * ClassCastException where the result is used.
     */
    private fun <T : View> at(id: Int): T = schedule.findViewById(id)

    private fun openSchedule(verify: Boolean = false) {
        // Registers an offer under "scb-key", the same key the service item below uses; verify
        // decides whether a booking will ask for a mailed code, as the code-dialog test shows.
        CCEngine.offerCallbacks("scb-key", "Billing", "appt-1", "ann", 30, verify)
        val service = Jobs.start<ZoomCCService>({ ZoomCCInterface.getZoomCCScheduledCallbackService() },
            ZoomCCItem(apiKey = "scb-key", sdkType = ZoomCCIInterfaceType.SCHEDULED_CALLBACK))
        settle()
        service.fetchUI()
        // fetchUI starts ScheduleActivity from the application, and nextStartedActivity takes that
        // intent; setup runs create through resume, so the views can be found afterwards.
        schedule = Robolectric.buildActivity(ScheduleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
    }

    /** Chooses the inquiry, fills the details and goes on to the times. */
    private fun openTimes(verify: Boolean = false) {
        openSchedule(verify)
        Jobs.tap(at(R.id.inputField))
        // Row 0 is the only inquiry in the offer, "Billing".
        tapRow(0)
        Jobs.tap(at(R.id.btnNext))
        settle()
        // Every box is filled through type, so each one must also take the focus when it is
        // tapped.
        mapOf(R.id.editFirstName to "Ann", R.id.editLastName to "Lee", R.id.editEmail to "ann@example.com", R.id.editNumber to "5550100")
            .forEach { (id, text) -> type(at(id), text) }
        Jobs.tap(at(R.id.checkboxSMS))
        Jobs.tap(at(R.id.btnNext))
        settle()
    }

    /** Taps a text box, which takes the focus, and types [text] into it. */
    private fun type(box: TextView, text: String) {
        Jobs.tap(box)
        // Fails when a tap on the box does not give it the focus, for example when another view
        // lies over it.
        assertTrue(box.hasFocus())
        box.text = text
    }

    @Test
    fun theDetailsFieldsAreReachedByTapsAndAnEmptiedOneSaysItIsRequired() {
        openTimes()
        // Goes back from the times to the details step, whose boxes still hold the values typed
        // before.
        Jobs.tap(at(R.id.btnBack))
        settle()
        val alert = at<ViewGroup>(R.id.firstNameAlert)
        assertFalse(alert.isShown)
        type(at(R.id.editFirstName), "")
        settle()
        // The alert's first child carries the required label.
        assertTrue(shown(alert) && (alert.getChildAt(0) as TextView).text == app.getString(R.string.zm_form_required_tag))
        // Next stays disabled while a required box is empty.
        assertFalse(at<View>(R.id.btnNext).isEnabled)
    }

    @Test
    fun aTapOnTheInquiryOpensItsListAndTheTappedRowIsChosen() {
        openSchedule()
        val value = at<TextView>(R.id.valueText)
        // The value text lies inside inputField, so a tap on the text lands inside the field.
        assertTrue(shown(value) && value.parent === at<View>(R.id.inputField))

        Jobs.tap(value)
        val rows = list(dialogRoot())
        // The offer holds a single inquiry, so the list has exactly one row.
        assertTrue(shown(rows) && rows.childCount == 1)
        assertEquals("Billing", tapRow(0))
        assertEquals("Billing", value.text.toString())
        // Choosing a row also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theLeaveDialogShowsItsQuestionAndTwoButtonsOnly() {
        openSchedule()
        Jobs.tap(at(R.id.btnClose))
        // The cast fails if the close button opened any other kind of dialog.
        val dialog = ShadowDialog.getLatestDialog() as CustomAlertDialog
        assertTrue(shown(dialog.findViewById(R.id.alertdialogmsg)))
        // Besides the message, none of these parts of CustomAlertDialog may show in the leave
        // dialog.
        listOf(R.id.alertOptionTitle, R.id.buttonPanelVertical, R.id.divider, R.id.alertIcon, R.id.customPanel)
            .forEach { assertFalse(dialog.findViewById<View>(it).isShown) }

        // The negative button closes the dialog and leaves the first step in place.
        Jobs.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertFalse(dialog.isShowing)
        assertTrue(shown(at(R.id.inputField)))
    }

    @Test
    fun aTapOnTheTimeZoneOpensItsListAndTheTappedZoneIsShown() {
        openTimes()
        val empty = at<View>(R.id.textEmpty)
        assertFalse(empty.isShown)
        val zone = at<TextView>(R.id.textTimeZone)
        assertTrue(shown(zone) && zone.parent === at<View>(R.id.inputTimeZoneField))

        Jobs.tap(zone)
        // At least two rows, so that row 1 exists.
        assertTrue(list(dialogRoot()).childCount > 1)
        val picked = tapRow(1)
        assertEquals(picked, zone.text.toString())

        // Choosing the first day must show the time list and keep the empty message hidden.
        Jobs.tap(at<RecyclerView>(R.id.calendarList).getChildAt(0))
        settle()
        assertFalse(empty.isShown)
        assertTrue(shown(at(R.id.timeList)))
    }

    @Test
    fun theCodeDialogShowsItsTitleAndInputWithoutACheckBox() {
        openTimes(verify = true)
        val days = at<RecyclerView>(R.id.calendarList)
        // Scrolling brings the second day into view; child 0 is then the first row laid out after
        // the scroll.
        days.scrollToPosition(1)
        settle()
        Jobs.tap(days.getChildAt(0))
        settle()
        Jobs.tap(at<RecyclerView>(R.id.timeList).getChildAt(0))
        Jobs.tap(at(R.id.btnSchedule))
        settle()

        // With verify on, Schedule opens the code dialog instead of booking at once; the cast
        // fails if any other dialog opened.
        val dialog = ShadowDialog.getLatestDialog() as ZMCustomAlertDialog
        assertTrue(shown(dialog.titleText))
        assertFalse(dialog.checkBox.isShown)
        assertTrue(shown(dialog.editText) && dialog.editText.parent === dialog.inputField)
        Jobs.tap(dialog.editText)
        assertTrue(dialog.editText.hasFocus())
        // mailedCode gives the code the engine expects for this key, appointment and email.
        dialog.editText.setText(CCEngine.mailedCode("scb-key", "appt-1", "ann@example.com"))
        Jobs.tap(dialog.positiveButton)
        settle()
        assertEquals(schedule.getString(R.string.zm_schedule_callback_succeed_599321), at<TextView>(R.id.textTitle).text.toString())
    }

    // ---- the chat ----

    private val entryId = "layout-chat"
    /**
     * Set by openChat and read through screen.
     */
    private lateinit var chat: CCMainActivity

    private fun openChat() {
        // entryId is used as both the entry and the api key; CCEngine calls address this chat by
        // the same value.
        val service = Jobs.start<ZoomCCService>({ ZoomCCInterface.getZoomCCChatService() },
            ZoomCCItem(entryId = entryId, apiKey = entryId, sdkType = ZoomCCIInterfaceType.CHAT))
        settle()
        service.fetchUI()
        chat = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
    }

    /**
     * Read again on every call, so after a navigation find searches the new destination; the
     * non-null assertion fails when no destination is primary.
     */
    private val screen: Fragment
        get() = (chat.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * requireView throws if the current screen has no view yet.
     */
    private fun <T : View> find(id: Int): T = screen.requireView().findViewById(id)

    private fun agentSays(msg: CCIProtos.CCIMMsg.Builder) {
        // The sender fields and message type are set here, so callers build only the content.
        CCEngine.deliver(entryId, msg.setMsgType(3).setFromId("agent-1").setFromName("Agent"))
        settle()
    }

    /** The message row of the list that shows [text]. */
    private fun row(text: String): CCMessageItemView {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches text that contains the given string, ignoring case; first
        // throws when nothing matches.
        find<View>(R.id.listMessage).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first()
        // Climbs from the matched text view up to its message row; the cast fails if no ancestor
        // is a CCMessageItemView.
        while (view !is CCMessageItemView) view = view.parent as View
        return view
    }

    /** The views a message row shows only in some states, none of which a plain message is in. */
    private fun assertNoBlankViews(message: View) =
        listOf(R.id.imgError, R.id.progressLoading, R.id.aiNoticeIcon, R.id.aiNoticeText, R.id.txtUserLabel, R.id.sourceText)
            .forEach { id -> message.findViewById<View>(id)?.let { assertFalse(it.isShown) } }

    @Test
    fun messagesShowWhatTheCodeSetsAndNoBlankViews() {
        openChat()
        // The focus is requested directly here, not by a tap.
        find<TextView>(R.id.edtMessage).apply { requestFocus(); text = "Hello" }
        Jobs.tap(find(R.id.btnSend))
        settle()
        assertNoBlankViews(row("Hello"))
        // An agent message with FAQ content; its row is found later by the FAQ title.
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(11).setFaqContent(
            CCIProtos.IMFAQContent.newBuilder().setTitle("Reset a password").setContent("<p>Open settings.</p>")
        ))
        assertNoBlankViews(row("Reset a password"))
        // A small PDF; its byte count is the size the row must show.
        val pdf = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 200 300] >> endobj\n%%EOF\n".toByteArray()
        CCEngine.deliverFile(entryId, "terms.pdf", pdf, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent"))
        settle()
        val file = row("terms.pdf")
        assertNoBlankViews(file)
        val size = file.findViewById<TextView>(R.id.txtFileSize)
        // The expected text is built with the same formatter from the byte count, so this checks
        // the size source, not the format.
        assertEquals(ZmFileUtils.formatFileSize(chat, pdf.size.toLong()), size.text.toString())
        assertTrue(shown(size))

        // The viewer of a file not yet downloaded has no size line.
        Jobs.tap(file.findViewById<View>(R.id.imgFileIcon).parent as View)
        settle()
        assertTrue(shown(find(R.id.btnMain)))
        assertFalse(find<View>(R.id.txtFileTranslateSpeed).isShown)
    }

    @Test
    fun aReusedMessageRowHidesWhatItsLastMessageShowed() {
        openChat()
        // A row built on its own and bound several times in turn, as a list reuses a row for
        // different messages.
        val row = CCMessageItemView(chat, viewType = ViewType.TEXT)
        // Builds only because every method of MessageActionListener has a default body.
        val listener = object : MessageActionListener {}
        val sent = MessageItem(viewType = ViewType.TEXT, fromUser = UserInfo(displayName = "Ann"), text = "Hi", isSendByMe = true)
        val received = MessageItem(viewType = ViewType.TEXT, fromUser = UserInfo(displayName = "Agent"), text = "Hello")
        // Each pair puts the row into a state that shows one view, then binds a plain received
        // message that must hide it again; copy keeps all other fields.
        for ((state, id) in listOf(sent.copy(isError = true) to R.id.imgError, sent.copy(isLoading = true) to R.id.progressLoading)) {
            row.bind(state, listener)
            assertEquals(View.VISIBLE, row.findViewById<View>(id).visibility)
            row.bind(received, listener)
            assertEquals(View.GONE, row.findViewById<View>(id).visibility)
        }
        // A bot's message shows its label; the customer's own then hides it again.
        row.bind(received.copy(isFromBot = true), listener)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.userLabelPanel).visibility)
        row.bind(sent, listener)
        assertEquals(View.GONE, row.findViewById<View>(R.id.userLabelPanel).visibility)
    }

    @Test
    fun aPlainTextFieldShowsOnlyItsTextBox() {
        openChat()
        // A required, editable field that is visible, also to the customer.
        val field = CCIProtos.IMFormField.newBuilder().setId("name").setName("Name").setType(3)
            .setIsRequired(true).setIsEditable(true).setIsVisible(true).setIsVisibleToCustomer(true)
        // The form is published first, and the message below names it by the same form and
        // integration ids.
        CCEngine.publishForm(entryId, CCIProtos.IMFormInfo.newBuilder().setFormId("form-1").setIntegrationId("int-1").setName("Contact")
            .addFieldList(field).build())
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(12).setFormContent(
            CCIProtos.IMFormContent.newBuilder().setFormId("form-1").setIntegrationId("int-1")
        ))
        // The join button in the message list opens the form screen.
        Jobs.tap(find<View>(R.id.listMessage).findViewById(R.id.join_btn))
        settle()
        // The title bar at the top; the list fills what is left above Submit.
        val title = find<TextView>(R.id.txtTitle)
        Jobs.assertInWindow(title)
        assertEquals("Contact", title.text.toString())
        Jobs.assertInWindow(find(R.id.formList))
        // The list ends at or above the top of Submit, so the two do not overlap.
        assertTrue(find<View>(R.id.formList).bottom <= find<View>(R.id.btnSubmit).top)

        // Gathers the list's direct children; single fails unless exactly one row is titled
        // "Name".
        val name = find<ViewGroup>(R.id.formList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "Name" }
        listOf(R.id.calender_text, R.id.calender_field_panel, R.id.number_field_panel, R.id.minusIcon, R.id.plusIcon, R.id.valueText, R.id.selectIcon)
            .forEach { assertFalse(name.findViewById<View>(it).isShown) }
        val box = name.findViewById<TextView>(R.id.editText)
        // The text box sits inside inputField, so a tap on the box lands inside the field.
        assertTrue(shown(box) && box.parent === name.findViewById<View>(R.id.inputField))
        Jobs.tap(box)
        assertTrue(box.hasFocus())
    }

    @Test
    fun theCodeScreenEnablesVerifyOnlyForACompleteCode() {
        openChat()
        // A quick reply with one button, "Verify", whose tap opens the code screen.
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(15).setQuickReply(
            CCIProtos.IMQuickReply.newBuilder().setType(2).addQuickReplyList(CCIProtos.IMMsgMedia.newBuilder().setId("otp").setButtonText("Verify"))
        ))
        val buttons = ArrayList<View>()
        find<View>(R.id.listMessage).findViewsWithText(buttons, "Verify", View.FIND_VIEWS_WITH_TEXT)
        // single also fails if more than one view shows "Verify".
        Jobs.tap(buttons.single())
        settle()

        val verify = find<View>(R.id.btnVerify)
        assertTrue(shown(verify) && !verify.isEnabled)
        listOf(R.id.progressBar, R.id.sendProgressBar, R.id.requireAlertTitle, R.id.timeout, R.id.timeTxt)
            .forEach { assertFalse(find<View>(it).isShown) }
        // The reply the engine holds for this entry, read before tapping the still-disabled
        // button; the non-null assertion fails if the entry is missing.
        val before = CCEngine.entry(entryId)!!.interactiveReply
        Jobs.tap(verify)
        assertEquals(before, CCEngine.entry(entryId)!!.interactiveReply)

        val code = find<TextView>(R.id.codeView)
        Jobs.tap(code)
        // Five digits keep Verify disabled; the sixth enables it.
        code.text = "48291"
        assertFalse(verify.isEnabled)
        code.text = "482913"
        assertTrue(verify.isEnabled)
        Jobs.tap(verify)
        settle()
        // The engine now holds the typed code as this entry's reply.
        assertEquals("482913", CCEngine.entry(entryId)!!.interactiveReply)
    }
}
