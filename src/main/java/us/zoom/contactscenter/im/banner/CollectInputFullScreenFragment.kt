/*
 * Shows one collect-input file (image/text, video or slides) full screen and closes it either by
 * the user or by a countdown. Data comes through a view model shared across the navigation graph:
 * the fileInfo observer stores the file and its media type, renders the content once a download
 * path exists and seeds the volume icon, the audioOn observer mutes or unmutes the player, and the
 * waitTime observer starts or cancels the countdown. Closing by button or back press writes play
 * state, position and audio state back into the view model before dismissing, while an expired
 * countdown dismisses without saving file state. Video lifecycle differs by device: tablets play
 * in onStart and release in onStop, other devices pause in onPause and re-render in onResume.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.RequestManager
import lanvalor.CollectInputDialogBannerItemBinding
import talrarix.setInvisible
import talrarix.setVisible
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.SdkSupport

internal class CollectInputFullScreenFragment : BaseFragment() {

    companion object {
        const val ARG_FILE_ITEM = "ARG_BANNER_FILE_ITEM"

        const val ARG_FILE_PATH_LIST = "ARG_BANNER_FILE_PATH_LIST"

        const val ARG_FILE_PATH = "ARG_BANNER_FILE_PATH"

        const val ARG_IS_SLIDES_FILE = "ARG_IS_SLIDES_FILE"

        const val ARG_ENTRY_ID = "ARG_ENTRY_TD"

        const val TAG = "CollectInputFullScreenFragment"

        /**
         * Packs the selected file, the full file list and the entry id into the arguments bundle.
         */
        fun newInstance(
            fileItems: ArrayList<CollectInputFileInfo>,
            fileItem: CollectInputFileInfo,
            entryId: String
        ) =
            CollectInputFullScreenFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FILE_ITEM, fileItem)
                    putSerializable(ARG_FILE_PATH_LIST, fileItems)
                    putString(ARG_ENTRY_ID, entryId)
                }
            }
    }

    /**
     * Scoped to the navigation graph, so this instance is shared with the graph's other fragments;
     * entryId is read from the navigation arguments when the view model is first created.
     */
    private val viewModel: CollectInputViewModel by navGraphViewModels(R.id.collectInputFragmentNavigation) {
        CollectInputViewModelFactory(entryId)
    }

    private val args: CollectInputFullScreenFragmentArgs by navArgs()

    /**
     * Stays Unknown until the first fileInfo emission, so before that every video, slides and
     * image branch in the lifecycle methods does nothing.
     */
    private var mediaType =
        ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown

    private val entryId: String get() = args.entryId

    /**
     * Throws if used before onCreateView or after onReleaseView clears viewBinding.
     */
    private val binding: CollectInputDialogBannerItemBinding get() = viewBinding!!

    private var viewBinding: CollectInputDialogBannerItemBinding? = null
    private val viewImage get() = binding.viewImage
    private val videoVolumeBtn get() = binding.videoVolumeBtn
    private val videoVolumePanel get() = binding.videoVolumePanel
    private val playerView get() = binding.playerView
    private val slidesView get() = binding.slidesView
    private val btnClose get() = binding.btnClose

    private val panelProgress get() = binding.panelProgress

    private val contentArea get() = binding.contentArea

    private var requestManager: RequestManager? = null

    private var fileInfo: CollectInputFileInfo? = null

    /**
     * At most one timer runs; startAutoCloseTimer returns early while this is non-null, and
     * cancelAutoCloseTimer resets it.
     */
    private var autoCloseTimer: CountDownTimer? = null

    override fun setupListeners() {
        // Toggles based on the player's own volume status, not the view model; the resulting
        // setAudioOn change is what updates the icon and the player, through the audioOn observer.
        videoVolumeBtn.setOnClickListener {
            if (playerView.hasPlayer()) {
                if (InstructionDialogUIUtils.isStatusPlaying(playerView.videoVolumeStatus)) {
                    mute()
                } else {
                    unmute()
                }
            }
        }
        btnClose.setOnClickListener { saveFileState() }

    }

    /**
     * On Android 11 and later the status bar is hidden through the window insets controller; older
     * versions fall back to the fullscreen system UI flag.
     */
    private fun hideSystemUi() {
        if (SdkSupport.Default.supportsAndroid11()) {
            val controller = activity?.window?.decorView?.windowInsetsController
            controller?.hide(WindowInsets.Type.statusBars())
        } else {
            if (!SdkSupport.Default.supportsAndroid11()) {
                val decorView = activity?.window?.decorView
                decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    /**
     * On tablets video is only paused here, because non-tablets already paused in onPause; the
     * timer is cancelled so no tick or finish runs after the view is gone, and the binding is
     * cleared last because the earlier steps still read it.
     */
    override fun onReleaseView() {
        // Pause media to ensure audio/video stops
        if (DeviceUtils.isTablet(requireContext())) {
            if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                playerView.pause()

            }
        }
        val imageView = viewImage
        requestManager?.clear(imageView)
        cancelAutoCloseTimer()
        viewBinding = null
    }

    override fun observeLiveData() {
        viewModel.fileInfoLiveData.observe(
            viewLifecycleOwner
        ) { fileInfo ->
            if (fileInfo != null) {
                this.fileInfo = fileInfo
                this.mediaType = fileInfo.fileType
                // Content is drawn only after a download path is known; the volume icon is updated
                // on every emission.
                if (!fileInfo.downLoadFilePath.isNullOrEmpty()) {
                    renderContent()
                }
                updateFileInfoUi(fileInfo)
            }
        }
        // Null values and non-video files are ignored.
        viewModel.audioOnLiveData.observe(viewLifecycleOwner) { audioOn ->
            audioOn?.let { enabled ->
                if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                    InstructionDialogUIUtils.updateVolumeIcon(enabled, videoVolumeBtn)
                    if (enabled) playerView.unmute() else playerView.mute()
                }
            }
        }
        viewModel.waitTimeLiveData.observe(
            viewLifecycleOwner
        ) { state ->
            state?.let {
                // Chooses the countdown case: maxWaitTime 0 with no autoplay dismisses at once, 5
                // starts a five-second timer, autoplay cancels any timer, and a negative value
                // without autoplay leaves things as they are.
                if (it.maxWaitTime >= 0 && !it.isMediaAutoPlay) {
                    startAutoCloseTimer(it.maxWaitTime)
                } else if (it.isMediaAutoPlay) {
                    cancelAutoCloseTimer()
                }
            }
        }
    }

    override fun onReady() {
        hideSystemUi()
    }

    override fun onShowBanner() {
    }

    override fun onHideBanner() {
    }

    override fun onSlidesLoaded() {
    }

    // === Common event hooks ===
    fun mute() {
        // UI updates are driven by the audioOn observer.
        viewModel.setAudioOn(false)
    }

    fun unmute() {
        // Symmetric behavior with mute(): single source of truth in ViewModel.
        viewModel.setAudioOn(true)
    }

    override fun onPlaybackEnded() {
        // side-effect free in fragment
    }

    private fun onBackPressed() = saveFileState()

    /**
     * Hides the content area and shows progress, keeps only the matching view, then hands the file
     * to the helper; for video it passes scheduleAutoTransition as the callback that posts the
     * wait time and setAutoPlay for autoplay changes.
     */
    private fun renderContent() {
        updateViewVisibility()
        InstructionDialogUIUtils.bindFileToSlides(
            fileInfo,
            playerView,
            viewImage,
            slidesView,
            activity,
            context,
            isNeedPostMaxWaitTime = InstructionDialogUIUtils.isVideoMediaType(mediaType),
            postMaxWaitTime = { scheduleAutoTransition() },
            changeVideoStatusForCountdownTime = {
                setAutoPlay(it)
            }
        )
    }

    /**
     * onTick writes the remaining seconds back into waitTimeLiveData, which re-triggers the
     * observer; the null check keeps that from creating a second timer.
     */
    private fun startAutoCloseTimer(maxWaitTime: Int) {
        if (maxWaitTime <= 0) {
            dismissBanner()
        } else {
            if (autoCloseTimer != null) return
            autoCloseTimer =
                object : CountDownTimer(maxWaitTime * 1000L + 500, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        viewModel.setTimeInfo(
                            viewModel.waitTimeLiveData.value?.copy(maxWaitTime = millisUntilFinished.toInt() / 1000)
                        )
                    }

                    override fun onFinish() {
                        dismissBanner()
                    }
                }.start()
        }
    }

    fun cancelAutoCloseTimer() {
        autoCloseTimer?.cancel()
        autoCloseTimer = null
    }

    /**
     * Runs only when the file allows auto transition and has a non-negative wait time; the
     * remaining seconds come from the current wait state, falling back to the file's own
     * maxWaitTime when no state exists yet.
     */
    fun scheduleAutoTransition() {
        fileInfo?.let {
            if (it.allowAutoTransition && it.maxWaitTime >= 0) {
                val nextRemaining = viewModel.waitTimeLiveData.value?.maxWaitTime ?: it.maxWaitTime
                viewModel.setTimeInfo(WaitTimeInfo(nextRemaining, false, true))
            }
        }
    }

    /** Dismisses the banner without persisting the file state. */
    fun dismissBanner() {
        viewModel.setAudioFlag(true)
        // Setting maxWaitTime to -1 makes the observer's >= 0 check fail, so the emitted state
        // cannot restart the countdown.
        viewModel.setTimeInfo(viewModel.waitTimeLiveData.value?.copy(maxWaitTime = -1))
        dismissFragment()
    }

    private fun enterFullScreen()
    {
        // Does nothing when the fragment is detached; runs on every onResume so the bars are
        // hidden again after returning.
        activity?.let { currentActivity ->
            // Allow app content to go edge-to-edge
            WindowCompat.setDecorFitsSystemWindows(currentActivity.window, false)

            // Hide both status and navigation bars
            val insetsController = WindowInsetsControllerCompat(currentActivity.window, playerView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())

            // Allow user to swipe to show system bars
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /** Saves the current file state to the ViewModel and notifies dismissal. */
    fun saveFileState() {
        // Guard if view already destroyed
        if (viewBinding == null) return

        // Ensure we have file data
        val file = fileInfo
        if (file != null) {
            val updatedFile =
                if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                    val isPlaying = playerView.isPlaying()
                    val currentPos = playerView.getProgress()
                    // A volume status of 1 counts as audio on; writing it to the view model keeps
                    // audioOn matching what the player actually had.
                    val isWithAudioOn = playerView.videoVolumeStatus == 1
                    viewModel.setAudioOn(isWithAudioOn)

                    // If mediaPlayStatus is null the copy keeps it null, so no progress is stored.
                    file.copy(mediaPlayStatus =
                                  file.mediaPlayStatus?.copy(
                                      isMediaAutoPlay = isPlaying,
                                      currentProgress = currentPos,
                                      isWithAudioOn = isWithAudioOn
                                  )
                    )


                } else {
                    // Non-video files instead carry the first file's audio from the view model.
                    file.copy(audioFile = viewModel.firstFileAudioLiveData.value)
                }
            viewModel.setFileInfo(updatedFile)
        }
        // Slides are released before dismissal in every case, including when fileInfo is null.
        if (InstructionDialogUIUtils.isSlidesMediaType(mediaType)) {
            slidesView.release()
        }
        dismissFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the back callback is active only
        // while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container; the stored binding backs every view getter
        // above.
        viewBinding = CollectInputDialogBannerItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            // Tablets skip the pause here because they release the player in onStop.
            if (!DeviceUtils.isTablet(requireContext())) {
                playerView.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            // Non-tablets rebuild the video through renderContent after each resume, provided the
            // file is already downloaded.
            if (!DeviceUtils.isTablet(requireContext())) {
                fileInfo?.let {
                    if (!it.downLoadFilePath.isNullOrEmpty()) {
                        renderContent()
                    }
                }
            }
        }
        enterFullScreen()
    }

    override fun onStart() {
        super.onStart()
        if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            // Play is attempted only if a player is still attached to the view.
            if (DeviceUtils.isTablet(requireContext())) {
                if(playerView.hasPlayer())
                    playerView.play()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            if (DeviceUtils.isTablet(requireContext())) {
                playerView
                playerView.release()
            }
        }
    }

    /**
     * Does nothing when no wait state exists yet; otherwise only the autoplay flag changes, and
     * the observer then cancels the timer (true) or starts it (false, non-negative wait).
     */
    fun setAutoPlay(isMediaAutoPlay: Boolean = false) {
        viewModel.waitTimeLiveData.value?.let {
            val snapshot = it.copy(isMediaAutoPlay = isMediaAutoPlay)
            viewModel.setTimeInfo(snapshot)
        }
    }

    /**
     * The content area is hidden and progress shown while the helper loads; an Unknown media type
     * hides all three views.
     */
    private fun updateViewVisibility() {
        contentArea.setInvisible()
        panelProgress.setVisible()

        viewImage.visibility =
            if (InstructionDialogUIUtils.isImageTextMediaType(mediaType)) View.VISIBLE else View.GONE
        playerView.visibility =
            if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) View.VISIBLE else View.GONE
        slidesView.visibility =
            if (InstructionDialogUIUtils.isSlidesMediaType(mediaType)) View.VISIBLE else View.GONE
    }

    /**
     * The volume panel appears only for video, and its icon is seeded from the saved audio state,
     * if any.
     */
    private fun updateFileInfoUi(fileInfo: CollectInputFileInfo?) {
        if (fileInfo == null) return
        if (!InstructionDialogUIUtils.isVideoMediaType(mediaType)) return

        videoVolumePanel.setVisible()
        val status = fileInfo.mediaPlayStatus
        status?.let {
            InstructionDialogUIUtils.updateVolumeIcon(it.isWithAudioOn, videoVolumeBtn)
        }
    }

}
