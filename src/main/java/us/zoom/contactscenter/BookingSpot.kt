/*
 * Holds a slot's start time and status; its booking item id is nullable and can be reassigned.
 */
package us.zoom.contactscenter

data class BookingSpot(
    val startTime: String,
    val status: String,
    var bookingItemId: String? = null
)
