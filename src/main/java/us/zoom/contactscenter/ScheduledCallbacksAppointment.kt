/*
 * Describes a scheduled-callback appointment offering: its link, bookable days, verification flag,
 * status, type, time window and duration.
 */
package us.zoom.contactscenter

/**
 * Duration is a plain Int, and the class does not fix its unit.
 */
data class ScheduledCallbacksAppointment(val id: String,
                                val link: String,
                                val days: List<BookingDay>,
                                val verify: Boolean,
                                val status: String,
                                val type: String,
                                val start: BookTimeObject,
                                val end: BookTimeObject,
                                val duration: Int) {

}
