package us.zoom.contactscenter.data

/**
 * Enum representing the types of results of a scheduling operation.
 *
 * - SCHEDULE: Indicates that something was scheduled.
 * - RESCHEDULE: Indicates that something was rescheduled.
 * - CANCEL: Indicates that the schedule was canceled.
 */
enum class ScheduleResultType {
    /**
     * These constants carry no explicit value, so only their name and ordinal tell them apart.
     */
    SCHEDULE,
    RESCHEDULE,
    CANCEL
}
