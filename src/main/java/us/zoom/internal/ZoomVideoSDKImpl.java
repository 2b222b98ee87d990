/*
 * Implements the SDK entry point: every accessor is gated on an initialization flag, and the
 * operations go to static native-bridge calls on IZoomVideoSDK. initialize sets the flag, adds an
 * http(s) scheme to the domain if it has none, then initializes the native layer and the delegate
 * helper. cleanup undoes this in reverse order and resets the shared instance. Helper objects are
 * built lazily on first request and held in fields of this instance. Listeners that opt into
 * caching are kept in a static set that outlives cleanup and are re-registered on every
 * joinSession.
 */
package us.zoom.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import us.zoom.internal.share.ShareServer;
import us.zoom.internal.video.VideoSessionMgr;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioSettingHelper;
import us.zoom.sdk.ZoomVideoSDKCRCHelper;
import us.zoom.sdk.ZoomVideoSDKChatHelper;
import us.zoom.sdk.ZoomVideoSDKCmdChannel;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKInitParams;
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper;
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;
import us.zoom.sdk.ZoomVideoSDKPhoneHelper;
import us.zoom.sdk.ZoomVideoSDKRecordingHelper;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKSessionContext;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKTestAudioDeviceHelper;
import us.zoom.sdk.ZoomVideoSDKUserHelper;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.video_sdk.UrlBuilderUtil;

public class ZoomVideoSDKImpl extends ZoomVideoSDK {
    /**
     * Static so cached listeners survive cleanup's reset of the instance; joinSession re-adds each
     * of them to the current delegateHelper.
     */
    private static Set<ZoomVideoSDKDelegate> cacheList = new HashSet<ZoomVideoSDKDelegate>();
    private final ZoomVideoSDKDelegateHelper delegateHelper = new ZoomVideoSDKDelegateHelper();
    private ZoomVideoSDKSessionImpl session;
    private ZoomVideoSDKUserHelper userHelper;
    private ZoomVideoSDKAudioHelperImpl audioHelper;
    private ZoomVideoSDKVideoHelper videoHelper;
    private ZoomVideoSDKShareHelper shareHelper;
    private ZoomVideoSDKRecordingHelperImpl recordingHelper;
    private ZoomVideoSDKChatHelper chatHelper;
    private ZoomVideoSDKLiveStreamHelper liveStreamHelper;
    private ZoomVideoSDKPhoneHelper phoneHelper;
    private ZoomVideoSDKTestAudioDeviceHelper audioDeviceHelper;
    private ZoomVideoSDKAudioSettingHelperImpl audioSettingHelper;
    private ZoomVideoSDKCRCHelper crcHelper;
    private ZoomVideoSDKCmdChannelImpl cmdChannelHelper;
    private ZoomVideoSDKVirtualBackgroundHelper vbHelper;
    /**
     * Set at the start of initialize even when the native initialize fails, and cleared only by
     * cleanup; while false, the getters return null, "" or false.
     */
    private boolean isInitialize = false;
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void addListener(ZoomVideoSDKDelegate listener) {
        if(listener == null)
            return;
        delegateHelper.addListener(listener);
        if(listener instanceof SimpleZoomVideoSDKDelegate)
        {
            if(((SimpleZoomVideoSDKDelegate) listener).enableCache())
            {
                // HashSet.add keeps the existing element when an equal one is already present, so
                // removing first makes the set hold this exact listener object.
                cacheList.remove(listener);
                cacheList.add(listener);
            }
        }
    }

    @Override
    public int cleanAllExportedLogs() {
        return IZoomVideoSDK.cleanAllExportedLogs();
    }

    @Override
    public int cleanup() {
        // Returns 0 without touching the native layer when initialize was never called or cleanup
        // already ran.
        if(!isInitialize())
            return 0;
        // Checked before the flag is cleared, because isInSession reports false once isInitialize
        // is false.
        if(isInSession())
            delegateHelper.onClean();
        JNIMappingHelper.onCleanUp();

        // Guarded because getInstance may return null here, in which case there is no message loop
        // to stop.
        if(SDKApplication.getInstance() != null)
        {
            SDKApplication.getInstance().stopMessageLoop();
        }

        ShareServer.getInstance().endShare();
        // Only the native cleanup result is returned; the steps after it run whatever that value
        // is.
        int ret = IZoomVideoSDK.cleanup();
        RTCConfVBHelper.destroyZoomVideoSDKObj();

        isInitialize = false;
        delegateHelper.unInit();
        // The fields of this object, including every lazily built helper, are not carried over;
        // getInstance is called only for its side effect, and its return value is discarded.
        instance = null;
        getInstance();
        return ret;
    }

    @Override
    public String exportLog() {
        if(!isInitialize())
            return "";
        return IZoomVideoSDK.exportLog();
    }

    @Override
    public ZoomVideoSDKAudioHelper getAudioHelper() {
        if(!isInitialize())
            return null;

        // Built on the first call and then reused until cleanup; most getters below follow the
        // same pattern.
        if(audioHelper == null)
        {
            audioHelper = new ZoomVideoSDKAudioHelperImpl();
        }
        return audioHelper;
    }

    @Override
    public ZoomVideoSDKAudioSettingHelper getAudioSettingHelper() {
        if(!isInitialize())
            return null;

        if(audioSettingHelper == null)
        {
            audioSettingHelper = new ZoomVideoSDKAudioSettingHelperImpl();
        }
        return audioSettingHelper;
    }

    @Override
    public ZoomVideoSDKCRCHelper getCRCHelper() {
        if(!isInitialize())
            return null;

        if(crcHelper == null)
        {
            crcHelper = new ZoomVideoSDKCRCHelperImpl();
        }

        return crcHelper;
    }

