/*
 * Holds a scheduled-callbacks reply: the appointments link, a time zone string and the bookable
 * items.
 */
package us.zoom.contactscenter

data class ScheduledCallbacksInstanceResponse(val appointmentsLink: String,
                                                        val timeZone: String,
                                                        val items: List<BookingItem>) {

}
