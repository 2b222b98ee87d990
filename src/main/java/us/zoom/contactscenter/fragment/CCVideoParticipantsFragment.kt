/*
 * Shows the remote participants of a video session in a centered, wrapping flexbox grid, and the
 * local user in a small video view that can be dragged. The adapter is filled when the session is
 * joined, through onSessionJoin or through onViewCreated if the join came first. SDK listener
 * callbacks then keep it current as users join, leave, talk, mute or change video. Video
 * subscriptions follow the resume and pause cycle. When the view is destroyed, the session is left
 * or a matching video ends, the adapter's video is re-enabled and any preview is stopped. The
 * small view's drag offset is remembered per orientation and restored when the configuration
 * changes.
 */
package us.zoom.contactscenter.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import databinding.FragmentVideoParticipantsBinding
import dialog.DragTouchListener
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.data.getUserInfoForSdkUser
import us.zoom.contactscenter.other.ZMRecyclerView
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.video.view.CCSmallVideoView
import us.zoom.contactscenter.video.view.UserVideoAdapter
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioHelper
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper
import us.zoom.sdk.ZoomVideoSDKVideoAspect
import us.zoom.sdk.ZoomVideoSDKVideoHelper
import us.zoom.sdk.ZoomVideoSDKVideoView

class CCVideoParticipantsFragment : CCVideoBaseFragment(), UserVideoAdapter.SelectionListener {
  private lateinit var adapter: UserVideoAdapter
  private var binding: FragmentVideoParticipantsBinding? = null
  /**
   * Offset saved when a drag last ended in this orientation; while it is null, a change into this
   * orientation puts the small view back at (0, 0).
   */
  private var portraitTranslation: Pair<Float, Float>? = null
  private var landscapeTranslation: Pair<Float, Float>? = null
  /**
   * Target of the preview stop and restart calls; both do nothing while it is null.
   */
  private var previewView: ZoomVideoSDKVideoView? = null

  private val smallVideoView: CCSmallVideoView
    get() = viewModelBinding.smallVideoView

  private val userVideoList: ZMRecyclerView
    get() = viewModelBinding.userVideoList

  /**
   * Valid only between onCreateView and clearBinding; reading it outside that window throws
   * NullPointerException.
   */
  private val viewModelBinding: FragmentVideoParticipantsBinding
    get() = binding!!

  override fun initLiveData() {
    videoViewModel().myVideoOn.observe(viewLifecycleOwner, ::setVideoOn)

    // Each emitted profile list installs a new lambda that captures that list, so the adapter's
    // later lookups use the newest profiles without users being added again.
    videoViewModel().userProfiles.observe(viewLifecycleOwner) { participants ->
      // We return a mapper that looks-up to find the user info when requested.
      adapter.userInfoProvider = { user ->
        getUserInfoForSdkUser(user, participants)
      }
    }
  }
  /**
   * Passes null profiles, so lookups get no profile list until userProfiles emits again; with no
   * current session no users are added.
   */
  private fun refreshUsers() {
    adapter.userInfoProvider = { user -> getUserInfoForSdkUser(user, null) }
    currentSession()?.remoteUsers?.let { adapter.addUsers(it) }
  }

  override fun initViews() {
    val context = requireContext()

    adapter = UserVideoAdapter(context)

    // Tiles run left to right, wrap onto new rows, and rows that are not full are centered.
    val manager = FlexboxLayoutManager(context).apply {
      flexDirection = FlexDirection.ROW
      flexWrap = FlexWrap.WRAP
      justifyContent = JustifyContent.CENTER
    }

    userVideoList.apply {
      layoutManager = manager
      adapter = this@CCVideoParticipantsFragment.adapter
    }

    smallVideoView.apply {
      user = currentSession()?.mySelf
      currentSession()?.mySelf?.let{
        // The profile value may still be null here if the view model has not emitted yet.
        smallVideoView.userInfo = getUserInfoForSdkUser(
                  it,
                  videoViewModel().userProfiles.value,
              )
      }
    }

    setupDragListener()
  }

  private fun setupDragListener() {
    val drag = DragTouchListener(smallVideoView).apply {
      setZmOnDragListener(object : DragTouchListener.DragListener {
        // Keys the final offset by the orientation at the moment the drag ends, not the one it
        // started in.
        override fun onDragEnd(v: View) {
          // Remember the position separately for each orientation.
          if (ZmUIUtils.isLandscape(this@CCVideoParticipantsFragment.context)) {
            landscapeTranslation = Pair.create(smallVideoView.translationX, smallVideoView.translationY)
          } else {
            portraitTranslation = Pair.create(smallVideoView.translationX, smallVideoView.translationY)
          }
        }

        override fun onDragStart(v: View) {
        }

        override fun onClick(v: View) {
        }
      })
    }

    smallVideoView.setOnTouchListener(drag)
  }

