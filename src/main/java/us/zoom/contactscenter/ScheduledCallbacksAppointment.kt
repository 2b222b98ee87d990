package us.zoom.contactscenter

/**
 * No field has a default, so every value, including duration, must be supplied at construction.
 */
internal data class ScheduledCallbacksAppointment(val id: String,
                                val link: String,
                                val days: List<AvailableDay>,
                                val verify: Boolean,
                                val status: String,
                                val type: String,
                                val start: ScheduledTime,
                                val end: ScheduledTime,
                                val duration: Int) {

}
