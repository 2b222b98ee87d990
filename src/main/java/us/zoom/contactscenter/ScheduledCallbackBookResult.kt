/*
 * Carries the outcome of booking a scheduled callback: its identifiers, summary, status, time span
 * and attendees.
 */
package us.zoom.contactscenter

/**
 * All fields are required, and start and end share the BookTimeObject type.
 */
data class ScheduledCallbackBookResult(val id: String,
                                       val appointmentId: String,
                                       val summary: String,
                                       val status: String,
                                       val start: BookTimeObject,
                                       val end: BookTimeObject,
                                       val attendees: List<ScheduleAttendee>) {

}
