/*
 * Drives the waiting-room screen from two sources. The room view model's LiveData is turned into
 * views by the observers. SDK callbacks come through the video and IM-login sinks, are filtered by
 * entry id, and either feed the view model or navigate away. Media state lives in one
 * CustomizedFileInfo in the view model: slide path, picture-in-picture and retry each write a
 * changed copy back, and showMedia redraws from each new value. Audio progress is polled through
 * MSG_REFRESH messages on WaitingRoomHandler, and onViewDestroyed drops pending messages and
 * releases the shared player.
 */
package us.zoom.contactscenter.fragment

import android.app.PictureInPictureParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import lanvalor.FragmentWaitingRoomBinding
import talrarix.setGone
import talrarix.setVisible
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCNavGraphDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.MediaPlayStatus
import us.zoom.contactscenter.VideoPreviewSettings
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper
import us.zoom.contactscenter.common.CCVideoUIUtils
import us.zoom.contactscenter.common.CustomizedFileInfo
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.data.VideoPreviewOption
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.TimeUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.video.videoPlayer.VideoPlayerManager
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModel
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModelFactory
import us.zoom.contactscenter.viewmodel.video.InPipViewModel

/**
 * The waiting room of a video engagement, until an agent accepts the call. It shows the room's
 * title and text, the estimated wait, and the room's media (an image, the first page of slides
 * or an audio playlist, with a retry when loading fails). The customer can open the chat,
 * minimise the screen into picture-in-picture or leave. The engagement's instructions lead on:
 * an accepted call goes to the preview or straight to the call, collect input and send media
 * open their screens.
 */
class CCWaitingRoomFragment : CCVideoBaseFragment() {

    private val args: CCWaitingRoomFragmentArgs by navArgs()
    /**
     * The factory receives entryId when the view model is first read, not when the fragment is
     * constructed.
     */
    private val roomViewModel: CCWaitingRoomViewModel by viewModels { CCWaitingRoomViewModelFactory(entryId) }
    /**
     * Scoped to the activity, so the picture-in-picture state is shared with the activity rather
     * than owned by this fragment.
     */
    private val pipViewModel: InPipViewModel by activityViewModels()
    private var binding: FragmentWaitingRoomBinding? = null
    /**
     * Holds this fragment; its queued messages are removed in onViewDestroyed.
     */
    private val handler = WaitingRoomHandler(this)
    /**
     * Mirrors the last value from the PiP LiveData. It is copied into new media info and passed to
     * the permission check.
     */
    private var isInPip = false

