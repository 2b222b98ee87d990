/*
 * Pairs an attendee's string id with the name shown for them.
 */
package us.zoom.contactscenter

data class ScheduleAttendee(
    val id: String,
    val name: String
)
