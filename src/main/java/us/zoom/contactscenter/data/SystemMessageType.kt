package us.zoom.contactscenter.data

/**
 * Enum representing different types of system messages.
 *
 * - `SystemMessageWithDownloadTextType`: A system message with download text.
 * - `SystemMessageWithLocalTextType`: A system message with local text.
 * - `SystemMessageWithWebTextType`: A system message with web text.
 *
 * @property value An integer value representing the type of system message.
 */
enum class SystemMessageType(val value: Int) {
    SystemMessageWithDownloadTextType(0),
    SystemMessageWithLocalTextType(1),
    SystemMessageWithWebTextType(2);

    /**
     * Companion object to provide utility functions for the enum.
     */
    companion object {
        /**
         * Retrieves the corresponding `SystemMessageType` from its integer value.
         *
         * @param value The integer value of the system message type.
         * @return The corresponding `SystemMessageType` enum. If no match is found, defaults to
         * `SystemMessageWithDownloadTextType`.
         */
        fun fromValue(value: Int): SystemMessageType {
            // Any integer with no match, such as 7 or a negative, falls back to
            // SystemMessageWithDownloadTextType instead of throwing, so it decodes the same as 0.
            // values() builds a new array on each call.
            return values().find { it.value == value } ?: SystemMessageWithDownloadTextType
        }
    }
}
