/*
 * Runs one side of a video call on the Zoom Video SDK. It hosts a two-page pager (call view and
 * participants list) and drives audio, video, screen and photo sharing, captions, virtual
 * backgrounds and picture-in-picture. It also reacts to the SDK, IM and video-service events it
 * registers for in addListeners. Event callbacks mostly push state into the shared video and
 * engagement view models, and the LiveData observers set up in initLiveData turn that state back
 * into UI changes and navigation. Screen sharing runs through a chain of activity results (capture
 * permission, overlay permission, then startShareScreen), with start and stop reports paired
 * through isShareReported and shareType. The ending paths (engagement end, video ended, transfer,
 * rejoin) either lock the controls or navigate to the waiting room or loading screen. All view
 * access goes through binding accessors that are only valid between onCreateView and
 * releaseBinding.
 */
package us.zoom.contactscenter.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import dialog.CustomAlertDialog
import galrelia.ContextMenuAdapter
import talrarix.isUserInList
import talrarix.isVideoOn
import talrarix.setVisible
import toolbar.ShareToolbar
import torbevan.ToastUtil
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Rational
import android.view.Gravity
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import us.zoom.contactscenter.CCNavGraphDirections
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.CCVideoSessionInfo
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.MainNavDirections
import us.zoom.contactscenter.MeetingOptions
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoSpokenLanguageInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.app.widget.ZMTipLayer
import us.zoom.contactscenter.common.RecordingPromptInfo
import us.zoom.contactscenter.common.StyledActionItem
import us.zoom.contactscenter.common.CCVideoUIUtils
import us.zoom.contactscenter.data.CCVideoReportEventShareAction
import us.zoom.contactscenter.data.CCVideoReportEventShareType
import us.zoom.contactscenter.data.CCVideoReportEventStopBy
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.data.getUserInfoById
import us.zoom.contactscenter.data.getUserInfoForSdkUser
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ActivityStartHelper
import us.zoom.contactscenter.util.AppUtils
import us.zoom.contactscenter.util.CollectionUtils
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.DialogUtils
import us.zoom.contactscenter.util.SdkSupport
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import us.zoom.contactscenter.video.CCVideoCallManager
import us.zoom.contactscenter.video.NotificationService
import us.zoom.contactscenter.video.view.CCCoordinatorLayout
import us.zoom.contactscenter.video.view.CCVideoView
import us.zoom.contactscenter.video.view.ConfToolbar
import us.zoom.contactscenter.video.view.NewMessageTipView
import us.zoom.contactscenter.video.view.ParticipantStore
import us.zoom.contactscenter.video.view.TipItem
import us.zoom.contactscenter.viewmodel.video.SdkInitParamsViewModel
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoHelper
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType
import databinding.FragmentVideoBinding

class CCVideoFragment : CCVideoBaseFragment(), ConfToolbar.ToolbarListener, ShareToolbar.Listener {

    /**
     * Set once dropInEnded reports true. From then on onVideoDropInVideoSupervisorLeave no longer
     * sends the user back to the waiting room.
     */
    private var isDropInHandled = false
    /**
     * Holds the first MeetingOptions delivered. Once it is non-null, later emissions of the same
     * LiveData no longer trigger joinMeeting, so the meeting is joined at most once per fragment
     * instance.
     */
    private var meetingOptions: MeetingOptions? = null
    private var sessionUserName: String? = null
    private var recordingPolicy: CCVideoRecordingPolicy? = null
    /**
     * When true, touches no longer restart the 5-second message-1 timer on uiHandler. Both end
     * states, showEngagementEnd and showVideoEndedState, set it and never clear it.
     */
    private var isToolbarLocked = false
    private var agentName: String? = null
    private var isCaptionRunning = false
    private var isChatMode = false
    /**
     * Read from the nav argument named timeout and passed unchanged to the invite-meeting dialog.
     */
    private var launchType = 0
    /**
     * Local mirror of the view model's sharingUser, where null means nobody is sharing.
     * onShareClicked and the photo-pick result both read it to decide whether a new share may
     * start.
     */
    private var sharingUser: ZoomVideoSDKUser? = null
    private var activeUser: ZoomVideoSDKUser? = null
    /**
     * Copied from joinVideoInfo. fetchRejoinLink asks for a link when this is true or when the
     * video service itself reports a rejoin.
     */
    var isRejoinEnabled = false
    /**
     * endVideoCall sets this to true so that onSessionLeave finishes the screen. rejoin sets it to
     * false before leaving the session, so the screen stays up for the rejoin navigation.
     */
    var closeOnSessionLeave = false
    /**
     * Copied from joinVideoInfo and passed to the more-options menu builder, which decides whether
     * the mirror entries (ids 3 and 4) appear.
     */
    var isCustomerMirrorVideoEnabled = false
    private var shareToolbar: ShareToolbar? = null
    /**
     * The user shown in the picture-in-picture view, taken from the pipUser LiveData.
     * refreshParticipants and updateVideoView render this user.
     */
    private var focusedUser: ZoomVideoSDKUser? = null
    private var isSupervisor = false
    /**
     * True between a start report and its matching stop report. stopShareAndReset and
     * initSessionUi send a System stop report only while it is set, so each start gets at most one
     * stop.
     */
    private var isShareReported = false
    /**
     * Set when the video is accepted. From then on the joinVideoInfo observer no longer copies
     * fields from new emissions.
     */
    private var isVideoAccepted = false
    /**
     * Kept so that a second rejoin request arriving while this dialog is showing is ignored
     * instead of stacking another dialog.
     */
    private var rejoinDialog: CustomAlertDialog? = null
    /**
     * Mirrors the activity's picture-in-picture state as reported to
     * onPictureInPictureModeChanged. It blocks the recording-consent dialog and chooses the layout
     * and text gravity.
     */
    private var isInPip = false
    private var binding: FragmentVideoBinding? = null
    private var sessionInfo: CCVideoSessionInfo? = null
    /**
     * Set by showEngagementEnd and cleared by showVideoEndedState. While true, touches are
     * ignored, the leave button finishes directly, back does not enter PIP, initSessionUi skips
     * the toolbar timer and the hide animation keeps the title bar visible.
     */
    private var isLeaving = false
    private lateinit var pagerAdapter: CCVideoPagerAdapter
    private var sessionName: String? = null
    private var transcriptionInfo: JoinVideoInfo? = null
    private var spokenLanguage: VideoSpokenLanguageInfo? = null
    /**
     * The screen-capture result saved while the user is sent to grant the overlay permission. It
     * is consumed by the REQUEST_MANAGE_OVERLAY branch of onActivityResult.
     */
    private var pendingShareData: Intent? = null
    private var isAutoCaptionsEnabled = false

    private val rejoinViewModel: SdkInitParamsViewModel by activityViewModels()

