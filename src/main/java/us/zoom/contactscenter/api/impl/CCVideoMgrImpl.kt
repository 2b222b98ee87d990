/*
 * Passes video-session requests from the app to native code. Most request methods follow one
 * pattern: check that the SDK is initialised, create a fresh GUID as the request id, and call a
 * private external function with `key` and that id. Variants that take a callback register it with
 * `CCVideoSink` under the same request id, but only when the native call returns 0, so the later
 * reply can reach the caller. The auto-join flag and preview option are stored here and copied
 * into `CCSDKInitParams` when `fetchUI` launches `CCMainActivity`, so they must be set before that
 * call.
 */
package us.zoom.contactscenter.api.impl

import android.content.Intent

import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.CCVideoSessionInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.CCIMSessionMgr
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.api.ZoomCCVideoService
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.data.VideoPreviewOption
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ActivityLauncher
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ProtoMapper
import us.zoom.contactscenter.video.CCVideoCallManager

class CCVideoMgrImpl: CCIMSessionMgrImpl(), ZoomCCVideoService, CCIMSessionMgr  {

    /**
     * Only narrows the parent's registration to video listeners; the parent class stores them.
     */
    override fun addListener(listener: ZoomCCVideoListener) {
        super.addListener(listener)
    }

    override fun removeListener(l: ZoomCCVideoListener?) {
        super.removeListener(l)
    }

    /**
     * Defaults to false and is read only through `getUseBackwardFacingCameraByDefault` in this
     * class.
     */
    private var mUseBackwardFacingCameraByDefault = false
    override fun setUseBackwardFacingCameraByDefault(enable: Boolean) {
        this.mUseBackwardFacingCameraByDefault = enable
    }
    fun getUseBackwardFacingCameraByDefault(): Boolean {
        return mUseBackwardFacingCameraByDefault
    }

    /**
     * Read only when `fetchUI` builds its intent, so a change made after launch does not reach a
     * screen that is already open.
     */
    private var mEnableAutoJoin = false
    override fun setAutoJoinWhenVideoCreated(enable: Boolean) {
        this.mEnableAutoJoin = enable
    }

    /**
     * Like the auto-join flag, this is read only when `fetchUI` builds `CCSDKInitParams`.
     */
    private var mVideoPreviewOption = VideoPreviewOption.ZmCCVideoPreviewOptionDefault
    override fun setVideoPreviewOption(option: VideoPreviewOption) {
        this.mVideoPreviewOption = option
    }
    fun getVideoPreviewOption(): VideoPreviewOption {
        return mVideoPreviewOption
    }

    /**
     * Fixes the item type to VIDEO, keeps the caller's entry id and server type, and passes the
     * rejoin map to the parent `init`.
     */
    override fun initWithRejoinParams(entryId: String, serverType: CCServerType, rejoinParams: HashMap<String, String>) {
        super.init(ZoomCCItem(entryId, sdkType = ZoomCCIInterfaceType.VIDEO, serverType = serverType), rejoinParams)
    }

