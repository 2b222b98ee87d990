/*
 * Displays the session's remote users as square RecyclerView tiles, each showing the user's video,
 * an avatar while no share is active, a talking highlight and the name with an audio status icon.
 * The users list is copied from the SDK session's remote users through resetUsers, syncUsers,
 * addUsers and removeUsers, and every notify call uses its indexes as adapter positions. Binding
 * depends on the payload: a full bind or a "video" payload resubscribes the video canvas, while
 * "active" and "avatar" payloads only rebind the avatar and audio views. The subscribe and
 * unsubscribe helpers walk the view holders the RecyclerView currently has, and onViewRecycled
 * releases each holder's canvas.
 */
package us.zoom.contactscenter.video.view

import talrarix.isShareActive
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import lanvalor.UserVideoItemBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKVideoAspect
import us.zoom.sdk.ZoomVideoSDKVideoResolution
import us.zoom.sdk.ZoomVideoSDKVideoView

class UserVideoAdapter(private var context: Context) :
  RecyclerView.Adapter<UserVideoAdapter.UserViewHolder>() {

  /**
   * Order defines adapter positions, so any change here must be followed by the matching notify
   * call, as each mutator below does.
   */
  private val users = mutableListOf<ZoomVideoSDKUser>()

  private var listener: SelectionListener? = null
  /**
   * Set by selectUser only when the user is in the list, or moved to the local user by removeUsers
   * when the selected user leaves.
   */
  public var selectedUser: ZoomVideoSDKUser? = null
  /**
   * Called by bindAvatar for each avatar bind; when this is null, setUser receives null.
   */
  public var userInfoProvider: ((ZoomVideoSDKUser) -> UserInfo?)? = null

  /**
   * Only this constructor stores a SelectionListener; the primary one leaves it null.
   */
  constructor(context: Context, listener: SelectionListener?) : this(context) {
    this.listener = listener
  }

  inner class UserViewHolder(val binding: UserVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
      // Each tile is a square sized so that two tiles fit across the short screen side and four
      // along the long side. For example, on a 1080x2400 px screen with 4 dp equal to 12 px, the
      // values are 1068 and 2388, so the tile is portrait-sized min(534, 597) = 534 px.
      val screenWidth = ZmUIUtils.getScreenWidth(context) - ZmUIUtils.dpToPx(context, 4f)
      val screenHeight = ZmUIUtils.getScreenHeight(context) - ZmUIUtils.dpToPx(context, 4f)
      val minSize = if (screenWidth < screenHeight)
        minOf(screenWidth / 2, screenHeight / 4) else minOf(screenWidth / 4, screenHeight / 2)
      val params = itemView.layoutParams
      params.width = minSize
      params.height = minSize
      itemView.layoutParams = params

      videoRenderer.visibility = View.VISIBLE
      videoRenderer.setZOrderMediaOverlay(true)
    }

    val avatarContainer: CCVideoAvatarView
      get() = binding.avatarContainer

    val audioStatusIcon: AppCompatImageView
      get() = binding.itemAudioStatus

    val userName: AppCompatTextView
      get() = binding.itemUserName

    val videoRenderer: ZoomVideoSDKVideoView
      get() = binding.videoRenderer

    val activityBg: View
      get() = binding.activityBg

    /**
     * The user most recently bound to this holder, kept so that onViewRecycled knows which canvas
     * to unsubscribe from the renderer.
     */
    var user: ZoomVideoSDKUser? = null
  }

  fun selectUser(user: ZoomVideoSDKUser?) {
    if (user == null) {
      return
    }
    // Users not in the list are ignored. The whole range is notified with "active" so tiles rebind
    // without resubscribing video.
    val index = this.users.indexOf(user)
    if (index >= 0) {
      selectedUser = user
      notifyItemRangeChanged(0, users.size, "active")
    }
  }

  override fun getItemCount(): Int {
    return this.users.size
  }

  override fun onViewRecycled(holder: UserViewHolder) {
    super.onViewRecycled(holder)
    // holder.user is null if the holder was never bound, so nothing is unsubscribed.
    val user = holder.user
    // unsubscribe canvas if the viewHolder removed
    user?.videoCanvas?.unSubscribe(holder.videoRenderer)
  }

  /**
   * The "avatar" payload skips bindVideo, so the video subscription stays untouched while the
   * avatar and audio views are rebound.
   */
  fun updateAvatars(changeList: List<ZoomVideoSDKUser>?) {
    if (changeList == null) {
      return
    }
    changeList.forEach {
      val index = users.indexOf(it)
      if (index >= 0) {
        notifyItemChanged(index, "avatar")
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
    val inflater = LayoutInflater.from(this.context)
    val binding = UserVideoItemBinding.inflate(inflater, parent, false)

    return UserViewHolder(binding)
  }

  override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
    // An empty payload list counts as a full bind, which includes resubscribing video.
    onBindViewHolder(holder, position, emptyList())
  }

  override fun onBindViewHolder(
    holder: UserViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    val user = users[position]

    // When several payloads are merged, "video" anywhere among them still forces a resubscribe.
    if (payloads.isEmpty() || payloads.contains("video")) {
      bindVideo(user, holder)
    }
    holder.user = user

    bindAvatar(holder, user)
    bindAudioStatus(holder, user)
  }

  /**
   * Only positions that currently have a view holder are unsubscribed; users whose tiles are off
   * screen are skipped.
   */
  fun unsubscribeAll(view: RecyclerView?) {
    if (view == null) {
      return
    }
    if (this.users.isNotEmpty()) {
      val size = this.users.size
      for (i in 0 until size) {
        val viewHolder = view.findViewHolderForAdapterPosition(i)
        if (viewHolder is UserViewHolder) {
          this.users[i].videoCanvas.unSubscribe(viewHolder.videoRenderer)
        }
      }
    }
  }

  fun setVideoEnabled(enabled: Boolean, view: RecyclerView? = null) {
    if (enabled) subscribeAll(view) else unsubscribeAll(view)
  }

  fun syncUsers() {
    // The list is replaced only when the counts differ. A session list with the same count but
    // different members leaves the adapter unchanged.
    val list = ZoomVideoSDK.getInstance().session?.remoteUsers ?: emptyList()
    if (list.size != this.users.size) {
      this.users.clear()
      this.users.addAll(list)
      notifyDataSetChanged()
    }
  }

  fun indexOfUser(user: ZoomVideoSDKUser?): Int {
    return users.indexOf(user)
  }

  /**
   * If the selected user leaves, the selection moves to the local user before removal. Each leaver
   * is then removed by index with its own notification, and syncUsers reconciles the list
   * afterwards.
   */
  fun removeUsers(leaveList: List<ZoomVideoSDKUser>?) {
    if (leaveList == null) {
      return
    }
    var activeSelected = false
    if(selectedUser != null && leaveList.contains(selectedUser)) {
      this.selectedUser = ZoomVideoSDK.getInstance().session.mySelf
      activeSelected = true
    }
    leaveList.forEach {
      val index = this.users.indexOf(it)
      if (index >= 0) {
        this.users.removeAt(index)
        notifyItemRemoved(index)
      }
    }
    if(activeSelected) {
      //cancel the previous active
      notifyItemRangeChanged(0, users.size, "active")
    }
    syncUsers()
  }

  /**
   * A null view returns before anything is cleared, and an empty list skips the clear too. Holders
   * are unsubscribed first, while positions still map to users.
   */
  fun clearUsers(resetSelect: Boolean, view: RecyclerView?) {
    if (view == null) {
      return
    }
    if (this.users.isNotEmpty()) {
      val size = this.users.size
      for (i in 0 until size) {
        val viewHolder = view.findViewHolderForAdapterPosition(i)
        if (viewHolder is UserViewHolder) {
          this.users[i].videoCanvas.unSubscribe(viewHolder.videoRenderer)
        }
      }
      clearUsers(resetSelect)
    }
  }

  /**
   * Clears without touching any renderers, so canvases that are still subscribed stay that way
   * unless the caller has unsubscribed them.
   */
  public fun clearUsers(resetSelect: Boolean) {
    users.clear()
    if (resetSelect) {
      selectedUser = null
    }
    notifyDataSetChanged()
  }

  /**
   * Same position walk as unsubscribeAll, subscribing with pan-and-scan aspect and automatic
   * resolution.
   */
  fun subscribeAll(view: RecyclerView?) {
    if (view == null) {
      return
    }
    if (this.users.isNotEmpty()) {
      val size = this.users.size
      for (i in 0 until size) {
        val viewHolder = view.findViewHolderForAdapterPosition(i)
        if (viewHolder is UserViewHolder) {
          val user = this.users[i]
          user.videoCanvas.subscribe(
            viewHolder.videoRenderer, ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_PanAndScan,
            ZoomVideoSDKVideoResolution.ZoomVideoSDKResolution_Auto
          )
        }
      }
    }
  }

  /**
   * Only tiles attached to the RecyclerView whose user is in the list are updated. A muted user
   * also loses the talking highlight.
   */
  fun updateMutedIcons(list: List<ZoomVideoSDKUser>?, userVideoList: RecyclerView) {
    if (list == null) {
      return
    }
    val childCount: Int = userVideoList.childCount
    for (i in 0 until childCount) {
      val position: Int = userVideoList.getChildAdapterPosition(userVideoList.getChildAt(i))
      if (position < 0 || position >= users.size) {
        continue
      }
      val user = users[position]
      val viewHolder =
        userVideoList.findViewHolderForAdapterPosition(position) as UserViewHolder?
      if (viewHolder != null && list.contains(user)) {
        if (user.audioStatus != null && user.audioStatus.isMuted) {
          viewHolder.activityBg.visibility = View.GONE
        }
        bindAudioStatus(viewHolder, user)
      }
    }
  }

  /**
   * Unlike syncUsers, this replaces the list whatever its size.
   */
  public fun resetUsers() {
    users.clear()
    val list = ZoomVideoSDK.getInstance().session?.remoteUsers ?: emptyList()
    users.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * Users already present are skipped. New ones are appended and notified at the new last index,
   * for example index 3 when the list grows to 4.
   */
  fun addUsers(joinList: List<ZoomVideoSDKUser>?) {
    if (joinList == null) {
      return
    }
    for (user in joinList) {
      if (!users.contains(user)) {
        users.add(user)
        notifyItemInserted(users.size - 1)
      }
    }
    syncUsers()
  }

  fun bindAudioStatus(viewHolder: UserViewHolder, user: ZoomVideoSDKUser) {
    // An audio type of None shows the connecting string with the user's name and hides the icon.
    // Otherwise the icon appears only when the user is muted.
    if (user.audioStatus != null && user.audioStatus.audioType === ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
      viewHolder.audioStatusIcon.visibility = View.GONE
      viewHolder.userName.text = context.getString(
        R.string.zm_audio_status_connecting_593011, user.userName
      )
    } else {
      if (user.audioStatus != null && user.audioStatus.isMuted) {
        viewHolder.audioStatusIcon.visibility = View.VISIBLE
        viewHolder.audioStatusIcon.setImageResource(R.drawable.zm_btn_unmute_audio)
      } else {
        viewHolder.audioStatusIcon.visibility = View.GONE
      }
      viewHolder.userName.text = user.userName
    }
  }

  /**
   * Each attached tile shows the highlight only when the user's audio status exists, is unmuted
   * and is talking; in every other case it is hidden.
   */
  fun updateTalkingIcons(list: List<ZoomVideoSDKUser>?, userVideoList: RecyclerView) {
    val childCount: Int = userVideoList.childCount
    for (i in 0 until childCount) {
      val position: Int = userVideoList.getChildAdapterPosition(userVideoList.getChildAt(i))
      if (position < 0 || position >= users.size) continue
      val user = users[position]
      val viewHolder = userVideoList.findViewHolderForAdapterPosition(position) as UserViewHolder?
      if (viewHolder != null) {
        if (user.audioStatus != null && !user.audioStatus.isMuted && user.audioStatus.isTalking) {
          viewHolder.activityBg.visibility = View.VISIBLE
        } else {
          viewHolder.activityBg.visibility = View.GONE
        }
      }
    }
  }

  fun bindAvatar(viewHolder: UserViewHolder, user: ZoomVideoSDKUser) {
    // While the user's share is active the avatar is hidden; otherwise it is shown with the
    // provider's info.
    if (user.isShareActive()) {
      viewHolder.avatarContainer.visibility = View.GONE
    } else {
      viewHolder.avatarContainer.visibility = View.VISIBLE
      viewHolder.avatarContainer.setUser(userInfoProvider?.invoke(user))
    }
  }

  fun bindVideo(user: ZoomVideoSDKUser, viewHolder: UserViewHolder) {
    // The canvas is unsubscribed from this renderer before subscribing, so a rebind of the same
    // holder does not add a second subscription.
    user.videoCanvas.unSubscribe(viewHolder.videoRenderer)
    user.videoCanvas.subscribe(
      viewHolder.videoRenderer, ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_PanAndScan,
      ZoomVideoSDKVideoResolution.ZoomVideoSDKResolution_Auto
    )
  }

  public interface SelectionListener {
    fun onUserSelected(user: ZoomVideoSDKUser)
  }

  public companion object {
    /**
     * Log tag constant for this adapter.
     */
    public const val TAG: String = "UserVideoAdapter"
  }
}
