/*
 * Keeps one shared manager that starts the Zoom Video SDK, joins a contact-center video session
 * and tracks the waiting room of the current engagement. initialize feeds the SDK an application
 * and a domain picked from the contact-center server type, then registers this object with
 * CCVideoSink for engagement events. joinMeeting calls initialize itself, so callers can join
 * without initializing first. Sink callbacks record or clear waitingRoomInfo, and onError passes
 * error codes on to the contact-center service. Most video SDK delegate callbacks have empty
 * bodies.
 */
package us.zoom.contactscenter.video

import android.content.Context
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoRouteToAttr
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.MeetingOptions
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKAudioOption
import us.zoom.sdk.ZoomVideoSDKAudioRawData
import us.zoom.sdk.ZoomVideoSDKCRCCallStatus
import us.zoom.sdk.ZoomVideoSDKChatHelper
import us.zoom.sdk.ZoomVideoSDKChatMessage
import us.zoom.sdk.ZoomVideoSDKChatMessageDeleteType
import us.zoom.sdk.ZoomVideoSDKChatPrivilegeType
import us.zoom.sdk.ZoomVideoSDKDelegate
import us.zoom.sdk.ZoomVideoSDKFileTransferStatus
import us.zoom.sdk.ZoomVideoSDKInitParams
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper
import us.zoom.sdk.ZoomVideoSDKLiveStreamStatus
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus
import us.zoom.sdk.ZoomVideoSDKNetworkStatus
import us.zoom.sdk.ZoomVideoSDKPasswordHandler
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason
import us.zoom.sdk.ZoomVideoSDKPhoneStatus
import us.zoom.sdk.ZoomVideoSDKProxySettingHandler
import us.zoom.sdk.ZoomVideoSDKRawDataMemoryMode
import us.zoom.sdk.ZoomVideoSDKRawDataPipe
import us.zoom.sdk.ZoomVideoSDKReceiveFile
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKSSLCertificateInfo
import us.zoom.sdk.ZoomVideoSDKSendFile
import us.zoom.sdk.ZoomVideoSDKSessionContext
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKTestMicStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoCanvas
import us.zoom.sdk.ZoomVideoSDKVideoHelper
import us.zoom.sdk.ZoomVideoSDKVideoOption
import us.zoom.sdk.ZoomVideoSDKVideoSubscribeFailReason
import us.zoom.sdk.ZoomVideoSDKVideoView

/**
 * Acts as a CCVideoSink listener and as a video SDK delegate; its state lives in initState,
 * context and waitingRoomInfo.
 */
class CCVideoCallManager : CCVideoSink.ICCVideoListener, ZoomVideoSDKDelegate {

    companion object {
        const val TAG = "CCVideoCallManger"

        /**
         * The SYNCHRONIZED lazy builds the manager once, on the first instance() call, even when
         * several threads call it at the same time.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CCVideoCallManager()
        }

        fun instance() = instanceLazy.value
    }

    /**
     * Set to the application only after initialize has passed the SDK and application checks, so
     * joinMeeting reads null here as initialize never having got that far.
     */
    var context: Context? = null

    /**
     * Starts at 100001, the same value initialize returns when the video SDK is absent, so
     * isInitialized stays false until an SDK initialize call returns 0.
     */
    var initState = 100001

    /**
     * Holds the waiting room from the last route-to instruction; the end-of-video callback and
     * reset clear it.
     */
    var waitingRoomInfo: WaitingRoomInfo? = null

    /**
     * Returns 100001 without the SDK, 0 at once if already initialized, 100002 without an
     * application, and otherwise the SDK's own result code.
     */
    fun initialize(): Int {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return 100001
        }
        // Only a result of 0 ends in this early return, so a call after a failed attempt runs the
        // SDK initialize, setUp and addListener again.
        if (initState == 0) {
            return 0
        }
        val application = ZoomCCInterface.getApplication()
        if (application == null) {
            return 100002
        }
        // The domain comes from domain(), SDK logging is off, and video, audio and share raw data
        // all use heap memory mode.
        val initParams = ZoomVideoSDKInitParams().apply {
            domain = this@CCVideoCallManager.domain()
            enableLog = false
            val memoryMode: ZoomVideoSDKRawDataMemoryMode =
                ZoomVideoSDKRawDataMemoryMode.ZoomVideoSDKRawDataMemoryModeHeap
            videoRawDataMemoryMode = memoryMode
            audioRawDataMemoryMode = memoryMode
            shareRawDataMemoryMode = memoryMode
        }
        // The result is stored before setUp and listener registration run, and those steps run
        // whatever the SDK returns.
        initState = ZoomVideoSDK.getInstance().initialize(application, initParams)
        setUp()
        CCVideoSink.instance.addListener(this)
        context = application
        return initState
    }

