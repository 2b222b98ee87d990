/*
 * Pairs each user kind with an integer code from 0 to 4, and fromValue maps codes back to
 * constants.
 */
package us.zoom.contactscenter.data

enum class ICCUserType(val value: Int) {
    ICCUserTypeUnknown(0),
    ICCUserTypeAgent(1),
    ICCUserTypeCustomer(2),
    ICCUserTypeSupervisor(3),
    ICCUserTypeBot(4);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCUserType {
            // Codes with no match, such as 5, give ICCUserTypeUnknown.
            return values().firstOrNull { it.value == value } ?: ICCUserTypeUnknown
        }
    }
}
