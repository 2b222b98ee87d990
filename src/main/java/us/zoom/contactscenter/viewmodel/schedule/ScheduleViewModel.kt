/*
 * Holds the state of a scheduled-callback booking form: the contact fields, a phone prefix, a time
 * zone, a date window and the appointment data loaded for it. Setters write MutableLiveData, and
 * the MediatorLiveData sources wired in init recompute the derived values. Each field change
 * refreshes form validity and that field's empty flag. Each new appointment appends its days, and
 * this starts a background regrouping of the available spots by local day. selectedDate and the
 * booking id are plain fields that nothing observes.
 */
package us.zoom.contactscenter.viewmodel.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import talrarix.addOneDay
import us.zoom.contactscenter.BookingDay as AppointmentDay
import us.zoom.contactscenter.BookingSpot as AppointmentSpot
import us.zoom.contactscenter.ScheduledCallbackBookResult as BookingResult
import us.zoom.contactscenter.ScheduledCallbackRequest as BookingParam
import us.zoom.contactscenter.ScheduledCallbacksAppointment as Appointment
import us.zoom.contactscenter.data.ScheduleStatus
import us.zoom.contactscenter.util.ZmStringUtils

class ScheduleViewModel : ViewModel() {

    companion object {
        /**
         * The window is selectedDate plus MAX_DAYS - 1 days, so it covers 14 calendar days
         * counting both ends.
         */
        const val MAX_DAYS = 14
    }

    private val _firstName = MutableLiveData<String>()
    val firstName: LiveData<String> get() = _firstName

    private val _lastName = MutableLiveData<String>()
    val lastName: LiveData<String> get() = _lastName

    private val _email = MutableLiveData<String>()
    val email: LiveData<String> get() = _email

    /**
     * Changes only through setSubmitEnabled; nothing links it to formValid.
     */
    private val _submitEnabled = MutableLiveData(false)
    val submitEnabled: LiveData<Boolean> get() = _submitEnabled

    private val _formValid = MediatorLiveData<Boolean>()
    val formValid: LiveData<Boolean> get() = _formValid

    private val _firstNameEmpty = MediatorLiveData<Boolean>()
    val firstNameEmpty: LiveData<Boolean> get() = _firstNameEmpty

    private val _lastNameEmpty = MediatorLiveData<Boolean>()
    val lastNameEmpty: LiveData<Boolean> get() = _lastNameEmpty

    private val _emailEmpty = MediatorLiveData<Boolean>()
    val emailEmpty: LiveData<Boolean> get() = _emailEmpty

    private val _numberEmpty = MediatorLiveData<Boolean>()
    val numberEmpty: LiveData<Boolean> get() = _numberEmpty

    private val _fullNameCode = MutableLiveData<String>()
    val fullNameCode: LiveData<String> get() = _fullNameCode

    private val _number = MutableLiveData<String>()
    val number: LiveData<String> get() = _number

    private val _timeZone = MutableLiveData<String>()
    val timeZone: LiveData<String> get() = _timeZone

    /**
     * Its value is posted from a background coroutine, so it arrives some time after
     * appointmentDays or timeZone changes.
     */
    private val _bookingDays = MediatorLiveData<List<AppointmentDay>>()
    val bookingDays: LiveData<List<AppointmentDay>> get() = _bookingDays

    /**
     * Exposed as a MutableList, and updateAppointmentDays grows this same instance across
     * appointments.
     */
    private val _appointmentDays = MediatorLiveData<MutableList<AppointmentDay>>()
    val appointmentDays: LiveData<MutableList<AppointmentDay>> get() = _appointmentDays

    private val _appointment = MutableLiveData<Appointment>()
    val appointment: LiveData<Appointment> get() = _appointment

    private val _bookingResult = MutableLiveData<BookingResult>()
    val bookingResult: LiveData<BookingResult> get() = _bookingResult

    private val _selectedDuration = MutableLiveData<BookingParam>()
    val selectedDuration: LiveData<BookingParam> get() = _selectedDuration

    private val _booking = MutableLiveData<Boolean>()
    val booking: LiveData<Boolean> get() = _booking

    private val _hasAppointment = MediatorLiveData<Boolean>()
    val hasAppointment: LiveData<Boolean> get() = _hasAppointment