    /**
     * Built lazily because the activity is not yet attached when the fragment is constructed. A
     * confirmed single tap flips the toolbar and title bar with animation.
     */
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                showToolbar(!isToolbarShown, true)
                return true
            }
        })
    }

    /**
     * IM listener registered in addListeners and removed in removeListeners. Without that pairing
     * it would keep calling into a released binding.
     */
    private val listener: CCIMSessionSink.ICCIMSessionListener = object : CCIMSessionSink.ListenerAdapter() {
        override fun onMsgReceived(entryId: String, msgs: MutableList<CCIImMsg>?) {
            if (msgs != null && !CollectionUtils.isEmpty(msgs)) {
                // Only the last message of a batch becomes a tip, so a burst of messages shows a
                // single tip while the unread badge still counts all of them.
                val lastMsg = msgs[msgs.size - 1]
                messageTip().showTip(buildMessageTip(lastMsg)) { onChatsClicked() }
                toolbar().setChatsButton(LocalMsgRepository.instance.getUnreadCount(entryId))
            }
        }

        override fun onReceiveParticipantList(entryId: String, userProfiles: MutableList<CCUserProfile>?) {
            // Participant lists for other entries are dropped, so only this call's profiles reach
            // the view model.
            if (ZmStringUtils.equalsNullSafe(this@CCVideoFragment.entryId(), entryId) && userProfiles != null) {
                videoViewModel().setUserProfiles(userProfiles)
            }
        }
    }

    /**
     * Both runnables are fields so that removeCallbacks can cancel the very instance posted
     * earlier, which turns repeated posts into a restart of one timer.
     */
    private val hideCaptionRunnable = Runnable { captionContent().visibility = View.GONE }
    private val refreshPipRunnable = Runnable { refreshParticipants() }

    private var isToolbarShown = true
    /**
     * Also carries message 1, the 5-second timer restarted by touches and by initSessionUi.
     * removeCallbacksAndMessages(null) on it also cancels the pending finishVideo from
     * showWaitingDialog.
     */
    private val uiHandler = CCVideoControlsHandler(this)
    private var meetingUserName: String? = ""
    private var sessionPassword: String? = ""
    private var shareType = CCVideoReportEventShareType.Screen
    var isToolbarEnabled = true
    private var rejoinLinkDomain: String = ""
    /**
     * Public map from user ID to custom identity, kept in insertion order. The observer only
     * replaces it with non-empty values, so an empty emission leaves the previous identities in
     * place.
     */
    val customIdentities: MutableMap<String, String> = LinkedHashMap()
    /**
     * One-shot flag: it is cleared the first time checkRecordingConsent gets past the
     * recording-status and PIP checks, whatever the policy then says.
     */
    private var isRecordingPromptPending = true
    /**
     * One-shot flag, so the recording notice appears at most once even though joinVideoInfo can
     * emit several times.
     */
    private var isRecordingNoticePending = true
    /**
     * Cleared when the caption notice is closed or its info link is tapped. After that, starting
     * captions (menu id 7) no longer shows the notice.
     */
    private var showCaptionNotice = true

    /**
     * Reads the current speaker state and sets its opposite. The button is then redrawn from the
     * SDK state, not from a local flag.
     */
    private fun toggleSpeaker() {
        val audioStatus = ZoomVideoSDK.getInstance().audioHelper.speakerStatus
        ZoomVideoSDK.getInstance().audioHelper.setSpeaker(!audioStatus)
        CCVideoUiHelper.Speaker.updateButton(activity, btnSpeaker())
    }

    /**
     * Only switches when the user has a camera and the video is on; otherwise the tap does
     * nothing. refreshVideoStatus then republishes the own video state.
     */
    private fun switchCamera2() {
        session()?.let { session ->
            session.mySelf?.let {
                if (it.videoCanvas.videoStatus.isHasVideoDevice && it.videoCanvas.videoStatus.isOn) {
                    ZoomVideoSDK.getInstance().videoHelper.switchCamera()
                    refreshVideoStatus()
                }
            }
        }
    }

    /**
     * Shows live video for focusedUser when its video is on, and the avatar otherwise.
     */
    private fun updateVideoView() {
        if (focusedUser.isVideoOn()) {
            pipVideoView().setVideoState(true)
        } else {
            pipVideoView().showAvatar()
        }
    }

    // A tap on the floating share toolbar brings the call screen back to the front.
    override fun onToolbarClicked() {
        val host = activity ?: return
        // REORDER_TO_FRONT brings the existing instance of the same activity class forward instead
        // of stacking a new one.
        startActivity(Intent(host, host.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    /**
     * Sends the user to the launcher after a share starts so the shared screen is the device
     * itself. Any failure to start the home intent is swallowed.
     */
    private fun goToHomeScreen() {
        val startHome = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(startHome)
        } catch (e: Exception) {
        }
    }

    private fun showLeaveVideoNoticeDialog() {
        // Without an entry ID no dialog is shown, so the leave button does nothing in the
        // non-supervisor branch.
        if (entryId().isEmpty()) {
            return
        }

        CCVideoUIUtils.showLeaveVideoNoticeDialog(activity, requireContext(), childFragmentManager) {
            endVideoCall()
        }
    }

    /**
     * Shows a snackbar notice when video recording is enabled and the auto or ad-hoc policy asks
     * for a prompt. The resource text is replaced by the chosen policy's content, so a null policy
     * content means no notice.
     */
    private fun showRecordingNotice() {
        var recordingContent: String? = resources.getString(R.string.zm_alert_remind_recording_content)
        var shouldShowNotice = false
        val recordingPolicy = this.recordingPolicy

        if (recordingPolicy != null && recordingPolicy.isEnableVideoRecording) {
            val autoRecordingPolicy = recordingPolicy.autoPolicy
            val adhocRecordingPolicy = recordingPolicy.adhocPolicy
            when {
                // The auto policy is checked first. When both policies enable the prompt, the auto
                // policy's content wins.
                autoRecordingPolicy != null && autoRecordingPolicy.isEnableVideoPrompt -> {
                    shouldShowNotice = true
                    recordingContent = autoRecordingPolicy.videoPromptContent
                }
                adhocRecordingPolicy != null && adhocRecordingPolicy.isEnableVideoPrompt -> {
                    shouldShowNotice = true
                    recordingContent = adhocRecordingPolicy.videoPromptContent
                }
            }
        }

        // Clearing the pending flag after showing keeps later joinVideoInfo emissions from
        // repeating the notice.
        if (recordingContent != null && shouldShowNotice && isRecordingNoticePending) {
            showRecordingPromptDialog(recordingContent)
            isRecordingNoticePending = false
        }
    }

    private fun checkRecordingConsent() {
        // Waits until the cloud recording has actually started. Until then the flag stays set, so
        // later calls from onResume, PIP changes and recording-status events can still show the
        // dialog.
        if (!isRecordingPromptPending || getCloudRecordingStatus() != ZoomVideoSDKRecordingStatus.Recording_Start) return
        // Inside picture-in-picture the dialog is deferred. The flag stays set and
        // onPictureInPictureModeChanged calls this again on leaving PIP.
        if (this.isInPip) return
        // Cleared before the policy checks, so only one evaluation happens per fragment even if
        // the policy turns out to need no consent.
        isRecordingPromptPending = false
        val recordingPolicy = this.recordingPolicy ?: return
        if (!recordingPolicy.isEnableVideoRecording) return
        val adhocPolicy = recordingPolicy.adhocPolicy ?: return
        if (!(adhocPolicy.isEnableVideoPrompt && adhocPolicy.isEnableRecordingConsent)) return
        if (context == null) return
        CCVideoUIUtils.showStartRecordingDialog(
            activity,
            requireContext(),
            childFragmentManager,
            adhocPolicy.recordingConsentContent,
            adhocPolicy.recordingConsentTimeout
        ) {
            // Declining consent leaves the SDK session and ends the video through the service.
            endVideoSession()
        }
    }

    /**
     * Non-cancellable dialog with white title and message that explains transcript visibility.
     * Only its OK button closes it.
     */
    private fun showTranscriptDialog() {
        val title = getString(R.string.zm_who_can_see_transcript_title)
        val message = getString(R.string.zm_who_can_see_transcript_content)
        val btn = getString(R.string.zm_btn_ok)
        val dialog = CustomAlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setMessageColorRes(R.color.zm_v1_white)
            .setTitle(title)
            .setTitleColorRes(R.color.zm_v1_white)
            .setCancelable(false)
            .setTheme(R.style.ZMDialog_Material_AlertDialog)
            .setPositiveButtonBackground(R.drawable.transcript_notice_dialog_positive_btn_bg)
            .setPositiveButton(btn) { _, _ -> }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showWaitingDialog() {
        // If nothing else closes the screen, finishVideo runs after DELAY_WAITING (8000 ms). The
        // engagementEnd observer and onDestroyView cancel this by clearing uiHandler.
        DialogUtils.showMessageDialog(childFragmentManager, R.string.zm_msg_waiting, WAITING_DIALOG_TAG)
        uiHandler.postDelayed({ finishVideo() }, DELAY_WAITING)
    }

    /**
     * Starts NotificationService with commandType 5 in the args bundle. From Android O the service
     * is started in the foreground, which lets it run while the app is in the background.
     */
    private fun startCallNotification() {
        val intent = Intent(context, NotificationService::class.java)
        intent.putExtra("args", bundleOf("commandType" to 5))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    /**
     * Starts NotificationService with no arguments. onStart calls it each time the screen becomes
     * visible.
     */
    private fun startNotificationService() {
        val intent = Intent(context, NotificationService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    private fun showStartShareNotification() {
        val intent = Intent(context, NotificationService::class.java)
        // Same start path as startCallNotification, but with commandType 3; it is called before a
        // screen share starts.
        intent.putExtra("args", bundleOf("commandType" to 3))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    private fun showStopShareNotification() {
        val intent = Intent(context, NotificationService::class.java)
        // Same start path, but with commandType 4; it is called whenever an outgoing share is
        // stopped.
        intent.putExtra("args", bundleOf("commandType" to 4))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
    }

    private fun stopNotificationService() {
        // Stops the service outright. onSessionLeave calls it, so no notification outlives the
        // session.
        requireContext().stopService(Intent(context, NotificationService::class.java))
    }

    /**
     * Stops an outgoing share, if any, sends the System stop report only if a start was reported,
     * then hides the floating toolbar and clears the sharing user. Called on session leave and on
     * transfer.
     */
    private fun stopShareAndReset() {
        if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut) {
            ZoomVideoSDK.getInstance().shareHelper.stopShare()
            showStopShareNotification()
        }

        if (this.isShareReported) {
            stopShareReport(CCVideoReportEventStopBy.System)
        }

        shareToolbar?.hide()
        videoViewModel().setSharingUser(null)
    }

    private fun refreshParticipants() {
        // Only on Android 7 and later while in PIP. The old subscription is dropped first, so the
        // view shows only focusedUser's stream after rebinding.
        if (SdkSupport.Default.supportsAndroid7() && this.isInPip) {
            pipVideoView().unsubscribeVideo()
            focusedUser?.let {
                pipVideoView().bindUserInfo(getUserInfoForSdkUser(it, videoViewModel().userProfiles.value))
                pipVideoView().bindVideoUser(it)
            }
        }
    }

    /**
     * Selects the SDK's None background item. If the list holds no such item the method returns
     * without changing anything.
     */
    private fun removeVirtualBackground() {
        val items = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if (!items.isNullOrEmpty()) {
            val item = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList.firstOrNull {
                it.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None
            } ?: return
            ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
        }
    }

    /**
     * Same lookup as removeVirtualBackground, but for the Blur item. If no blur item is listed,
     * nothing changes.
     */
    private fun applyBlurBackground() {
        val items = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if (!items.isNullOrEmpty()) {
            val item = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList.firstOrNull {
                it.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
            } ?: return
            ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
        }
    }

    /**
     * True only when a background item is selected and it is the Blur type, so a null selection
     * counts as not blurred.
     */
    fun isBlurBackgroundSelected(): Boolean {
        val selectedItem = ZoomVideoSDK.getInstance().virtualBackgroundHelper.selectedVirtualBackgroundItem
        return selectedItem != null &&
            selectedItem.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
    }

    fun isVirtualBackgroundSupported(): Boolean {
        return ZoomVideoSDK.getInstance().virtualBackgroundHelper.isSupportVirtualBackground
    }

    /**
     * Returns to the waiting room only when the remote user list exists and is empty. A null list
     * does nothing.
     */
    private fun leaveIfNoParticipants() {
        val count = videoViewModel().remoteUsers?.size
        if (count != null && count == 0) {
            navigateToVideo(isValid = true, isTransfer = false)
        }
    }

    /**
     * Asks the service for a rejoin link for the own user ID. The answer arrives later in
     * onGetRejoinLink, which posts it to the chat.
     */
    private fun fetchRejoinLink() {
        session()?.let { session ->
            session.mySelf?.let { user ->
                val vm = ZoomCCInterface.zoomCCVideoService as? CCVideoMgrImpl
                if (vm != null) {
                    if (!isRejoinEnabled && !vm.isRejoin()) {
                        return
                    }
                    vm.getRejoinLink(user.userID)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code is one step of a flow started in this class: screen capture, overlay
        // settings, or photo pick.
        when (requestCode) {
            REQUEST_OVERLAY_PERMISSION -> {
                // A cancelled capture prompt ends the share flow here; on success the capture data
                // moves on to the overlay check.
                if (resultCode != Activity.RESULT_OK) return
                requestOverlayAndShare(data)
            }

            REQUEST_MANAGE_OVERLAY -> {
                // Coming back from overlay settings, the permission watcher started in
                // requestOverlayAndShare is stopped first.
                if (CCVideoUiHelper.OverlayPermission.getInstance().isEnabled()) {
                    CCVideoUiHelper.OverlayPermission.getInstance().stopWatching(context)
                }
                // Sharing goes on if the system now allows overlays, or if the watcher is enabled
                // and reports the permission as granted. Otherwise the saved capture data is left
                // unused.
                if (!Settings.canDrawOverlays(context) &&
                    (!CCVideoUiHelper.OverlayPermission.getInstance().isEnabled() ||
                        !CCVideoUiHelper.OverlayPermission.getInstance().isPermissionGranted())
                ) {
                    return
                }
                startShareScreen(pendingShareData)
            }

            REQUEST_PICK_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val uri = data?.data
                        // A picked photo is only shared when nobody is sharing (sharingUser is
                        // null). Otherwise the pick is dropped without feedback.
                        if (uri != null && sharingUser == null) {
                            videoViewModel().setSharePhoto(uri)
                            startShareReport(CCVideoReportEventShareType.Photo)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Leaves the SDK session, ends the video through the service and reports the end event. Local
     * messages for the entry are cleared unless the call runs in chat mode.
     */
    private fun endVideoSession() {
        ZoomVideoSDK.getInstance().leaveSession(false)
        val srv = ZoomCCInterface.zoomCCVideoService
        srv.endVideo()
        if (srv is ContactCenterMgrHelper) {
            srv.sendClientEvent(ClientEvent.VIDEO_CLIENT_END)
        }

        if (!ZmStringUtils.isNullOrEmpty(entryId()) && !isChatMode) {
            LocalMsgRepository.instance.clearMessages(entryId())
        }
    }

    /**
     * Clicks are matched by view identity against the binding accessors, so this must only run
     * while the binding exists.
     */
    override fun onClick(v: View) {
        when (v) {
            btnLeave() -> {
                // When isSupervisor is set, the leave-waiting-room dialog is used. Otherwise the leave
                // notice is used. Outside a session, or while leaving, the screen closes directly.
                if (!isLeaving && ZoomVideoSDK.getInstance().isInSession) {
                    if (isSupervisor) {
                        CCVideoUIUtils.showLeaveWaitingRoomNoticeDialog(activity, context, childFragmentManager, entryId()) {
                            leaveIfNoParticipants()
                        }
                    } else {
                        // openDefaultChat only calls showLeaveVideoNoticeDialog, whose confirm
                        // button runs endVideoCall.
                        openDefaultChat()
                    }
                } else {
                    finishVideo()
                }
            }

            btnSpeaker() -> {
                toggleSpeaker()
            }

            btnSwitchCamera() -> {
                switchCamera2()
            }

            txtTitle() -> {
                showSessionInfoDialog()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A configuration change can arrive after releaseBinding; every accessor below would throw
        // on a null binding.
        if (binding == null) return

        if (SdkSupport.Default.supportsAndroid7()) {
            val currentActivity = activity
            // In picture-in-picture, or without an activity, only the caption line count is
            // adjusted and the fullscreen flag is left alone.
            if (currentActivity == null || currentActivity.isInPictureInPictureMode) {
                updateLayoutForPip()
                return
            }
        }

        activity?.window?.attributes?.let { params ->
            if (ZmUIUtils.isLandscape(context) && (params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                activity?.window?.attributes = params
            } else if (!ZmUIUtils.isLandscape(context)) {
                if ((params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                    // Portrait removes the flag and shows the toolbar and title bar again without
                    // animation, so the controls are visible after rotating back.
                    params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                    activity?.window?.attributes = params
                    showToolbar(true, false)
                }
            }
        }
        updateLayoutForPip()
    }

    override fun initArguments() {
        val args = arguments
        if (args != null) {
            // Reads the safe-args bundle. The entry ID set here is what every appKey check in the
            // event callbacks compares against.
            val navArgs = CCVideoFragmentArgs.fromBundle(args)
            setEntryId(navArgs.entryId)
            isSupervisor = navArgs.isSuper
            launchType = navArgs.timeout
        }
    }

    override fun initView() {
        // Insertion order fixes the page order: the call view is page 0 and the participants list
        // page 1. goBackPage relies on page 0 being the call.
        val fragmentsWithTitle: MutableMap<String, CCVideoBaseFragment> = LinkedHashMap()
        fragmentsWithTitle["CCVideoCallFragment"] = CCVideoCallFragment.newInstance(entryId())
        fragmentsWithTitle["CCVideoParticipantsFragment"] = CCVideoParticipantsFragment.newInstance(entryId())

        pagerAdapter = CCVideoPagerAdapter(this, entryId(), fragmentsWithTitle)

        viewPagerContent().adapter = pagerAdapter
        // Touches on the pager container reach onCustomTouchEvent, which restarts the toolbar
        // timer and feeds the tap detector.
        viewPagerContainer().setOnCustomTouchEvent {
            onCustomTouchEvent(it)
        }

        // A limit of 2 keeps both pages alive when swiping, so neither page is recreated on each
        // change.
        viewPagerContent().offscreenPageLimit = 2
        toolbar().setListener(this)

        btnLeave().setOnClickListener(this)
        btnSpeaker().setOnClickListener(this)
        // The speaker button shows only once audio is connected; onUserAudioStatusChanged
        // re-evaluates this later.
        btnSpeaker().visibility = if (isSpeakerVisible()) View.VISIBLE else View.GONE

        btnSwitchCamera().setOnClickListener(this)
        // The camera-switch button is hidden when the own user has no video device or the state is
        // unknown.
        btnSwitchCamera().visibility = if (!isSwitchCameraVisible()) View.GONE else View.VISIBLE
        txtTitle().setOnClickListener(this)
    }

    private fun updateAudioStatus() {
        // Publishes the own unmuted state and marks the audio as VoIP on the toolbar. A null audio
        // status counts as not on.
        session()?.let { session ->
            session.mySelf?.let { user ->
                videoViewModel().setMyAudioOn(user.audioStatus?.isMuted == false)
                toolbar().setAudioType(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshVideoStatus()
        // Audio that is not connected resets the toolbar to the no-audio type each time the screen
        // resumes.
        if (!isAudioConnected()) {
            toolbar().setAudioType(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None)
        }
        // The unread badge is recomputed from the local repository on each resume to catch
        // messages that arrived meanwhile.
        toolbar().setChatsButton(LocalMsgRepository.instance.getUnreadCount(entryId()))
        CCVideoUiHelper.Speaker.updateButton(activity, btnSpeaker())

        checkRecordingConsent()
        // Supervisors do not become the repository's current entry; only regular participants do.
        if (!this.isSupervisor) {
            VideoDataRepository.setCurrentEntry(entryId())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Buttons are always reapplied. The pager then shows both pages only with more than one remote
     * user, otherwise the video page alone. Without a session the option is not changed.
     */
    private fun updatePagerOption() {
        toolbar().reapplyButtons()
        session()?.let { session ->
            if (session.remoteUsers.size > 1) {
                pagerAdapter.updatePagerOption(PagerOption.VIDEO_AND_PARTICIPANTS)
            } else {
                pagerAdapter.updatePagerOption(PagerOption.VIDEO_ONLY)
            }
        }
    }

    private fun loadSessionInfo() {
        val vm = ZoomCCInterface.zoomCCVideoService
        // Only the CCVideoMgrImpl service offers session info. That info, with the own user name,
        // goes into every share report.
        if (vm is CCVideoMgrImpl) {
            this.sessionInfo = vm.getSessionInfo()
            sessionUserName = ZoomVideoSDK.getInstance().session.mySelf.userName
        }
    }

    override fun onStart() {
        super.onStart()
        // Started on every onStart and stopped only in onSessionLeave; keepScreenOn is paired with
        // onStop.
        startNotificationService()
        keepScreenOn(true)
    }

    override fun onStop() {
        keepScreenOn(false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the SDK is already in a session (for example after recreation), the session UI is
        // rebuilt at once instead of waiting for onSessionJoin.
        if (ZoomVideoSDK.getInstance().isInSession) {
            initSessionUi()
        } else {
            updatePagerOption()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on from creation; onDestroyView clears the flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // Enabled callback bound to this fragment's lifecycle, so back presses here go to
        // goBackPage instead of closing the activity.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            goBackPage()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding lives until releaseBinding sets it to null; every accessor below
        // dereferences it with !!.
        binding = FragmentVideoBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Hides the toolbar and title bar before entering PIP, so the small window shows only the
     * video content.
     */
    private fun updateToolbarLayout() {
        toolbar().run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        titleBar().run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun enterPipMode() {
        // Nothing happens on devices without PIP support. Below Android 8 the bars are hidden but
        // PIP is not entered, because the params builder needs Android 8.
        if (!DeviceUtils.isPipSupported(context)) return
        updateToolbarLayout()
        if (SdkSupport.Default.supportsAndroid8()) {
            // The window keeps a 116:156 dp portrait ratio, both sides converted to pixels. At
            // density 2 that is Rational(232, 312).
            val rational = Rational(ZmUIUtils.dpToPx(context, 116f), ZmUIUtils.dpToPx(context, 156f))
            requireActivity().enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(rational).build()
            )
        }
    }

    private fun updateToolbarButtons() {
        // The button set depends on the supervisor role and on whether auto captions are on.
        toolbar().setButtons(CCVideoUIUtils.resolveRoomType(isSupervisor, isAutoCaptionsEnabled))
        if (isSupervisor) {
            context?.let {
                val screenWidth = ZmUIUtils.getScreenWidth(it)
                if (isAutoCaptionsEnabled) {
                    // Supervisors get side padding to center fewer buttons. On a 1080 px wide
                    // screen that is 270 px per side with captions (540 px left for buttons) or
                    // 360 px per side without (360 px left).
                    toolbar().setPadding((screenWidth / 4), 0, (screenWidth / 4), 0)
                } else {
                    toolbar().setPadding((screenWidth / 3), 0, (screenWidth / 3), 0)
                }
            }
        }
    }

    private fun updatePipLayout() {
        // In PIP only the PIP video view stays visible. Its content is refreshed after
        // DELAY_DEFAULT (300 ms), once the window has resized.
        if (this.isInPip) {
            viewPagerContainer().visibility = View.GONE
            pipVideoView().visibility = View.VISIBLE
            floatingContent().visibility = View.GONE
            schedulePipRefresh(DELAY_DEFAULT)
        } else {
            // On leaving PIP the PIP view drops its video subscription before being hidden, so it
            // stops receiving frames.
            pipVideoView().unsubscribeVideo()
            viewPagerContainer().visibility = View.VISIBLE
            pipVideoView().visibility = View.GONE
            floatingContent().visibility = View.VISIBLE
        }
    }

    private fun refreshCaption() {
        showRecordingNotice()
    }

    /**
     * Marks the screen to close on session leave and starts the 8-second fallback, then leaves the
     * session and the video and reports the end. This is the confirm action of the leave notice.
     */
    private fun endVideoCall() {
        this.closeOnSessionLeave = true
        showWaitingDialog()
        ZoomVideoSDK.getInstance().leaveSession(false)
        val srv = ZoomCCInterface.zoomCCVideoService
        if (srv is CCVideoMgrImpl) {
            srv.leaveVideo()
        }
        if (srv is ContactCenterMgrHelper) {
            srv.sendClientEvent(ClientEvent.VIDEO_CLIENT_END)
        }
    }

    private fun updateLayoutForPip() {
        // Captions get one line in landscape and three in portrait.
        if (ZmUIUtils.isLandscape(context)) {
            captionText().maxLines = 1
        } else if (!ZmUIUtils.isLandscape(context)) {
            captionText().maxLines = 3
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The flag is updated first, because checkRecordingConsent and updatePipLayout both read
        // it.
        this.isInPip = isInPictureInPictureMode

        checkRecordingConsent()
        updatePipLayout()
        if (!isInPictureInPictureMode) {
            // Leaving PIP brings the task to the front and starts CCMainActivity in a new task so
            // the full call screen is shown again. Without an application object nothing is
            // started.
            val app = ZoomCCInterface.application ?: return
            activity?.run {
                AppUtils.moveTaskToFront(app, taskId, 2)
                val intent = Intent(app, CCMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ActivityStartHelper.start(app, intent)
            }
        }
    }

    override fun onSessionLeave() {
        super.onSessionLeave()
        // The notification service and any outgoing share are stopped, and the end panel is shown.
        // Whether the screen then closes depends on closeOnSessionLeave.
        stopNotificationService()
        stopShareAndReset()
        this.videoEndPanel().visibility = View.VISIBLE
        val params = initParams()
        // In video-only mode the chat history for the entry is cleared when the session ends.
        if (params?.mode == Mode.VIDEO) {
            LocalMsgRepository.instance.clearMessages(entryId())
        }

        if (this.closeOnSessionLeave) {
            finishVideo()
        }
    }

    override fun onSessionJoin() {
        super.onSessionJoin()
        // Passing true stops any outgoing share that was still running from an earlier session.
        initSessionUi(true)
        updateAudioStatus()
        loadSessionInfo()
        fetchRejoinLink()
        ContactCenterMgrHelper.userLoginHelper(entryId())?.sendClientEvent(ClientEvent.VIDEO_STARTED)

        transcriptionHelper()?.let { helper ->
            val spokenLanguages = ArrayList<VideoSpokenLanguageInfo>()
            // The offered languages are the SDK's available spoken languages whose IDs appear
            // among the join info's keys. Example: keys [0, 1] and SDK languages 0, 1 and 2 give a
            // list with 0 and 1, in the SDK's order.
            transcriptionInfo?.transcriptionLanguageInfos?.let { data ->
                val languageKeys = data.map { it.languageKey }
                helper.availableSpokenLanguages?.forEach { lang ->
                    if (languageKeys.contains(lang.lttLanguageID)) {
                        spokenLanguages.add(VideoSpokenLanguageInfo(lang.lttLanguageID, lang.lttLanguageName))
                    }
                }
            }
            helper.spokenLanguage?.let {
                videoViewModel().setSpokenLanguage(VideoSpokenLanguageInfo(it.lttLanguageID, it.lttLanguageName))
            }
            videoViewModel().setSpokenLanguageList(spokenLanguages)
            // The transcription start time is set to the moment the session is joined.
            videoViewModel().setTranscriptionStartTime(System.currentTimeMillis())
        }
        // The first remote user becomes the active user; it is null when nobody else is in the
        // session.
        videoViewModel().setActiveUser(remoteUsers()?.firstOrNull())
    }

    // The engagement's ends and transfers reach this screen and the ones opened from it through
    // the activity's engagement state.
    override fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId())) return
        // The end is recorded in two flags: the route-to-ended flag and the videoEnded flag.
        // videoEnded drives navigation to the loading screen.
        engagementViewModel().setVideoRouteToEnded(true)
        engagementViewModel().setVideoEnded(true)
    }

    override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {
        // Only the end for this entry is stored; its observer then shows the end panel and
        // snackbar.
        if (ZmStringUtils.equalsNullSafe(appKey, entryId())) engagementViewModel().setEngagementEnd(engagementEnd)
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        // Only an end for this entry is stored; its observer then disables the controls through
        // showVideoEndedState.
        if (ZmStringUtils.equalsNullSafe(appKey, entryId())) engagementViewModel().setVideoEngagementEnded(true)
    }

    override fun onVideoTransfered(appKey: String, blind: Boolean) {
        // The transfer flag's observer stops any share and navigates to the waiting room as a
        // transfer.
        if (ZmStringUtils.equalsNullSafe(appKey, entryId())) engagementViewModel().setVideoTransfered(true)
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Removes pending finishVideo, the toolbar timer and the caption hide, so none of them
        // runs against a destroyed view.
        uiHandler.removeCallbacksAndMessages(null)
        DialogUtils.dismissDialog(childFragmentManager, WAITING_DIALOG_TAG)

        // The end value is reset so that LiveData does not redeliver the last end event, or a
        // stale shared photo, when a view is observed again. A destroyed activity has already
        // cleared its view models, and asking for them again would make new ones.
        if (requireActivity().lifecycle.currentState != Lifecycle.State.DESTROYED) {
            engagementViewModel().setEngagementEnd(null)
            videoViewModel().setSharePhoto(null)
        }
        dismissDialogs()
        super.onDestroyView()
    }

    private fun showRecordingPromptDialog(content: String) {
        // The notice is anchored to the pager container and inset by 48 on the sides and 14 at the
        // top.
        ZMSnackbarUtils.make(viewPagerContainer(), content, 0)
            .setMargins(48, 14, 48, 0)
            .show()
    }

    override fun initLiveData() {
        // Every observer is bound to viewLifecycleOwner, so all of them stop when the view is
        // destroyed and are registered again with a new view.
        videoViewModel().meetingOptions.observe(viewLifecycleOwner) {
            if (meetingOptions == null) {
                meetingOptions = it
                meetingUserName = it.userName
                sessionPassword = null
                CCVideoCallManager.instance().joinMeeting(it)
            }
        }

        videoViewModel().joinVideoInfo.observe(viewLifecycleOwner) {
            // Fields are copied only until the video is accepted. updateToolbarButtons and
            // refreshCaption then use the new policy and caption settings.
            if (!isVideoAccepted) {
                sessionName = it.sessionName
                agentName = it.seesionAgentName
                isCustomerMirrorVideoEnabled = it.isCustomerMirrorVideoEnabled
                rejoinLinkDomain = it.rejoinLinkDomain
                isRejoinEnabled = it.isEnableRejoinLink
                transcriptionInfo = it
                isAutoCaptionsEnabled = it.isEnableAutoCaptions
                recordingPolicy = it.recordingPolicy
                updateToolbarButtons()
                refreshCaption()
            }
        }

        videoViewModel().myVideoOn.observe(viewLifecycleOwner) {
            updateVideoButton(it)
        }

        // Any non-null value, true or false, is passed to navigateToVideoEnd, which navigates to
        // the loading screen only when the value is true.
        engagementViewModel().videoEnded.observe(viewLifecycleOwner) {
            it?.let {
                navigateToVideoEnd(it)
            }
        }

        engagementViewModel().videoTransfered.observe(viewLifecycleOwner) {
            it?.let {
                // Only true triggers the transfer. Stopping the share before navigating keeps the
                // share from running on after this screen is left.
                if (it) {
                    stopShareAndReset()
                    navigateToVideo(it, true)
                }
            }
        }

        videoViewModel().myAudioOn.observe(viewLifecycleOwner) {
            updateAudioButton(it)
        }

        videoViewModel().sharingUser.observe(viewLifecycleOwner) {
            sharingUser = it
        }

        videoViewModel().spokenLanguage.observe(viewLifecycleOwner) {
            spokenLanguage = it
            // Each new language is passed straight to the transcription helper, so a change in the
            // language screen takes effect immediately.
            transcriptionHelper()?.setSpokenLanguage(it.languageId)
        }

        videoViewModel().initParams.observe(viewLifecycleOwner) {
            setInitParams(it)
            // Chat mode keeps endVideoSession from clearing the chat history.
            isChatMode = it.mode == Mode.CHAT
        }

        rejoinViewModel.initParams.observe(viewLifecycleOwner) {
            if (it != null) {
                // The params are reset to null right after the dialog is shown, so the same
                // request does not open the dialog again when the view is recreated.
                showRejoinDialog(it)
                rejoinViewModel.setInitParams(null)
            }
        }

        videoViewModel().customIdentities.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                customIdentities.clear()
                customIdentities.putAll(it)
            }
        }

        videoViewModel().activeUser.observe(viewLifecycleOwner) {
            activeUser = it
        }

        videoViewModel().pipUser.observe(viewLifecycleOwner) {
            // Each change schedules a debounced PIP refresh, so several quick changes cause a
            // single rebind.
            focusedUser = it
            schedulePipRefresh(DELAY_DEFAULT)
        }

        engagementViewModel().engagementEnd.observe(viewLifecycleOwner) {
            it?.let {
                // The waiting dialog and all uiHandler work are dropped first, so the 8-second
                // fallback does not close the screen under the end panel.
                DialogUtils.dismissDialog(childFragmentManager, WAITING_DIALOG_TAG)
                uiHandler.removeCallbacksAndMessages(null)
                showEngagementEnd(it)
            }
        }

        engagementViewModel().videoEngagementEnded.observe(viewLifecycleOwner) {
            it?.let {
                // Only true locks the controls; the waiting dialog is dismissed, but its pending
                // finishVideo is left in place.
                if (it) {
                    DialogUtils.dismissDialog(childFragmentManager, WAITING_DIALOG_TAG)
                    showVideoEndedState()
                }
            }
        }

        videoViewModel().dropInEnded.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    isDropInHandled = true
                }
            }
        }

        videoViewModel().waitingRoomEwt.observe(viewLifecycleOwner) {
            // Only supervisors show the estimated wait. The value is then reset to null, so it is
            // shown once per emission.
            if (isSupervisor && it != null) {
                showWaitingRoomEwt(it)
                videoViewModel().setWaitingRoomEwt(null)
            }
        }
    }

    override fun onEndVideo(appKey: String, reqId: String, result: Long) {
        super.onEndVideo(appKey, reqId, result)
        // Results for other entries are ignored; a matching result closes the screen.
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId())) {
            return
        }
        finishVideo()
    }

    override fun onError(errorCode: Int) {
        // Error codes 2007 and 2008 are ignored. Any other code leaves the session and closes the
        // screen.
        if (errorCode != 2007 && errorCode != 2008) {
            ZoomVideoSDK.getInstance().leaveSession(false)
            finishVideo()
        }
    }

    override fun onGetRejoinLink(appKey: String, reqId: String, result: Long, rejoinLink: String) {
        // A link is posted only when the entry matches, the result is 0 and both the returned link
        // and the configured domain are non-empty.
        if (ZmStringUtils.equalsNullSafe(appKey, entryId()) && rejoinLink.isNotEmpty() && rejoinLinkDomain.isNotEmpty() && result == 0L) {
            (ZoomCCInterface.zoomCCVideoService as? CCVideoMgrImpl)?.run {
                val uri = Uri.parse(rejoinLink)
                // The link is the domain plus the query of the returned link plus the entry key
                // and server type. Example: domain D and query q give
                // D?q&mobileEntryId=K&mobileServerType=V; a domain already ending in ? avoids a
                // second ?.
                val str = "&mobileEntryId=$key&mobileServerType=${serverType.value}"
                val link = if (rejoinLinkDomain.endsWith("?")) {
                    "$rejoinLinkDomain${uri.query}$str"
                } else {
                    "$rejoinLinkDomain?${uri.query}$str"
                }
                val repository = LocalMsgRepository.instance
                val users = repository.getUserProfiles(entryId())
                // The link goes into the local chat as a message item and the unread badge is
                // refreshed from the repository.
                val msgItem = MessageItem.fromRejoinLink(link, users)
                repository.addItem(entryId(), msgItem)
                toolbar().setChatsButton(repository.getUnreadCount(entryId()))
            }
        }
    }

    override fun onLiveTranscriptionMsgInfoReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
        super.onLiveTranscriptionMsgInfoReceived(messageInfo)
        // Translated and original-language captions are both shown only while captions are on
        // (menu id 7); otherwise they are dropped.
        if (isCaptionRunning) {
            showCaption(messageInfo)
        }
    }

    override fun onOriginalLanguageMsgReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
        super.onOriginalLanguageMsgReceived(messageInfo)
        if (isCaptionRunning) {
            showCaption(messageInfo)
        }
    }

    override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId())) {
            return
        }
        // An empty session number calls finishVideo, and the steps below still run afterwards.
        if (joinVideoInfo.sessionTNumber.isEmpty()) {
            finishVideo()
        }
        this.isVideoAccepted = true
        videoViewModel().setNewAgentJoin(true)
        // Stored with isRejoin false. isVideoAccepted is already true at this point, so this
        // class's own joinVideoInfo observer does not copy these fields.
        videoViewModel().setJoinVideoInfo(joinVideoInfo.copy(isRejoin = false))
        // After a transfer the recording state and invite dialog are skipped; only the accepted
        // info is stored.
        if (engagementViewModel().videoTransfered.value == true) {
            return
        }

        videoViewModel().setRecordingState(
            RecordingPromptInfo(
                joinVideoInfo.sessionTNumber,
                joinVideoInfo.recordingPolicy
            )
        )
        context?.let {
            // The invite dialog gets the launch type from the nav arguments. Its callback leaves
            // the session and returns to the waiting room.
            CCVideoUIUtils.showInviteMeetingDialog(activity, it, childFragmentManager, entryId(), joinVideoInfo, launchType) {
                leaveSessionAndClose()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CAMERA) {
            // Each requested permission must be granted; a single denial stops here without
            // retrying the click.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            onVideoClicked()
        } else if (requestCode == PERMISSION_RECORD_AUDIO) {
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            // Once audio permission is granted, the call notification starts before audio, and the
            // original click is repeated.
            startCallNotification()
            onAudioClicked()
        }
    }

    override fun onUserJoin(
        userHelper: ZoomVideoSDKUserHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        super.onUserJoin(userHelper, userList)
        updatePagerOption()
        loadSessionInfo()
        val map = LinkedHashMap<String, String>()
        // The existing identities are copied in first, then each joined user's identity overrides
        // its own ID. The full map replaces the view model's value.
        userList?.forEach { u ->
            map.putAll(this.customIdentities)
            map[u.userID] = u.customIdentity
        }
        videoViewModel().setCustomIdentities(map)
    }

    override fun onUserLeave(
        userHelper: ZoomVideoSDKUserHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        super.onUserLeave(userHelper, userList)
        updatePagerOption()
        userList?.let { users ->
            for (u in users) {
                if (u == activeUser) {
                    videoViewModel().setActiveUser(remoteUsers()?.firstOrNull())
                }
                // A departing user who was sharing is cleared as the sharing user.
                if (u == sharingUser) {
                    videoViewModel().setSharingUser(null)
                }
            }
        }
    }

    override fun onUserShareStatusChanged(
        shareHelper: ZoomVideoSDKShareHelper?,
        userInfo: ZoomVideoSDKUser?,
        status: ZoomVideoSDKShareStatus?
    ) {
        // Start and stop update the sharing user, and stop also hides the floating share toolbar.
        // Every status, including ones not handled here, refreshes the pager option.
        if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start) {
            videoViewModel().setSharingUser(userInfo)
        } else if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop) {
            videoViewModel().setSharingUser(null)
            shareToolbar?.hide()
        }
        updatePagerOption()
    }

    override fun onCloudRecordingStatus(
        status: ZoomVideoSDKRecordingStatus?,
        handler: ZoomVideoSDKRecordingConsentHandler?
    ) {
        super.onCloudRecordingStatus(status, handler)
        // A recording start may be the last missing condition for the consent dialog, so the check
        // runs again here.
        checkRecordingConsent()
    }

    override fun onUserVideoStatusChanged(
        videoHelper: ZoomVideoSDKVideoHelper?,
        userList: MutableList<ZoomVideoSDKUser>?
    ) {
        // The video button follows the own video, which the SDK turns on after it answers the join.
        if (mySelf().isUserInList(userList)) refreshVideoStatus()
        // In PIP, only a status change of focusedUser redraws the small view.
        if (isInPip && userList != null) {
            val userIds = userList.map { it.userID }
            if (userIds.contains(focusedUser?.userID)) {
                updateVideoView()
            }
        }
    }

    override fun onUserAudioStatusChanged(audioHelper: ZoomVideoSDKAudioHelper?, list: MutableList<ZoomVideoSDKUser>?) {
        session()?.let { session ->
            session.mySelf?.let { me ->
                if (list != null && list.contains(me)) {
                    btnSpeaker().visibility = if (isSpeakerVisible()) View.VISIBLE else View.GONE
                    CCVideoUiHelper.Speaker.updateButton(activity, btnSpeaker())
                }
            }
        }
    }

    override fun onUserActiveAudioChanged(
        audioHelper: ZoomVideoSDKAudioHelper?,
        list: MutableList<ZoomVideoSDKUser>?
    ) {
        // The talking animation follows the own audio status on every event.
        mySelf()?.audioStatus?.let {
            toolbar().animateLevel(it.isTalking)
        }

        val remoteUsers = remoteUsers()
        // With fewer than two remote users the active user is left as it is. A null list does not
        // stop here, but then no talker can match.
        if (remoteUsers != null && remoteUsers.size < 2) {
            return
        }

        if (list.isNullOrEmpty()) {
            return
        }

        // The active talker is the first user who is also one of the remote users.
        val activeTalker = list.firstOrNull { user ->
            remoteUsers()?.map { r -> r.userID }?.contains(user.userID) == true
        }

        activeTalker?.let {
            // The view model is only updated when the talker actually changes, so observers are
            // not notified for the same user.
            if (!ZmStringUtils.equalsNullSafe(activeUser?.userID, it.userID)) {
                videoViewModel().setActiveUser(it)
            }
        }
    }

    override fun onVideoDropInVideoSupervisorLeave(appKey: String, dropInSupervisorName: String) {
        // Ignored after drop-in has ended. Otherwise the supervisor name is stored, the user
        // returns to the waiting room and the new-agent flag is reset.
        if (!isDropInHandled) {
            videoViewModel().setDropInSupervisorName(dropInSupervisorName)
            navigateToVideo(isValid = true, isTransfer = false)
            videoViewModel().setNewAgentJoin(null)
        }
    }

    private fun leaveSessionAndClose() {
        // Used by the invite dialog: the SDK session is left and the user goes back to the waiting
        // room.
        ZoomVideoSDK.getInstance().leaveSession(false)
        navigateToVideo(isValid = true, isTransfer = false)
    }

    private fun startShareReport(type: CCVideoReportEventShareType) {
        // The stopBy field of a start report is always Customer.
        CCVideoUIUtils.reportVideoEvent(
            sessionUserName,
            agentName,
            sessionInfo,
            CCVideoReportEventShareAction.Start.value,
            type.value,
            CCVideoReportEventStopBy.Customer.value
        )
        isShareReported = true
        // The type is remembered in shareType so the matching stop report carries the same share
        // type.
        shareType = type
    }

    /**
     * Uses the type saved by the last start report and clears isShareReported, so the next System
     * stop is skipped until a new start.
     */
    private fun stopShareReport(stopBy: CCVideoReportEventStopBy) {
        CCVideoUIUtils.reportVideoEvent(
            sessionUserName,
            agentName,
            sessionInfo,
            CCVideoReportEventShareAction.Stop.value,
            shareType.value,
            stopBy.value
        )
        isShareReported = false
    }

    private fun goBackPage() {
        // On the call page, back enters PIP if it is supported, the pager is not in
        // participants-only mode and no end is shown; otherwise back does nothing. On later pages
        // it moves one page left.
        if (viewPagerContent().currentItem == 0) {
            if (pagerAdapter.pagerOption != PagerOption.PARTICIPANTS_ONLY &&
                DeviceUtils.isPipSupported(context) && !isLeaving
            ) {
                enterPipMode()
            }
        } else {
            viewPagerContent().currentItem = viewPagerContent().currentItem - 1
        }
    }

    fun onCustomTouchEvent(event: MotionEvent?) {
        if (event != null && !isLeaving) {
            // Each touch restarts the 5-second message-1 timer unless the toolbar is locked; the
            // previous message is removed first, so only one is pending.
            if (!isToolbarLocked) {
                uiHandler.removeMessages(1)
                uiHandler.sendEmptyMessageDelayed(1, 5000L)
            }
            mGestureDetector.onTouchEvent(event)
        }
    }

    private fun showSessionInfoDialog() {
        context?.let {
            val dialog = Dialog(it, R.style.MyDialog)
            dialog.setContentView(R.layout.dialog_session_info)
            val sessionNameView = dialog.findViewById<TextView>(R.id.info_session_name)
            val sessionPasswordView = dialog.findViewById<TextView>(R.id.info_session_pwd)
            val userSize = dialog.findViewById<TextView>(R.id.info_user_size)
            val count = ParticipantStore.Participants.getAll().size
            // A participant count of 0 or less is shown as 1, so the own user is always counted.
            userSize.text = "" + if (count <= 0) 1 else count
            // The password is read from the session each time, and an empty one shows a
            // placeholder in the color for unset values.
            this.sessionPassword = session()?.sessionPassword
            sessionPasswordView.text = this.sessionPassword
            if (TextUtils.isEmpty(this.sessionPassword)) {
                sessionPasswordView.text =
                    getString(R.string.zm_video_session_pwd_empty_730898)
                sessionPasswordView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_not_set)
                )
            }
            sessionNameView.text = session()?.sessionName ?: ""
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    private fun openDefaultChat() {
        showLeaveVideoNoticeDialog()
    }

    /**
     * Each accessor dereferences the binding with !!, so calling one after releaseBinding throws a
     * NullPointerException.
     */
    private fun messageTip(): NewMessageTipView = binding!!.messageTip
    private fun btnSpeaker(): AppCompatImageView = binding!!.btnSpeaker
    private fun btnSwitchCamera(): AppCompatImageView = binding!!.btnSwitchCamera
    private fun pipVideoView(): CCVideoView {
        return binding!!.pipVideoView
    }

    private fun floatingContent(): ConstraintLayout {
        return binding!!.floatingContent
    }

    private fun toolbar(): ConfToolbar {
        return binding!!.confToolBar
    }

    fun tipLayer(): ZMTipLayer {
        return binding!!.tipLayer
    }

    private fun captionText(): AppCompatTextView {
        return binding!!.captionText
    }

    private fun captionInfo(): AppCompatTextView {
        return binding!!.captionInfo
    }

    private fun captionNoticeCloseBtn(): AppCompatImageView {
        return binding!!.captionNoticeCloseBtn
    }

    private fun titleBar(): ConstraintLayout {
        return binding!!.titleBar
    }

    private fun captionNotice(): ConstraintLayout {
        return binding!!.captionNotice
    }

    private fun captionContent(): FrameLayout {
        return binding!!.captionContent
    }

    private fun btnLeave(): AppCompatButton {
        return binding!!.btnLeave
    }

    private fun videoEndPanel(): CoordinatorLayout {
        return binding!!.videoEndPanel
    }

    private fun txtTime(): AppCompatTextView {
        return binding!!.txtTime
    }

    private fun txtTitle(): TextView {
        return binding!!.txtTitle
    }

    private fun viewPagerContainer(): CCCoordinatorLayout {
        return binding!!.viewPagerContainer
    }

    private fun viewPagerContent(): ViewPager2 {
        return binding!!.viewPagerContent
    }

    private fun getCloudRecordingStatus(): ZoomVideoSDKRecordingStatus {
        // Read from the SDK each time; checkRecordingConsent compares it with Recording_Start.
        return ZoomVideoSDK.getInstance().recordingHelper.cloudRecordingStatus
    }

    override fun initListeners() {
        // Both actions hide the caption notice for good. The info link also shows who can see the
        // transcript.
        captionNoticeCloseBtn().setOnClickListener {
            captionNotice().visibility = View.GONE
            showCaptionNotice = false
        }
        captionInfo().setOnClickListener {
            showTranscriptDialog()
            captionNotice().visibility = View.GONE
            showCaptionNotice = false
        }
    }

    private fun isFullTranscriptionEnabled(): Boolean {
        // Without join info full transcription counts as off.
        return transcriptionInfo?.isEnableFullTranscription ?: false
    }

    private fun dismissDialogs() {
        // Closes the dialogs shown through CCVideoUIUtils by their tags, so none outlives the
        // view.
        CCVideoUIUtils.dismissDialog("CCLeaveVideoNoticeDialog")
        CCVideoUIUtils.dismissDialog("CCInviteMeetingDialog")
        CCVideoUIUtils.dismissDialog("CCRecordingPromptDialog")
        CCVideoUIUtils.dismissDialog("CCLeaveWaitingRoomNoticeDialog")
    }

    override fun addListeners() {
        // The same three listeners are removed in removeListeners; this fragment is the SDK and
        // video-sink listener itself.
        ZoomVideoSDK.getInstance().addListener(this)
        CCIMSessionSink.instance.addListener(listener)
        CCVideoSink.instance.addListener(this)
    }

    override fun removeListeners() {
        ZoomVideoSDK.getInstance().removeListener(this)
        CCIMSessionSink.instance.removeListener(listener)
        CCVideoSink.instance.removeListener(this)
    }

    override fun onShareClicked() {
        val shareHelper = ZoomVideoSDK.getInstance().shareHelper
        // Checks run in order: a share lock blocks non-hosts, another user's share blocks
        // everyone, and the own active share is stopped.
        val shareLocked = shareHelper.isShareLocked
        session()?.mySelf?.let { mySelf ->
            if (shareLocked && !mySelf.isHost) {
                ToastUtil.show(context, "Share is locked by host", ToastUtil.LENGTH_SHORT)
                return
            }
            val sharingUser = this.sharingUser
            if (sharingUser != null && sharingUser != mySelf) {
                ToastUtil.show(context, "Other is sharing", ToastUtil.LENGTH_SHORT)
                return
            }
            if (this.sharingUser == mySelf) {
                shareHelper.stopShare()
                showStopShareNotification()
                stopShareReport(CCVideoReportEventStopBy.Customer)
                return
            }
            // With no share running, a dialog offers screen or photo sharing. Screen sharing
            // toggles off if an outgoing share is already running.
            context?.let { ctx ->
                val dialog = Dialog(ctx, R.style.MyDialog)
                dialog.setContentView(R.layout.dialog_share_view)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.findViewById<View>(R.id.group_screen_share).setOnClickListener {
                    dialog.dismiss()
                    if (shareHelper.isSharingOut) {
                        shareHelper.stopShare()
                        showStopShareNotification()
                        stopShareReport(CCVideoReportEventStopBy.Customer)
                        shareToolbar?.hide()
                    } else {
                        requestScreenShare()
                    }
                }
                dialog.findViewById<View>(R.id.group_picture_share).setOnClickListener {
                    pickPhoto()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    private fun initSessionUi(stopShare: Boolean = false) {
        // Sets up the visible session UI: pager option, title, visible bars and a fresh toolbar
        // timer unless an end is being shown.
        updatePagerOption()
        txtTitle().text = session()?.sessionName
        toolbar().visibility = View.VISIBLE
        titleBar().visibility = View.VISIBLE
        if (!isLeaving) {
            uiHandler.removeMessages(1)
            uiHandler.sendEmptyMessageDelayed(1, 5000L)
        }
        // Only a call with true stops an outgoing share. Any reported share still gets a System
        // stop report either way.
        if (stopShare && ZoomVideoSDK.getInstance().shareHelper.isSharingOut) {
            ZoomVideoSDK.getInstance().shareHelper.stopShare()
            showStopShareNotification()
        }
        if (isShareReported) {
            stopShareReport(CCVideoReportEventStopBy.System)
        }
    }

    /**
     * Audio counts as connected only when the own audio type is known and is not None.
     */
    private fun isAudioConnected(): Boolean =
        mySelf()?.audioStatus?.audioType.let { it != null && it != ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None }

    // The speaker can only be switched once the audio is connected.
    private fun isSpeakerVisible(): Boolean = isAudioConnected()

    /**
     * Hidden when the own user has no video device or the state is unknown.
     */
    private fun isSwitchCameraVisible(): Boolean = mySelf()?.videoCanvas?.videoStatus?.isHasVideoDevice == true

    private fun refreshVideoStatus() {
        // The own video state goes through the view model, and the myVideoOn observer redraws the
        // toolbar button.
        videoViewModel().setMyVideoOn(mySelf().isVideoOn())
    }

    // The capture permission comes back in onActivityResult, which then asks for the overlay.
    private fun requestScreenShare() {
        val manager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_OVERLAY_PERMISSION)
    }

    private fun pickPhoto() {
        // The result arrives in onActivityResult as REQUEST_PICK_IMAGE and is shared only if
        // nobody else is sharing.
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    private fun updateVideoButton(isVideoOn: Boolean) {
        toolbar().setVideoMuted(!isVideoOn)
    }

    private fun updateAudioButton(isAudioOn: Boolean) {
        toolbar().setAudioMuted(!isAudioOn)
    }

    override fun onChatsClicked() {
        // The chat opens with a copy of the init params marked as coming from video, and the badge
        // is reset to 0 at once.
        initParams()?.let {
            navigate(CCNavGraphDirections.actionGlobalCCChatFragment(it.copy(isVideoNavigateToChatPage = true)))
        }
        toolbar().setChatsButton(0)
    }

    override fun onCaptionsClicked() {
        // An empty menu is not shown. A tap on an item goes to onMoreOptionSelected, which acts on
        // the item id.
        val adapter = ContextMenuAdapter<StyledActionItem>(context)
        val items: MutableList<StyledActionItem> = ArrayList()
        items.addAll(
            CCVideoUIUtils.buildCaptionMenuItems(isAutoCaptionsEnabled, isCaptionRunning, isFullTranscriptionEnabled(), spokenLanguage, this)
        )
        if (items.isEmpty()) {
            return
        }
        adapter.setData(items)
        SimpleReactionContextMenuDialog.Builder(context)
            .setAdapter(adapter) { _, position -> items.getOrNull(position)?.let { onMoreOptionSelected(it) } }
            .build()
            .apply { setBackgroundRes(R.drawable.zm_bottom_sheet_round_rect_video_more_option_bg) }
            .showDialog(childFragmentManager)
    }

    override fun onMoreClicked() {
        // Same menu flow as onCaptionsClicked, with mirror options added depending on
        // isCustomerMirrorVideoEnabled.
        val adapter = ContextMenuAdapter<StyledActionItem>(context)
        val items: MutableList<StyledActionItem> = ArrayList()
        items.addAll(
            CCVideoUIUtils.buildMenuItems(
                isAutoCaptionsEnabled,
                isCaptionRunning,
                isFullTranscriptionEnabled(),
                isCustomerMirrorVideoEnabled,
                spokenLanguage,
                this
            )
        )
        if (items.isEmpty()) {
            return
        }
        adapter.setData(items)
        SimpleReactionContextMenuDialog.Builder(context)
            .setAdapter(adapter) { _, position -> items.getOrNull(position)?.let { onMoreOptionSelected(it) } }
            .build()
            .apply { setBackgroundRes(R.drawable.zm_bottom_sheet_round_rect_video_more_option_bg) }
            .showDialog(childFragmentManager)
    }

    override fun onAudioClicked() {
        // Without the audio permission it is requested and the click is repeated in
        // onRequestPermissionsResult once granted.
        if (checkPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_RECORD_AUDIO)
            return
        }
        session()?.mySelf?.let { mySelf ->
            val type = mySelf.audioStatus?.audioType
            // First tap connects audio; later taps toggle mute. The view model is updated directly
            // only for the mute toggles.
            if (type == ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
                ZoomVideoSDK.getInstance().audioHelper.startAudio()
            } else if (mySelf.audioStatus?.isMuted == true) {
                ZoomVideoSDK.getInstance().audioHelper.unMuteAudio(mySelf)
                videoViewModel().setMyAudioOn(true)
            } else {
                ZoomVideoSDK.getInstance().audioHelper.muteAudio(mySelf)
                videoViewModel().setMyAudioOn(false)
            }
            // The button reflects the status read back from the SDK after the call.
            toolbar().setAudioMuted(mySelf.audioStatus?.isMuted == true)
            toolbar().setAudioType(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP)
        }
    }

    override fun onParticipantsClicked() {
        navigate(CCVideoFragmentDirections.pListDirections(entryId()))
    }

    private fun showVideoEndedState() {
        // Used when the video engagement has ended: isLeaving is cleared, the toolbar is shown and
        // locked, the timer is stopped, and the controls are disabled and dimmed to 0.4 alpha.
        isLeaving = false
        isToolbarLocked = true
        showToolbar(true, false)
        uiHandler.removeMessages(1)
        videoEndPanel().visibility = View.VISIBLE
        toolbar().visibility = View.VISIBLE
        toolbar().setControlsEnabled(false, false)
        btnSpeaker().isEnabled = false
        btnSwitchCamera().isEnabled = false
        btnSpeaker().alpha = 0.4f
        btnSwitchCamera().alpha = 0.4f
    }

    override fun onStopShareClicked() {
        super.onStopShareClicked()
        // Stopping an outgoing screen share also brings CCMainActivity back to the front, since
        // the user is on another screen while sharing.
        if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut) {
            ZoomVideoSDK.getInstance().shareHelper.stopShare()
            showStopShareNotification()
            activity?.let {
                val intent = Intent(it.applicationContext, CCMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            stopShareReport(CCVideoReportEventStopBy.Customer)
        }
        // A shared photo is cleared too, which sends its own Customer stop report.
        if (videoViewModel().imageUri.value != null) {
            onStopPhotoShareClick()
        }
    }

    private fun onStopPhotoShareClick() {
        videoViewModel().setSharePhoto(null)
        stopShareReport(CCVideoReportEventStopBy.Customer)
    }

    private fun navigateToVideo(isValid: Boolean, isTransfer: Boolean = false) {
        // Navigates to the waiting room only when isValid is true and init params are present.
        if (isValid) {
            initParams()?.let {
                navigate(CCVideoFragmentDirections.waitingRoomDirections(it, true, isTransfer))
            }
        }
    }

    private fun navigateToVideoEnd(isValid: Boolean, isTransfer: Boolean = false) {
        // Same shape as navigateToVideo, but goes to the loading screen.
        if (isValid) {
            initParams()?.let {
                navigate(CCVideoFragmentDirections.loadingDirections(it, true, isTransfer))
            }
        }
    }

    internal fun showToolbar(show: Boolean, animation: Boolean) {
        // If both bars already match the requested state, only the flag is updated and no
        // animation runs.
        if ((toolbar().visibility == View.VISIBLE) == show && (titleBar().visibility == View.VISIBLE) == show) {
            isToolbarShown = show
            return
        }
        if (!animation) {
            toolbar().visibility = if (show) View.VISIBLE else View.GONE
            titleBar().visibility = if (!show) View.GONE else View.VISIBLE
            isToolbarShown = show
            return
        }
        // Hiding clears the flag at once, while showing sets it only when the toolbar animation
        // ends, so a tap during the show animation still hides.
        if (!show) {
            isToolbarShown = false
        }
        val titleAnimation: TranslateAnimation
        val toolbarAnimation: TranslateAnimation
        if (show) {
            titleBar().visibility = View.VISIBLE
            // The bars slide in from off screen: the title from minus its height, the toolbar from
            // plus its height.
            titleAnimation = TranslateAnimation(0f, 0f, (-titleBar().height).toFloat(), 0f)
            toolbar().visibility = View.VISIBLE
            toolbarAnimation = TranslateAnimation(0f, 0f, toolbar().height.toFloat(), 0f)
            toolbarAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    isToolbarShown = true
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        } else {
            toolbarAnimation = TranslateAnimation(0f, 0f, 0f, toolbar().height.toFloat())
            toolbarAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // The toolbar is only gone after the hide animation when still in a session;
                    // outside a session it stays visible.
                    if (ZoomVideoSDK.getInstance().isInSession) {
                        toolbar().visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            titleAnimation = TranslateAnimation(0f, 0f, 0f, (-titleBar().height).toFloat())
            titleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    if (!isLeaving && ZoomVideoSDK.getInstance().isInSession) {
                        titleBar().visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }
        toolbarAnimation.interpolator = DecelerateInterpolator()
        // Both animations run for DELAY_SHORT (200 ms) with a decelerating curve.
        toolbarAnimation.duration = DELAY_SHORT
        toolbar().startAnimation(toolbarAnimation)
        titleAnimation.interpolator = DecelerateInterpolator()
        titleAnimation.duration = DELAY_SHORT
        titleBar().startAnimation(titleAnimation)
    }

    private fun requestOverlayAndShare(data: Intent?) {
        // Without capture data nothing happens.
        if (data == null) {
            return
        }
        // Without overlay permission the capture data is saved and the settings screen is opened;
        // the flow continues in onActivityResult with REQUEST_MANAGE_OVERLAY.
        if (!Settings.canDrawOverlays(context)) {
            if (CCVideoUiHelper.OverlayPermission.getInstance().isEnabled()) {
                CCVideoUiHelper.OverlayPermission.getInstance().startWatching(context)
            }
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${activity?.packageName}")
            )
            pendingShareData = data
            startActivityForResult(intent, REQUEST_MANAGE_OVERLAY)
        } else {
            startShareScreen(data)
        }
    }

    override fun onVideoClicked() {
        // Without camera permission it is requested and the click is repeated after approval.
        if (checkPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA)
            return
        }
        // Toggles the own video and publishes the new state at once, without waiting for the SDK
        // callback.
        if (mySelf().isVideoOn()) {
            ZoomVideoSDK.getInstance().videoHelper.stopVideo()
            videoViewModel().setMyVideoOn(false)
        } else {
            ZoomVideoSDK.getInstance().videoHelper.startVideo()
            videoViewModel().setMyVideoOn(true)
        }
    }

    private fun startShareScreen(data: Intent?) {
        // The floating share toolbar is created once and reused for later shares.
        if (this.shareToolbar == null) {
            this.shareToolbar = ShareToolbar(this, context)
        }
        showStartShareNotification()
        // The start notification and report happen before the SDK call. Only a result of 0 shows
        // the floating toolbar and sends the user home.
        startShareReport(CCVideoReportEventShareType.Screen)
        if (ZoomVideoSDK.getInstance().shareHelper.startShareScreen(data) == 0) {
            shareToolbar?.show()
            goToHomeScreen()
        }
    }

    private fun showEngagementEnd(engagementEnd: CCVideoEngagementEnd) {
        // Shows the engagement end: isLeaving is set, the controls are locked and disabled, and a
        // snackbar with the formatted end text is anchored to the end panel.
        isLeaving = true
        isToolbarLocked = true
        showToolbar(true, false)
        uiHandler.removeMessages(1)
        videoEndPanel().visibility = View.VISIBLE
        toolbar().visibility = View.VISIBLE
        toolbar().setConfToolBarEnable(false)
        btnSpeaker().isEnabled = false
        btnSwitchCamera().isEnabled = false
        btnSpeaker().alpha = 0.4f
        btnSwitchCamera().alpha = 0.4f
        ZMSnackbarUtils.make(
            videoEndPanel(),
            ZMRichTextUtil.buildSpannedText(engagementEnd.formattedText),
            -2,
            ContextCompat.getColor(requireContext(), R.color.zm_v1_gray_2150),
            R.drawable.container_snackbar_background_white,
            R.drawable.video_survey_information_icon,
            R.drawable.btn_close_black,
            true
        ).show()
    }

    private fun showWaitingRoomEwt(waitingRoomEWT: ZCCWaitingRoomEWT) {
        txtTime().setVisible()
        val text = formatWaitingRoomEwt(waitingRoomEWT)
        // If the template lacks either placeholder, the raw message is shown instead.
        txtTime().text = text ?: waitingRoomEWT.message
        // Centered in PIP to fit the small window, left-aligned otherwise.
        if (isInPip) {
            txtTime().gravity = Gravity.CENTER
        } else {
            txtTime().gravity = Gravity.START
        }
    }

    private fun rejoin(rejoinInitParams: CCSDKInitParams) {
        val service = ZoomCCInterface.zoomCCVideoService
        if (service is CCVideoMgrImpl) {
            // Cleared first so onSessionLeave does not finish the screen. The old session and
            // service are released, then the service is started again with the rejoin params.
            closeOnSessionLeave = false
            ZoomVideoSDK.getInstance().leaveSession(false)
            service.leaveVideo()
            ZoomCCInterface.releaseZoomCCService(entryId())
            (ZoomCCInterface.zoomCCVideoService as? CCVideoMgrImpl)?.initWithRejoinParams(
                entryId(),
                rejoinInitParams.serverType,
                rejoinInitParams.rejoinParams
            )
            // The new session starts over from loading, which logs in and requests the video.
            navigate(MainNavDirections.actionRejoin(rejoinInitParams))
        }
    }

    private fun schedulePipRefresh(delay: Long) {
        // Any pending refresh is cancelled before posting, so only the last request within the
        // delay runs.
        baseHandler().removeCallbacks(refreshPipRunnable)
        baseHandler().postDelayed(refreshPipRunnable, delay)
    }

    private fun showCaption(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo?) {
        // A null message only restarts the timer. Each caption stays visible until 3 seconds pass
        // without a new one.
        if (messageInfo != null) {
            captionContent().visibility = View.VISIBLE
            captionText().text = messageInfo.messageContent
        }
        uiHandler.removeCallbacks(hideCaptionRunnable)
        uiHandler.postDelayed(hideCaptionRunnable, 3000L)
    }

    private fun onMoreOptionSelected(item: StyledActionItem) {
        // Ids come from the CCVideoUIUtils menu builders; ids without a branch here do nothing.
        when (item.id) {
            0 -> onChatsClicked()
            1 -> {
                if (DeviceUtils.isPipSupported(context)) {
                    enterPipMode()
                }
            }
            3 -> ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(false)
            4 -> ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(true)
            5 -> applyBlurBackground()
            6 -> removeVirtualBackground()
            7 -> {
                // Captions on: show the notice unless it was dismissed, and start live
                // transcription. Incoming captions are shown only while isCaptionRunning is true.
                isCaptionRunning = true
                if (showCaptionNotice) {
                    captionNotice().visibility = View.VISIBLE
                }
                transcriptionHelper()?.startLiveTranscription()
            }
            8 -> {
                // Captions off: the caption area is hidden at once and transcription stops.
                isCaptionRunning = false
                captionContent().visibility = View.GONE
                transcriptionHelper()?.stopLiveTranscription()
            }
            9 -> navigate(CCVideoFragmentDirections.languageSelectedDirections(entryId()))
            10 -> navigate(CCVideoFragmentDirections.fullTranscriptDirections(entryId()))
        }
    }

    private fun showRejoinDialog(rejoinInitParams: CCSDKInitParams) {
        val dialog = this.rejoinDialog
        // A dialog that is already showing blocks a new one; a closed dialog is replaced.
        if (dialog != null && dialog.isShowing) {
            return
        }
        val title = getString(R.string.zm_rejoin_dialog_title)
        val message = getString(R.string.zm_rejoin_dialog_des)
        val leaveAndJoin = getString(R.string.zm_rejoin_dialog_leave_and_join)
        this.rejoinDialog = CustomAlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setTitle(title)
            .setCancelable(false)
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> }
            .setPositiveButton(leaveAndJoin) { _, _ -> rejoin(rejoinInitParams) }
            .create()
        rejoinDialog?.setCanceledOnTouchOutside(false)
        rejoinDialog?.show()
    }

    private fun keepScreenOn(keepOn: Boolean) {
        if (activity == null) {
            return
        }
        // Both flags are added or cleared together. onStart adds them and onStop clears them.
        val flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        if (keepOn) {
            activity?.window?.addFlags(flags)
        } else {
            activity?.window?.clearFlags(flags)
        }
    }

    private fun formatWaitingRoomEwt(ewt: ZCCWaitingRoomEWT): CharSequence? {
        val builder = SpannableStringBuilder(ewt.template)
        // Both placeholders must be present, or null is returned. Each occurrence is replaced by
        // the value in white.
        if (builder.indexOf("{{customerPosition}}") != -1 && builder.indexOf("{{waitTime}}") != -1) {
            while (builder.indexOf("{{customerPosition}}") != -1) {
                val position = SpannableStringBuilder(ewt.customerPosition.toString())
                position.setSpan(ForegroundColorSpan(Color.WHITE), 0, position.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val index = builder.indexOf("{{customerPosition}}")
                // 20 is the length of {{customerPosition}}. Example: for the template You are
                // {{customerPosition}}, wait {{waitTime}} min, with position 3 and wait 5, the
                // result is You are 3, wait 5 min.
                builder.replace(index, index + 20, position)
            }
            while (builder.indexOf("{{waitTime}}") != -1) {
                val waitTime = SpannableStringBuilder(ewt.estimateWaitingTime.toString())
                waitTime.setSpan(ForegroundColorSpan(Color.WHITE), 0, waitTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val index = builder.indexOf("{{waitTime}}")
                // 12 is the length of {{waitTime}}, so exactly the placeholder is replaced.
                builder.replace(index, index + 12, waitTime)
            }
            return builder
        }
        return null
    }

    private fun buildMessageTip(msg: CCIImMsg): TipItem {
        var text = getString(R.string.zm_msg_chat_in_video)
        val content = msg.content
        if (content != null) {
            // File and image messages get their own tip text; any other type, or no content, uses
            // the plain chat text.
            text = when (content.contentType) {
                ICCIMMsgContentType.ICCIMMsgContentTypeFile -> getString(R.string.zm_msg_file_chat_in_video)
                ICCIMMsgContentType.ICCIMMsgContentTypeTextImage -> getString(R.string.zm_msg_image_chat_in_video)
                else -> getString(R.string.zm_msg_chat_in_video)
            }
        }
        val fromId = msg.fromId
        // The sender's info is looked up in the current profiles; without a sender ID the tip has
        // no user info.
        val info = if (fromId != null) getUserInfoById(fromId, videoViewModel().userProfiles.value) else null
        return TipItem(info, msg.fromName, text)
    }

    override fun releaseBinding() {
        // After this every view accessor throws; only code that checks binding for null, such as
        // onConfigurationChanged, still runs.
        binding = null
    }

    companion object {
        const val TAG = "CCVideoFragment"
        const val WAITING_DIALOG_TAG = "CCVideoFragment_WaitingDailog"
        /**
         * The three request codes differ so that onActivityResult can tell the capture, overlay
         * and photo results apart.
         */
        const val REQUEST_OVERLAY_PERMISSION = 1001
        const val REQUEST_MANAGE_OVERLAY = 1002
        const val REQUEST_PICK_IMAGE = 1003
        const val PERMISSION_CAMERA = 10001
        const val PERMISSION_RECORD_AUDIO = 10002
        /**
         * DELAY_SHORT is the toolbar animation length, DELAY_WAITING the fallback before the
         * waiting dialog closes the screen, and DELAY_DEFAULT the PIP refresh delay, all in
         * milliseconds.
         */
        const val DELAY_SHORT = 200L
        const val DELAY_TINY = 100L
        const val DELAY_WAITING = 8000L
        const val DELAY_DEFAULT = 300L
    }

    private class GestureTapListener(private val ccVideoFragment: CCVideoFragment) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * Toggles the bars on a single tap, but only while in a session; the tap is still passed
         * on to the parent listener.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (ZoomVideoSDK.getInstance().isInSession) {
                ccVideoFragment.showToolbar(
                    !ccVideoFragment.isToolbarShown,
                    true
                )
            }
            return super.onSingleTapUp(e)
        }
    }

    private class UpdateLayoutAction(private val ccVideoFragment: CCVideoFragment) : () -> Unit {
        /**
         * Calls updateLayoutForPip on the given fragment, which sets the caption line count for
         * the current orientation.
         */
        override fun invoke() {
            ccVideoFragment.updateLayoutForPip()
        }
    }
}
