/*
 * Pairs a date-time string with the time zone it is in.
 */
package us.zoom.contactscenter

data class BookTimeObject(
    val dateTime: String,
    val timeZone: String
)
