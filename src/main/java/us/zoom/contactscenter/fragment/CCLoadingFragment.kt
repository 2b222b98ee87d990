/*
 * Shows a loading screen while a contact-center video request is set up for one entry, then moves
 * to the next screen or ends the flow. On resume it logs in if needed, or else sends the video
 * request; an IM status of value 2 can also send it. Errors, engagement ends and video ends for
 * the matching entry all call finishVideoFlow. Incoming instructions pass through the view model,
 * whose observed event drives navigation. requestVideoState is saved in the bundle so that a
 * request that succeeded is not sent again after the fragment is recreated.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import databinding.FragmentLoadingBinding
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.viewmodel.video.LoadingViewModel
import us.zoom.contactscenter.viewmodel.video.LoadingViewModelFactory

class CCLoadingFragment : CCVideoBaseFragment() {

    companion object {
        const val KEY_REQUEST_VIDEO = "KEY_CODE_FOR_REQUEST_VIDEO"
        const val TAG = "CCLoadingFragment"
    }

    private var _binding: FragmentLoadingBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after releaseBinding clears it.
     */
    private val binding get() = _binding!!
    private val args: CCLoadingFragmentArgs by navArgs()
    @get:JvmName("loadingInitParams")
    private val initParams get() = args.initParams
    // Result of the last video request: 0 means it succeeded, -1 that none has been made yet
    private var requestVideoState = -1
    /**
     * When the navigation args ask to skip the request, neither onResume nor onIMStatus calls
     * doRequestVideo.
     */
    private val isVideoRequested get() = args.skipRequestVideo
    private val viewModel: LoadingViewModel by viewModels {
        LoadingViewModelFactory(entryId)
    }

    override fun initLiveData() {
        // Observed with the view lifecycle, so instructions are handled only while the view
        // exists; null events are ignored.
        viewModel.instructionEvent.observe(viewLifecycleOwner) {
            it?.let {
                handleInstruction(it)
                // Clears the stored navigation instruction for this entry only after
                // handleInstruction has dispatched it.
                VideoDataRepository.removeNavInstruction(entryId)
            }
        }
    }

    override fun initEntryId() {
        setEntryId(initParams.entryId)
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun registerListeners() {
        CCIMLoginSink.instance.addListener(this)
        CCVideoSink.instance.addListener(this)
    }

    override fun unregisterListeners() {
        CCIMLoginSink.instance.removeListener(this)
        CCVideoSink.instance.removeListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press ends the whole video flow instead of popping only this screen; the callback
        // is bound to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            finishVideoFlow()
        }
        if (null != savedInstanceState) {
            // A restored 0 makes onResume and onIMStatus skip the request, so a successful request
            // is not repeated.
            requestVideoState = savedInstanceState.getInt(KEY_REQUEST_VIDEO)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLoadingBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun initData() {
    }

    override fun initViews() {
        binding.btnClose.setOnClickListener {
            // The pending request is cancelled before the flow is closed.
            cancelVideoRequest()
            finishVideoFlow()
        }
    }

    override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) {
            return
        }
    }

    override fun onEngagementEnd(engagementId: String) {
        finishVideoFlow()
    }

    /**
     * Unlike the other end callbacks, this one does not check the entry, so any error ends the
     * flow.
     */
    override fun onError(error: Int, detail: Long, description: String) {
        finishVideoFlow()
    }

    override fun onEndVideo(appKey: String, reqId: String, result: Long) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) return
        finishVideoFlow()
    }

    override fun onIMError(entryId: String, error: Int, detail: Long) {
        if (!ZmStringUtils.equalsNullSafe(this.entryId, entryId)) return
        finishVideoFlow()
    }

    override fun onIMStatus(entryId: String, status: IMStatus?) {
        if (!ZmStringUtils.equalsNullSafe(this.entryId, entryId)) return
        status ?: return
        // Example: the status value is 2, the state is -1, the user is logged in and the request
        // is not skipped. The request is sent; if it does not return 0, the flow ends.
        if (status.value == 2 && requestVideoState != 0) {
            ZoomCCInterface.zoomCCVideoService.apply {
                if (isLogin() && !isVideoRequested) {
                    // If the service is not a CCVideoMgrImpl, the safe cast gives null and the
                    // state becomes -1.
                    requestVideoState = (this as? CCVideoMgrImpl)?.doRequestVideo() ?: -1
                    if (requestVideoState != 0) {
                        finishVideoFlow()
                    }
                }
            }
        }
    }

    override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {
        if (!ZmStringUtils.equalsNullSafe(this.entryId, entryId)) return
        loginResult ?: return
        // After a login result for this entry, language data is downloaded through the repository.
        VideoDataRepository.handleDownloadMultiLanguageData(context, loginResult, entryId)
    }

    override fun onResume() {
        super.onResume()
        // With state 0 nothing is done. When the user is not logged in, only login() is called,
        // and the request waits for onIMStatus. A failed request here does not end the flow,
        // unlike in onIMStatus.
        if (requestVideoState != 0) {
            ZoomCCInterface.zoomCCVideoService.apply {
                if (isLogin()) {
                    if (!isVideoRequested) {
                        requestVideoState = (this as? CCVideoMgrImpl)?.doRequestVideo() ?: -1
                    }
                } else {
                    login()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the last result so that a recreated fragment restores it in onCreate.
        outState.putInt(KEY_REQUEST_VIDEO, requestVideoState)
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) return
        finishVideoFlow()
    }

    override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) return
        finishVideoFlow()
    }

    override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {
        if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) return
        // Only the first instruction is forwarded; an empty list changes nothing.
        instructions.firstOrNull()?.let {
            viewModel.updateInstruction(it)
        }
    }

    private fun handleInstruction(instruction: CCVideoInstruction) {
        // Only the collect-input, send-media and route-to types navigate; any other type ends the
        // flow.
        when(instruction.type) {
            ICCVideoInstructionType.ICCVideoInstructionTypeCollectInput -> {
                navigate(LoadingFragmentDirections.actionToCCCollectInputFragment(entryId))
            }
            ICCVideoInstructionType.ICCVideoInstructionTypeSendMedia -> {
                navigate(LoadingFragmentDirections.actionToCCSendMediaMenuDialog(entryId))
            }
            ICCVideoInstructionType.ICCVideoInstructionTypeRouteTo -> {
                // Carries the original init params into the waiting room.
                navigate(LoadingFragmentDirections.actionToCCWaitingRoomFragment(initParams))
            }
            else -> {
                finishVideoFlow()
            }
        }
    }
}
