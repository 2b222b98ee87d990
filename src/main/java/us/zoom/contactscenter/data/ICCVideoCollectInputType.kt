/*
 * Pairs each video input collection kind with an integer code from 0 to 2, and fromValue maps
 * codes back to constants.
 */
package us.zoom.contactscenter.data

enum class ICCVideoCollectInputType(val value: Int) {
    ICCVideoCollectInputTypeUnknown(0),
    ICCVideoCollectInputTypeQuickReply(1),
    ICCVideoCollectInputTypeTextInput(2);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCVideoCollectInputType {
            // Codes with no match, such as 3, give ICCVideoCollectInputTypeUnknown.
            return values().firstOrNull { it.value == value } ?: ICCVideoCollectInputTypeUnknown
        }
    }
}
