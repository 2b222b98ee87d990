/*
 * Shows the participants of a video session in a recycler view and keeps that list current. The
 * fragment registers itself with the video sink and the SDK, and passes audio, video and name
 * events straight to the adapter for in-place updates. Each new user list from the shared view
 * model replaces the adapter data and queues one delayed full redraw through a main-looper
 * handler. Participant profiles for the matching entry id are stored on the video view model, and
 * its observer gives the adapter a lookup for user info. Engagement LiveData send the user to the
 * waiting room, close the video, or pop back out of the session.
 */
package us.zoom.contactscenter.video.plist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.VideoPlistBinding
import java.lang.ref.WeakReference
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.getUserInfoForSdkUser
import us.zoom.contactscenter.emoji.EmojiTextView
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.other.ZMRecyclerView
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKVideoHelper

internal class PListFragment : CCVideoBaseFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PListFragment"
    }

    /**
     * Supplies the entry id that initArguments passes to setEntryId.
     */
    private val navArgs: PListFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so this view model is shared with other fragments of the same
     * activity.
     */
    private val pListViewModel: PListViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in releaseBinding, so views exist only between those two
     * calls.
     */
    private var _binding: VideoPlistBinding? = null
    private lateinit var adapter: PListAdapter

    // Using this handler to refresh the PList
    private val refreshHandler = RefreshHandler(this)

    /**
     * Throws if read outside the binding window, so the view getters below have the same limit.
     */
    private val binding: VideoPlistBinding
        get() = _binding!!

    private val titleView: EmojiTextView
        get() = binding.txtTitle
    private val closeButton: AppCompatButton
        get() = binding.closeButton
    private val recyclerView: ZMRecyclerView
        get() = binding.plistRecyclerView

    /**
     * Drops lists for other entry ids and null lists; a matching list goes to the video view
     * model, and the userProfiles observer in initLiveData picks it up.
     */
    private val sessionListener = object : CCIMSessionSink.ListenerAdapter() {
        override fun onReceiveParticipantList(entryId: String, list: MutableList<CCUserProfile>?) {
            if (ZmStringUtils.equalsNullSafe(this@PListFragment.entryId, entryId) && list != null) {
                videoViewModel().setUserProfiles(list)
            }
        }
    }

    override fun initArguments() {
        setEntryId(navArgs.entryId)
    }

    override fun initViews() {
        closeButton.setOnClickListener(this)
    }

    override fun removeListeners() {
        // Clears queued refreshes first so that no redraw fires after teardown.
        refreshHandler.removeCallbacksAndMessages(null)
        CCVideoSink.instance.removeListener(this)
        CCIMSessionSink.instance.removeListener(sessionListener)
        ZoomVideoSDK.getInstance().removeListener(this)
    }

    private fun setupAdapter() {
        adapter = PListAdapter(requireContext())
        // Seeds the adapter with whatever list is current, possibly null, before the LiveData
        // observer delivers one.
        adapter.setDataList(pListViewModel.getUserListLiveData().value as List<ZoomVideoSDKUser>?)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    @MainThread
    private fun scheduleRefresh() {
        // Merges bursts into one redraw: changes at 0, 100 and 300 ms find a message already
        // pending, so a single notifyDataSetChanged runs at about 500 ms.
        if (!refreshHandler.hasMessages(RefreshHandler.MSG_REFRESH)) {
            refreshHandler.sendEmptyMessageDelayed(RefreshHandler.MSG_REFRESH, 500L)
        }
    }

    @MainThread
    private fun updateTitle() {
        // The count comes from the view model and is set here only, which runs in onResume, not on
        // each list change.
        titleView.text = getString(R.string.zm_title_plist, pListViewModel.getUserCount())
    }

    override fun addListeners() {
        CCVideoSink.instance.addListener(this)
        CCIMSessionSink.instance.addListener(sessionListener)
        ZoomVideoSDK.getInstance().addListener(this)
    }

    override fun initLiveData() {
        // Uses adapter, so initAdapter must have run before this method.
        pListViewModel.getUserListLiveData().observe(viewLifecycleOwner) {
            adapter.setDataList(it)
            scheduleRefresh()
        }
        // Asks the view model to reload; the result reaches the adapter through the observer
        // above.
        pListViewModel.refreshUserList()

        videoViewModel().initParams.observe(viewLifecycleOwner) {
            handleInitParams(it)
        }

        engagementViewModel().videoRouteToEnded.observe(viewLifecycleOwner) {
            if (it != null) {
                openWaitingRoom(it)
            }
        }

        engagementViewModel().videoTransfered.observe(viewLifecycleOwner) {
            if (it != null) {
                openWaitingRoom(it, true)
            }
        }

        engagementViewModel().engagementEnd.observe(viewLifecycleOwner) {
            if (it != null) {
                finishVideo()
            }
        }
        engagementViewModel().sessionLeave.observe(viewLifecycleOwner) {
            if (it != null && it) {
                // popBackStack returns false when CCVideoFragment is not on the back stack; with
                // nothing to return to, the activity finishes.
                val isFinish = findNavController().popBackStack(R.id.CCVideoFragment, true).not()
                if (isFinish) {
                    activity?.finish()
                }
            }
        }

        // Each profile list replaces the provider, and the lambda captures that list, so lookups
        // always use the latest profiles.
        videoViewModel().userProfiles.observe(viewLifecycleOwner) { list ->
            adapter.userInfoProvider = { zmUser: ZoomVideoSDKUser ->
                getUserInfoForSdkUser(
                    zmUser,
                    list
                )
            }
        }
    }

    override fun initAdapter() {
        setupAdapter()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnClose) {
            finishVideo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VideoPlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
    }

    override fun onUserActiveAudioChanged(
        helper: ZoomVideoSDKAudioHelper?,
        list: MutableList<ZoomVideoSDKUser>?
    ) {
        adapter.updateActiveAudio(list, recyclerView)
    }

    override fun onUserAudioStatusChanged(
        helper: ZoomVideoSDKAudioHelper?,
        list: MutableList<ZoomVideoSDKUser>
    ) {
        adapter.updateAudioStatus(list, recyclerView)
    }

    override fun onUserNameChanged(user: ZoomVideoSDKUser?) {
        adapter.updateUserName(user, recyclerView)
    }

    override fun onUserVideoStatusChanged(
        helper: ZoomVideoSDKVideoHelper?,
        list: MutableList<ZoomVideoSDKUser>
    ) {
        adapter.updateVideoStatus(list, recyclerView)
    }

    /**
     * Navigates only when validState is true and initParams is set; the second argument is always
     * true, and isTransfer is passed through.
     */
    fun openWaitingRoom(validState: Boolean, isTransfer: Boolean = false) {
        if (validState) {
            initParams?.let {
                val action = PListFragmentDirections.actionPListFragmentToCCWaitingRoomFragment(
                    it,
                    true,
                    isTransfer
                )
                navigate(action)
            }
        }
    }

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * Holds the fragment weakly so a queued message does not keep a destroyed fragment alive; the
     * main looper keeps adapter calls on the UI thread.
     */
    private class RefreshHandler(fragment: PListFragment) :
        Handler(Looper.getMainLooper()) {
        val fragmentRef: WeakReference<PListFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            // Skips messages with other codes, and skips redraws once the fragment has been
            // collected.
            if (fragment == null || msg.what != MSG_REFRESH) {
                return
            }
            fragment.adapter.notifyDataSetChanged()
        }

        companion object {
            const val MSG_REFRESH = 1
        }
    }
}
