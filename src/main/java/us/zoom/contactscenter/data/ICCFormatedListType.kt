/*
 * Pairs each list style with an integer code, and fromValue maps codes back to constants.
 */
package us.zoom.contactscenter.data

enum class ICCFormatedListType(val value: Int) {
    ICCFormatedListNone(0),
    ICCFormatedListOrdered(1),
    ICCFormatedListBullet(2);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCFormatedListType {
            // Codes with no match, such as 4, give ICCFormatedListNone.
            return values().firstOrNull { it.value == value } ?: ICCFormatedListNone
        }
    }
}
