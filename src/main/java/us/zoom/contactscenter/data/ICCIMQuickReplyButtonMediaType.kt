/*
 * Pairs the two quick reply button media kinds with codes 0 and 1, and fromValue maps codes back.
 */
package us.zoom.contactscenter.data

enum class ICCIMQuickReplyButtonMediaType(val value: Int) {
    ICCIMQuickReplyButtonMediaTypeNormal(0),
    ICCIMQuickReplyButtonMediaTypeSurvey(1);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCIMQuickReplyButtonMediaType {
            // Any code other than 1, such as 2, gives ICCIMQuickReplyButtonMediaTypeNormal.
            return values().firstOrNull { it.value == value } ?: ICCIMQuickReplyButtonMediaTypeNormal
        }
    }
}