    fun isInitialized(): Boolean = (initState == 0)

    /**
     * Returns 11 when the SDK is absent, initialize never set a context, or joinSession returns
     * null; 2005 when a session is already active; 0 after a join is started.
     */
    fun joinMeeting(meetingOptions: MeetingOptions): Int {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return 11
        }
        // The result of initialize is not checked here; the context test below only catches a
        // missing SDK or application.
        initialize()
        if (context == null) {
            return 11
        }
        // One session at a time: a second join while the SDK reports an active session is refused
        // with 2005.
        if (ZoomVideoSDK.getInstance().isInSession) {
            return 2005
        }
        // Audio connects unmuted, local video follows the caller's option, the session token comes
        // from tNumber, and the idle timeout is 40 minutes.
        ZoomVideoSDKSessionContext().apply {
            audioOption = ZoomVideoSDKAudioOption().apply {
                connect = true
                mute = false
            }
            videoOption = ZoomVideoSDKVideoOption().apply {
                localVideoOn = meetingOptions.localVideoOn
            }
            sessionName = meetingOptions.sessionName
            userName = meetingOptions.userName
            token = meetingOptions.tNumber
            sessionIdleTimeoutMins = 40
        }.run {
            // run is inline, so this return exits joinMeeting itself and the join notification
            // below is skipped.
            if (ZoomVideoSDK.getInstance().joinSession(this) == null) {
                return 11
            }
        }
        // The join event goes out only when a login helper exists for the entry ID; a null helper
        // skips it while 0 is still returned.
        ContactCenterMgrHelper.userLoginHelper(meetingOptions.entryID)
            ?.sendClientEvent(ClientEvent.NOTIFICATION_JOIN_CALL)
        return 0
    }

    //CCVideoSink.VideoListener
    override fun onVideoStarted(appKey: String) = super.onVideoStarted(appKey)

    /**
     * Forwards to the listener interface's default body, adding no handling of its own here.
     */
    override fun onVideoEnded(appKey: String, end: CCVideoEngagementEnd) =
        super.onVideoEnded(appKey, end)

    /**
     * Ending a video drops the stored waiting room so a later engagement does not reuse it.
     */
    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return
        }
        waitingRoomInfo = null
    }

    /**
     * Only the first instruction is read. With [RouteTo(attr A), other], waitingRoomInfo becomes
     * A's waiting room. An empty list changes nothing, and other first types leave the field as it
     * was.
     */
    override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return
        }
        if (instructions.size >= 1) {
            val instruction = instructions.first()
            when (instruction.type) {
                ICCVideoInstructionType.ICCVideoInstructionTypeRouteTo -> {
                    // If attr is not a CCVideoRouteToAttr, the safe cast yields null and any
                    // stored waiting room is cleared.
                    waitingRoomInfo =
                        (instruction.attr as? CCVideoRouteToAttr)?.waitingRoomInfo

                }
                else -> {
                }
            }
        }
    }

    /**
     * Default listener body; the estimated wait time is not stored on this manager.
     */
    override fun onVideoWaitingRoomEWT(appKey: String, ewt: ZCCWaitingRoomEWT) =
        super.onVideoWaitingRoomEWT(appKey, ewt)

    /**
     * Only the SDK check runs; a transfer leaves waitingRoomInfo as it is.
     */
    override fun onVideoTransfered(key: String, blind: Boolean) {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return
        }
    }

    /**
     * Unlike onVideoEnded, the end of a route-to does not clear waitingRoomInfo.
     */
    override fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return
        }
    }

    /**
     * Accepting a video does not join a session here; joinMeeting has to be called separately.
     */
    override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return
        }
    }

    /**
     * Drop-in callbacks use the interface defaults and change no state here.
     */
    override fun onReceiveDropInVideoAccepted(appKey: String, info: JoinVideoInfo) =
        super.onReceiveDropInVideoAccepted(appKey, info)

    override fun onVideoDropInVideo(appKey: String, dropInSupervisorName: String) =
        super.onVideoDropInVideo(appKey, dropInSupervisorName)

    override fun onVideoDropInVideoSupervisorLeave(appKey: String, dropInSupervisorName: String) =
        super.onVideoDropInVideoSupervisorLeave(appKey, dropInSupervisorName)

    /**
     * Only the SDK check runs; a drop-in chat changes no state here.
     */
    override fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {
        if (!ZoomCCInterface.containsVideoSdk()) {
            return
        }
    }

    /**
     * Going back to the waiting room uses the default body, so the info given is not copied into
     * waitingRoomInfo.
     */
    override fun onVideoGobackToWaitingRoom(appKey: String, info: WaitingRoomInfo) =
        super.onVideoGobackToWaitingRoom(appKey, info)

    override fun onEndVideo(appKey: String, userKey: String, timeStamp: Long) =
        super.onEndVideo(appKey, userKey, timeStamp)

    /**
     * The rejoin link goes to the default body and is not kept.
     */
    override fun onGetRejoinLink(
        appKey: String,
        userKey: String,
        timeStamp: Long,
        rejoinLink: String
    ) = super.onGetRejoinLink(appKey, userKey, timeStamp, rejoinLink)

    /**
     * Passes the error code to the video service's onIMError under that service's own key, with 0L
     * as the third argument; if the service is not a ContactCenterMgrImpl, the error is dropped.
     */
    override fun onError(errorCode: Int) {
        val serverMgr = ZoomCCInterface.getZoomCCVideoService()
        if (serverMgr is ContactCenterMgrImpl) {
            serverMgr.onIMError(serverMgr.key, errorCode, 0L)
        }
    }

    //------------------------------------
    fun domain(): String =
        (ZoomCCInterface.getZoomCCVideoService() as? ContactCenterMgrImpl)?.serverType.let {
            if (it == CCServerType.CCServerQA || it == CCServerType.CCServerDev) {
                "zoomdev.us"
            } else {
                "zoom.us"
            }
        }

    /**
     * Runs on every initialize call that reaches the SDK step; its body is empty.
     */
    fun setUp() {
    }

    /**
     * Nothing in this class calls it, and its body is empty.
     */
    fun tearDown() {
    }

    /**
     * A new video UI starts without the waiting room of an earlier engagement.
     */
    fun reset() {
        waitingRoomInfo = null
    }

    /**
     * This and the remaining delegate overrides have empty bodies, so SDK events such as chat,
     * users, shares, recording and transcription never change this manager's state.
     */
    override fun onAnnotationHelperCleanUp(helper: ZoomVideoSDKAnnotationHelper?) {
    }

    override fun onAnnotationPrivilegeChange(enable: Boolean, shareOwner: ZoomVideoSDKUser?) {
    }

    override fun onCallCRCDeviceStatusChanged(status: ZoomVideoSDKCRCCallStatus?) {
    }

    override fun onCalloutJoinSuccess(user: ZoomVideoSDKUser?, phoneNumber: String?) {
    }

    override fun onCameraControlRequestResult(user: ZoomVideoSDKUser?, isApproved: Boolean) {
    }

    override fun onChatDeleteMessageNotify(
        chatHelper: ZoomVideoSDKChatHelper?,
        msgID: String?,
        deleteBy: ZoomVideoSDKChatMessageDeleteType?
    ) {
    }

    override fun onChatNewMessageNotify(
        chatHelper: ZoomVideoSDKChatHelper?,
        messageItem: ZoomVideoSDKChatMessage?
    ) {
    }

    override fun onChatPrivilegeChanged(
        chatHelper: ZoomVideoSDKChatHelper?,
        currentPrivilege: ZoomVideoSDKChatPrivilegeType?
    ) {
    }

    override fun onCloudRecordingStatus(
        status: ZoomVideoSDKRecordingStatus?,
        handler: ZoomVideoSDKRecordingConsentHandler?
    ) {
    }

    /**
     * Command channel results and commands are ignored here.
     */
    override fun onCommandChannelConnectResult(isSuccess: Boolean) {
    }

    override fun onCommandReceived(sender: ZoomVideoSDKUser?, strCmd: String?) {
    }

    override fun onHostAskUnmute() {
    }

    override fun onInviteByPhoneStatus(
        status: ZoomVideoSDKPhoneStatus?,
        reason: ZoomVideoSDKPhoneFailedReason?
    ) {
    }

    override fun onLiveStreamStatusChanged(
        liveStreamHelper: ZoomVideoSDKLiveStreamHelper?,
        status: ZoomVideoSDKLiveStreamStatus?
    ) {
    }

    override fun onLiveTranscriptionMsgError(
        spokenLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?,
        transcriptLanguage: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage?
    ) {
    }

    override fun onLiveTranscriptionMsgInfoReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
    }

    override fun onLiveTranscriptionMsgReceived(
        ltMsg: String?,
        pUser: ZoomVideoSDKUser?,
        type: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType?
    ) {
    }

    override fun onLiveTranscriptionStatus(status: ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus?) {
    }

    override fun onMicSpeakerVolumeChanged(micVolume: Int, speakerVolume: Int) {
    }

    override fun onMixedAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?) {
    }

    override fun onMultiCameraStreamStatusChanged(
        status: ZoomVideoSDKMultiCameraStreamStatus?,
        user: ZoomVideoSDKUser?,
        videoPipe: ZoomVideoSDKRawDataPipe?
    ) {
    }

    override fun onMultiCameraStreamStatusChanged(
        status: ZoomVideoSDKMultiCameraStreamStatus?,
        user: ZoomVideoSDKUser?,
        canvas: ZoomVideoSDKVideoCanvas?
    ) {
    }

    override fun onOneWayAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?, user: ZoomVideoSDKUser?) {
    }

    override fun onOriginalLanguageMsgReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
    }

    /**
     * Proxy and SSL certificate notifications get no response from this class.
     */
    override fun onProxySettingNotification(handler: ZoomVideoSDKProxySettingHandler?) {
    }

    override fun onReceiveFileStatus(
        file: ZoomVideoSDKReceiveFile?,
        status: ZoomVideoSDKFileTransferStatus?
    ) {
    }

    override fun onSSLCertVerifiedFailNotification(info: ZoomVideoSDKSSLCertificateInfo?) {
    }

    override fun onSendFileStatus(
        file: ZoomVideoSDKSendFile?,
        status: ZoomVideoSDKFileTransferStatus?
    ) {
    }

    /**
     * Joining or leaving a session does not touch waitingRoomInfo or initState; only onVideoEnded,
     * reset and instruction handling change the waiting room.
     */
    override fun onSessionJoin() {
    }

    override fun onSessionLeave() {
    }

    /**
     * Password requests are not answered here, because the handler is never used.
     */
    override fun onSessionNeedPassword(handler: ZoomVideoSDKPasswordHandler?) {
    }

    override fun onSessionPasswordWrong(handler: ZoomVideoSDKPasswordHandler?) {
    }

    override fun onShareAudioRawDataReceived(rawData: ZoomVideoSDKAudioRawData?) {
    }

    override fun onShareCanvasSubscribeFail(
        failReason: ZoomVideoSDKVideoSubscribeFailReason?,
        pUser: ZoomVideoSDKUser?,
        view: ZoomVideoSDKVideoView?
    ) {
    }

    override fun onTestMicStatusChanged(status: ZoomVideoSDKTestMicStatus?) {
    }

    /**
     * Audio and video status lists from the SDK are not read or kept here.
     */
    override fun onUserActiveAudioChanged(
        audioHelper: ZoomVideoSDKAudioHelper?,
        list: MutableList<ZoomVideoSDKUser>?
    ) {
    }

    override fun onUserAudioStatusChanged(
        audioHelper: ZoomVideoSDKAudioHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
    }

    override fun onUserHostChanged(userHelper: ZoomVideoSDKUserHelper?, userInfo: ZoomVideoSDKUser?) {
    }

    /**
     * User join and leave lists are ignored, so this class keeps no participant list.
     */
    override fun onUserJoin(userHelper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>?) {
    }

    override fun onUserLeave(userHelper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>?) {
    }

    override fun onUserManagerChanged(user: ZoomVideoSDKUser?) {
    }

    override fun onUserNameChanged(user: ZoomVideoSDKUser?) {
    }

    override fun onUserRecordingConsent(user: ZoomVideoSDKUser?) {
    }

    override fun onUserShareStatusChanged(
        shareHelper: ZoomVideoSDKShareHelper?,
        userInfo: ZoomVideoSDKUser?,
        status: ZoomVideoSDKShareStatus?
    ) {
    }

    override fun onUserVideoNetworkStatusChanged(
        status: ZoomVideoSDKNetworkStatus?,
        user: ZoomVideoSDKUser?
    ) {
    }

    override fun onUserVideoStatusChanged(
        videoHelper: ZoomVideoSDKVideoHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
    }

    /**
     * Subscribe failures for video and share canvases are ignored here and are not passed to
     * onError.
     */
    override fun onVideoCanvasSubscribeFail(
        failReason: ZoomVideoSDKVideoSubscribeFailReason?,
        pUser: ZoomVideoSDKUser?,
        view: ZoomVideoSDKVideoView?
    ) {
    }
}
