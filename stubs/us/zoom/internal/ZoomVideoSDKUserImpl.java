// Stand-in for the vendor video SDK's engine-backed user (the SDK can't be had): a user known only
// by its engine handle, with the stand-in user's state.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoStatus;

public class ZoomVideoSDKUserImpl extends ZoomVideoSDKUser {
    private final long nativeHandle;

    public ZoomVideoSDKUserImpl(long nativeHandle) {
        super(null, null, null);
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public ZoomVideoSDKShareStatus getShareStatus() {
        return getShareCanvas().getShareStatus();
    }

    public ZoomVideoSDKVideoStatus getVideoStatus() {
        return getVideoCanvas().getVideoStatus();
    }
}