    /**
     * Start of the current booking window; computeEndDate derives the window end from it.
     */
    var selectedDate : Date
    private var _bookingId : String

    init {
        selectedDate = Date()
        _bookingId = ""

        // Forms a chain: setAppointment feeds appointmentDays, which in turn feeds bookingDays
        // below.
        _appointmentDays.addSource(appointment) { appointment ->
            updateAppointmentDays(appointment)
        }

        _bookingDays.addSource(appointmentDays) {day ->
            updateBookingDays(day, _timeZone.value)
        }

        // Until a time zone is set, each regrouping produces an empty list.
        _bookingDays.addSource(timeZone) {timeZone ->
            updateBookingDays(_appointmentDays.value, timeZone)
        }
        // Each source passes its new value and reads the other three as they stand, so a field
        // that was never set counts as null and makes the form invalid.
        _formValid.addSource(firstName) {firstName ->
            updateFormValid(firstName, _lastName.value, _email.value, _number.value)
        }
        _formValid.addSource(lastName) {lastName ->
            updateFormValid(_firstName.value, lastName, _email.value, _number.value)
        }

        _formValid.addSource(email) {email ->
            updateFormValid(_firstName.value, _lastName.value, email, _number.value)
        }

        _formValid.addSource(number) {number ->
            updateFormValid(_firstName.value, _lastName.value, _email.value, number)
        }

        // The empty flags fire per field; a null value gives false, so a flag is true only after
        // an empty string is set.
        _firstNameEmpty.addSource(firstName) {
            checkFirstNameEmpty(it)
        }

        _lastNameEmpty.addSource(lastName) {
            checkLastNameEmpty(it)
        }

        _emailEmpty.addSource(email) {
            checkEmailEmpty(it)
        }

        _numberEmpty.addSource(number) {
            checkNumberEmpty(it)
        }

        _hasAppointment.addSource(appointment) {
            setHasAppointment(it)
        }
    }

    /**
     * Joins the prefix and the number with a space, e.g. "+1" and "5551234" give "+1 5551234"; a
     * null or empty number gives "".
     */
    fun getFullPhoneNumber(): String {
        return if (!_number.value.isNullOrEmpty()) {
            "${_fullNameCode.value} ${_number.value}"
        } else {
            ""
        }
    }

    /**
     * Passes the current window end through addOneDay and stores the result as the new window
     * start.
     */
    fun updateSelectedDate() {
        selectedDate = getEndDate().addOneDay()
    }

    fun getBookingId() : String {
        return _bookingId
    }

    /**
     * Stored in a plain field, so no observer is notified of the change.
     */
    fun setBookingId(id: String) {
        _bookingId = id
    }

    fun getEndDate(): Date {
        return computeEndDate()
    }

    fun setTimeZone(timeZone: String) {
        _timeZone.value = timeZone
    }


    /**
     * Every check* method has a default argument, so it can be called with no argument to re-check
     * the current value.
     */
    fun checkEmailEmpty(email: String? = _email.value) {
        _emailEmpty.value = email != null && email.isEmpty()
    }

    fun checkFirstNameEmpty(firstName: String? = _firstName.value) {
        _firstNameEmpty.value = firstName != null && firstName.isEmpty()
    }

    fun checkLastNameEmpty(lastName: String? = _lastName.value) {
        _lastNameEmpty.value = lastName != null && lastName.isEmpty()
    }

    fun checkNumberEmpty(number: String? = _number.value) {
        _numberEmpty.value = number != null && number.isEmpty()
    }

    fun setLastName(name: String) {
        _lastName.value = name
    }

    fun setNumber(number: String) {
        _number.value = number
    }

    fun setHasAppointment(appointment: Appointment? = _appointment.value) {
        _hasAppointment.value = appointment != null
    }

    fun setSubmitEnabled(enable : Boolean) {
        _submitEnabled.value = enable
    }

    fun setFirstName(name: String) {
        _firstName.value = name
    }

    // Appends the appointment's days to the current list in place.
    fun updateAppointmentDays(appointment: Appointment) {
        // On the first appointment the list is null, so the days are copied into a new list; later
        // appointments append to that list, and repeated days are kept.
        val days = _appointmentDays.value

        if (days == null) {
            _appointmentDays.value = appointment.days.toMutableList()
        } else {
            val newDays : MutableList<AppointmentDay> = days
            newDays.addAll(appointment.days)
            // setValue notifies observers even though the reference is unchanged, and that
            // notification is what triggers the bookingDays regrouping.
            _appointmentDays.value = newDays
        }
    }

