package us.zoom.contactscenter.data

/**
 * Enum representing the status of a schedule.
 *
 * - AVAILABLE: Indicates that the schedule is available.
 * - UNAVAILABLE: Indicates that the schedule is unavailable.
 *
 * @property value String representation of the status.
 */
enum class ScheduleStatus(val value: String) {
    /**
     * The lowercase value strings differ from the constant names, so match on value, not name.
     */
    AVAILABLE("available"), UNAVAILABLE("unavailable")
}
