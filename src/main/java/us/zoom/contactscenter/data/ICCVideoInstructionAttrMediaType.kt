/*
 * Pairs each instruction media kind with an integer code from 0 to 3, and fromValue maps a code
 * back to its constant.
 */
package us.zoom.contactscenter.data

enum class ICCVideoInstructionAttrMediaType(val value: Int) {
    ICCVideoInstructionAttrMediaTypeUnknown(0),
    ICCVideoInstructionAttrMediaTypeVideo(1),
    ICCVideoInstructionAttrMediaTypeImageText(2),
    ICCVideoInstructionAttrMediaTypeSlides(3);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCVideoInstructionAttrMediaType {
            // Codes with no match, such as 4 or -1, give ICCVideoInstructionAttrMediaTypeUnknown
            // rather than null.
            return values().firstOrNull { it.value == value } ?: ICCVideoInstructionAttrMediaTypeUnknown
        }
    }
}
