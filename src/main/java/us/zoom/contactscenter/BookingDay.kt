/*
 * One day's booking data: its date string, the bookable spots and a status string.
 */
package us.zoom.contactscenter

data class BookingDay(
    val date: String,
    val spots: List<BookingSpot>,
    val status: String
)
