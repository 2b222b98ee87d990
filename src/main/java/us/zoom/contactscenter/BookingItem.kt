/*
 * Booking slot data; only the requested flag is mutable, and it starts false.
 */
package us.zoom.contactscenter

data class  BookingItem(
    val id: String,
    val duration: Int,
    val verify: Boolean,
    val status: String,
    val type: String,
    val start: BookTimeObject,
    val end: BookTimeObject,
    var requested: Boolean = false
)
