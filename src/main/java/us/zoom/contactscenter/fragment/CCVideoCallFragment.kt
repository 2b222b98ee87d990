/*
 * Runs a two-tile video call screen: a full-size tile, a draggable small tile, a name label for
 * the full-tile user, a recording panel and an area for sharing a picked image. Video SDK
 * callbacks become VideoInfo updates on the view model, and LiveData observers set up in
 * initLiveData bind those values to the tiles, so the tiles change only through the view model.
 * The view binding lives from onCreateView until releaseBinding, and every view accessor
 * dereferences it, so view work must happen only while it is set. Video subscriptions are dropped
 * on pause, view destruction, session leave and some errors, and onResume restores them after a
 * pause. The small tile's dragged position is kept separately for each orientation and applied
 * again when the configuration changes.
 */
package us.zoom.contactscenter.fragment

import talrarix.isMySelf
import talrarix.isOtherUserSharing
import talrarix.isShareActive
import talrarix.isUserInList
import talrarix.isVideoOn
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import dialog.DragTouchListener
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf

import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.data.VideoInfo
import us.zoom.contactscenter.photopicker.TouchImageView
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.video.view.CCSmallVideoView
import us.zoom.contactscenter.video.view.CCVideoView
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoHelper
import databinding.FragmentVideoCallBinding

class CCVideoCallFragment : CCVideoBaseFragment() {
    private var viewBinding: FragmentVideoCallBinding? = null
    /**
     * Set by onPause and cleared by onResume, so resetVideoViews runs only when resuming after a
     * pause.
     */
    private var needsRefresh = false
    /**
     * Filled in initArguments from the service for this entry id; when true, initViews switches
     * the camera once.
     */
    private var useBackwardFacingCamera = false
    /**
     * Small-tile translation saved at the last drag end in portrait; null means no drag yet, so
     * onConfigurationChanged puts the tile back at 0,0.
     */
    private var portraitTranslation: Pair<Float, Float>? = null
    private var landscapeTranslation: Pair<Float, Float>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentVideoCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initLiveData() {
        viewModel().imageUri.observe(viewLifecycleOwner, ::showShareImage)
        viewModel().recordingStatus
            .observe(viewLifecycleOwner, ::updateRecordingPanel)
        // The small tile is hidden whenever its info has no user, for example after onUserLeave
        // posts an empty VideoInfo.
        viewModel().smallVideoInfo
            .observe(viewLifecycleOwner) { info ->
                //set visibility
                val value = if (info.videoUser == null) View.GONE else View.VISIBLE
                smallVideoView.visibility = value

                smallVideoView.bindVideoUser(info.videoUser)
            }
        viewModel().fullVideoInfo
            .observe(viewLifecycleOwner) { info ->
                fullVideoView.bindVideoUser(info.videoUser)
                // The label follows whichever user now holds the full tile.
                updateConsumerName()
            }
        viewModel().fullUserInfo
            .observe(viewLifecycleOwner) { info: UserInfo -> fullVideoView.bindUserInfo(info) }

        viewModel().smallUserInfo
            .observe(viewLifecycleOwner) { info: UserInfo -> smallVideoView.bindUserInfo(info) }
    }

    override fun initArguments() {
        // The key matches the one newInstance writes; without the argument, setEntryId is not
        // called.
        arguments?.getString("ARGS_ENTRYID")?.let(::setEntryId)

        // Falls back to the front camera when no service is found for the entry id or the service
        // is not a CCVideoMgrImpl.
        useBackwardFacingCamera =
            (ZoomCCInterface.findZoomCCService(entryId) as? CCVideoMgrImpl)
                ?.getUseBackwardFacingCameraByDefault() ?: false
    }

    override fun onSessionJoin() {
        super.onSessionJoin()

        consumerName.text = viewModel().fullVideoInfo.value?.videoUser?.userName
    }