    override fun initEntryId() {
        setEntryId(args.initParams.entryId)
        setInitParams(args.initParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video view model gets the same navigation params; onReceiveVideoAccepted later adds
        // the join info to it.
        videoViewModel().setInitParams(args.initParams)
        // Back leaves the waiting room the way the close button does.
        activity?.onBackPressedDispatcher?.addCallback(this) { showLeaveDialog() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWaitingRoomBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initViews() {
        val binding = binding ?: return
        // The transfer panel shows only when the navigation args mark this wait as a transfer.
        if (args.isTransfer) binding.panelTransferring.setVisible() else binding.panelTransferring.setGone()
        binding.btnClose.setOnClickListener { showLeaveDialog() }
        binding.btnMinimize.setOnClickListener { minimize() }
        binding.btnChat.setOnClickListener { openChat() }
        binding.tryAgainBtn.setOnClickListener { retry() }
        binding.btnPermission.setOnClickListener {
            // The lambda performs the actual request with REQUEST_PERMISSIONS as its code;
            // CCVideoUIUtils decides whether it runs, given the PiP state.
            CCVideoUIUtils.requestPermissionsIfNeeded(this, isInPip) {
                requestPermission(CCVideoUIUtils.getRequiredPermissions(), REQUEST_PERMISSIONS)
            }
        }
        binding.playBtn.setOnClickListener {
            val player = VideoPlayerManager.instance
            if (player.isPlaying()) player.pause() else player.play()
            // Redraws the button and restarts or stops progress polling to match the player's new
            // state.
            refreshWaitingState()
        }
        binding.audioVolumeBtn.setOnClickListener {
            val player = VideoPlayerManager.instance
            // A tap flips the state. When the volume is anything but VOLUME_ON, the player is
            // unmuted and the icon shows on; otherwise it is muted and the icon shows off.
            val isOn = player.volumeState != VideoPlayerManager.VOLUME_ON
            if (isOn) player.unmute() else player.mute()
            CCVideoUIUtils.updateVolumeIcon(isOn, binding.audioVolumeBtn)
        }
    }

    override fun initObservers() {
        roomViewModel.getRoomInfoLiveData().observe(viewLifecycleOwner) { showRoomInfo(it) }
        roomViewModel.getEwtLiveData().observe(viewLifecycleOwner) { showEwt(it) }
        roomViewModel.getMediaListInfoLiveData().observe(viewLifecycleOwner) { showMedia(it) }
        // A new slide path is folded into the current media info only when it differs. The copy
        // re-triggers showMedia, and the equality check keeps an unchanged path from redrawing.
        // With no media info yet, the path is not applied here.
        roomViewModel.getSlidePathLiveData().observe(viewLifecycleOwner) { path ->
            roomViewModel.getMediaListInfoLiveData().value?.let {
                if (it.downLoadFilePath != path) roomViewModel.setMediaListInfo(it.copy(downLoadFilePath = path))
            }
        }
        // Only true shows the error panel; false and null both hide it.
        roomViewModel.getErrorVisibleLiveData().observe(viewLifecycleOwner) { visible ->
            if (visible == true) binding?.failContent?.setVisible() else binding?.failContent?.setGone()
        }
        // A playback error does not show the panel directly; it is handed to updateErrorVisibility
        // as playError.
        roomViewModel.getPlaybackErrorLiveData().observe(viewLifecycleOwner) { roomViewModel.updateErrorVisibility(playError = it) }
        pipViewModel.getInPipLiveData().observe(viewLifecycleOwner) { updatePipLayout(it) }
    }

    override fun onResume() {
        super.onResume()
        // The unread count is read again on every resume, for example after returning from the
        // chat screen.
        binding?.btnChat?.setUnreadMessageCount(LocalMsgRepository.instance.getUnreadCount(entryId))
        // The permission button is checked again on every resume, since permissions can change
        // while the screen is hidden.
        val hasPermissions = CCVideoUIUtils.hasPermissions(this, CCVideoUIUtils.getRequiredPermissions(false))
        if (hasPermissions) binding?.btnPermission?.setGone() else binding?.btnPermission?.setVisible()
    }

    override fun addSinkListener() {
        CCVideoSink.instance.addListener(this)
        // The error panel follows the connection: from its status now, then from each change.
        CCIMLoginSink.instance.addListener(this)
        // With no login helper for this entry, the status in the view model stays as it was.
        ContactCenterMgrHelper.userLoginHelper(entryId)?.let { roomViewModel.setImStatus(IMStatus.fromValue(it.getIMStatus())) }
        // The wait time too: the latest one, which may have come while the room's view was gone.
        VideoDataRepository.getWaitingRoomEwt(entryId)?.let { roomViewModel.setEwt(it) }
    }

    override fun removeSinkListener() {
        CCVideoSink.instance.removeListener(this)
        CCIMLoginSink.instance.removeListener(this)
    }

    override fun onIMStatus(entryId: String, status: IMStatus?) {
        // Login status for other entries is ignored.
        if (ZmStringUtils.equalsNullSafe(this.entryId, entryId)) roomViewModel.setImStatus(status)
    }

    override fun onViewDestroyed() {
        // Dropping queued MSG_REFRESH messages means no progress update is scheduled after the
        // view and the player are gone.
        handler.removeCallbacksAndMessages(null)
        // The player is a shared singleton, so it is released here instead of playing on with no
        // view.
        VideoPlayerManager.instance.release()
    }

    override fun releaseBinding() {
        binding = null
    }

    private fun showRoomInfo(info: WaitingRoomInfo?) {
        val binding = binding ?: return
        // The loading panel hides on every update, even when info is null.
        binding.panelLoading.setGone()
        info ?: return
        binding.txtTitle.text = info.title
        binding.txtDes.text = info.description
        // The room's own estimate is only a fallback: it is written when no live EWT has arrived
        // yet, so it never replaces showEwt's text, while a later EWT still overwrites it. For
        // example, estimateWaitingTime 300 with a null EWT value is shown through
        // formatSecondsAsMinutes(300).
        if (info.estimateWaitingTime > 0 && roomViewModel.getEwtLiveData().value == null) {
            binding.txtTime.text = TimeUtils.formatSecondsAsMinutes(info.estimateWaitingTime.toLong())
        }
        // Built fresh rather than copied, so fields not named here, such as the slide path and the
        // play-error flag, take their defaults; only isInPip is carried over.
        roomViewModel.setMediaListInfo(
            CustomizedFileInfo(
                fileType = info.type,
                mediaList = info.mediaList,
                audioList = info.audioList,
                isInPictureInPicture = isInPip,
                mediaPlayStatus = MediaPlayStatus(info.isMediaAutoPlay, info.isWithAudioOn)
            )
        )
    }

    private fun showEwt(ewt: ZCCWaitingRoomEWT?) {
        ewt ?: return
        // Uses the formatted template when formatWaitingRoomTemplate yields one, and the EWT's own
        // message otherwise.
        binding?.txtTime?.text = CCVideoUIUtils.formatWaitingRoomTemplate(ewt) ?: ewt.message
    }

    /** The room's media: the image or the first file's picture, slides, or the audio playlist. */
    private fun showMedia(info: CustomizedFileInfo?) {
        val binding = binding ?: return
        // Null info or no media to show hides both panels.
        if (info == null || !CCVideoUIUtils.hasMediaToShow(info)) {
            binding.imageAndSlidesPanel.setGone()
            binding.audioContent.setGone()
            return
        }
        binding.imageAndSlidesPanel.setVisible()
        when {
            // Audio is checked before document; any other file type is shown as an image
            // thumbnail.
            CCVideoUIUtils.isAudioFileType(info.fileType) -> {
                binding.audioContent.setVisible()
                CCVideoUIUtils.playVideo(info, binding.playerView, roomViewModel)
                // Audio counts as on unless isWithAudioOn is explicitly false, so a missing play
                // status shows the volume as on.
                CCVideoUIUtils.updateVolumeIcon(info.mediaPlayStatus?.isWithAudioOn != false, binding.audioVolumeBtn)
                // Starts progress polling for the audio that playVideo just set up.
                refreshWaitingState()
            }
            CCVideoUIUtils.isDocumentFileType(info.fileType) -> CCVideoUIUtils.showPdf(info, binding.pdfView, roomViewModel)
            else -> CCVideoUIUtils.loadThumbnail(info, context, binding.imageView, roomViewModel)
        }
    }

    private fun retry() {
        // Clears the error and releases the player, then posts the media info again with
        // isPlayError false, so the observer runs showMedia once more.
        roomViewModel.setPlaybackError(null)
        VideoPlayerManager.instance.release()
        roomViewModel.getMediaListInfoLiveData().value?.let { roomViewModel.setMediaListInfo(it.copy(isPlayError = false)) }
    }

    /** Shows the audio's place in the playlist; called from WaitingRoomHandler while it plays. */
    fun processHandlerMessage() {
        val binding = binding ?: return
        val player = VideoPlayerManager.instance
        val duration = player.getDuration()
        // With no known duration (0 or less), the bar and the time text are left as they were. For
        // example, duration 95000 and position 30000 set max to 95000, progress to 30000, and the
        // text to both values formatted by formatMinutesSeconds.
        if (duration > 0) {
            binding.seekBar.max = duration.toInt()
            binding.seekBar.progress = player.getPosition().toInt()
            binding.audioPlayTime.text =
                TimeUtils.formatMinutesSeconds(player.getPosition()) + " / " + TimeUtils.formatMinutesSeconds(duration)
        }
    }

    /** Updates the play button, and while the audio plays asks for the next progress update. */
    fun refreshWaitingState() {
        val binding = binding ?: return
        binding.playBtn.isSelected = CCVideoUIUtils.isPlayerPlaying()
        // Removing first keeps at most one refresh queued, however often this is called.
        handler.removeMessages(MSG_REFRESH)
        // While the player is not idle, the next refresh comes REFRESH_INTERVAL later; once it is
        // idle, polling stops.
        if (!CCVideoUIUtils.isPlayerIdle()) handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL)
    }

    private fun minimize() {
        val activity = activity ?: return
        // On devices without PiP support the button does nothing.
        if (DeviceUtils.isPipSupported(activity)) {
            activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
    }

    private fun updatePipLayout(inPip: Boolean?) {
        val binding = binding ?: return
        // A null value counts as not in PiP.
        isInPip = inPip == true
        if (isInPip) {
            binding.minimizeAlert.setVisible()
            binding.panelInfo.setGone()
        } else {
            binding.minimizeAlert.setGone()
            binding.panelInfo.setVisible()
        }
        roomViewModel.getMediaListInfoLiveData().value?.let {
            // Only a real change is written back, so the same PiP state does not re-run showMedia.
            if (it.isInPictureInPicture != isInPip) roomViewModel.setMediaListInfo(it.copy(isInPictureInPicture = isInPip))
        }
    }

    private fun openChat() {
        val params = initParams() ?: return
        // The chat opens with a copy of the params flagged as coming from the video flow; the
        // stored params are unchanged.
        navigate(CCNavGraphDirections.actionGlobalCCChatFragment(params.copy(isVideoNavigateToChatPage = true)))
    }

    private fun showLeaveDialog() {
        CCVideoUIUtils.showLeaveWaitingRoomNoticeDialog(activity, context, childFragmentManager, entryId) {
            // The callback cancels the video request before finishing the flow.
            cancelVideoRequest()
            finishVideoFlow()
        }
    }

    override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {
        // Callbacks for other entries are dropped; appKey is compared with this fragment's
        // entryId.
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) return
        // The join info is stored before the params check, so it is kept even when there are no
        // params and nothing navigates.
        videoViewModel().setJoinVideoInfo(joinVideoInfo)
        val params: CCSDKInitParams = initParams() ?: return
        // The preview comes first unless the app chose to join with the camera on or off.
        when (params.videoPreviewOption) {
            VideoPreviewOption.ZmCCVideoPreviewOptionDefault ->
                navigate(CCWaitingRoomFragmentDirections.toVideoPreviewFragment(entryId))
            else -> {
                // Any option other than the default skips the preview. Only the CameraOn option
                // starts with the camera on; every other option starts with it off.
                val cameraOn = params.videoPreviewOption == VideoPreviewOption.ZmCCVideoPreviewOptionNoPreviewWithCameraOn
                videoViewModel().updateSettings(VideoPreviewSettings(cameraOn))
                navigate(CCWaitingRoomFragmentDirections.toVideoFragment(entryId))
            }
        }
    }

    override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) return
        // Only the first instruction in the list is handled; an empty list does nothing.
        val instruction = instructions.firstOrNull() ?: return
        when (instruction.type) {
            ICCVideoInstructionType.ICCVideoInstructionTypeCollectInput ->
                navigate(CCWaitingRoomFragmentDirections.toCollectInputFragment(entryId))
            ICCVideoInstructionType.ICCVideoInstructionTypeSendMedia ->
                navigate(CCWaitingRoomFragmentDirections.toSendMediaMenuDialog(entryId))
            else -> roomViewModel.handleInstruction(instruction)
        }
    }

    override fun onVideoWaitingRoomEWT(appKey: String, waitingRoomEWT: ZCCWaitingRoomEWT) {
        if (ZmStringUtils.equalsNullSafe(appKey, entryId)) roomViewModel.setEwt(waitingRoomEWT)
    }

    /**
     * Both end callbacks close the flow the same way; neither the end details nor the engagement
     * id is used.
     */
    override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {
        if (ZmStringUtils.equalsNullSafe(appKey, entryId)) finishVideoFlow()
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (ZmStringUtils.equalsNullSafe(appKey, entryId)) finishVideoFlow()
    }

    companion object {
        const val TAG = "CCWaitingRoomFragment"
        const val MSG_REFRESH = 1
        /**
         * The progress polling period, in milliseconds, as taken by sendEmptyMessageDelayed.
         */
        const val REFRESH_INTERVAL = 1000L
        const val REQUEST_PERMISSIONS = 10003
    }
}
