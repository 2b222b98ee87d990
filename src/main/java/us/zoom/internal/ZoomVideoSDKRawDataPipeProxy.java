/*
 * Exposes a video raw-data pipe, either for one user or for a fixed native multi-stream pipe
 * handle, and forwards subscribe and unsubscribe to native IZoomVideoSDKRawDataPipe calls. getPipe
 * picks the native pipe: the multi-stream handle when it is nonzero, otherwise the user's video or
 * share pipe according to getRawdataType. JNIMappingHelper keeps the link from each listener to
 * its native delegate and pipe, and unSubscribe reads that link back. onRemovePipe clears both
 * sources, after which calls report the proxy as invalid.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKRawDataPipeDelegate;
import us.zoom.sdk.ZoomVideoSDKRawDataType;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKVideoResolution;
import us.zoom.sdk.ZoomVideoSDKVideoStatus;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;
import us.zoom.video_sdk.DeviceSupport;
import us.zoom.video_sdk.LogUtil;

public class ZoomVideoSDKRawDataPipeProxy implements ZoomVideoSDKRawDataPipe {
    private static final String TAG = "ZoomVideoSDKRawDataPipe";
    protected ZoomVideoSDKUserImpl zoomVideoSDKUser;
    /**
     * Zero means no multi-stream pipe, and getPipe then falls back to the user's own pipe.
     */
    protected long multiStreamPipe = 0;

    public ZoomVideoSDKRawDataPipeProxy(ZoomVideoSDKUserImpl user) {
        zoomVideoSDKUser = user;
    }

    public ZoomVideoSDKRawDataPipeProxy(ZoomVideoSDKUserImpl user, long multiPipe) {
        multiStreamPipe = multiPipe;
        zoomVideoSDKUser = user;
    }

    /**
     * Re-applies the currently selected virtual background once a subscription succeeds.
     */
    private void enableVB()
    {
        ZoomVideoSDKVirtualBackgroundItem item = ZoomVideoSDK.getInstance().getVirtualBackgroundHelper().getSelectedVirtualBackgroundItem();
        if(item != null)
        {
            ZoomVideoSDK.getInstance().getVirtualBackgroundHelper().setVirtualBackgroundItem(item);
        }
    }

    @Override
    public ZoomVideoSDKRawDataType getRawdataType() {
        return ZoomVideoSDKRawDataType.RAW_DATA_TYPE_VIDEO;
    }

    protected void onRemovePipe()
    {
        zoomVideoSDKUser = null;
        multiStreamPipe = 0;
    }

    private boolean isValid()
    {
        // Valid if either source is set, so a proxy built with only a multi-stream handle passes
        // this check with a null user.
        return zoomVideoSDKUser != null || multiStreamPipe != 0;
    }
    @Override
    public ZoomVideoSDKShareStatus getShareStatus() {
        if(!isValid())
            return null;

        return zoomVideoSDKUser.getShareStatus();
    }

    @Override
    public String getVideoDeviceName() {
        if(!isValid())
            return "";
        return IZoomVideoSDKRawDataPipe.getVideoDeviceName(getPipe());
    }

    @Override
    public ZoomVideoSDKVideoStatus getVideoStatus() {
        if(!isValid())
            return null;
        return zoomVideoSDKUser.getVideoStatus();
    }

    @Override
    public int subscribe(ZoomVideoSDKVideoResolution resolution, ZoomVideoSDKRawDataPipeDelegate listener) {
        // Returns 1 as the error code when the proxy is invalid or no native pipe exists.
        if(!isValid())
            return 1;

        // Drops any earlier subscription of the same listener, so at most one native delegate is
        // mapped to it.
        unSubscribe(listener);

        if(resolution == ZoomVideoSDKVideoResolution.VideoResolution_1080P)
        {
            // Only 1080P is downgraded, to 720P, and only when the device lacks full-HD support;
            // other resolutions pass through unchanged.
            if (!DeviceSupport.isDeviceSupportFullHD())
                resolution = ZoomVideoSDKVideoResolution.VideoResolution_720P;
        }

        long pipe = getPipe();
        if(pipe == 0) {
            return 1;
        }

        long handle = JNIMappingHelper.createRawDataPipeDelegate(listener, pipe, zoomVideoSDKUser.getNativeHandle());
        int ret = IZoomVideoSDKRawDataPipe.subscribe(pipe, resolution.getValue(), handle);
        if (ret == 0) {
            enableVB();
        }

        return ret;
    }

    @Override
    public int unSubscribe(ZoomVideoSDKRawDataPipeDelegate listener) {
        if(!isValid())
            return 1;

        JNIMappingHelper.PipeDelegateWrap wrap = JNIMappingHelper.getRawDataPipeDelegate(listener);

        // A listener that was never subscribed counts as success and returns 0.
        if (wrap == null)
            return 0;

        long jniListener = wrap.jniListener;
        long videoPipe = wrap.videoPipe;

        if(videoPipe == 0) {
            return 1;
        }

        // Uses the pipe recorded when the listener subscribed, not the current getPipe result.
        int ret = IZoomVideoSDKRawDataPipe.unSubscribe(videoPipe, jniListener);
        LogUtil.debug("JNIMappingHelper", "unSubscribe:" + videoPipe + " ret:" + ret);
        // The mapping is kept when the native call fails, so a later unSubscribe can find it
        // again.
        if (ret == 0)
            JNIMappingHelper.removeRawDataPipeDelegate(listener);
        return ret;
    }

    protected long getPipe()
    {
        if(multiStreamPipe != 0)
            return multiStreamPipe;

        // Here getRawdataType always returns video; only an override that returns another type
        // selects the share pipe.
        if (getRawdataType() == ZoomVideoSDKRawDataType.RAW_DATA_TYPE_VIDEO)
            return IZoomVideoSDKUser.getVideoPipe(zoomVideoSDKUser.getNativeHandle());
        else
            return IZoomVideoSDKUser.getSharePipe(zoomVideoSDKUser.getNativeHandle());
    }
}