    override fun onUserJoin(userHelper: ZoomVideoSDKUserHelper?, userList: List<ZoomVideoSDKUser>?) {
        super.onUserJoin(userHelper, userList)

        // With no other participants, the tiles are left unchanged.
        val users = otherUsers?.takeIf { it.isNotEmpty() } ?: return

        smallVideoView.visibility = View.VISIBLE

        //  if we don't have a second video we assign it
        val value = viewModel().smallVideoInfo.value?.videoUser
        // The tiles are filled only when the small tile is empty. The current full-tile info, or
        // the local user if there is none, moves to the small tile, and the first other user takes
        // the full tile. Example: alone with self in full, an agent joins, giving self small and
        // agent full.
        if (value == null) {
            val oldValue = viewModel().fullVideoInfo.value ?: VideoInfo(
                mySelf,
                mySelf.isVideoOn(),
                mySelf.isShareActive()
            )
            //find another user to assign
            val user = users.firstOrNull() ?: return

            viewModel().updateSmallVideoInfo(oldValue)

            val newValue = VideoInfo(user, user.isVideoOn(), user.isShareActive())

            viewModel().updateFullVideoInfo(newValue)
        }
    }

    override fun onUserVideoStatusChanged(videoHelper: ZoomVideoSDKVideoHelper, userList: List<ZoomVideoSDKUser>?) {
        super.onUserVideoStatusChanged(videoHelper, userList)

        // While another user is sharing, the full tile is left as it is; the small tile below is
        // still refreshed.
        if (!this.isOtherUserSharing()) {
            fullVideoView.user?.let {
                // VideoInfo is rebuilt only for users named in the callback, so observers rebind
                // with their current video and share flags.
                if (it.isUserInList(userList)) {
                    val value = VideoInfo(it, it.isVideoOn(), it.isShareActive())
                    viewModel().updateFullVideoInfo(value)
                }
            }
        }
        smallVideoView.user?.let {
            if (it.isUserInList(userList)) {
                val value = VideoInfo(it, it.isVideoOn(), it.isShareActive())
                viewModel().updateSmallVideoInfo(value)
            }
        }
    }

    override fun onUserAudioStatusChanged(audioHelper: ZoomVideoSDKAudioHelper, userList: List<ZoomVideoSDKUser>?) {
        // Audio changes matter here only for the label, which shows the connecting text while a
        // user has no audio type.
        updateConsumerName()
    }

