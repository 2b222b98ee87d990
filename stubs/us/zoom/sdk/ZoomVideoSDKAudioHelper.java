// Stand-in for the vendor video SDK's audio helper (the SDK can't be had): it connects, mutes and
// unmutes the local user's audio and tells the listeners; no sound is captured or played.
package us.zoom.sdk;

import java.util.Collections;

public class ZoomVideoSDKAudioHelper {
    private boolean speakerOn;

    private int change(ZoomVideoSDKUser user, ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType type, boolean muted) {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        if (session == null || user == null) {
            return ZoomVideoSDKErrors.Errors_Wrong_Usage;
        }
        user.getAudioStatus().audioType = type;
        user.getAudioStatus().muted = muted;
        for (ZoomVideoSDKDelegate listener : ZoomVideoSDK.getInstance().listeners()) {
            listener.onUserAudioStatusChanged(this, Collections.singletonList(user));
        }
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public int startAudio() {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        ZoomVideoSDKUser mySelf = session == null ? null : session.getMySelf();
        return change(mySelf, ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP, false);
    }

    public int muteAudio(ZoomVideoSDKUser user) {
        return user == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : change(user, user.getAudioStatus().getAudioType(), true);
    }

    public int unMuteAudio(ZoomVideoSDKUser user) {
        return user == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : change(user, user.getAudioStatus().getAudioType(), false);
    }

    public void setSpeaker(boolean on) {
        // Only stored, so the audio route never changes, while the SDK switches output to the
        // loudspeaker.
        speakerOn = on;
    }

    public boolean getSpeakerStatus() {
        return speakerOn;
    }
}
