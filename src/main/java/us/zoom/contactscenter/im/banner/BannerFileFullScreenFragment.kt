/*
 * Shows one collect-input file full screen as an image or text view, a video player or a slides
 * view, picked by the file's media type, and shares its state through a CollectInputViewModel.
 * Arguments are read into the fields first; then the view model's file list LiveData brings
 * updated entries. When the entry whose fileKey matches the current file has a download path,
 * setBannerContentData binds it once, guarded by isContentLoaded. Binding callbacks mark the file
 * completed and either start a wait timer for auto transition or move the position to the next
 * item. Closing copies the video's play state, progress and volume into the item, publishes the
 * list and position, then dismisses.
 */
package us.zoom.contactscenter.im.banner

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import lanvalor.CollectInputDialogBannerItemBinding
import us.zoom.contactscenter.AudioFileInfo
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.SimpleActivity
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.pdf.PDFView
import us.zoom.contactscenter.photopicker.TouchImageView
import us.zoom.contactscenter.util.SdkSupport
import us.zoom.contactscenter.video.videoPlayer.ZMMediaPlayerView
import talrarix.setInvisible
import talrarix.setVisible

class BannerFileFullScreenFragment : BaseFragment() {

    companion object {
        const val TAG = "BannerFileFullScreenFragment"
        const val ARG_BANNER_FILE_ITEM = "ARG_BANNER_FILE_ITEM"
        const val ARG_BANNER_FILE_PATH_LIST = "ARG_BANNER_FILE_PATH_LIST"
        const val ARG_IS_SLIDES_FILE = "ARG_IS_SLIDES_FILE"
        const val ARG_BANNER_FILE_PATH = "ARG_BANNER_FILE_PATH"
        /**
         * Key for the entry id, which is read into entryId and passed to
         * CollectInputViewModelFactory.
         */
        const val ARG_ENTRY_TD = "ARG_ENTRY_TD"
        const val ARG_POINT_POSITION = "ARG_POINT_POSITION"

        /**
         * Factory method to create a new instance of BannerFileFullScreenFragment
         * with the provided parameters.
         *
         * @return A new instance of the BannerFileFullScreenFragment
         */
        fun newInstance(
            fileItems: ArrayList<CollectInputFileInfo>, fileItem: CollectInputFileInfo,
            entryId: String, position: Int,
        ) = BannerFileFullScreenFragment().apply {
            // Only newInstance supplies the file list, entry id and position; both startForResult
            // variants put the file item alone.
            arguments = Bundle().apply {
                putSerializable(ARG_BANNER_FILE_ITEM, fileItem)
                putSerializable(ARG_BANNER_FILE_PATH_LIST, fileItems)
                putString(ARG_ENTRY_TD, entryId)
                putInt(ARG_POINT_POSITION, position)
            }
        }

        fun startForResult(
            fragment: Fragment,
            fileItem: CollectInputFileInfo,
            requestCode: Int,
        ) {
            // With only the item in the bundle, fileItems stays null, entryId stays empty and
            // pointPosition stays 0 for this page.
            val args = Bundle().apply {
                putSerializable(ARG_BANNER_FILE_ITEM, fileItem)
            }
            SimpleActivity.show(
                fragment, BannerFileFullScreenFragment::class.java.name, args,
                requestCode, true, 1
            )
        }

        fun startForResult(activity: Activity, fileItem: CollectInputFileInfo, requestCode: Int) {
            val args = Bundle().apply {
                putSerializable(ARG_BANNER_FILE_ITEM, fileItem)
            }
            SimpleActivity.show(
                activity, BannerFileFullScreenFragment::class.java.name, args,
                requestCode, true, 1
            )
        }
    }

    // Argument fields
    private var currentFileItem: CollectInputFileInfo? = null
    /**
     * Null when the list argument is absent; the InstructionDialogUIUtils helpers then receive
     * null.
     */
    private var fileItems: List<CollectInputFileInfo>? = null
    /**
     * Index of this item in fileItems; handleAutoTransition asks for pointPosition + 1 to move on.
     */
    private var pointPosition: Int = 0
    private var entryId: String = ""

    // View binding reference
    private var _binding: CollectInputDialogBannerItemBinding? = null
    /**
     * Every view property below goes through this getter, so any access after releaseViews clears
     * _binding throws IllegalStateException.
     */
    private val binding: CollectInputDialogBannerItemBinding
        get() = checkNotNull(_binding)

