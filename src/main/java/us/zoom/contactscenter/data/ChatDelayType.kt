package us.zoom.contactscenter.data

enum class ChatDelayType(val value: Int) {
    DEFAULT(1),
    DYNAMIC(2);

    companion object {
        // Method to convert Int value to enum
        fun fromValue(value: Int): ChatDelayType {
            // Unknown values, including 0, fall back to DEFAULT rather than throwing.
            return values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
