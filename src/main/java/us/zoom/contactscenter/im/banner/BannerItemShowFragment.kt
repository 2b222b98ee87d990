/*
 * Shows one page of a carousel of collected-input files (image, slides or video) with a rich-text
 * title, an optional audio track, page dots and cancel and next buttons. newInstance packs the
 * page's file, the whole file list, its position and flags into arguments, and readArguments
 * unpacks them before the views are set up. The view model is scoped to a navigation graph, so
 * every page in that graph shares one file list, audio state, item position and wait-time info.
 * Observers react to new download paths by binding the file into the player or image view, and
 * goNextItem advances the shared position when the bound content calls it back.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import lanvalor.BannerItemViewLayoutBinding
import us.zoom.contactscenter.AudioFileInfo
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.mediaplay.AudioPlayerManager
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ZMTextUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.video.videoPlayer.ZMMediaPlayerView
import us.zoom.sdk.ZoomVideoSDK
import talrarix.setGone
import talrarix.setVisible

class BannerItemShowFragment : BaseFragment() {

    /**
     * Local copy of the whole carousel list; each change builds a new list and, where noted,
     * publishes it back through setFileInfoList.
     */
    private var fileItems: List<CollectInputFileInfo>? = null
    private var currentFileItem: CollectInputFileInfo? = null
    private var mediaType: ICCVideoInstructionAttrMediaType? =
        ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown
    private var instructionId: String? = ""
    /**
     * Index of this page in fileItems; it picks the highlighted dot and is the base for the next
     * position.
     */
    private var pointPosition = 0
    private var showNextButton: Boolean = false
    /**
     * Stays empty until playAudio receives a path, and the play button resumes audio only after
     * that.
     */
    private var audioFilePath: String = ""

    /**
     * Set only by readArguments; the view model factory reads it on first viewModel access, so
     * that access must come after the arguments are read.
     */
    private lateinit var entryId: String

    /**
     * Scoped to the sendMediaMenuDialogNavigation graph, so all fragments in that graph get the
     * same instance, created once with this page's entryId.
     */
    private val viewModel by navGraphViewModels<CollectInputViewModel>(R.id.sendMediaMenuDialogNavigation) {
        CollectInputViewModelFactory(
            entryId
        )
    }

    companion object {

        const val TAG = "BannerItemShowFragment"
        const val KEY_BANNER_FILE_ITEM = "ARG_BANNER_FILE_ITEM"
        const val KEY_BANNER_FILE_PATH_LIST = "ARG_BANNER_FILE_PATH_LIST"
        const val KEY_POINT_POSITION = "ARG_POINT_POSITION"
        const val KEY_SHOW_NEXT_BUTTON = "ARG_SHOW_NEXT_BUTTON"
        const val KEY_ENTRY_ID = "ARG_ENTRY_ID"

        fun newInstance(
            fileItem: CollectInputFileInfo?, fileItems: ArrayList<CollectInputFileInfo>,
            position: Int, showNext: Boolean, entryId: String
        ): BannerItemShowFragment {
            val fragment = BannerItemShowFragment()
            // With no file the fragment gets no arguments, so readArguments does nothing and every
            // field keeps its default.
            if (fileItem == null) {
                return fragment
            }
            val bundle = Bundle().apply {
                putSerializable(KEY_BANNER_FILE_ITEM, fileItem)
                // The list goes in as a Serializable ArrayList and readArguments casts it back to
                // a list of CollectInputFileInfo.
                putSerializable(KEY_BANNER_FILE_PATH_LIST, fileItems)
                putInt(KEY_POINT_POSITION, position)
                putBoolean(KEY_SHOW_NEXT_BUTTON, showNext)
                putString(KEY_ENTRY_ID, entryId)
            }
            fragment.arguments = bundle
            return fragment
        }

        const val MAX_TITLE_LINES = 6
    }

    private var _binding: BannerItemViewLayoutBinding? = null
    /**
     * Valid only between onCreateView and releaseViews, which clears it; every view accessor below
     * throws outside that window.
     */
    private val binding get() = _binding!!

    private val cancelButton: AppCompatButton
        get() = binding.btnCancel

    private val nextButton: AppCompatButton
        get() = binding.btnNext

    private val progressBarDownload: ProgressBar
        get() = binding.progressBarDownload

    private val videoVolumeBtn: AppCompatImageView
        get() = binding.videoVolumeBtn

    private val panelProgress: LinearLayout
        get() = binding.panelProgress

    private val playBtn: AppCompatImageView
        get() = binding.playBtn

    private val bannerContentView: AppCompatImageView
        get() = binding.bannerContentView

    private val videoVolumePanel: FrameLayout
        get() = binding.videoVolumePanel

    private val volumeBtn: AppCompatImageView
        get() = binding.volumeBtn

    private val contentArea: ConstraintLayout
        get() = binding.contentArea

    private val playerView: ZMMediaPlayerView
        get() = binding.playerView

    private val scrollTitleContent: AppCompatTextView
        get() = binding.scrollTitleContent

    private val audioPlayTime: AppCompatTextView
        get() = binding.audioPlayTime

    private val scrollContent: NestedScrollView
        get() = binding.scrollContent

    private val seekBar: AppCompatSeekBar
        get() = binding.seekBar

    private val titleContent: AppCompatTextView
        get() = binding.titleContent

    private val fullScreenBtn: AppCompatImageView
        get() = binding.fullScreenBtn

    private val pointsView: LinearLayout
        get() = binding.pointsView

    private val audioContentView: ConstraintLayout
        get() = binding.audioContent

    override fun readArguments() {
        arguments?.let { args ->
            entryId = args.getString(KEY_ENTRY_ID, "")
            currentFileItem = args.getSerializable(KEY_BANNER_FILE_ITEM) as CollectInputFileInfo
            fileItems =
                args.getSerializable(KEY_BANNER_FILE_PATH_LIST) as MutableList<CollectInputFileInfo>
            pointPosition = args.getInt(KEY_POINT_POSITION)

            // mediaType and instructionId are copied from the current item; mediaType then decides
            // video, image-text or slide handling everywhere below.
            mediaType = currentFileItem?.fileType
            instructionId = currentFileItem?.instructionId
            showNextButton = args.getBoolean(KEY_SHOW_NEXT_BUTTON)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; the returned root is attached by the fragment host.
        _binding = BannerItemViewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // Runs after readArguments, because the dots, buttons and volume panel all read the
        // unpacked item and list.
        updateProgressPanel()
        updateAudioLayout()
        updateTitle()

        selectPointsFor(pointPosition)

        updateNextButton()

        updateCancelButton()

        updateVolumeView(currentFileItem)
    }

    private fun updateAudioLayout() {
        // True only when the item has audio content whose signedUrl and fileKey are both
        // non-empty; any null along the chain gives false.
        val hasAudioFile = currentFileItem?.audioFile?.audioContent?.let {
            it.signedUrl.isNotEmpty() && it.fileKey.isNotEmpty()
        } == true

        if (!hasAudioFile) {
            return
        }

        (contentArea.layoutParams as LinearLayout.LayoutParams).apply {
            // The 4dp bottom margins assume both views sit in a LinearLayout; setting layoutParams
            // again makes the change take effect.
            bottomMargin = ZmUIUtils.dpToPx(context, 4f)
            contentArea.layoutParams = this
        }

        (panelProgress.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = ZmUIUtils.dpToPx(context, 4f)
            panelProgress.layoutParams = this
        }
        audioContentView.setVisible()
    }

    override fun initListeners() {
        // Cancel also ends the video session through stopVideo before closing, while next only
        // pauses audio.
        cancelButton.setOnClickListener {
            stopVideo()
            closeBanner()
        }

        nextButton.setOnClickListener {
            viewModel.pauseAllAudio()
            closeBanner()
        }

        playBtn.setOnClickListener {
            val audioManager = AudioPlayerManager.instance
            // Toggles audio: a playing player is paused; otherwise resume happens only once a file
            // path has arrived through playAudio.
            if (audioManager.isPlaying()) {
                viewModel.pauseAudio()
            } else {
                if (audioFilePath.isNotEmpty()) {
                    viewModel.resumeAudio()
                }
            }
        }

        volumeBtn.setOnClickListener {
            // Volume on means the tap stops audio, any other volume state starts it.
            if (AudioPlayerManager.instance.currentVolume() == AudioPlayerManager.VOLUME_ON) {
                viewModel.stopAudio()
            } else {
                viewModel.startAudio()
            }
        }

        videoVolumeBtn.setOnClickListener {
            // Taps are ignored until the player view has a player; an idle volume status leads to
            // mute and any other status to unmute.
            if (playerView.hasPlayer()) {
                if (InstructionDialogUIUtils.isStatusIdle(playerView.videoVolumeStatus)) {
                    muteAudio()
                } else {
                    unmuteAudio()
                }
            }
        }

        fullScreenBtn.setOnClickListener {
            openFullScreen(currentFileItem)
        }
    }

    private fun muteAudio() {
        // Mute and unmute only change the shared audio-on flag; the audioOnLiveData observer then
        // updates the icon and the player.
        viewModel.setAudioOn(false)
    }

    private fun unmuteAudio() {
        viewModel.setAudioOn(true)
    }

    override fun observeViewModel() {
        viewModel.fileInfoListLiveData.observe(viewLifecycleOwner) { list ->
            list?.let {
                // An empty list is ignored, so an empty emission never clears this page.
                if (it.isEmpty()) return@let

                // Play status from the previous local list is carried into the incoming list
                // before the download path is checked.
                fileItems = InstructionDialogUIUtils.restorePlayStatus(it, fileItems?.toMutableList())

                // Reloads only when an item with the current fileKey brings a different download
                // path; for example a null path replaced by a downloaded one triggers
                // loadBannerContent, while repeated emissions with the same path do not rebind the
                // player.
                it.forEach { newItem ->
                    if (newItem.fileKey == currentFileItem?.fileKey &&
                        currentFileItem?.downLoadFilePath != newItem.downLoadFilePath
                    ) {
                        fileItems = InstructionDialogUIUtils.updateDownloadPath(
                            fileItems?.toMutableList(),
                            newItem.fileKey,
                            newItem.downLoadFilePath
                        )

                        currentFileItem = newItem
                        loadBannerContent()
                    }
                }
            }
        }

        viewModel.fileUrlMapLiveData.observe(viewLifecycleOwner) { urlMap ->
            urlMap?.let {
                // The URL map is keyed by the audio fileKey; a missing key leaves audio alone.
                val filePath = currentFileItem?.audioFile?.audioContent?.fileKey?.let { key -> it[key] }
                filePath?.let { path ->
                    playAudio(path)
                }
            }
        }

        viewModel.firstFileAudioLiveData.observe(viewLifecycleOwner) {
            onAudioInfoChanged(it)
        }

        viewModel.audioOnLiveData.observe(viewLifecycleOwner) { isOn ->
            isOn?.let {
                // Video pages show the white volume icon and mute or unmute the player itself;
                // other pages only swap the audio volume icon.
                if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                    InstructionDialogUIUtils.updateWhiteVolumeIcon(it, videoVolumeBtn)
                    if (it) {
                        playerView.unmute()
                    } else {
                        playerView.mute()
                    }
                } else {
                    InstructionDialogUIUtils.updateVolumeIcon(it, volumeBtn)
                }
            }
        }
    }

    internal fun updateFileList() {
        // Marks the current item completed and publishes the list; goNextItem calls this first so
        // isAllPlayCompleted sees the current item as done.
        fileItems = InstructionDialogUIUtils.markFileCompleted(fileItems?.toMutableList(), currentFileItem)
        viewModel.setFileInfoList(fileItems)
    }

    private fun updateTitle() {
        val formattedText = currentFileItem?.title
        if (!formattedText.isNullOrEmpty()) {
            titleContent.text = ZMRichTextUtil.buildSpannedText(formattedText)

            // The layout width is the screen width minus 88dp; a title of 7 or more measured lines
            // goes into the scrolling copy, 6 or fewer into the plain title view.
            val maxWidth = ZmUIUtils.getScreenWidth(context) - ZmUIUtils.dpToPx(context, 88f)
            val lineCount = ZMTextUtils.buildLayout(titleContent, maxWidth)?.lineCount ?: 0

            if (lineCount > MAX_TITLE_LINES) {
                scrollContent.setVisible()
                scrollTitleContent.text = ZMRichTextUtil.buildSpannedText(formattedText)
            } else {
                titleContent.setVisible()
            }
        } else {
            titleContent.setGone()
        }
    }

    internal fun needsManualPlay(): Boolean {
        // True only when the item has a play status, a position state exists, auto play is off and
        // the state says the next item changed; any missing value gives false.
        return currentFileItem?.mediaPlayStatus?.let {
            viewModel.itemPositionLiveData.value?.let { state ->
                !it.isMediaAutoPlay && state.isHasChangeNextItem
            } == true
        } == true
    }

    internal fun playAudio(filePath: String) {
        // An empty path is ignored and leaves audioFilePath unchanged.
        if (filePath.isEmpty()) return
        audioFilePath = filePath
        InstructionDialogUIUtils.setupSeekBar(seekBar)

        // Prefers the shared first-file audio info and falls back to the first list item's audio
        // file.
        val audioInfo = viewModel.firstFileAudioLiveData.value ?: fileItems?.first()?.audioFile
        audioInfo?.let {
            // Sends an UpdatePlayAllEventType event with the player's current position, so
            // onAudioInfoChanged updates the seek bar, time text and play button together.
            onAudioInfoChanged(
                it.copy(
                    audioUpdateEventType = AudioUpdateEventType.UpdatePlayAllEventType,
                    mediaPlayStatus = it.mediaPlayStatus?.copy(currentProgress = AudioPlayerManager.instance.getCurrentPosition().toLong()),
                )
            )
        }
    }

    internal fun setAutoPlay(isMediaAutoPlay: Boolean) {
        // Does nothing until waitTimeLiveData holds a value; otherwise only the auto play flag is
        // changed.
        viewModel.waitTimeLiveData.value?.let {
            viewModel.setTimeInfo(it.copy(isMediaAutoPlay = isMediaAutoPlay))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Acts only for video pages that are currently visible; other media types ignore the hint.
        if (isVisible && InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
            if (isVisibleToUser) {
                if (needsManualPlay()) {
                    playerView.play()
                } else {
                    playerView.play()
                }

                // The playing state read right after play() is stored as the auto play flag.
                if (playerView.isPlaying()) {
                    setAutoPlay(true)
                } else {
                    setAutoPlay(false)
                }
                playerView.setPlayerViewVisibility(View.VISIBLE)
            } else {
                playerView.pause()
                playerView.setPlayerViewVisibility(View.GONE)
            }

            // When a next-item change targets this page's position, the shared position is
            // replaced with position -1.
            viewModel.itemPositionLiveData.value?.let { state ->
                if (state.isHasChangeNextItem && pointPosition == state.position) {
                    viewModel.setPosition(ItemPositionInfo(-1, true, false))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside an SDK session a resumed video page rebinds its downloaded file and a paused one
        // pauses the player; inside a session the player is paused only in releaseViews.
        if (InstructionDialogUIUtils.isVideoMediaType(mediaType) &&
            !ZoomVideoSDK.getInstance().isInSession
        ) {
            if (currentFileItem?.downLoadFilePath?.isNotEmpty() == true) {
                loadBannerContent()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (InstructionDialogUIUtils.isVideoMediaType(mediaType) &&
            !ZoomVideoSDK.getInstance().isInSession
        ) {
            playerView.pause()
        }
    }

    override fun releaseViews() {
        if (ZoomVideoSDK.getInstance().isInSession &&
            InstructionDialogUIUtils.isVideoMediaType(mediaType)
        ) {
            playerView.pause()
        }
        // Cleared after the pause, so the player view is still reachable for that call.
        _binding = null
    }

    internal fun updateFileItem(fileItem: CollectInputFileInfo) {
        // Replaces the matching entry and publishes the list, which runs the fileInfoList
        // observers again.
        fileItems = InstructionDialogUIUtils.replaceFileItem(fileItems?.toMutableList(), fileItem)
        viewModel.setFileInfoList(fileItems)
    }

    internal fun loadBannerContent() {
        currentFileItem?.let { fileItem ->
            if (fileItem.downLoadFilePath?.isNotEmpty() == true) {
                showContent()
                ZmUIUtils.setRoundedOutline(contentArea, ZmUIUtils.dpToPx(context, 10f))
                // goNextItem and setAutoPlay are handed to the binding helper as callbacks.
                InstructionDialogUIUtils.bindFileToImageView(
                    fileItem,
                    playerView,
                    bannerContentView,
                    activity,
                    context,
                    InstructionDialogUIUtils.isVideoMediaType(mediaType),
                    { goNextItem() },
                    { setAutoPlay(it) }
                )
            }
        }
    }

    internal fun showContent() {
        // Image-text and slide items use the image view, video uses the player, and any other type
        // leaves both hidden.
        contentArea.setVisible()
        panelProgress.setGone()
        bannerContentView.apply {
            visibility = if (InstructionDialogUIUtils.isImageTextMediaType(mediaType) ||
                InstructionDialogUIUtils.isSlidesMediaType(mediaType)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        playerView.apply {
            visibility = if (InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    internal fun goNextItem() {
        currentFileItem?.let { fileItem ->
            updateFileList()
            // Auto transition needs all items completed, the item allowing it and a non-negative
            // wait; all completed without that changes nothing. Otherwise, on page 0 of 3 with
            // items left, the position moves to 1 if navigable.
            if (InstructionDialogUIUtils.isAllPlayCompleted(
                    fileItems,
                    mediaType
                ) && fileItem.allowAutoTransition && fileItem.maxWaitTime >= 0
            ) {
                // A wait time already held by the view model wins over the item's own maxWaitTime.
                val maxWaitTime =
                    viewModel.waitTimeLiveData.value?.maxWaitTime ?: fileItem.maxWaitTime
                viewModel.setTimeInfo(
                    WaitTimeInfo(
                        maxWaitTime,
                        false,
                        true
                    )
                )
            } else if (!InstructionDialogUIUtils.isAllPlayCompleted(
                    fileItems,
                    mediaType
                )
            ) {
                if (InstructionDialogUIUtils.isPositionNavigable(fileItems, pointPosition)) {
                    viewModel.setPosition(ItemPositionInfo(pointPosition + 1, false))
                }
            }
        }
    }

    // The progress panel stays only while the file is known but not yet downloaded.
    internal fun updateProgressPanel() {
        currentFileItem?.let { fileItem ->
            val needsProgressBar = !fileItem.filepath.isNullOrEmpty() &&
                    fileItem.instructionId.isNotEmpty() &&
                    !fileItem.fileKey.isNullOrEmpty() &&
                    fileItem.downLoadFilePath.isNullOrEmpty()
            // Only hides the panel; it is never made visible here, so it keeps its layout
            // visibility while a download is pending.
            if (!needsProgressBar) {
                panelProgress.setGone()
            }
        }
    }

    internal fun updateCancelButton() {
        // Without a current item the button keeps its layout visibility.
        currentFileItem?.let {
            if (it.allowLeaving) {
                cancelButton.setVisible()
            } else {
                cancelButton.setGone()
            }
        }
    }

    internal fun updateNextButton() {
        // The next button appears, enabled, only when the showNext argument was true.
        if (showNextButton) {
            nextButton.apply {
                setVisible()
                isEnabled = true
            }
        } else {
            nextButton.setGone()
        }
    }

    internal fun openFullScreen(collectInputFileInfo: CollectInputFileInfo?) {
        collectInputFileInfo?.let { fileItem ->
            if (InstructionDialogUIUtils.isVideoMediaType(fileItem.fileType)) {
                val isPlaying = playerView.isPlaying()
                updateFileItem(
                    fileItem.copy(isFirstVideoFile = isPlaying,
                        mediaPlayStatus = fileItem.mediaPlayStatus?.copy(
                            playerView.isPlaying(),
                            playerView.videoVolumeStatus == 1,
                            playerView.getProgress(),
                        ))
                )
            } else {
                // For other types the current first-file audio value is published again.
                viewModel.setFirstFileAudio(viewModel.firstFileAudioLiveData.value)
            }
            // A null fileKey skips navigation; the full-screen destination gets the entry id and
            // file key.
            fileItem.fileKey?.let { fileKey ->
                findNavController().navigate(
                    CollectInputFragmentDirections.actionToMultiFileShow(entryId, fileKey)
                )
            }
        }
    }

    internal fun updateVolumeView(collectInputFileInfo: CollectInputFileInfo?) {
        collectInputFileInfo?.let { fileItem ->
            if (!InstructionDialogUIUtils.isVideoMediaType(mediaType)) {
                return
            }
            videoVolumePanel.setVisible()
            fileItem.mediaPlayStatus?.let {
                InstructionDialogUIUtils.updateWhiteVolumeIcon(
                    it.isWithAudioOn,
                    videoVolumeBtn
                )
            }
        }
    }

    internal fun selectPointsFor(pointPosition: Int) {
        fileItems?.let { list ->
            if (list.size > 1 && pointPosition <= list.size - 1) {
                pointsView.setVisible()
                createPoints()
                selectPoint(pointPosition)
            } else {
                pointsView.setGone()
            }
        }
    }

    internal fun createPoints() {
        // Adds one 8dp dot per item with an 8dp left margin, the first highlighted;
        // selectPointsFor then moves the highlight.
        fileItems?.size?.takeIf { it > 0 }?.let {
            pointsView.setVisible()
            for (i in 0 until it) {
                val point = View(context).apply {
                    if (i == 0) {
                        setBackgroundResource(R.drawable.banner_point_selected)
                    } else {
                        setBackgroundResource(R.drawable.banner_point_normal)
                    }
                }
                val params = LinearLayout.LayoutParams(
                    ZmUIUtils.dpToPx(context, 8f),
                    ZmUIUtils.dpToPx(context, 8f)
                ).apply {
                    leftMargin = ZmUIUtils.dpToPx(context, 8f)
                }
                point.layoutParams = params
                pointsView.addView(point)
            }
        }
    }

    internal fun selectPoint(position: Int) {
        // A position that matches no child leaves every dot in the normal style.
        for (i in 0 until pointsView.childCount) {
            val point = pointsView.getChildAt(i)
            if (i == position) {
                point.setBackgroundResource(R.drawable.banner_point_selected)
            } else {
                point.setBackgroundResource(R.drawable.banner_point_normal)
            }
        }
    }

    internal fun onAudioInfoChanged(audioFileInfo: AudioFileInfo?) {
        audioFileInfo?.let {
            // Progress events update the seek bar and time, status events update the play button,
            // and all other events update both.
            when (it.audioUpdateEventType) {
                AudioUpdateEventType.UpdatePlayProgressType -> {
                    it.mediaPlayStatus?.let { status ->
                        if (status.currentProgress >= 0) {
                            seekBar.progress = status.currentProgress.toInt()
                            audioPlayTime.text =
                                InstructionDialogUIUtils.formatProgress(status.currentProgress, this)
                        }
                    }
                }

                AudioUpdateEventType.UpdatePlayStatusType -> {
                    InstructionDialogUIUtils.updatePlayButton(it.currentPlayStatus, playBtn)
                }

                else -> {
                    it.mediaPlayStatus?.let { status ->
                        if (status.currentProgress >= 0) {
                            seekBar.progress = status.currentProgress.toInt()
                            audioPlayTime.text =
                                InstructionDialogUIUtils.formatProgress(status.currentProgress, this)
                        }
                    }
                    InstructionDialogUIUtils.updatePlayButton(it.currentPlayStatus, playBtn)
                    // When currentPlayStatus equals 4, the time text becomes the duration text and
                    // the seek bar jumps to the full duration.
                    if (it.currentPlayStatus == 4) {
                        audioPlayTime.text = InstructionDialogUIUtils.formatDurationText(this)
                        seekBar.progress = AudioPlayerManager.instance.getDuration()
                    }
                }
            }
        }
    }

    // The send-media screen closes when the shared close flag goes up.
    private fun closeBanner() {
        viewModel.setAudioFlag(true)
    }

    internal fun stopVideo() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        // Ends video only when the service reports a login and is a CCVideoMgrImpl; otherwise
        // nothing happens.
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.endVideo()
        }
    }

    /**
     * Left empty; setup happens in readArguments, initViews, initListeners and observeViewModel.
     */
    override fun initData() {}

    override fun initTitleBar() {}

    override fun initTheme() {}
}
