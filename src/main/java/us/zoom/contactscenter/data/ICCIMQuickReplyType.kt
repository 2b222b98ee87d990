/*
 * Pairs each quick reply kind with an integer code from 0 to 5, and fromValue maps a code back to
 * its constant.
 */
package us.zoom.contactscenter.data

enum class ICCIMQuickReplyType(val value: Int) {
    ICCIMQuickReplyTypeUnknown(0),
    ICCIMQuickReplyTypeButton(1),
    ICCIMQuickReplyTypeInteractiveButton(2),
    ICCIMQuickReplyTypeCard(3),
    ICCIMQuickReplyTypeDropdown(4),
    ICCIMQuickReplyTypeButtonSurvey(5);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCIMQuickReplyType {
            // Codes with no match, such as 6 or -1, give ICCIMQuickReplyTypeUnknown rather than
            // null.
            return values().firstOrNull { it.value == value } ?: ICCIMQuickReplyTypeUnknown
        }
    }
}