    override fun onUserShareStatusChanged(shareHelper: ZoomVideoSDKShareHelper, userInfo: ZoomVideoSDKUser, status: ZoomVideoSDKShareStatus) {
        super.onUserShareStatusChanged(shareHelper, userInfo, status)

        // Only a stop status hides the share area; other statuses leave it as it is.
        if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop) {
            shareViewGroup.visibility = View.GONE
        }
    }

    override fun onUserLeave(userHelper: ZoomVideoSDKUserHelper?, userList: List<ZoomVideoSDKUser>?) {
        super.onUserLeave(userHelper, userList)

        // A departing full-tile user is replaced by the first remote user, or by the local user
        // when no remote users remain. If the remote-user list is null, nothing changes.
        if (userList?.contains(viewModel().fullVideoInfo.value?.videoUser) == true) {
            //switch to a different full screen user
            session?.remoteUsers?.let { remoteUsers ->
                if (remoteUsers.isNotEmpty()) {
                    remoteUsers.firstOrNull()?.let { newUser ->
                        val value = VideoInfo(newUser, newUser.isVideoOn(), newUser.isShareActive())
                        viewModel().updateFullVideoInfo(value)
                    }
                } else {
                    val value = VideoInfo(mySelf, mySelf.isVideoOn(), mySelf.isShareActive())
                    viewModel().updateFullVideoInfo(value)
                }
            }
        }

        // The same check for the small tile, which draws its replacement from otherUsers.
        if (userList?.contains(viewModel().smallVideoInfo.value?.videoUser) == true) {
            //switch to a different small user
            if (!otherUsers.isNullOrEmpty()) {
                smallVideoView.visibility = View.VISIBLE

                //it is possible we choose the user that left if their
                // video is also off and continue to do so until everyone leaves
                otherUsers?.firstOrNull()?.let { newUser ->
                    val value = VideoInfo(newUser, newUser.isVideoOn(), newUser.isShareActive())
                    viewModel().updateSmallVideoInfo(value)
                }
            } else {
                //no one was in the session to replace the small screen
                smallVideoView.visibility = View.GONE
                // An empty VideoInfo makes the observer unbind the small tile.
                viewModel().updateSmallVideoInfo(VideoInfo())
            }
        }
    }

    override fun initViews() {
        // Tapping the small tile swaps the two tiles. Ending a drag stores the tile's offset under
        // the orientation in use at that moment.
        val dragListener = DragTouchListener(smallVideoView)
        dragListener.zmOnDragListener = object : DragTouchListener.DragListener {
            override fun onClick(v: View) {
                refreshUsers()
            }

            override fun onDragStart(v: View) {
                //no-op
            }

            override fun onDragEnd(v: View) {
                if (ZmUIUtils.isLandscape(context)) {
                    landscapeTranslation =
                        Pair(smallVideoView.translationX, smallVideoView.translationY)
                } else {
                    portraitTranslation =
                        Pair(smallVideoView.translationX, smallVideoView.translationY)
                }
            }

        }

        smallVideoView.setOnTouchListener(dragListener)

        // The camera switch happens once, when the views are set up.
        switchCameraIfAvailable()
    }

    override fun onCloudRecordingStatus(status: ZoomVideoSDKRecordingStatus?, handler: ZoomVideoSDKRecordingConsentHandler?) {
        // Null statuses are ignored; others go through the view model to the recording panel
        // observer.
        status?.let(viewModel()::setRecordingStatus)
    }

    private fun switchCameraIfAvailable() {
        val mySelf: ZoomVideoSDKUser = session?.mySelf ?: return
        // Without a camera device there is nothing to switch, so the front camera stays in use.
        if (!mySelf.videoCanvas.videoStatus.isHasVideoDevice) return

        if (useBackwardFacingCamera) {
            ZoomVideoSDK.getInstance().videoHelper.switchCamera()
            onCameraSwitched()
        }
    }

    private fun onCameraSwitched() {
        // The local video is drawn again from the camera now in use.
        fullVideoView.refreshVideo()
        smallVideoView.refreshVideo()
    }

    private fun refreshUsers() {
        // Swapping is blocked while another user shares. Both infos must exist. Example: self
        // small and agent full become agent small and self full, each rebuilt with current video
        // and share flags.
        if (this.isOtherUserSharing()) return
        val oldSmall = viewModel().smallVideoInfo.value
        val oldLarge = viewModel().fullVideoInfo.value
        if (oldSmall == null || oldLarge == null) return
        val newLarge = oldSmall.videoUser.let {
            VideoInfo(it, it.isVideoOn(), it.isShareActive())
        }
        viewModel().updateFullVideoInfo(newLarge)
        val newSmall = oldLarge.videoUser.let {
            VideoInfo(it, it.isVideoOn(), it.isShareActive())
        }
        viewModel().updateSmallVideoInfo(newSmall)
    }

    private fun updateConsumerName() {
        fullVideoView.user?.let {
            // Shows the connecting string formatted with the user name while the audio type is
            // None, otherwise just the name.
            consumerName.text = if (it.audioStatus?.audioType ==
                ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None)
                getString(R.string.zm_audio_status_connecting_593011, it.userName) else it.userName
        }
    }

    override fun onResume() {
        super.onResume()

        // needsRefresh is cleared either way, so a resume without a preceding pause does not reset
        // the views.
        if (needsRefresh) {
            resetVideoViews()
        }

        needsRefresh = false

        // The status is read directly from the SDK, so the panel matches the current recording
        // state on every resume.
        updateRecordingPanel(ZoomVideoSDK.getInstance().recordingHelper.cloudRecordingStatus)
    }

    override fun onPause() {
        // Set before unsubscribing so the next onResume resubscribes both tiles.
        needsRefresh = true
        clearVideoViews()

        super.onPause()
    }

    override fun onDestroyView() {
        clearVideoViews()

        super.onDestroyView()
    }

    override fun onSessionLeave() {
        clearVideoViews()

        super.onSessionLeave()
    }

    private fun clearVideoViews() {
        smallVideoView.unsubscribeVideo()
        fullVideoView.unsubscribeVideo()
    }

    private fun resetVideoViews() {
        val value = fullVideoView.user
        // If the local user holds the full tile and the small tile holds the same user ID, the
        // first other user takes the full tile. Both tiles then resubscribe.
        if (value != null && value.isMySelf()) {
            if (fullVideoView.user?.userID == smallVideoView.user?.userID) {
                otherUsers?.firstOrNull()?.let {
                    val value = VideoInfo(it, it.isVideoOn(), it.isShareActive())
                    viewModel().updateFullVideoInfo(value)
                }
            }
        }
        fullVideoView.refreshVideo()
        smallVideoView.refreshVideo()
    }

    override fun onError(errorCode: Int) {
        // Code 2007 drops both subscriptions and puts the local user back in the full tile, code
        // 2008 only drops subscriptions, and other codes are ignored.
        when (errorCode) {
            2007 -> {
                clearVideoViews()
                viewModel().updateFullVideoInfo(VideoInfo(mySelf))
            }

            2008 -> clearVideoViews()
            else -> Unit
        }
    }

    override fun releaseBinding() {
        viewBinding = null
    }

    override fun addSdkListener() {
        ZoomVideoSDK.getInstance().addListener(this)
    }

    override fun removeSdkListener() {
        with(ZoomVideoSDK.getInstance()) {
            // The qualified this is needed because inside with, plain this is the SDK instance.
            removeListener(this@CCVideoCallFragment)
        }
    }

    /**
     * Throws if used before onCreateView or after releaseBinding; every view accessor below goes
     * through it.
     */
    private val binding: FragmentVideoCallBinding
        get() = viewBinding!!

    val fullVideoView: CCVideoView
        get() = binding.fullVideoView

    val smallVideoView: CCSmallVideoView
        get() = binding.smallVideoView

    private val consumerName: AppCompatTextView
        get() = binding.consumerName

    private val picker: TouchImageView
        get() = binding.shareImage

    private val recordPanel: LinearLayout
        get() = binding.panelRecordBtn

    private val shareViewGroup: FrameLayout
        get() = binding.shareViewGroup

    /**
     * A null Uri is ignored. The image is shown first. If the local user is already sharing out,
     * only the tile subscriptions are dropped. Otherwise startShareView is tried: a nonzero result
     * clears and hides the image, and zero drops the tile subscriptions while the image is shared.
     */
    private fun showShareImage(selectedImage: Uri?) {
        if(selectedImage == null) return

        picker.setImageURI(selectedImage)

        shareViewGroup.visibility = View.VISIBLE

        if (ZoomVideoSDK.getInstance().shareHelper.isSharingOut){
            clearVideoViews()
            return
        }

        val shareViewOK: Int = ZoomVideoSDK.getInstance().shareHelper.startShareView(picker)
        if (shareViewOK != 0) {
            picker.setImageBitmap(null)
            shareViewGroup.visibility = View.GONE
            val isShareLocked: Boolean = ZoomVideoSDK.getInstance().shareHelper.isShareLocked
        }else{
            clearVideoViews()
        }
    }

    private fun updateRecordingPanel(status: ZoomVideoSDKRecordingStatus?) {
        // Only Recording_Stop hides the panel; null and every other status show it.
        recordPanel.visibility =
            if (status == ZoomVideoSDKRecordingStatus.Recording_Stop) View.GONE else View.VISIBLE
    }

    override fun initData() {
        //no-op
    }

    override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {
        // End events for other entry ids are ignored; the comparison also handles null values.
        if (!ZmStringUtils.equalsNullSafe(
                appKey,
                entryId
            )
        ) {
            return
        }
        fullVideoView.visibility = View.GONE
        clearVideoViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // This can be called when no view exists, and the accessors below would throw without the
        // binding.
        viewBinding ?: return

        // Applies the offset saved for the new orientation, or 0,0 if the tile was never dragged
        // in it.
        if (ZmUIUtils.isLandscape(context)) {
            val translation = landscapeTranslation
            if (translation != null) {
                smallVideoView.translationX = translation.first
                smallVideoView.translationY = translation.second
            } else {
                smallVideoView.translationX = 0F
                smallVideoView.translationY = 0F
            }
        } else {
            val translation = portraitTranslation
            if (translation != null) {
                smallVideoView.translationX = translation.first
                smallVideoView.translationY = translation.second
            } else {
                smallVideoView.translationX = 0F
                smallVideoView.translationY = 0F
            }
        }
    }

    companion object {
        const val TAG = "CCVideoCallFragment"

        /**
         * Stores the entry id under the argument key that initArguments reads.
         */
        fun newInstance(
            entryId: String
        ): CCVideoCallFragment = CCVideoCallFragment().apply {
            arguments = bundleOf(
                "ARGS_ENTRYID" to entryId
            )
        }
    }
}
