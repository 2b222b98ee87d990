// Stand-in for the vendor video SDK's video (or share) canvas of a user (the SDK can't be had):
// it keeps the user's video and share state and the views subscribed to it; nothing is drawn.
package us.zoom.sdk;

import java.util.HashSet;
import java.util.Set;

public class ZoomVideoSDKVideoCanvas {
    private final ZoomVideoSDKVideoStatus videoStatus = new ZoomVideoSDKVideoStatus();
    private final Set<ZoomVideoSDKVideoView> views = new HashSet<>();
    ZoomVideoSDKShareStatus shareStatus = ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop;

    public int subscribe(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect, ZoomVideoSDKVideoResolution resolution) {
        if (view == null) {
            return ZoomVideoSDKErrors.Errors_Invalid_Parameter;
        }
        // Aspect and resolution are ignored and the view is only recorded; the SDK draws the
        // user's video there.
        views.add(view);
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public int unSubscribe(ZoomVideoSDKVideoView view) {
        return views.remove(view) ? ZoomVideoSDKErrors.Errors_Success : ZoomVideoSDKErrors.Errors_Wrong_Usage;
    }

    public ZoomVideoSDKVideoStatus getVideoStatus() {
        return videoStatus;
    }

    public ZoomVideoSDKShareStatus getShareStatus() {
        return shareStatus;
    }
}