    @Override
    public ZoomVideoSDKChatHelper getChatHelper() {
        if(!isInitialize())
            return null;

        if(chatHelper == null)
        {
            chatHelper = new ZoomVideoSDKChatHelperImpl();
        }
        return chatHelper;
    }

    @Override
    public ZoomVideoSDKCmdChannel getCmdChannel() {
        if(!isInitialize())
            return null;

        if(cmdChannelHelper == null)
        {
            cmdChannelHelper = new ZoomVideoSDKCmdChannelImpl();
        }

        return cmdChannelHelper;
    }

    @Override
    public ZoomVideoSDKLiveStreamHelper getLiveStreamHelper() {
        if(!isInitialize())
            return null;

        if(liveStreamHelper == null)
        {
            liveStreamHelper = new ZoomVideoSDKLiveStreamHelperImpl();
        }
        return liveStreamHelper;
    }

    @Override
    public ZoomVideoSDKLiveTranscriptionHelper getLiveTranscriptionHelper() {
        if(!isInitialize())
            return null;

        // This helper comes from its own static getInstance rather than a field here, so clearing
        // this object's fields in cleanup does not reset it.
        return ZoomVideoSDKLiveTranscriptionHelperImpl.getInstance();
    }

    @Override
    public ZoomVideoSDKPhoneHelper getPhoneHelper() {
        if(!isInitialize())
            return null;

        if(phoneHelper == null)
        {
            phoneHelper = new ZoomVideoSDKPhoneHelperImpl();
        }
        return phoneHelper;
    }

    @Override
    public ZoomVideoSDKRecordingHelper getRecordingHelper() {
        if(!isInitialize())
            return null;

        if(recordingHelper == null)
        {
            recordingHelper = new ZoomVideoSDKRecordingHelperImpl();
        }
        return recordingHelper;
    }

    @Override
    public String getSDKVersion() {
        if(!isInitialize())
            return "";
        return  IZoomVideoSDK.getSDKVersion();
    }

    @Override
    public ZoomVideoSDKSession getSession() {
        if(!isInitialize())
            return null;
        if(session == null)
        {
            session = new ZoomVideoSDKSessionImpl();
        }
        return session;
    }

    @Override
    public ZoomVideoSDKShareHelper getShareHelper() {
        if(!isInitialize())
            return null;
        if(shareHelper == null)
        {
            shareHelper = new ZoomVideoSDKShareHelperImpl();
        }
        return shareHelper;
    }

    @Override
    public ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper() {
        if(!isInitialize())
            return null;
        if(audioDeviceHelper == null)
        {
            audioDeviceHelper = new ZoomVideoSDKTestAudioDeviceHelperImpl();
        }
        return audioDeviceHelper;
    }

    @Override
    public ZoomVideoSDKUserHelper getUserHelper() {
        if(!isInitialize())
            return null;
        if(userHelper == null)
        {
            userHelper = new ZoomVideoSDKUserHelperImpl();
        }
        return userHelper;
    }

    @Override
    public ZoomVideoSDKVideoHelper getVideoHelper() {
        if(!isInitialize())
            return null;
        if(videoHelper == null)
        {
            videoHelper = new ZoomVideoSDKVideoHelperImpl();
        }

        return videoHelper;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper() {
        if(!isInitialize())
            return null;

        if(vbHelper == null) {
            vbHelper = RTCConfVBHelper.createHelperImpl();
            // When RTCConfVBHelper supplies no implementation, a default helper is used, so this
            // getter returns non-null whenever the SDK is initialized.
            if(vbHelper == null)
            {
                vbHelper = new DefaultZoomVideoSDKVirtualBackgroundHelperImpl();
            }
        }

        return vbHelper;
    }

    @Override
    public boolean isInSession() {
        if(!isInitialize())
            return false;

        return IZoomVideoSDK.isInSession();
    }

    @Override
    public ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext params) {
        // Iterates over a copy because addListener removes and re-adds entries in cacheList, which
        // would break an iterator over the live set.
        Iterator<ZoomVideoSDKDelegate> iter = (new HashSet<ZoomVideoSDKDelegate>(cacheList)).iterator();
        while (iter.hasNext())
        {
            ZoomVideoSDKDelegate delegate = iter.next();
            addListener(delegate);
        }

        VideoSessionMgr.getInstance().setDefaultFrontCamera();

        // A native result of 0 means the join failed and null is returned; otherwise the session
        // object is built or reused through getSession.
        long ret = IZoomVideoSDK.joinSession(new ZoomVideoSDKSessionContextWrap(params));
        if(ret == 0)
            return null;
        return getSession();
    }

    @Override
    public int leaveSession(boolean isEnd) {
        // Unlike most calls here, this is not gated on isInitialize and always goes to the native
        // layer.
        return  IZoomVideoSDK.leaveSession(isEnd);
    }

    @Override
    public void removeListener(ZoomVideoSDKDelegate listener) {
        if(listener == null)
            return;
        // Only unregisters from delegateHelper; a cached listener stays in cacheList and is added
        // again on the next joinSession.
        delegateHelper.removeListener(listener);
    }

    @Override
    public int initialize(Context context, ZoomVideoSDKInitParams params) {
        isInitialize = true;

        SDKApplication.initializeForSDK(context);

        if(!params.domain.startsWith("https://") && !params.domain.startsWith("http://"))
            params.domain = UrlBuilderUtil.createBuilder("https://").append(params.domain).toString();

        int ret = IZoomVideoSDK.initialize(params);
        delegateHelper.init();

        // The front camera default is applied only when the native initialize returns 0.
        if(ret == 0)
            VideoSessionMgr.getInstance().setDefaultFrontCamera();

        return ret;

    }

    public boolean isInitialize()
    {
        return isInitialize;
    }

}
