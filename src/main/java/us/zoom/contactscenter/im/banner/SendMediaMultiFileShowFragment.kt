/*
 * Shows collected input files as full-screen pager pages and runs a wait countdown before media
 * plays. The file list, wait-time state and page position come from a view model shared across the
 * navigation graph. The first non-empty file list is filtered and fed to a pager that opens on the
 * nav-arg file key. Once videos finish with auto-play off, a one-second timer writes the remaining
 * seconds back to that state and, at zero, triggers playback of everything.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import lanvalor.SendMediaMultiFileLayoutBinding
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.BaseFragment

class SendMediaMultiFileShowFragment : BaseFragment() {
    companion object {
        const val TAG = "SendMediaMultiFileShowFragment"
        const val ARG_FILE_KEY = "ARG_BANNER_FILE_KEY"
        const val ARG_FILE_PATH_LIST = "ARG_BANNER_FILE_PATH_LIST"
    }

    /**
     * Scoped to the navigation graph, so other screens in that graph see the same file list, timer
     * state and position.
     */
    private val collectInputViewModel: CollectInputViewModel by navGraphViewModels(R.id.sendMediaMenuDialogNavigation) { CollectInputViewModelFactory(entryId) }
    private val navArgs: SendMediaMultiFileShowFragmentArgs by navArgs()

    private val entryId: String get() = navArgs.entryId
    private val fileKey: String get() = navArgs.fileKey

    private var binding: SendMediaMultiFileLayoutBinding? = null
    private val viewPager: ViewPager get() = requireBinding.multiFileListViewPager
    /**
     * Throws before onCreateView or after onResetState, when binding is null.
     */
    private val requireBinding get() = binding!!

    private var countDownTimer: CountDownTimer? = null
    /**
     * Makes the pager get built only once per view; later list emissions are ignored until
     * onResetState clears this.
     */
    private var listInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SendMediaMultiFileLayoutBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cancels the timer so no tick writes to the view model after the view is gone.
        stopCountDown()
        super.onDestroyView()
    }

    override fun initLiveData() {
        collectInputViewModel.fileInfoListLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                if (!listInitialized) {
                    listInitialized = true
                    val filterList = filterFileList(it)
                    setupPager(filterList, fileKey)
                }
            }
        }
        collectInputViewModel.waitTimeLiveData.observe(viewLifecycleOwner) {
            it?.let { pageState ->
                if (pageState.maxWaitTime >= 0 && !pageState.isMediaAutoPlay && pageState.isAllVideoPlayCompleted) {
                    startCountDown(pageState.maxWaitTime)
                } else if (pageState.isAllVideoPlayCompleted && pageState.isMediaAutoPlay) {
                    stopCountDown()
                }
            }
        }
        collectInputViewModel.itemPositionLiveData.observe(viewLifecycleOwner) {
            // Jumps only on requests not yet applied, then re-posts the request marked applied so
            // the re-emitted value does not jump again.
            if (!it.isBackFromFullScreen && !it.isHasChangeNextItem && it.position >= 0) {
                viewPager.setCurrentItem(it.position, false)
                collectInputViewModel.setPosition(it.copy(isHasChangeNextItem = true))
            }
        }
    }

    // Keeps every non-media file; of the media files only the one matching the current file key is kept, and the list ends there.
    private fun filterFileList(fileItems: List<CollectInputFileInfo>?): ArrayList<CollectInputFileInfo>? {
        if (fileItems.isNullOrEmpty()) {
            return null
        }
        val withoutMedianList = arrayListOf<CollectInputFileInfo>()
        fileItems.forEach { fileInfo ->
            if (InstructionDialogUIUtils.isVideoMediaType(fileInfo.fileType)) {
                if (fileInfo.fileKey == fileKey) {
                    withoutMedianList.add(fileInfo)
                    // Returning here drops everything after the match: [doc A, video X, doc B,
                    // video K (key), doc C] yields [doc A, doc B, video K].
                    return withoutMedianList
                }
                // A media file whose key does not match is skipped.
                return@forEach
            }
            withoutMedianList.add(fileInfo)
        }
        return withoutMedianList
    }

    private fun setupPager(fileFullScreenFragments: ArrayList<CollectInputFileInfo>?, firstKey: String?) {
        if (fileFullScreenFragments.isNullOrEmpty()) {
            return
        }
        val fileInfoPagerAdapter = FileInfoPagerAdapter(childFragmentManager, fileFullScreenFragments, entryId)
        // Keeps every page alive instead of recreating off-screen ones.
        viewPager.offscreenPageLimit = fileInfoPagerAdapter.count
        viewPager.adapter = fileInfoPagerAdapter
        // Gives -1 when the key is null or absent, which falls back to the first page below.
        val index = fileFullScreenFragments.indexOfFirst { firstKey != null && it.fileKey == firstKey }
        fileInfoPagerAdapter.notifyDataSetChanged()
        viewPager.currentItem = if (index >= 0) index else 0
    }

    /**
     * Each page receives the whole list, its own item and its index.
     */
    class FileInfoPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private var fileInfoList = arrayListOf<CollectInputFileInfo>()
        private var entryId = ""

        constructor(
            fm: FragmentManager,
            fileInfoList: ArrayList<CollectInputFileInfo>,
            entryId: String
        ) : this(fm) {
            this.fileInfoList = fileInfoList
            this.entryId = entryId
        }

        override fun getCount(): Int {
            return fileInfoList.size
        }

        override fun getItem(position: Int): Fragment {
            return BannerFileFullScreenFragment.newInstance(
                fileItems = fileInfoList,
                fileItem = fileInfoList[position],
                entryId = entryId,
                position = position
            )
        }
    }

    private fun startCountDown(maxWaitTime: Int) {
        // A zero wait plays at once instead of starting a timer.
        if (maxWaitTime <= 0) {
            onCountDownFinished()
            return
        }
        // Every tick updates waitTimeLiveData, whose observer calls back here, so a running timer
        // must not be replaced.
        if (countDownTimer != null) {
            return
        }
        // The extra half second aligns the integer division with whole seconds: for 5 seconds,
        // ticks near 5500, 4500 ms show 5, 4 rather than 4, 3.
        countDownTimer = object : CountDownTimer(maxWaitTime * 1000L + 500L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                collectInputViewModel.setTimeInfo(
                    collectInputViewModel.waitTimeLiveData.value?.copy(
                        maxWaitTime = millisUntilFinished.toInt() / 1000
                    )
                )
            }

            override fun onFinish() {
                onCountDownFinished()
            }
        }
        countDownTimer?.start()
    }

    private fun onCountDownFinished() {
        collectInputViewModel.setAudioFlag(true)
        // -1 fails the observer's maxWaitTime >= 0 check, so no new countdown starts from this
        // state.
        collectInputViewModel.setTimeInfo(
            collectInputViewModel.waitTimeLiveData.value?.copy(
                maxWaitTime = -1
            )
        )
        collectInputViewModel.playAll()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        // Clearing the reference lets a later startCountDown create a fresh timer.
        countDownTimer = null
    }

    override fun initView() {}

    override fun initData() {}

    override fun onResetState() {
        // Lets the next view rebuild the pager from the current list.
        listInitialized = false
        binding = null
    }

    override fun initListener() {}

    override fun initArguments() {}

    override fun initViewModel() {}

    override fun initEvent() {}
}
