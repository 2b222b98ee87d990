/*
 * Pairs each font size with an integer code, and fromValue maps codes back to constants.
 */
package us.zoom.contactscenter.data

enum class ICCFormatedFontSize(val value: Int) {
    ICCFormatedFontSizeDefault(0),
    ICCFormatedFontSizeSmall(1),
    ICCFormatedFontSizeLarge(2);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCFormatedFontSize {
            // Codes with no match, such as 3, give ICCFormatedFontSizeDefault.
            return values().firstOrNull { it.value == value } ?: ICCFormatedFontSizeDefault
        }
    }
}
