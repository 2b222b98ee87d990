package us.zoom.contactscenter.model

import java.util.HashMap

class LoginModel {
    private val STATUS_INACTIVE = 0
    private val STATUS_ACTIVE = 1
    private val STATUS_COMPLETE = 2
    /**
     * Maps entry id to a status code. setStatus() stores any Int, not only the STATUS_ values.
     */
    private val statuses: HashMap<String, Int>

    /**
     * Resets the status of an entry to inactive based on the provided entry ID.
     *
     * @param entryId The unique identifier of the entry whose status is to be reset.
     */
    fun resetStatus(entryId: String?) {
        // Null or empty ids are ignored. Unknown ids are not added, so a reset never creates an
        // entry.
        if (!entryId.isNullOrEmpty()) {
            if (statuses.containsKey(entryId)) {
                statuses[entryId] = STATUS_INACTIVE
            }
        }
    }

    /**
     * Checks if an entry has been marked as done (completed).
     *
     * @param entryId The unique identifier of the entry to check.
     * @return `true` if the entry is marked as completed, `false` otherwise.
     */
    fun isEntryDone(entryId: String?): Boolean {
        if (!entryId.isNullOrEmpty()) {
            if (statuses.containsKey(entryId)) {
                val status = statuses[entryId]
                // Only STATUS_COMPLETE counts; any other stored code returns false.
                return status == STATUS_COMPLETE
            }
        }
        return false
    }

    /**
     * Checks if an entry is currently active.
     *
     * @param entryId The unique identifier of the entry to check.
     * @return `true` if the entry is currently active, `false` otherwise.
     */
    fun isEntryActive(entryId: String?): Boolean {
        if (!entryId.isNullOrEmpty()) {
            if (statuses.containsKey(entryId)) {
                val status = statuses[entryId]
                // Unknown ids and every code other than STATUS_ACTIVE return false.
                return status == STATUS_ACTIVE
            }
        }
        return false
    }

    /**
     * Called when an error occurs for an entry. No handling is done here.
     *
     * @param entryId The unique identifier of the entry.
     * @param errorCode The error code indicating the type of error.
     */
    fun onEntryError(entryId: String?, errorCode: Int, uiRenderType: Long) {}

    /**
     * Sets the status of an entry based on the provided status code.
     *
     * @param entryId The unique identifier of the entry to set the status for.
     * @param status The status code to set (e.g., active, completed, or inactive).
     */
    fun setStatus(entryId: String?, status: Int) {
        if (!entryId.isNullOrEmpty()) {
            // An existing status is overwritten without any check on the code.
            statuses[entryId] = status
        }
    }

    companion object {
        /**
         * Singleton instance of the LoginModel class. Lazy initialization ensures that the instance is created
         * only when accessed and that it is initialized in a thread-safe manner.
         *
         * @return The singleton instance of LoginModel.
         */
        val instance: LoginModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginModel() }
    }

    init {
        statuses = HashMap<String, Int>()
    }
}
