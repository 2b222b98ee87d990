// Stand-in for the vendor video SDK's video helper (the SDK can't be had): it turns the local
// user's video on and off and tells the listeners; previews are only kept, nothing is drawn.
package us.zoom.sdk;

import java.util.Collections;

public class ZoomVideoSDKVideoHelper {
    private boolean mirrored = true;

    private int setVideo(boolean on) {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        if (session == null) {
            return ZoomVideoSDKErrors.Errors_Wrong_Usage;
        }
        ZoomVideoSDKUser mySelf = session.getMySelf();
        if (mySelf.getVideoCanvas().getVideoStatus().on == on) {
            return ZoomVideoSDKErrors.Errors_Success; // no change, so nothing to tell
        }
        mySelf.getVideoCanvas().getVideoStatus().on = on;
        for (ZoomVideoSDKDelegate listener : ZoomVideoSDK.getInstance().listeners()) {
            listener.onUserVideoStatusChanged(this, Collections.singletonList(mySelf));
        }
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public int startVideo() {
        return setVideo(true);
    }

    public int stopVideo() {
        return setVideo(false);
    }

    /**
     * The device's one camera is used whatever is asked, so the switch never happens.
     */
    public boolean switchCamera() {
        return false;
    }

    public int mirrorMyVideo(boolean enable) {
        mirrored = enable;
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public boolean isMyVideoMirrored() {
        return mirrored;
    }

    public int startVideoCanvasPreview(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect) {
        // The view is neither kept nor drawn into here, unlike the SDK, which shows the camera
        // preview in it.
        return view == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : ZoomVideoSDKErrors.Errors_Success;
    }

    public int stopVideoCanvasPreview(ZoomVideoSDKVideoView view) {
        return view == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : ZoomVideoSDKErrors.Errors_Success;
    }
}