    fun setFullNameCode(code: String) {
        _fullNameCode.value = code
    }

    fun updateBookingDays(origin: List<AppointmentDay>? = _appointmentDays.value, zone: String? = _timeZone.value) {
        // Copied on the calling thread before the launch, because updateAppointmentDays mutates
        // the shared list in place while the background work runs.
        val originSnapshot = origin?.toList()
        CoroutineScope(Dispatchers.Default).launch {
            val result = generateTimeZoneDaysImpl(originSnapshot, zone)
            _bookingDays.postValue(result)
        }
    }

    // Groups the available spots by their day in the given time zone.
    suspend fun generateTimeZoneDaysImpl(origin: List<AppointmentDay>? = _appointmentDays.value?.toList(), zone: String? = _timeZone.value): List<AppointmentDay> {
        return withContext(Dispatchers.Default){
            // If either the days or the zone is null, the result is an empty list.
            if (origin != null && zone != null) {
                val result : ArrayList<AppointmentDay> = ArrayList()
                val timeZoneDaysMap : MutableMap<String, MutableList<AppointmentSpot>> = mutableMapOf()

                // Reads startTime as UTC with a literal Z, then formats the instant as a date in
                // the target zone. A spot at 02:00 UTC therefore lands on the previous calendar
                // day in a zone five hours behind UTC.
                var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val sdf2 = SimpleDateFormat("yyyy-MM-dd")
                sdf2.timeZone = TimeZone.getTimeZone(zone)
                origin.forEach {
                    it.spots.forEach { spots ->
                        if (spots.status == ScheduleStatus.AVAILABLE.value) {
                            val timeValue = sdf.parse(spots.startTime)
                            // A null parse result skips the spot, so it is not placed under any
                            // day.
                            if (timeValue != null) {
                                val spotDay = sdf2.format(timeValue)

                                // A day's list is created only when its first spot is added.
                                if (timeZoneDaysMap[spotDay] == null) {
                                    timeZoneDaysMap[spotDay] = mutableListOf()
                                }

                                timeZoneDaysMap[spotDay]?.add(spots)
                            }
                        }
                    }
                }


                // mutableMapOf keeps insertion order, so the days come out in the order they first
                // appear in the input, not sorted by date.
                timeZoneDaysMap.forEach {
                    if (it.value.isNotEmpty()) {
                        // Each new day is keyed by its "yyyy-MM-dd" string in the chosen zone and
                        // is always marked AVAILABLE.
                        val appointmentDay = AppointmentDay(
                            it.key,
                            it.value,
                            ScheduleStatus.AVAILABLE.value
                        )
                        result.add(appointmentDay)
                    }
                }

                return@withContext result
            } else {
                return@withContext emptyList()
            }
        }
    }


    /**
     * Valid only when first name, last name and number are non-null and non-empty and
     * ZmStringUtils.isValidEmail accepts the email.
     */
    fun updateFormValid(firstName: String? = _firstName.value, lastName: String? = _lastName.value, email: String? = _email.value, number: String? = _number.value) {
        _formValid.value = (firstName != null && firstName.isNotEmpty() && lastName != null && lastName.isNotEmpty() && ZmStringUtils.isValidEmail(email) && number != null && number.isNotEmpty())
    }

    fun setEmail(email: String) {
        _email.value = email
    }

    fun setBookingResult(result: BookingResult) {
        _bookingResult.value = result
    }

    fun setSelectedDuration(param : BookingParam) {
        _selectedDuration.value = param
    }

    fun setBooking(booking: Boolean) {
        _booking.value = booking
    }

    fun setAppointment(appointment: Appointment) {
        _appointment.value = appointment
    }

    fun computeEndDate(): Date {
        // A default GregorianCalendar uses the device's zone, and adding days keeps the time of
        // day; for example, a start on day 1 at 10:30 ends on day 14 at 10:30.
        val cal = GregorianCalendar()
        cal.time = selectedDate
        cal.add(Calendar.DATE, MAX_DAYS - 1)
        return cal.time
    }
}
