/*
 * Maps a participant's audio type and mute state to a drawable. Telephony users get the phone pair
 * and every other type gets the audio pair. For example, telephony and unmuted give
 * zm_btn_mute_phone, while a muted non-telephony user gets zm_btn_unmute_audio.
 */
package audio

import us.zoom.contactscenter.R
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKUser

/**
 * The audio icon of a participant row: a phone or a microphone, crossed out while muted, as the
 * call toolbar shows them.
 */
object AudioIcons {
    fun getIconResource(
        inEditMode: Boolean,
        unmuted: Boolean,
        audioType: ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType,
        user: ZoomVideoSDKUser
    ): Int = if (audioType == ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_TELEPHONY) {
        if (unmuted) R.drawable.zm_btn_mute_phone else R.drawable.zm_btn_unmute_phone
    } else {
        if (unmuted) R.drawable.zm_btn_mute_audio else R.drawable.zm_btn_unmute_audio
    }
}
