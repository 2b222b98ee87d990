/*
 * Shows a send-media instruction as a pager of files and handles the downloads, audio playback and
 * wait countdown that go with it. initObservers subscribes to view-model LiveData. When a
 * send-media instruction arrives, the file list and audio-on flag are taken from the view model or
 * built from the instruction, then the pager is built and downloads are queued. The fileUrlMap
 * observer receives each downloaded path and starts audio. The waitTime observer starts or clears
 * a countdown, and when it ends showInstruction runs once, cancels downloads and dismisses the
 * page.
 */
package us.zoom.contactscenter.im.banner

import talrarix.setGone
import talrarix.setVisible
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import lanvalor.SendMediaDialogLayoutBinding
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoSendMediaAttr
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.SendMediaMenuDialogNavigationArgs
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.mediaplay.AudioPlayerManager
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils

class SendMediaMenuDialog :
    CCVideoBaseFragment() {
    private val args: SendMediaMenuDialogNavigationArgs by navArgs()
    /**
     * The view model is scoped to the sendMediaMenuDialogNavigation graph, so the file list,
     * audio-on flag and pager position outlive a recreated view. Its factory reads entryId, which
     * initEntryId must set from args before the first access.
     */
    private val viewModel: CollectInputViewModel by navGraphViewModels(R.id.sendMediaMenuDialogNavigation) {
        CollectInputViewModelFactory(entryId)
    }
    /**
     * Non-null only between onCreateView and onViewDestroyed. Any access outside that window
     * throws.
     */
    private val binding get() = vb!!
    private var vb: SendMediaDialogLayoutBinding? = null
    private var bannerPagerAdapter: BannerViewPage.BannerPagerAdapter? = null
    private var timerStart = 0L
    private var timerTick = 0
    private var isTimerRunning = false

    private val bannerView: BannerViewPage
        get() = binding.bannerView
    private val panelView get() = binding.panelView
    private var isNewSend = false
    private var hasImageText = false

    /**
     * Key under which clearCurrentDownload cancels this instruction's download jobs.
     */
    private var instructionId: String = ""

    /**
     * Hides the panel when there are no files. Otherwise it starts audio if the first file has any
     * and builds the adapter. A single real page turns autoplay off. With more pages it uses 800
     * ms transitions and a 4000 ms interval, and autoplays only for image-text media.
     */
    private fun setupBannerPages() {
        if (fileInfoList.isNullOrEmpty()) {
            panelView.setGone()
            return
        }
        fileInfoList?.first()?.let {
            if (it.audioFile != null) {
                viewModel.playAll()
            }
        }
        bannerView.let {
            panelView.setVisible()
            it.pageMargin = ZmUIUtils.dpToPx(it.context, 16f)
            bannerPagerAdapter = BannerViewPage.BannerPagerAdapter(
                childFragmentManager,
                fileInfoList!!,
                isNewSend,
                entryId
            )
            it.adapter = bannerPagerAdapter
            bannerPagerAdapter?.let { adapter ->
                if (adapter.getRealCount() <= 1) {
                    it.canAutoPlay = false
                    return@let
                }
                it.setPageChangeDurationTime(800)
                it.canAutoPlay = hasImageText
                it.autoPlayInterval = 4000
                // Tracks the most recently selected page
                var preIndex = 0
                // Keeps every real page attached, so switching pages does not rebuild page
                // fragments.
                it.offscreenPageLimit = adapter.getRealCount()

                bannerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        preIndex = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }
        }
    }

    /**
     * Sets audio-on back to null, so the next instruction falls back to its own isWithAudioOn.
     * Then it cancels the jobs keyed by instructionId before dismissing.
     */
    private fun clearCurrentDownload() {
        viewModel.updateAudioOn(null)
        DownloadUtil.instance().cancelJobs(instructionId)
        dismissPage()
    }

    var fileInfoList: ArrayList<CollectInputFileInfo>? = null

    /**
     * Starts as an empty string, so onDestroy releases the player only after the fileUrlMap
     * observer has stored a real path.
     */
    private var currentFilePath: String? = ""


    override fun onViewDestroyed() {
        vb = null
    }

    /**
     * Guards showInstruction so the flow and dismissal happen once. Three callers can reach it:
     * countdown finish, closeLiveData and a zero wait time.
     */
    private var instructionShown = false

    /**
     * Prefers the audio file held by the view model over the list's first entry. It returns when
     * there is no file key and downloads only when no local path is stored yet. In every other
     * case it reapplies the audio-on state.
     */
    private fun downloadAudioIfNeeded() {
        val audioFileInfo = viewModel.firstFileAudioLiveData.value ?: fileInfoList?.first()?.audioFile
        if (audioFileInfo == null) {
            return
        }
        audioFileInfo.let {
            val info = it.audioContent
            if (info == null || info.fileKey.isEmpty()) {
                return@let
            }
            if (it.downLoadFilePath.isNullOrEmpty()) {
                viewModel.downloadAudio(info)
            }
            updateAudioState()
        }
    }

    private fun clearCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private var countDownTimer: CountDownTimer? = null
    private var appContext: Context? = null

    /**
     * maxWaitTime is in seconds. A running timer makes repeat calls no-ops, which matters because
     * each tick writes back to waitTimeLiveData and triggers the observer again. For 5, the timer
     * lasts 5500 ms. The first tick at about 5500 ms reports 5500/1000 = 5, so the extra 500 ms
     * keeps the full count visible.
     */
    private fun showCountDown(maxWaitTime: Int) {
        if (maxWaitTime > 0) {
            if (countDownTimer != null) {
                return
            }
            ZMSnackbarUtils.make(
                panelView,
                resources.getString(R.string.zm_next_step_notice_713172, maxWaitTime),
                0
            ).show()
            countDownTimer = object :
                CountDownTimer(maxWaitTime * 1000L + 500L, 1000L) {
                override fun onFinish() {
                    showInstruction()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The copy keeps the other wait-time fields. Integer division turns 4499 ms
                    // into 4 seconds.
                    viewModel.setTimeInfo(viewModel.waitTimeLiveData.value?.copy(maxWaitTime = millisUntilFinished.toInt() / 1000))
                }

            }.start()
        } else {
            // A zero wait time skips the countdown and goes straight to the instruction flow.
            showInstruction()
        }
    }

    private fun showInstruction() {
        if (!instructionShown) {
            InstructionDialogUIUtils.executeFlow()
            clearCurrentDownload()
            instructionShown = true
        }
    }

    /**
     * Queues downloads only for items that have a filepath, instructionId and fileKey but no
     * downloaded path yet. Items that are already fetched or incomplete are skipped.
     */
    private fun collectUnfinishedFiles() {
        fileInfoList?.let { list ->
            if (list.isEmpty()) {
                return
            }
            for (item in list) {
                if (item.filepath.isNullOrEmpty() || item.instructionId.isEmpty() || item.fileKey.isNullOrEmpty() || !item.downLoadFilePath.isNullOrEmpty()) {
                    continue
                }
                viewModel.download(item)
            }
        }
    }

    /**
     * Needs the audio file's mediaPlayStatus and returns without it. It starts playback with the
     * stored autoplay flag and seeks to any saved progress so a recreated view resumes. It then
     * applies audio-on, where the view model value overrides the status default, and reports
     * completion through updateAudioFile.
     */
    private fun playAudioFileContent(filepath: String) {
        if (filepath.isEmpty()) {
            return
        }
        val mediaPlayInfo =
            (viewModel.firstFileAudioLiveData.value ?: fileInfoList?.first()?.audioFile)?.mediaPlayStatus
            ?: return
        viewModel.playFile(filepath, mediaPlayInfo.isMediaAutoPlay)
        if (mediaPlayInfo.currentProgress > 0) {
            AudioPlayerManager.instance.seekTo(mediaPlayInfo.currentProgress.toInt())
        }
        (viewModel.audioOnLiveData.value ?: mediaPlayInfo.isWithAudioOn).let {
            if (it) {
                viewModel.startAudio()
            } else {
                viewModel.stopAudio()
            }
        }

        AudioPlayerManager.instance.setOnComplete { viewModel.updateAudioFile() }
    }

    override fun initEntryId() {
        entryId = args.entryId
    }

    override fun initObservers() {
        viewModel.instructionLiveData.observe(viewLifecycleOwner, { onInstructionChanged(it) })
        viewModel.closeLiveData.observe(viewLifecycleOwner, {
            if (it != null && it) {
                showInstruction()
            }
        })
        // The map goes from file key to local path, and only the first file's audio key is looked
        // up. The path is stored into the view model's audio file once, so later lookups in
        // downloadAudioIfNeeded skip re-downloading.
        viewModel.fileUrlMapLiveData
            .observe(viewLifecycleOwner, { url ->
                if (url == null) {
                    return@observe
                }
                fileInfoList?.first()?.let { info ->
                    val audioFile = info.audioFile ?: return@let
                    val fileKey = audioFile.audioContent?.fileKey ?: return@let
                    url[fileKey]?.let { filepath ->
                        currentFilePath = filepath
                        if (audioFile.downLoadFilePath == null) {
                            viewModel.setFirstFileAudio(audioFile.copy(downLoadFilePath = filepath))
                        }
                        playAudioFileContent(filepath)
                    }
                }
            })
        // Restores the saved pager position once. The bounds check rejects stale indexes. Writing
        // isHasChangeNextItem = true back stops the re-emitted value from jumping again.
        viewModel.itemPositionLiveData.observe(viewLifecycleOwner, {
            bannerPagerAdapter?.let { adapter ->
                if (!it.isHasChangeNextItem && it.position < adapter.getRealCount() && it.position >= 0) {
                    bannerView.setCurrentItem(it.position, false)
                    viewModel.setPosition(it.copy(isHasChangeNextItem = true))
                }
            }
        })
        viewModel.waitTimeLiveData.observe(viewLifecycleOwner, {
            if (it == null) {
                return@observe
            }
            // The countdown runs only after all videos finish and when media is not autoplaying.
            // When autoplay is on, finishing clears any countdown. A negative maxWaitTime does
            // neither.
            if (it.maxWaitTime >= 0 && !it.isMediaAutoPlay && it.isAllVideoPlayCompleted) {
                showCountDown(it.maxWaitTime)
            } else if (it.maxWaitTime >= 0 && it.isAllVideoPlayCompleted) {
                clearCountDown()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        vb = SendMediaDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttachedToActivity() {
        (activity as? ZMActivity)?.setFullScreen(true)
    }

    /**
     * The adapter is cleared before super tears down the view. The timer is cancelled so onFinish
     * cannot fire against a destroyed view.
     */
    override fun onDestroyView() {
        if (bannerPagerAdapter != null) {
            bannerView.clearAdapter()
        }
        clearCountDown()
        super.onDestroyView()
    }

    /**
     * Ignores instructions that are not send-media. A list already held by the view model is
     * copied in preference to rebuilding, which keeps progress across view recreation, and an
     * empty list stops setup. isNewSend is set before setupBannerPages because the adapter takes
     * it at construction.
     */
    private fun onInstructionChanged(instruction: CCVideoInstruction?) {
        if (instruction == null || instruction.type != ICCVideoInstructionType.ICCVideoInstructionTypeSendMedia) {
            return
        }
        val attr = instruction.attr as? CCVideoSendMediaAttr
        if (attr != null) {
            val list = if (viewModel.fileInfoListLiveData.value.isNullOrEmpty()) {
                InstructionDialogUIUtils.buildSendMediaFileList(instruction)
            } else {
                ArrayList<CollectInputFileInfo>().apply {
                    addAll(viewModel.fileInfoListLiveData.value!!)
                }
            }
            if (list.isEmpty()) {
                return
            }
            fileInfoList = list
            viewModel.setFileInfoList(list)
            // The first instruction seeds audio-on from its attributes. Later calls re-post the
            // current value, so the user's choice is kept.
            if (viewModel.audioOnLiveData.value == null) {
                viewModel.setAudioOn(attr.isWithAudioOn)
            } else {
                viewModel.setAudioOn(viewModel.audioOnLiveData.value!!)
            }
            hasImageText = attr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText
            isNewSend = true
            instructionId = instruction.id
            setupBannerPages()
            collectUnfinishedFiles()
            downloadAudioIfNeeded()
        }
    }

    /**
     * The view model flag wins, and the first file's mediaPlayStatus is the fallback. When both
     * are null, audio is left untouched.
     */
    private fun updateAudioState() {
        val withAudioOn = viewModel.audioOnLiveData.value ?:fileInfoList?.first()?.mediaPlayStatus?.isWithAudioOn
        withAudioOn?.let {
            if (it) {
                viewModel.startAudio()
            } else {
                viewModel.stopAudio();
            }
        }

    }

    override fun initViews() {
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    companion object {
        const val ARG_SHOW_NEXT_BUTTON = "ARGS_SHOW_NEXT_BUTTON"
        const val ARG_COLLECT_INPUT_INFO_LIST = "ARGS_COLLECT_INPUT_INFO_LIST"
        const val ARG_IS_VIDEO = "ARGS_IS_VIDEO"
        private const val TAG = "SendMediaMenuDialog"
    }

    /**
     * Releases view-model playback resources only when a downloaded audio path was received during
     * this fragment's life.
     */
    override fun onDestroy() {
        if (!currentFilePath.isNullOrEmpty()) {
            viewModel.release()
        }
        super.onDestroy()
    }

}
