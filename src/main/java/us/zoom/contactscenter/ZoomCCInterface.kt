/*
 * Loads the native libraries, starts the SDK once on the main thread and hands out service objects
 * chosen by mode. init sets up preferences, logging, a timer, network and activity-lifecycle
 * listeners and a data directory. It then starts native code and a main-thread loop that pumps
 * native idle messages. Service getters scan ContactCenterMgrHelper.contactMgrs for a manager of
 * the matching mode, or else construct a new one. The in-video flag kept here is read by
 * ActivityLifecycleTracker to hold back the inactive notice.
 */
package us.zoom.contactscenter

import ui.ActivityLifecycleManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import java.io.File
import us.zoom.contactscenter.api.ZoomCCChatService
import us.zoom.contactscenter.api.ZoomCCContext
import us.zoom.contactscenter.api.ZoomCCScheduledCallbackService
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.api.ZoomCCVideoService
import us.zoom.contactscenter.api.impl.CCIMSessionMgrImpl
import us.zoom.contactscenter.api.impl.CCScheduledCallbackMgrImpl
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.api.impl.CCZVAMgrImpl
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl
import us.zoom.contactscenter.util.Log
import us.zoom.contactscenter.util.PreferenceUtil

object ZoomCCInterface {
    /**
     * Runs on first access to the object, so the libraries are loaded before any external function
     * below is called; a library that cannot be found makes loadLibrary throw
     * UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("cmmlib")
        System.loadLibrary("crypto_sb")
        System.loadLibrary("ssl_sb")
        System.loadLibrary("zCCLoader")
    }

    private const val TAG = "CCISDK"

    /**
     * Set true only at the very end of init, and checked there to skip repeated setup.
     */
    private var isInit = false
    private var mContext: Context? = null
    /**
     * Holds the result of the video SDK class probe in init, read through containsVideoSdk.
     */
    private var mIsVideoSdkLoaded = false
    var isInVideo = false
        private set
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set by setContext, or by init when it is given a non-empty name; the empty default leaves it
     * unchanged.
     */
    var userName = ""

    private val mMessageLoopRunnable = object : Runnable {
        // Time of the last native dispatch in milliseconds; it starts at 0, so the first run
        // always dispatches.
        var lastDispatchTime = 0L

        override fun run() {
            val now = System.currentTimeMillis()
            // Dispatch at most once per 100ms, or at once if the clock went backwards.
            if (now - lastDispatchTime >= 100L || now < lastDispatchTime) {
                lastDispatchTime = now
                dispatchIdleMsgImpl()
                System.currentTimeMillis()
            }
            // Reposts itself after every run, dispatched or not. With the 300 ms default delay,
            // runs at 1000 and 1300 see 300 ms elapsed, which clears the 100 ms gate.
            startMessageLoop()
        }
    }

    private fun startMessageLoop(delay: Long = 300) {
        mHandler.postDelayed(mMessageLoopRunnable, delay)
    }

    private external fun initImpl(dataPath: String)
    private external fun releaseContactCenterMgrImpl(key: String)
    private external fun dispatchIdleMsgImpl()
    private external fun NotifyNetworkChangedImpl(state: Int)
    external fun NotifyAppInActiveImpl()
    external fun NotifyAppActiveImpl()

    fun notifyNetworkChanged(on: Boolean) {
        // Maps on to 0 and off to 1 for the native call.
        NotifyNetworkChangedImpl(if (on) 0 else 1)
    }

    fun isInit(): Boolean = isInit

    fun setContext(context: ZoomCCContext) {
        userName = context.userName
    }

    fun setIsInVideo(inVideo: Boolean) {
        isInVideo = inVideo
    }

    /**
     * Returns the first stored manager in mode 1 that implements ZoomCCChatService; if none is
     * found, each call constructs a new CCIMSessionMgrImpl.
     */
    fun getZoomCCChatService(): ZoomCCChatService {
        ContactCenterMgrHelper.contactMgrs.values.forEach {
                if (it is ContactCenterMgrHelper) {
                        if (it.getMode() == 1 && it is ZoomCCChatService) {
                                return it
                        }
                }
        }
        return CCIMSessionMgrImpl()
    }

