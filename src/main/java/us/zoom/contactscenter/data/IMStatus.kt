/*
 * Converts integer IM status codes into enum constants.
 */
package us.zoom.contactscenter.data

enum class IMStatus(val value: Int) {
    IMStatusNone(0),
    IMStatusConnecting(1),
    IMStatusConnected(2),
    IMStatusDisconnected(3);

    companion object {
        /**
         * Unmatched codes return null, because this enum has no fallback constant.
         */
        fun fromValue(value: Int): IMStatus? = values().firstOrNull { it.value == value }
    }
}
