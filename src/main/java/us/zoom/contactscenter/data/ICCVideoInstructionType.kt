/*
 * Converts integer video-instruction type codes into enum constants, the reverse of each
 * constant's value.
 */
package us.zoom.contactscenter.data

enum class ICCVideoInstructionType(val value: Int) {
    ICCVideoInstructionTypeUnknown(0),
    ICCVideoInstructionTypeCollectInput(1),
    ICCVideoInstructionTypeSendMedia(2),
    ICCVideoInstructionTypeRouteTo(3);

    companion object {
        /**
         * Unmatched codes yield Unknown, never null.
         */
        fun fromValue(value: Int): ICCVideoInstructionType = values().firstOrNull { it.value == value } ?: ICCVideoInstructionTypeUnknown

    }
}