    /**
     * Same lookup as the chat getter, but for mode 4 and the scheduled callback interface.
     */
    fun getZoomCCScheduledCallbackService(): ZoomCCScheduledCallbackService {
        ContactCenterMgrHelper.contactMgrs.values.forEach {
                if (it is ContactCenterMgrHelper) {
                        if (it.getMode() == 4 && it is ZoomCCScheduledCallbackService) {
                                return it
                        }
                }
        }
        return CCScheduledCallbackMgrImpl()
    }

    fun getZoomCCVideoService(): ZoomCCVideoService {
        // Without the video SDK, a do-nothing service is returned before the lookup, so mode-2
        // managers are not consulted.
        if(!containsVideoSdk()){
            return NoOpZoomCCVideoService()
        }
        ContactCenterMgrHelper.contactMgrs.values.forEach {
                if (it is ContactCenterMgrHelper) {
                        if (it.getMode() == 2 && it is ZoomCCVideoService) {
                                return it
                        }
                }
        }
        return CCVideoMgrImpl()
    }

    val zoomCCVideoService: ZoomCCVideoService
        /**
         * Delegates to getZoomCCVideoService, so each read repeats the SDK check and the manager
         * lookup.
         */
        @JvmName("zoomCCVideoService") get() = getZoomCCVideoService()

    /**
     * Looks up mode 3 managers that implement ZoomCCChatService, falling back to a new
     * CCZVAMgrImpl.
     */
    fun getZoomCCZVAService(): ZoomCCChatService {
        ContactCenterMgrHelper.contactMgrs.values.forEach {
                if (it is ContactCenterMgrHelper) {
                        if (it.getMode() == 3 && it is ZoomCCChatService) {
                                return it
                        }
                }
        }
        return CCZVAMgrImpl()
    }

    fun getSDKVersion(): String {
        return "3.11.0 (406)"
    }

    fun init(context: Context, userName: String = "") {
        // Because the handler and the message loop are bound to the main looper, init from any
        // other thread throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw java.lang.IllegalStateException("Please init SDK at main thread!")
        }

        // The probe runs on every init call, even after setup is done, so containsVideoSdk
        // reflects the latest probe.
        try {
            Class.forName("us.zoom.sdk.ZoomVideoSDKInitParams")
            mIsVideoSdkLoaded = true;
        } catch (e: Exception) {
            mIsVideoSdkLoaded = false;
        }
        if (isInit) {
            return
        }
        if (userName.isNotEmpty()) this.userName = userName
        // Stores the application context rather than the caller's context, so the reference does
        // not hold on to an activity.
        mContext = context.applicationContext
        PreferenceUtil.init(mContext!!)
        Log.init(mContext!!)
        CCITimer.instance.init()
        // The receiver and the callbacks are registered once, because repeated init returns early;
        // the lifecycle callbacks attach only when the application context is an Application.
        mContext?.registerReceiver(
                NetworkStatusReceiver(),
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        (mContext as? Application)?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        (mContext as? Application)?.registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance())
        val libDir = File(context.filesDir, "zoomCC")
        // A plain file at the zoomCC path is deleted so that the directory can be created in its
        // place.
        if (libDir.isFile) {
            libDir.delete()
        }

        if (!libDir.exists()) {
            libDir.mkdirs()
        }
        // Native init gets the directory path before the first idle dispatch is posted.
        initImpl(libDir.absolutePath)
        startMessageLoop()
        FeatureFlagRegistry.register(NoOpFeatureFlags())
        // Set last, so if any step above throws, a later init call runs the whole setup again.
        isInit = true
    }

    fun containsVideoSdk(): Boolean {
        return mIsVideoSdkLoaded;
    }

    fun findZoomCCService(entryId: String): ZoomCCService? {
        // Gives null when nothing is stored under entryId or the stored manager does not implement
        // ZoomCCService.
        return ContactCenterMgrHelper.contactMgrs.get(entryId) as? ZoomCCService
    }

    fun releaseZoomCCService(entryId: String) {
        // The entry leaves the map first, so lookups stop finding it. The native release runs even
        // when nothing was stored, and unInit runs only for a ContactCenterMgrImpl.
        val mgr = ContactCenterMgrHelper.contactMgrs.remove(entryId)
        val mgrI = mgr as? ContactCenterMgrImpl
        releaseContactCenterMgrImpl(entryId)
        mgrI?.unInit()
    }

    /**
     * Null until init has run.
     */
    val application: Context?
        @JvmName("application") get() = mContext

    fun getApplication(): Context? = mContext

}
