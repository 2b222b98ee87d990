/*
 * Lists the preview choices, each carrying a fixed integer value from zero to two.
 */
package us.zoom.contactscenter.data

enum class VideoPreviewOption(val value: Int) {
    ZmCCVideoPreviewOptionDefault(0),
    ZmCCVideoPreviewOptionNoPreviewWithCameraOn(1),
    ZmCCVideoPreviewOptionNoPreviewWithCameraOff(2),
    ;
}
