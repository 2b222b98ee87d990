package us.zoom.contactscenter.other

// status of a resource.
enum class Status {
    /**
     * Indicates that the task was completed successfully.
     */
    SUCCESS,
    /**
     * Indicates that the task failed and the message will describe the error.
     */
    ERROR,
    /**
     * Indicates that the task is still in progress.
     */
    LOADING
}