  private fun setVideoOn(on: Boolean) {
    // Video state changes that arrive outside a session are ignored.
    if (ZoomVideoSDK.getInstance().session != null) {
      smallVideoView.setVideoState(on)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // A configuration change can arrive after clearBinding, and reading viewModelBinding then
    // would throw.
    if (binding == null) {
      return
    }
    // Example: drag in portrait to (120, -40) and rotate with no saved landscape offset, and the
    // view snaps to (0, 0); rotating back restores (120, -40).
    if (ZmUIUtils.isLandscape(context)) {
      landscapeTranslation?.let {
        smallVideoView.translationX = it.first
        smallVideoView.translationY = it.second
      }
        ?: run {
          smallVideoView.translationX = 0f
          smallVideoView.translationY = 0f
        }
    } else {
      portraitTranslation?.let {
        smallVideoView.translationX = it.first
        smallVideoView.translationY = it.second
      }
        ?: run {
          smallVideoView.translationX = 0f
          smallVideoView.translationY = 0f
        }
    }
  }

  override fun clearBinding() {
    binding = null
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    super.onCreateView(
      inflater,
      container,
      savedInstanceState,
    )
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    binding = FragmentVideoParticipantsBinding.inflate(
      inflater,
      container,
      false,
    )
    return viewModelBinding.root
  }

  override fun onDestroyView() {
    // Video is re-enabled and the preview stopped while the binding and views still exist, before
    // super tears the view down.
    adapter.setVideoEnabled(true, userVideoList)
    stopPreview()
    super.onDestroyView()
  }

  override fun onError(errorCode: Int) {
    // Only this code is handled; video is re-enabled only while the list is on screen, but every
    // row is rebound either way.
    if (errorCode == 2008) {
      if (userVideoList.isShown) {
        adapter.setVideoEnabled(true)
      }
      adapter.notifyDataSetChanged()
    }
  }

  override fun onPause() {
    // Unsubscribing on pause and resubscribing on resume ties the video streams to the time the
    // fragment is visible.
    adapter.unsubscribeAll(userVideoList)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    adapter.subscribeAll(userVideoList)
  }

  override fun onUserSelected(user: ZoomVideoSDKUser) {
  }

  override fun onSessionJoin() {
    super.onSessionJoin()

    refreshUsers()
  }

  override fun onSessionLeave() {
    adapter.setVideoEnabled(true, userVideoList)
    stopPreview()
    super.onSessionLeave()
  }

  override fun onUserActiveAudioChanged(audioHelper: ZoomVideoSDKAudioHelper, users: List<ZoomVideoSDKUser>) {
    super.onUserActiveAudioChanged(audioHelper, users)
    adapter.updateTalkingIcons(users, userVideoList)
  }

  override fun onUserAudioStatusChanged(
    audioHelper: ZoomVideoSDKAudioHelper,
    userList: List<ZoomVideoSDKUser>,
  ) {
    super.onUserAudioStatusChanged(audioHelper, userList)
    adapter.updateMutedIcons(userList, userVideoList)
  }

  override fun onUserJoin(
    userHelper: ZoomVideoSDKUserHelper?,
    userList: MutableList<ZoomVideoSDKUser>,
  ) {
    super.onUserJoin(userHelper, userList)
    adapter.addUsers(userList)
  }

  override fun onUserLeave(
    userHelper: ZoomVideoSDKUserHelper?,
    userList: MutableList<ZoomVideoSDKUser>,
  ) {
    super.onUserLeave(userHelper, userList)
    adapter.removeUsers(userList)
  }


  override fun onUserShareStatusChanged() = Unit;

  override fun onUserVideoStatusChanged(
    videoHelper: ZoomVideoSDKVideoHelper,
    userList: MutableList<ZoomVideoSDKUser>,
  ) {
    super.onUserVideoStatusChanged(videoHelper, userList)

    adapter.updateAvatars(userList)
  }

  override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {
    // The null-safe compare skips video ends for any other entry, including a null key when
    // entryId is set.
    if (!ZmStringUtils.equalsNullSafe(appKey, entryId)) { return }
    adapter.setVideoEnabled(true, userVideoList)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val session = ZoomVideoSDK.getInstance()

    // If the join happened before this view existed, no onSessionJoin will come for it, so the
    // list is filled here.
    if (session.isInSession) {
      // Session did join already.
      refreshUsers()
    }
  }

  override fun readArguments() {
    // entryId keeps its previous value when the argument is absent.
    arguments?.getString(ARGS_ENTRY_ID)?.let {
      this.entryId = it
    }
  }

  override fun registerListeners() {
    ZoomVideoSDK.getInstance().addListener(this)
  }

  override fun unregisterListeners() {
    ZoomVideoSDK.getInstance().removeListener(this)
  }

  /**
   * Stopping and then starting the canvas preview restarts it with the pan-and-scan aspect, and
   * the small view is then redrawn.
   */
  private fun restartPreview() {
    val zoom = ZoomVideoSDK.getInstance()
    val aspect = ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_PanAndScan

    previewView?.let {
      zoom.videoHelper.stopVideoCanvasPreview(it)
      zoom.videoHelper.startVideoCanvasPreview(it, aspect)
      smallVideoView.refreshVideo()
    }
  }

  private fun stopPreview() {
    previewView?.let {
      ZoomVideoSDK.getInstance().videoHelper.stopVideoCanvasPreview(it)
    }
  }

  companion object {
    private const val ARGS_ENTRY_ID = "ARGS_ENTRYID"
    const val TAG = "CCVideoParticipantsFragment"

    // Creates a new fragment instance
    fun newInstance(entryId: String) = CCVideoParticipantsFragment()
      .apply {
        arguments = bundleOf(
          ARGS_ENTRY_ID to entryId,
        )
      }
  }
}
