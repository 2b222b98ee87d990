/*
 * Lists the kinds of audio update event, each with a fixed integer code from 0 to 3.
 */
package us.zoom.contactscenter.im.banner

enum class AudioUpdateEventType(
    val value: Int
) {
    UpdatePlayStatusType(0),
    UpdateVolumeStatusType(1),
    UpdatePlayProgressType(2),
    UpdatePlayAllEventType(3);
}
