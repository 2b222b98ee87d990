/*
 * Lets the user pick a day, a time slot and a time zone for a scheduled callback, then either
 * books it or passes the chosen slot on to a reschedule step. requestAppointments asks the
 * callback manager for a date range, and onGetAvailableAppointments hands usable results to the
 * view model. The view model's LiveData then fills the date and time adapters and keeps the
 * loading panel and book button in step. The chosen slot, time zone id and verification code are
 * held in fields until createBookingRequest assembles them into a request. Sink listeners are
 * added in addListener and removed in removeListener, and the view binding is cleared in
 * releaseBinding.
 */
package us.zoom.contactscenter.fragment

import quadarix.OnItemClickListener
import renvavik.DateSelectedAdapter
import renvavik.TimeSelectedAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone
import databinding.FragmentScheduleCallbackSelectTimeBinding
import dialog.CustomAlertDialog
import us.zoom.contactscenter.BookTimeObject
import us.zoom.contactscenter.Booker
import us.zoom.contactscenter.BookingDay
import us.zoom.contactscenter.BookingSpot
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ScheduledCallbackBookResult
import us.zoom.contactscenter.ScheduledCallbackRequest
import us.zoom.contactscenter.ScheduledCallbacksAppointment
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCScheduledCallbackMgr
import us.zoom.contactscenter.app.widget.InputText
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.ScheduleResultType
import us.zoom.contactscenter.data.ScheduleStatus
import us.zoom.contactscenter.util.TimeZoneUtils
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * Implements both the IM login listener and the scheduled callback listener, so results from
 * either sink arrive as callbacks on this fragment.
 */
