/*
 * Shows every live transcript message of the current engagement in a scrolling list, and rebuilds
 * that list from the SDK's transcript history. Observers on the transcript view model do three
 * things: they feed messages to the adapter, record the first spoken timestamp, and replace the
 * speaker map. Each of these, and each incoming transcription callback, calls
 * loadHistoryTranscript, which converts SDK message info into TranscriptMessageItem entries and
 * hands them to the view model. Engagement observers route to the waiting room, navigate back, or
 * leave the video flow. The view binding is usable only between onCreateView and releaseBinding.
 */
package us.zoom.contactscenter.video.captions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lanvalor.FullTranscriptMsgLayoutBinding

import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.TranscriptMessageItem
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.data.getUserInfoById
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.util.StatusBarUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper

/**
 * 显示全部transcript message的页面
 */
class FullTranscriptMessageFragment : CCVideoBaseFragment() {

    companion object {
        const val TAG = "FullTranscriptMessageFragment"
    }

    private val navArgs: FullTranscriptMessageFragmentArgs by navArgs()

    private val adapter: FullTranscriptMessageAdapter by lazy { FullTranscriptMessageAdapter() }
    private var _binding: FullTranscriptMsgLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding clears _binding; backButton,
     * messageList and titleBar all read through it.
     */
    private val binding get() = _binding!!

    private val backButton get() = binding.backButton
    private val messageList get() = binding.listMessage
    private val titleBar get() = binding.titleBar

    /**
     * Stays 0 until firstSpokenTimestamp emits, so until then history timestamps are used
     * unshifted.
     */
    private var transcriptStartTime = 0L
    /**
     * Maps an SDK speaker ID to the value given to getUserInfoById; it is only replaced by a
     * non-empty map, never partly updated.
     */
    private val speakerMap = mutableMapOf<String, String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FullTranscriptMsgLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initArgs() {
        setEntryId(navArgs.entryId)
    }

    override fun initViews() {
        setupRecyclerView()
        setupBackButton()
    }

    override fun initData() {

    }

    private fun setupRecyclerView() {
        messageList.layoutManager = LinearLayoutManager(context)
        messageList.adapter = adapter

        // Any insertion scrolls to the last item, so newly added messages stay visible at the
        // bottom.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                messageList.scrollToPosition(adapter.itemCount - 1)
            }
        })
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun initLiveData() {
        transcriptViewModel().messages.observe(viewLifecycleOwner) {
            adapter.setMessages(it)
        }
        transcriptViewModel().firstSpokenTimestamp.observe(viewLifecycleOwner) { firstSpokenTimestamp ->
            transcriptStartTime = firstSpokenTimestamp
            loadHistoryTranscript()
        }
        // Null or empty maps are ignored, so the previous speaker mapping and history are kept.
        transcriptViewModel().customIdentities.observe(viewLifecycleOwner) { speakMap ->
            speakMap?.takeIf { it.isNotEmpty() }?.let {
                speakerMap.clear()
                speakerMap.putAll(it)
                loadHistoryTranscript()
            }
        }

        transcriptViewModel().initParams.observe(viewLifecycleOwner) { initParams ->
            onInitParamsChanged(initParams)
        }

        engagementViewModel().videoRouteToEnded.observe(viewLifecycleOwner){
            it?.apply {
                dispatchInitParams(it)
            }
        }

        engagementViewModel().videoTransfered.observe(viewLifecycleOwner) {
            it?.apply {
                dispatchInitParams(it, true)
            }
        }

        engagementViewModel().engagementEnd.observe(viewLifecycleOwner) {
            it?.apply {
                navigateBack()
            }
        }

        engagementViewModel().sessionLeave.observe(viewLifecycleOwner){
            it?.apply {
                // 回退到视频页面之前；若回退失败则直接关闭Activity
                if (this && !findNavController().popBackStack(R.id.CCVideoFragment, true)) {
                    this@FullTranscriptMessageFragment.activity?.finish()
                }
            }
        }
    }

    private fun loadHistoryTranscript() {
        // With no helper or an empty history, the view model is left untouched, so the previously
        // loaded items remain.
        transcriptionHelper?.getHistoryTranslationMessageList()?.takeIf { it.isNotEmpty() }
            ?.let {
                val items = mutableListOf<TranscriptMessageItem>()
                it.forEach { msgInfo ->
                    if (msgInfo.getMessageID()?.isNotEmpty() == true) {
                        var userInfo = UserInfo(displayName = msgInfo.getSpeakerName())
                        // Every map entry is checked, so the last matching ID wins; with no match
                        // the SDK speaker name is kept.
                        speakerMap.forEach { (t, u) ->
                            if (ZmStringUtils.equalsNullSafe(t, msgInfo.getSpeakerID())) {
                                userInfo = getUserInfoById(u, LocalMsgRepository.instance.getUserProfiles(entryId))
                            }
                        }
                        items.add(
                            TranscriptMessageItem(
                                msgId = msgInfo.getMessageID(),
                                text = msgInfo.getMessageContent(),
                                timeStamp = msgInfo.getTimeStamp() - (transcriptStartTime / 1000),
                                fromUser = userInfo
                            )
                        )
                    }
                }
                transcriptViewModel().updateHistoryMessages(items)
            }
    }

    private fun dispatchInitParams(isValid: Boolean, isTransfer: Boolean = false) {
        // False values do nothing, and navigation is skipped when there are no current init
        // params; the middle argument is always true.
        if (isValid) {
            currentInitParams()?.let {
                navigate(
                    FullTranscriptMessageFragmentDirections.actionCCFullTranscriptFragmentToCCWaitingRoomFragment(
                        it,
                        true,
                        isTransfer
                    )
                )
            }
        }
    }

    private fun setupBackButton() {
        // Passes whether dark mode is off and whether the host is a full-screen ZMActivity.
        StatusBarUtils.setStatusBarColorRes(
            requireActivity(),
            !ZmUIUtils.isDarkMode(),
            R.color.zm_white,
            isFullScreenActivity(activity)
        )
        backButton.setOnClickListener {
            navigateBack()
        }
    }

    private fun isFullScreenActivity(activity: Activity?): Boolean {
        return activity is ZMActivity && activity.isFullScreen()
    }

    /**
     * Rather than appending the one new message, it re-reads the whole history after the base
     * handling runs.
     */
    override fun onLiveTranscriptionMsgInfoReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo) {
        super.onLiveTranscriptionMsgInfoReceived(messageInfo)
        loadHistoryTranscript()
    }

    /**
     * Same full history reload as for translated messages.
     */
    override fun onOriginalLanguageMsgReceived(messageInfo: ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo) {
        super.onOriginalLanguageMsgReceived(messageInfo)
        loadHistoryTranscript()
    }

    /**
     * Paired with removeListeners; callbacks from both the SDK and CCVideoSink reach this fragment
     * only while registered.
     */
    override fun addListeners() {
        ZoomVideoSDK.getInstance().addListener(this)
        CCVideoSink.instance.addListener(this)
    }

    override fun removeListeners() {
        ZoomVideoSDK.getInstance().removeListener(this)
        CCVideoSink.instance.removeListener(this)
    }
}
