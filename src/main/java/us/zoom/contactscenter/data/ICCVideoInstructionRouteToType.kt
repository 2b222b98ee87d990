/*
 * Converts integer route-target codes of video instructions into enum constants.
 */
package us.zoom.contactscenter.data

enum class  ICCVideoInstructionRouteToType(val value: Int) {
    ICCVideoInstructionRouteToTypeUnknown(0),
    ICCVideoInstructionRouteToTypeQueue(1),
    ICCVideoInstructionRouteToTypeAgent(2),
    ICCVideoInstructionRouteToTypeFlow(3);

    companion object {
        /**
         * Unmatched codes such as 7 fall back to Unknown instead of returning null.
         */
        fun fromValue(value: Int): ICCVideoInstructionRouteToType = values().firstOrNull{it.value == value} ?: ICCVideoInstructionRouteToTypeUnknown
    }
}