    private val closeButton: AppCompatImageView get() = binding.btnClose
    private val contentArea: ConstraintLayout get() = binding.contentArea
    private val progressPanel: LinearLayoutCompat get() = binding.panelProgress
    private val imageView: TouchImageView get() = binding.viewImage
    private val volumeButton: AppCompatImageView get() = binding.videoVolumeBtn
    private val playerView: ZMMediaPlayerView get() = binding.playerView
    private val volumePanel: FrameLayout get() = binding.videoVolumePanel
    private val slidesView: PDFView get() = binding.slidesView

    private var requestManager: RequestManager? = null

    /**
     * Set by the first successful bind and reset in releaseViews, so the file is bound at most
     * once per view lifetime.
     */
    private var isContentLoaded = false

    /**
     * Taken once from the argument item in initArguments and not refreshed when the observer
     * replaces currentFileItem.
     */
    private var mediaType : ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown

    private val viewModel: CollectInputViewModel by lazy {
        // Started alone in SimpleActivity (startForResult) there is no nav graph; the view model
        // then belongs to this page.
        val owner = runCatching { findNavController().getViewModelStoreOwner(R.id.sendMediaMenuDialogNavigation) }
            .getOrDefault(this)
        // The factory receives entryId as it is at the first access of viewModel.
        ViewModelProvider(owner, CollectInputViewModelFactory(entryId))[CollectInputViewModel::class.java]
    }


    override fun initListeners() {
        // Set click listeners
        volumeButton.setOnClickListener { toggleVolume() }
        closeButton.setOnClickListener { closeBanner() }
    }

    private fun handleBackPress() {
        closeBanner()
    }

