package us.zoom.contactscenter

/**
 * Every field is non-null, and data-class equality compares all of them, including the attendees
 * list.
 */
internal data class ScheduledCallbackBookResult(val id: String,
                                       val appointmentId: String,
                                       val summary: String,
                                       val status: String,
                                       val start: ScheduledTime,
                                       val end: ScheduledTime,
                                       val attendees: List<Attendee>) {

}
