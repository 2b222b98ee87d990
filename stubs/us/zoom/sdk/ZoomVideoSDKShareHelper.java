// Stand-in for the vendor video SDK's share helper (the SDK can't be had): the local user starts
// and stops sharing and the listeners are told; nothing is captured or sent.
package us.zoom.sdk;

import android.content.Intent;
import android.view.View;

public class ZoomVideoSDKShareHelper {

    private int setShare(ZoomVideoSDKShareStatus status) {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        if (session == null) {
            return ZoomVideoSDKErrors.Errors_Wrong_Usage;
        }
        ZoomVideoSDKUser mySelf = session.getMySelf();
        mySelf.getShareCanvas().shareStatus = status;
        for (ZoomVideoSDKDelegate listener : ZoomVideoSDK.getInstance().listeners()) {
            listener.onUserShareStatusChanged(this, mySelf, status);
        }
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public int startShareScreen(Intent data) {
        // Any non-null Intent starts the share, while the SDK needs the screen capture permission
        // result to capture the screen.
        return data == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : setShare(ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start);
    }

    public int startShareView(View view) {
        return view == null ? ZoomVideoSDKErrors.Errors_Invalid_Parameter : setShare(ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start);
    }

    public int stopShare() {
        return isSharingOut() ? setShare(ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop) : ZoomVideoSDKErrors.Errors_Wrong_Usage;
    }

    public boolean isSharingOut() {
        ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
        return session != null && session.getMySelf().getShareCanvas().getShareStatus() != ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop;
    }

    /**
     * There are no other users to share.
     */
    public boolean isOtherSharing() {
        return false;
    }

    public boolean isShareLocked() {
        // Always false, while the SDK reports whether the host has locked sharing.
        return false;
    }
}