    private fun updateContentVisibility() {

        // Shows the content and hides the progress panel; each media view is visible only if its
        // helper accepts mediaType, otherwise GONE.
        contentArea.setVisible()
        progressPanel.setInvisible()
        imageView.setVisibility(if (InstructionDialogUIUtils.isImageTextMediaType(mediaType))  View.VISIBLE else View.GONE)
        playerView.setVisibility(if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) View.VISIBLE else View.GONE)
        slidesView.setVisibility(if (InstructionDialogUIUtils.isSlidesMediaType(mediaType))  View.VISIBLE else View.GONE)

    }


    private fun updateFileList() {
        // The helper gets a mutable copy, and the result replaces fileItems before it is pushed to
        // the shared view model.
        fileItems = InstructionDialogUIUtils.markFileCompleted(fileItems?.toMutableList(), currentFileItem)
        viewModel.setFileInfoList(fileItems)
    }

    override fun initArguments() {
        arguments?.let {
            entryId = it.getString(ARG_ENTRY_TD, "")
            // The item argument is required: a missing value makes this non-null cast throw.
            currentFileItem = it.getSerializable(ARG_BANNER_FILE_ITEM) as CollectInputFileInfo
            // A safe cast, so a missing list gives null instead of throwing.
            fileItems = it.getSerializable(ARG_BANNER_FILE_PATH_LIST) as? MutableList<CollectInputFileInfo>
            pointPosition = it.getInt(ARG_POINT_POSITION)
            mediaType = currentFileItem?.fileType

        }
    }

    override fun initLiveData() {
        viewModel.fileInfoListLiveData.observe(viewLifecycleOwner) { updatedInfoList ->
            if (updatedInfoList?.isNotEmpty() == true) {
                // Play status is first restored from the updated list into a copy of the local
                // list.
                fileItems = InstructionDialogUIUtils.restorePlayStatus(updatedInfoList, fileItems?.toMutableList())
                updatedInfoList.forEach { updatedInfo ->
                    if (updatedInfo.fileKey == currentFileItem?.fileKey) {
                        // Only the entry matching the current fileKey is used: its download path
                        // goes into the local list, it becomes the current item, and a bind is
                        // tried.
                        fileItems = InstructionDialogUIUtils.updateDownloadPath(fileItems?.toMutableList(), updatedInfo.fileKey, updatedInfo.downLoadFilePath)
                        currentFileItem = updatedInfo
                        setBannerContentData()
                    }
                }
            }
        }

        // Observe audio state changes
        viewModel.audioOnLiveData.observe(viewLifecycleOwner) { isAudioOn ->
            if (isAudioOn != null) {
                // Audio changes affect only video files; the icon and the player follow the shared
                // flag.
                if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                    InstructionDialogUIUtils.updateWhiteVolumeIcon(isAudioOn, volumeButton)
                    if (isAudioOn) {
                        playerView.unmute()
                    } else {
                        playerView.mute()
                    }

                }
            }
        }
    }

    override fun initViews() {
        hideSystemBars()  // Hide status bar for fullscreen experience
        hideProgressIfNotDownloading()
        updateVolumeStatus(currentFileItem)
    }

    private fun hideSystemBars() {
        // On Android 11 and later, the window insets controller hides the status bar; older
        // versions use the fullscreen system UI flag.
        if (SdkSupport.Default.supportsAndroid11()) {
            activity?.window?.decorView?.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    private fun enterFullScreen() {
        activity?.let { activity ->
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            // The compat controller hides all system bars, and a swipe shows them only
            // transiently; it runs on every onResume.
            val controller = WindowInsetsControllerCompat(activity.window, playerView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

    }

    override fun initData() {
    }

    override fun initEvents() {
    }

    override fun initExtras() {
    }

    override fun releaseViews() {
        isContentLoaded = false
        // Outside picture-in-picture, onPause has already stopped the video, so stopping here is
        // needed only in PiP.
        if (isInPip() && InstructionDialogUIUtils.isVideoMediaType(mediaType))  {
            playerView.stop()
        }
        imageView.let { requestManager?.clear(it) }
        _binding = null   // Clear binding reference
    }

    private fun handleAutoTransition() {

        // Marks the current file completed first, so the completion check below sees it.
        val fileInfo = currentFileItem ?: return
        updateFileList()
        // Example: all files played, allowAutoTransition true and maxWaitTime 5 give
        // WaitTimeInfo(5, false, true), unless the view model already holds a wait time, which is
        // used instead.
        if (InstructionDialogUIUtils.isAllPlayCompleted(fileItems, mediaType) &&
            fileInfo.allowAutoTransition == true && fileInfo.maxWaitTime >= 0
        ) {
            val waitTime = viewModel.waitTimeLiveData.value?.maxWaitTime ?: fileInfo.maxWaitTime
            viewModel.setTimeInfo(WaitTimeInfo(waitTime, false, true))
        } else {
            // If everything is played but auto transition is not allowed, nothing happens;
            // otherwise a navigable position 2 asks for position 3.
            if (!InstructionDialogUIUtils.isAllPlayCompleted(fileItems, mediaType) &&
                InstructionDialogUIUtils.isPositionNavigable(fileItems, pointPosition)) {
                viewModel.setPosition(ItemPositionInfo(pointPosition + 1, false))
            }
        }
    }

    private fun setBannerContentData() {
        val fileInfo = currentFileItem ?: return

        // Binds only once the download path exists, and only on the first call while views live.
        if (fileInfo.downLoadFilePath != null &&!isContentLoaded ) {
            isContentLoaded = true
            updateContentVisibility()
            // Completion of the media runs handleAutoTransition, and play-state reports reach
            // updatePlayState.
            InstructionDialogUIUtils.bindFileToSlides(fileInfo, playerView, imageView, slidesView,
                activity, context,
                InstructionDialogUIUtils.isVideoMediaType(mediaType),{ handleAutoTransition() }, { autoPlay -> updatePlayState(autoPlay) })

        }
    }


    // The progress panel stays only while the file is still being downloaded
    private fun hideProgressIfNotDownloading() {
        val fileInfo = currentFileItem ?: return
        // Example: a file with filepath, instructionId and fileKey set but downLoadFilePath still
        // null counts as downloading, so the panel stays until the observer binds it.
        val isDownloading = !fileInfo.filepath.isNullOrEmpty() &&
                fileInfo.instructionId.isNotEmpty() &&
                !fileInfo.fileKey.isNullOrEmpty() &&
                fileInfo.downLoadFilePath.isNullOrEmpty()
        if (!isDownloading) {
            progressPanel.setInvisible()
        }
    }

    private fun updateVolumeStatus(fileItem: CollectInputFileInfo?) {


        // The volume panel appears only for video, and the icon is set only when the item carries
        // a mediaPlayStatus.
        if (fileItem != null && InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            volumePanel.setVisible()
            fileItem.mediaPlayStatus?.let {
                InstructionDialogUIUtils.updateWhiteVolumeIcon(it.isWithAudioOn, volumeButton)
            }

        }
    }


    private fun closeBanner() {
        // Back press can arrive after releaseViews; without this guard the view getters would
        // throw.
        if (_binding == null) return
        val fileInfo = currentFileItem
        if (fileInfo != null) {
            if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                val isPlaying = playerView.isPlaying()
                val progress = playerView.getProgress()
                val isAudioOn = playerView.videoVolumeStatus == 1
                // isFirstVideoFile and auto-play follow whether the video is playing now; the
                // mediaPlayStatus copy is made only if one exists.
                addFileItem(fileInfo.copy(
                    isFirstVideoFile = isPlaying,
                    mediaPlayStatus = fileInfo.mediaPlayStatus?.copy(
                        isMediaAutoPlay = isPlaying,
                        isWithAudioOn = isAudioOn,
                        currentProgress = progress
                    )
                ))
                viewModel.setAudioOn(isAudioOn)
            } else {
                // For non-video files, the current first-file audio value is published again
                // unchanged.
                viewModel.setFirstFileAudio(viewModel.firstFileAudioLiveData.value)
            }

            // Non-slides files publish their position with the third flag set; slides release the
            // PDF view instead.
            if(!InstructionDialogUIUtils.isSlidesMediaType(mediaType)) {
                viewModel.setPosition(ItemPositionInfo(pointPosition, false, true))
            } else {
                slidesView.release()
            }
        }

        dismissFragment()
    }

    private fun addFileItem(fileData: CollectInputFileInfo) {
        // Swaps the edited item into a copy of the list and shares it through the view model.
        fileItems = InstructionDialogUIUtils.replaceFileItem(fileItems?.toMutableList(), fileData)
        viewModel.setFileInfoList(fileItems)
    }

    private fun toggleVolume() {
        // Ensure the player allows volume control before proceeding
        if (playerView.hasPlayer()) {
            // The current volume status decides whether to mute or unmute
            if (InstructionDialogUIUtils.isStatusPlaying(playerView.videoVolumeStatus)) {
                muteVideo()
            } else {
                unmuteVideo()
            }
        }
    }

    /**
     * Turns the audio on through the view model.
     */
    private fun unmuteVideo() {
        viewModel.setAudioOn(true)
    }

    /**
     * Turns the audio off through the view model.
     */
    private fun muteVideo() {
        viewModel.setAudioOn(false)
    }

    // --- Lifecycle Methods ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up callback for back press handling
        activity?.onBackPressedDispatcher?.addCallback(this) {
            handleBackPress()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root.
        _binding = CollectInputDialogBannerItemBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onPause() {
        super.onPause()
        // Video keeps playing in picture-in-picture and stops otherwise.
        if (InstructionDialogUIUtils.isVideoMediaType(mediaType)&& !isInPip()) {
            playerView.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if ((InstructionDialogUIUtils.isVideoMediaType(mediaType) && !isInPip())) {
            // setBannerContentData does nothing while isContentLoaded is still true, so a plain
            // pause and resume does not rebind; only a view recreated after releaseViews does.
            if(currentFileItem?.downLoadFilePath.isNullOrEmpty().not()){
               setBannerContentData()
            }
        }
        enterFullScreen()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Works only while the fragment is visible and showing video: it plays when shown to the
        // user and releases the player when hidden.
        if (isVisible && InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            if (isVisibleToUser) {
                playerView.play()
                playerView.setPlayerViewVisibility(View.VISIBLE)
                if (playerView.isPlaying()) {
                    updatePlayState(true)
                } else {
                    updatePlayState(false)
                }
            } else {
                playerView.release()
                playerView.setPlayerViewVisibility(View.GONE)
            }
        }
    }

    /**
     * False when the fragment has no activity.
     */
    private fun isInPip(): Boolean = activity?.isInPictureInPictureMode == true

    private fun updatePlayState(isMediaAutoPlay: Boolean = false) {
        // Does nothing until the view model holds a wait-time value; otherwise it copies that
        // value with the new auto-play flag.
        viewModel.waitTimeLiveData.value?.let {
            viewModel.setTimeInfo(it.copy(isMediaAutoPlay = isMediaAutoPlay))
        }
    }
}