class ScheduleCallbackSelectTimeFragment : CCScheduleBaseFragment(), CCIMLoginSink.ICCIMLoginListener,
    CCScheduledCallbackSink.ScheduledCallListener {
    companion object {
        const val TAG = "ScheduleCallbackSelectTimeFragment"
    }

    private lateinit var dateAdapter: DateSelectedAdapter
    /**
     * Set only by the bookingDays observer; the date click handler indexes into it with the
     * clicked position.
     */
    private lateinit var bookingDays: List<BookingDay>
    private lateinit var timeAdapter: TimeSelectedAdapter
    /**
     * Set by the appointment observer, and read by createBookingRequest and
     * checkAppointmentAndBook, so it must have emitted before the book button is used.
     */
    private lateinit var appointment: ScheduledCallbacksAppointment

    /**
     * Null means no slot is chosen; the book button's enabled state is kept in line with it by the
     * time click handler and the time zone observer.
     */
    private var selectedTime: BookingSpot? = null
    /**
     * Used both to render slot times in formatUtcTime and as the time zone sent in the booking
     * request.
     */
    private var timeZoneId: String? = null
    /**
     * Written on every keystroke of the verification dialog's input, and sent as the request's
     * code.
     */
    private var verificationCode: String? = null

    /**
     * Set by the scroll listener when a page request starts, and cleared when data arrives or a
     * page brings nothing usable.
     */
    private var isLoadingMore = false

    private var binding: FragmentScheduleCallbackSelectTimeBinding? = null
    /**
     * Throws if called before onCreateView or after releaseBinding, so every view access below
     * must stay inside the view lifecycle.
     */
    private fun requireBinding() = binding!!

    /**
     * Reads through the binding on each access rather than caching the view, so it never holds a
     * released view.
     */
    private val calendarList: RecyclerView
        get() = requireBinding().calendarList

    private val timeList: RecyclerView
        get() = requireBinding().timeList

    private val navArgs: ScheduleCallbackSelectTimeFragmentArgs by navArgs()
    private fun getNavArgsValue(): ScheduleCallbackSelectTimeFragmentArgs {
        return navArgs
    }

    /**
     * Loaded on first use. Each map is read for the keys "id", "gmt" and "name", and the list
     * order is the order shown in the time zone dialog.
     */
    private val timeZoneData: List<HashMap<String, Any>> by lazy {
        TimeZoneUtils.getTimeZoneList(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScheduleCallbackSelectTimeBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun initLiveData() {
        viewModel.appointment.observe(viewLifecycleOwner) {
            appointment = it
        }
        viewModel.timeZone.observe(viewLifecycleOwner) {
            // A new zone drops the chosen slot and disables booking until a slot is picked again.
            // The time list labels are not re-rendered here.
            requireBinding().textTimeZone.text = formatGmtName(it)
            timeZoneId = it
            selectedTime = null
            requireBinding().btnSchedule.isEnabled = false
        }
        viewModel.bookingDays.observe(viewLifecycleOwner) {
            // The lists are rebuilt first and the flag is cleared last, so a scroll to the end
            // only requests another page once this page is shown.
            bookingDays = it
            updateDateList(it)
            updateTimeSelection()
            isLoadingMore = false
        }

        // The book button stays disabled while a request is running. The loading panel shows
        // while a request runs and until the data has loaded.
        viewModel.booking.observe(viewLifecycleOwner) {
            requireBinding().btnSchedule.isEnabled = !it
            updateLoadingPanel()
        }
        viewModel.hasAppointment.observe(viewLifecycleOwner) {
            updateLoadingPanel()
        }
    }

    /**
     * The panel is visible if a booking call is running or hasAppointment is not true. Null counts
     * as not loaded, so booking=false with hasAppointment=null still shows it.
     */
    private fun updateLoadingPanel() {
        val busy = viewModel.booking.value == true || viewModel.hasAppointment.value != true
        requireBinding().panelLoading.visibility = if (busy) View.VISIBLE else View.GONE
    }

    /**
     * The two 3s fill the step format, marking this as step 3 of 3. Appointments are requested
     * only when no booking days are cached; otherwise the cached days are reused and the panel is
     * hidden straight away.
     */
    override fun initView() {
        requireBinding().textStep.text = getString(
            R.string.zm_schedule_callback_step_of_599321,
            3,
            3
        )
        setupCalendarList()
        setupTimeList()
        if (viewModel.bookingDays.value == null) {
            requestAppointments()
        } else {
            requireBinding().panelLoading.visibility = View.GONE
        }
    }

    override fun addListener() {
        CCIMLoginSink.instance.addListener(this)
        CCScheduledCallbackSink.instance.addListener(this)

        // The callback is bound to this fragment's lifecycle and routes system back presses
        // through goBack.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            goBack()
        }
    }

    private fun createDialogAttrs(context: Context): ZMCustomAlertDialog.DialogAttrs {
        val dialogAttrs = ZMCustomAlertDialog.DialogAttrs(context)
        dialogAttrs.dialogPanelPaddingHorizon = ZmUIUtils.dpToPx(context, 16f)
        dialogAttrs.dialogPanelPaddingVertical = ZmUIUtils.dpToPx(context, 16f)
        dialogAttrs.buttonPanelMarginTop = ZmUIUtils.dpToPx(context, 16f)
        return dialogAttrs
    }

    /**
     * Does nothing without a context. The resend notice reruns the field validation, and Confirm
     * books only when a non-empty code has been typed.
     */
    private fun showVerificationDialog() {
        context?.let {
            val dialog = ZMCustomAlertDialog(it, createDialogAttrs(it))
            dialog.setPlainTitle(
                getString(
                    R.string.zm_schedule_callback_verification_title_599321,
                    viewModel.email.value
                )
            )
            dialog.setInputText(object : InputText.Listener {
                override fun onInput(value: String?) {
                    verificationCode = value
                }
            })
            dialog.setInputNotice(getString(R.string.zm_schedule_callback_resend_code_599321)) {
                checkAppointmentField()
            }
            dialog.setPositiveButton(getString(R.string.zm_lbl_confirm)) {
                if (!verificationCode.isNullOrEmpty()) {
                    bookAppointment()
                }
            }
            dialog.setNegativeButton(getString(R.string.zm_btn_cancel)) {
            }
            dialog.setDialogCancelable(false)
            dialog.show()
        }
    }

    /**
     * Labels are built in the same order as timeZoneData, so the tapped index in the dialog is
     * also the index into timeZoneData.
     */
    private fun showSelectTimeZoneDialog() {
        if (context == null) return
        if (timeZoneData.isEmpty()) return
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, timeZoneData.map {
            getString(R.string.zm_schedule_gmt_timezone_599321, it["gmt"], it["name"])
        })
        CustomAlertDialog.Builder(requireContext())
            .setAdapter(adapter) { _, which ->
                if (adapter.getItem(which) != null) selectTimeZone(which)
            }
            .create()
            .show()
    }

    private fun selectTimeZone(which: Int) {
        // Assumes the entry's "id" is a String. The observer on viewModel.timeZone then updates
        // the label and clears the selection.
        val id = timeZoneData[which]["id"] as String
        viewModel.setTimeZone(id)
    }

    private fun setupCalendarList() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        calendarList.layoutManager = layoutManager
        // The listener is created with this fragment so it can read and set isLoadingMore and
        // start the next page request.
        requireBinding().calendarList.addOnScrollListener(LastItemScrollListener(layoutManager, this))

        dateAdapter = DateSelectedAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Only a day whose status equals the AVAILABLE value shows its slots. Any other
                // status empties the time adapter and shows the empty text instead.
                if (bookingDays[position].status == ScheduleStatus.AVAILABLE.value) {
                    updateTimeSelection()
                    requireBinding().textEmpty.visibility = View.GONE
                    requireBinding().timeList.visibility = View.VISIBLE
                } else {
                    timeAdapter.setData(ArrayList())
                    requireBinding().textEmpty.visibility = View.VISIBLE
                    requireBinding().timeList.visibility = View.GONE
                }
            }
        }).also {
            calendarList.adapter = it
        }
    }

    private fun setupTimeList() {
        // Three slots per row. The list starts hidden and is shown only once an available day is
        // clicked.
        timeList.layoutManager = GridLayoutManager(context, 3)
        timeAdapter = TimeSelectedAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val times = getAvailableTimes()
                // Tapping the already chosen slot clears it and disables booking; tapping any
                // other slot selects it. Both cases index into the same list that
                // updateTimeSelection rendered.
                if (selectedTime != null && selectedTime == times[position]) {
                    selectedTime = null
                    requireBinding().btnSchedule.isEnabled = false
                } else {
                    selectedTime = times[position]
                    requireBinding().btnSchedule.isEnabled = true
                }
            }
        }).also {
            timeList.adapter = it
        }
        requireBinding().timeList.visibility = View.GONE
    }

    override fun initListener() {
        requireBinding().btnClose.setOnClickListener { showCloseConfirm(context) }
        requireBinding().btnBack.setOnClickListener {
            goBack()
        }
        requireBinding().btnSchedule.setOnClickListener {
            // Rescheduling only builds the request and moves on, while a new booking may first
            // need verification.
            if (getScheduleResultType() == ScheduleResultType.RESCHEDULE) {
                confirmAppointment()
            } else {
                checkAppointmentAndBook()
            }
        }
        requireBinding().inputTimeZoneField.setOnClickListener {
            showSelectTimeZoneDialog()
        }
    }

    override fun removeListener() {
        CCIMLoginSink.instance.removeListener(this)
        CCScheduledCallbackSink.instance.removeListener(this)
    }

    override fun releaseBinding() {
        binding = null
    }

    override fun initData() {}

    override fun onClear() {}

    private fun getBookingRequest(): ScheduledCallbackRequest? {
        return createBookingRequest()
    }

    /**
     * Returns null when no slot is chosen, and callers then do nothing. The phone number goes into
     * the Booker only when submitEnabled is true; otherwise that field is an empty string.
     */
    private fun createBookingRequest(): ScheduledCallbackRequest? {
        val selected = selectedTime ?: return null
        val smsConfirmation = viewModel.submitEnabled.value ?: false
        val duration = appointment.duration
        val appointmentId = appointment.id
        val username = viewModel.email.value.orEmpty()
        val firstName = viewModel.firstName.value.orEmpty()
        val lastName = viewModel.lastName.value.orEmpty()
        val subject = if (smsConfirmation) {
            viewModel.getFullPhoneNumber()
        } else ""
        val personality = Booker(
            username,
            firstName,
            lastName,
            subject
        )
        val time = selected.startTime
        val timeZone = timeZoneId.orEmpty()
        val appointmentInfo = BookTimeObject(time, timeZone)
        // Null values become empty strings, so the code is present even when no verification
        // took place.
        val code = verificationCode.orEmpty()
        return ScheduledCallbackRequest(
            appointmentId,
            duration,
            personality,
            appointmentInfo,
            code
        )
    }

    /**
     * Casts the service returned by ZoomCCInterface to the manager type that provides
     * bookValidator, bookAppointment and getAvailableAppointments.
     */
    private fun getCallbackMgr(): CCScheduledCallbackMgr {
        return ZoomCCInterface.getZoomCCScheduledCallbackService() as CCScheduledCallbackMgr
    }

    private fun getEntryId(): String {
        return getNavArgsValue().userSlug
    }

    private fun getScheduleResultType(): ScheduleResultType {
        return getNavArgsValue().scheduleResultType
    }

    /**
     * A non-zero result leaves the screen. A null appointment, an empty day list, or days that are
     * all unavailable only clear isLoadingMore, so such a page never reaches the view model. For
     * example, a page of seven unavailable days is dropped.
     */
    override fun onGetAvailableAppointments(
        apiKey: String,
        requestId: String?,
        result: Long,
        appointment: ScheduledCallbacksAppointment?,
        errorMessage: String
    ) {
        if (result != 0L) {
            goBack()
            return
        }
        if (appointment == null) {
            isLoadingMore = false
            return
        }
        if (appointment.days.isEmpty()) {
            isLoadingMore = false
            return
        }

        val hasAvailableDay = appointment.days.any {
            it.status == ScheduleStatus.AVAILABLE.value
        }
        if (!hasAvailableDay) {
            isLoadingMore = false
            return
        }
        viewModel.setAppointment(appointment)
    }

    override fun onBookAppointment(
        apiKey: String,
        requestId: String?,
        result: Long,
        bookResult: ScheduledCallbackBookResult?,
        errorMessage: String
    ) {
        // The booking flag is cleared before anything else, so the button and loading panel
        // recover on both failure and success.
        viewModel.setBooking(false)
        if (result != 0L || bookResult == null) {
            showAlert(requireBinding().content, errorMessage)
            return
        }
        viewModel.setBookingResult(bookResult)
        // The result is stored in the view model before navigating, so the success screen can read
        // it.
        navigate(ScheduleCallbackSelectTimeFragmentDirections.actionToScheduleSuccessFragment(getEntryId()))
    }

    override fun onBookValidator2(
        apiKey: String,
        requestId: String?,
        result: Long,
        errorMessage: String
    ) {
        // Only failures are reported. A passing validation changes nothing on this screen.
        if (result != 0L) {
            showAlert(
                requireBinding().content,
                errorMessage
            )
        }
    }

    override fun onIMError(
        entryId: String,
        errorCode: Int,
        recoveryWaitTime: Long
    ) {
        // Any IM error, whatever its code, leaves this screen.
        goBack()
    }

    override fun onIMStatus(entryId: String, imStatus: IMStatus?) {}

    override fun onLoginResult(entryId: String, ret: CCLoginResult?) {}

    /**
     * Nothing is booked here. The request is stored through setSelectedDuration and the reschedule
     * screen takes over. Without a chosen slot, nothing happens.
     */
    private fun confirmAppointment() {
        val request = getBookingRequest()
        if (request != null) {
            viewModel.setSelectedDuration(request)
            navigate(ScheduleCallbackSelectTimeFragmentDirections.actionToRescheduleFragment(getEntryId()))
        }
    }

    /**
     * When verification is required, validation runs and the code dialog opens, and booking
     * happens later from the dialog's Confirm button.
     */
    private fun checkAppointmentAndBook() {
        if (appointment.verify) {
            checkAppointmentField()
            showVerificationDialog()
        } else bookAppointment()
    }

    private fun checkAppointmentField() {
        val username = viewModel.email.value.orEmpty()
        val firstName = viewModel.firstName.value.orEmpty()
        val lastName = viewModel.lastName.value.orEmpty()

        // The fourth argument is passed as an empty string. A non-zero return value shows a
        // generic alert.
        val result = getCallbackMgr().bookValidator(
            username,
            firstName,
            lastName,
            "",
            getEntryId()
        )
        if (result != 0) {
            showAlert(requireBinding().content)
        }
    }

    /**
     * Exits quietly without a slot. request.toProto converts the request into the form the manager
     * takes.
     */
    private fun bookAppointment() {
        val request = getBookingRequest() ?: return
        val result = getCallbackMgr().bookAppointment(
            request.toProto(),
            getEntryId()
        )

        // When the call starts, loading is cleared again in onBookAppointment, whatever the result.
        viewModel.setBooking(result == 0)

        if (result != 0) showAlert(requireBinding().content)
    }

    /**
     * Returns the spots of the day selected in the date adapter. A missing day list or an index
     * outside it gives an empty list.
     */
    private fun getAvailableTimes(): List<BookingSpot> {
        return viewModel.bookingDays.value.let {
            it?.getOrNull(dateAdapter.currentSelection())?.spots
        } ?: emptyList()
    }

    private fun updateTimeSelection() {
        val times = getAvailableTimes()
        // indexOf gives -1 when no slot is chosen or the chosen one is not on this day, and that
        // -1 is passed to selectPosition unchanged.
        val selectedTimeIndex = times.indexOf(selectedTime)

        timeAdapter.selectPosition(selectedTimeIndex)
        // Labels are rendered in timeZoneId, so they follow the zone chosen in the dialog rather
        // than the device zone.
        timeAdapter.setData(times.map {
            formatUtcTime(it.startTime)
        }.toMutableList())
    }

    private fun updateDateList(days: List<BookingDay>) {
        dateAdapter.setData(days.map {
            it.date
        }.toMutableList())
    }

    /**
     * Linear search over timeZoneData. An id with no match gives an empty label.
     */
    private fun formatGmtName(timeZoneId: String): String {
        for (data in timeZoneData) {
            if (timeZoneId == data["id"] as String) {
                return getString(
                    R.string.zm_schedule_gmt_timezone_599321,
                    data["gmt"], data["name"]
                )
            }
        }
        return ""
    }

    /**
     * Asks for the range from selectedDate to getEndDate as yyyy-MM-dd strings. It sends the
     * device's default zone, not the zone chosen in the dialog.
     */
    private fun requestAppointments() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val startTime = dateFormat.format(viewModel.selectedDate)
        val endTime = dateFormat.format(viewModel.getEndDate())
        val timezoneId = TimeZone.getDefault().id
        getCallbackMgr().getAvailableAppointments(
            viewModel.getBookingId(),
            getEntryId(), startTime, endTime, timezoneId
        )
    }

    /**
     * Parses an instant such as "...T14:30:00Z" as UTC and prints it in 12-hour form in
     * timeZoneId. For a zone at UTC+2 that gives "04:30 PM".
     */
    private fun formatUtcTime(utcTime: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFormat.parse(utcTime) ?: return ""
        val sdf = SimpleDateFormat("hh:mm a")
        sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
        return sdf.format(date)
    }

    // Loads the next days once the date list is scrolled to its end.
    inner class LastItemScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: ScheduleCallbackSelectTimeFragment
    ) : RecyclerView.OnScrollListener() {
        /**
         * Fires only when scrolling stops with the last item visible. With 7 days, a last visible
         * position of 6 triggers it. With no items, findLastVisibleItemPosition returns -1 and
         * itemCount - 1 is also -1, so an idle list triggers it too.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
            ) {
                // isLoadingMore is cleared when bookingDays emits or when a page brings no usable
                // days, so no second page is requested while one is pending.
                if (!fragment.isLoadingMore) {
                    // The selected date is moved first because requestAppointments reads
                    // viewModel.selectedDate for the start of the range.
                    fragment.viewModel.updateSelectedDate()
                    fragment.requestAppointments()
                    fragment.isLoadingMore = true
                }
            }
        }
    }

}
