/*
 * Pairs each message sender kind with an integer code from 0 to 5, and fromValue maps codes back
 * to constants.
 */
package us.zoom.contactscenter.data

enum class ICCIMMsgType(val value: Int) {
    ICCIMMsgTypeUnknown(0),
    ICCIMMsgTypeSystem(1),
    ICCIMMsgTypeBot(2),
    ICCIMMsgTypeAgent(3),
    ICCIMMsgTypeAction(4),
    ICCIMMsgTypeFile(5);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCIMMsgType {
            // Codes with no match, such as 6, give ICCIMMsgTypeUnknown.
            return values().firstOrNull { it.value == value } ?: ICCIMMsgTypeUnknown
        }
    }
}