    /**
     * Checks run in order: init, then not authing, then user name. If `checkUserName(true)` is
     * nonzero, it returns 110000 only when `getUserName()` is empty. A nonzero check with a
     * non-empty name still goes on to launch. If `application` is null, no activity starts, but
     * the method still resets the call manager and returns 0.
     */
    override fun fetchUI(): Int {
        if (!isInit) {
            return 2
        }
        if (isAuthing()) {
            return 2
        }

        if (checkUserName(true) != 0) {
            if (getUserName().isEmpty()) {
                return 110000
            }
        }

        val appCtx = ZoomCCInterface.application
        if (appCtx != null) {
            val intent = Intent(appCtx, CCMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Copies the current user name, VIDEO mode, server type, preview option and auto-join
            // flag into the "initParams" extra.
            intent.putExtra("initParams", CCSDKInitParams(key, getUserName(), Mode.VIDEO, serverType, mVideoPreviewOption, mEnableAutoJoin))
            ActivityLauncher.start(appCtx, intent)
        }

        // Runs whether or not an activity was started above.
        CCVideoCallManager.instance().reset()
        return 0
    }

    /**
     * This rejoin variant skips the user-name check. It adds `rejoinParams` as the last
     * `CCSDKInitParams` argument and is otherwise the same as `fetchUI()`.
     */
    fun fetchUI(rejoinParams: HashMap<String, String>): Int {
        if (!isInit) {
            return 2
        }
        if (isAuthing()) {
            return 2
        }

        val appCtx = ZoomCCInterface.application
        if (appCtx != null) {
            val intent = Intent(appCtx, CCMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("initParams", CCSDKInitParams(key, getUserName(), Mode.VIDEO, serverType, mVideoPreviewOption, mEnableAutoJoin, rejoinParams))
            ActivityLauncher.start(appCtx, intent)
        }

        CCVideoCallManager.instance().reset()
        return 0
    }

    /**
     * Has no init check and registers no callback, so the caller learns only the native return
     * code.
     */
    fun doRequestVideo(): Int {
        val requestId: String = AppUtil.getGUID()
        return requestVideoImpl(key, requestId)
    }
    private external fun requestVideoImpl(appKey: String?, reqId: String?): Int

    /**
     * This variant registers no callback; only the return code reports the outcome.
     */
    fun leaveVideo(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId: String = AppUtil.getGUID()
        return leaveVideoImpl(key, reqId)
    }

    /**
     * `func` is stored in `CCVideoSink` under `requestId` only on a 0 result. On any other code it
     * is never registered, so the sink can never call it.
     */
    fun leaveVideo(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = leaveVideoImpl(key, requestId)
        if (ret == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(requestId, func)
        }
        return ret
    }
    private external fun leaveVideoImpl(appKey: String?, reqId: String?): Int

    /**
     * Mirrors `leaveVideo`: this form returns the native code and registers nothing.
     */
    fun endRouteFlow(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val reqId: String = AppUtil.getGUID()
        return endRouteFlowImpl(key, reqId)
    }

    /**
     * The callback is registered only on a 0 result, keyed by the fresh request id, as in
     * `leaveVideo(func)`.
     */
    fun endRouteFlow(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = endRouteFlowImpl(key, requestId)
        if (ret == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(requestId, func)
        }
        return ret
    }
    private external fun endRouteFlowImpl(appKey: String?, reqId: String?): Int

    /**
     * Checks the inherited `isInit` instead of `ZoomCCInterface.isInit()` and returns 100002
     * rather than 2.
     */
    override fun endVideo(): Int {
        if (!isInit) {
            return 100002
        }
        val requestId: String = AppUtil.getGUID()
        return endVideoImpl(key, requestId)
    }
    private external fun endVideoImpl(appKey: String?, reqId: String?): Int

    /**
     * Native code returns serialised `CCIProtos.CCVideoSessionInfo` bytes, which are parsed and
     * then converted with `ProtoMapper.toSDKType`. An exception thrown while parsing or mapping is
     * caught, and the method returns null.
     */
    fun getSessionInfo(): CCVideoSessionInfo? {
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        val ret = getSessionInfoImpl(key)
        try {
            val info = CCIProtos.CCVideoSessionInfo.parseFrom(ret)
            return ProtoMapper.toSDKType(info)
        } catch (e: Exception) {
        }
        return null
    }

    private external fun getSessionInfoImpl(appKey: String?): ByteArray?
    fun getRejoinLink(meetingUserId: String?): String? {
        // A null or empty `meetingUserId` returns null without calling native code.
        if (!ZoomCCInterface.isInit()) {
            return null
        }
        return if (meetingUserId == null || meetingUserId.isEmpty()) {
            null
        } else getRejoinLinkImpl(key, meetingUserId)
    }

    private external fun getRejoinLinkImpl(appKey: String?, meetingUserID: String?): String?
    fun quickReplyButtonSumbit(
        instructionId: String?,
        buttonId: String?,
        buttonText: String?,
        timeout: Boolean,
        func: (Long) -> Unit
    ): Int {
        // An uninitialised SDK and a missing `instructionId` both return 2, so the caller cannot
        // tell them apart by code.
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        if (instructionId == null || instructionId.isEmpty()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        // A null button id or button text is sent as an empty string, because the native signature
        // takes non-null strings.
        val ret = quickReplyButtonSumbitImpl(key, requestId, instructionId, buttonId ?: "", buttonText ?: "", timeout)
        if (ret == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(requestId, func)
        }
        return ret
    }
    private external fun quickReplyButtonSumbitImpl(
        appKey: String?,
        reqId: String,
        instructionId: String,
        buttonId: String,
        buttonDisplay: String,
        isTimeout: Boolean
    ): Int

    fun textInputSumbit(
        instructionId: String?,
        inputText: String?,
        timeout: Boolean,
        func: (Long) -> Unit
    ): Int {
        // Follows the same guards as `quickReplyButtonSumbit`, and a null `inputText` is sent as
        // "".
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        if (instructionId == null || instructionId.isEmpty()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = textInputSumbitImpl(key, requestId, instructionId, inputText ?: "", timeout)
        if (ret == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(requestId, func)
        }
        return ret
    }
    private external fun textInputSumbitImpl(
        appKey: String?,
        reqId: String,
        instructionId: String,
        inputText: String,
        isTimeout: Boolean
    ): Int

    /**
     * The only inputs are `key` and a fresh request id; `func` is registered only when native
     * returns 0.
     */
    fun excueteFlow(func: (Long) -> Unit): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = excueteFlowImpl(key, requestId)
        if (ret == 0) {
            CCVideoSink.instance.addFunOnVideoOperated(requestId, func)
        }
        return ret
    }
    private external fun excueteFlowImpl(appKey: String?, reqId: String): Int

    /**
     * The proto is serialised to bytes before the call. Its callback goes through
     * `addFunOnReportVideoEvent`, which has a (String, String, Long) signature, not the Long-only
     * one.
     */
    fun reportVideoEvent(
        formParam: CCIProtos.ReportInterfaceData,
        onReportVideoEvent: (String, String, Long) -> Unit
    ): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = reportVideoEventImpl(key, requestId, formParam.toByteArray())
        if (ret == 0) {
            CCVideoSink.instance.addFunOnReportVideoEvent(requestId, onReportVideoEvent)
        }
        return ret
    }
    private external fun reportVideoEventImpl(appKey: String?, reqId: String, lpFormParam: ByteArray?): Int

    /**
     * The engagement id comes from `LocalMsgRepository`, looked up by `key`. The method returns 2
     * if not initialised, and null when no engagement id is stored because `ret` stays null.
     * Otherwise it returns the native code.
     */
    fun dropInVideoAccept(
        onDropInVideoAccept: (String, String, Long, JoinVideoInfo?) -> Unit
    ): Int? {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val engagementId = LocalMsgRepository.instance.getEngagementId(key)
        var ret: Int? = null
        if(engagementId != null)
            ret = dropInVideoAcceptImpl(key, requestId, engagementId)
        // False for both null and nonzero results, so the callback is kept only after a native 0.
        if(ret?.equals(0) == true) {
            CCVideoSink.instance.addFunOnDropInVideoAccept(requestId, onDropInVideoAccept)
        }
        return ret
    }
    private external fun dropInVideoAcceptImpl(appKey: String?, reqId: String, engagementId: String): Int

    /**
     * Same flow as accept: no stored engagement id returns null, and the callback is registered
     * only on 0.
     */
    fun dropInVideoReject(
        onDropInVideoReject: (String, String, Long) -> Unit
    ): Int? {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val engagementId = LocalMsgRepository.instance.getEngagementId(key)
        var ret: Int? = null
        if(engagementId != null)
            ret = dropInVideoRejectImpl(key, requestId, engagementId)
        if(ret?.equals(0) == true) {
            CCVideoSink.instance.addFunOnDropInVideoReject(requestId, onDropInVideoReject)
        }
        return ret
    }
    private external fun dropInVideoRejectImpl(appKey: String?, reqId: String, engagementId: String): Int

    /**
     * Same flow as reject, but registered through `addFunOnDropInVideoLeave`.
     */
    fun dropInVideoLeave(
        onDropInVideoReject: (String, String, Long) -> Unit
    ): Int? {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val engagementId = LocalMsgRepository.instance.getEngagementId(key)
        var ret: Int? = null
        if(engagementId != null)
            ret = dropInVideoLeaveImpl(key, requestId, engagementId)
        if(ret?.equals(0) == true) {
            CCVideoSink.instance.addFunOnDropInVideoLeave(requestId, onDropInVideoReject)
        }
        return ret
    }
    private external fun dropInVideoLeaveImpl(appKey: String?, reqId: String, engagementId: String): Int

    /**
     * Serialises the device proto and registers `OnPostDeviceInfo` only when the native result is
     * 0.
     */
    fun postDeviceInfo(
        formParam: CCIProtos.DeviceInfo,
        OnPostDeviceInfo: (String, String, Long) -> Unit
    ): Int? {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = postDeviceInfoImpl(key, requestId, formParam.toByteArray())
        if (ret == 0) {
            CCVideoSink.instance.addFunOnPostDeviceInfo(requestId, OnPostDeviceInfo)
        }
        return ret
    }
    private external fun postDeviceInfoImpl(appKey: String?, reqId: String?, formData: ByteArray?): Int

    /**
     * Same shape as `postDeviceInfo`, using the video device proto and its own sink registration.
     */
    fun postVideoDeviceInfo(
        formParam: CCIProtos.VideoDeviceInfo,
        onPostVideoDeviceInfo: (String, String, Long) -> Unit
    ): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestId: String = AppUtil.getGUID()
        val ret = postVideoDeviceInfoImpl(key, requestId, formParam.toByteArray())
        if (ret == 0) {
            CCVideoSink.instance.addFunOnPostVideoDeviceInfo(requestId, onPostVideoDeviceInfo)
        }
        return ret
    }

    private external fun postVideoDeviceInfoImpl(appKey: String?, reqId: String?, formData: ByteArray?): Int

    companion object {
        const val TAG = "CCVideoMgrImpl"
    }

}
