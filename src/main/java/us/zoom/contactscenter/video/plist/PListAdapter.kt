/*
 * Displays a list of video SDK session users in a RecyclerView, where each row shows an avatar, an
 * audio icon, a video icon and a name. setDataList must supply a non-null list before the
 * RecyclerView queries the adapter, because dataList is lateinit. Full binds run through
 * onBindViewHolder into ItemHolder.bind, which calls the same three bind helpers that the partial
 * updates use. The update methods skip adapter notifications: they walk the attached child views,
 * match rows to the given users by userID and rebind only the affected part of each matching row.
 */
package us.zoom.contactscenter.video.plist

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import lanvalor.VideoPlistItemBinding
import audio.AudioIcons
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMEllipsisTextView
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.video.view.CCVideoAvatarView
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKAudioStatus
import us.zoom.sdk.ZoomVideoSDKUser

class PListAdapter(val context: Context) : RecyclerView.Adapter<PListAdapter.ItemHolder>() {

    companion object {
        const val TAG = "PListAdapter"
    }

    /**
     * Reading this before setDataList has stored a non-null list throws
     * UninitializedPropertyAccessException, so getItemCount depends on that call coming first.
     */
    private lateinit var dataList: List<ZoomVideoSDKUser>
    /**
     * Consulted only for users whose customIdentity is non-null; a null result binds the avatar
     * with null info.
     */
    var userInfoProvider: ((ZoomVideoSDKUser) -> UserInfo?)? = null

    /**
     * Users reported active on the previous updateActiveAudio call, without entries whose userID
     * is null or empty.
     */
    private var currentUsers: List<ZoomVideoSDKUser> = emptyList()
    /**
     * Captured once at construction; bindUserName compares each row against its mySelf user.
     */
    private val session = ZoomVideoSDK.getInstance().session

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Single-user form of the list overload; a null user rebinds nothing.
     */
    private fun forEachVisibleHolder(item: ZoomVideoSDKUser?, recyclerView: RecyclerView, func: (ItemHolder, ZoomVideoSDKUser) -> Unit) {
        if (item != null) {
            forEachVisibleHolder(listOf(item), recyclerView, func)
        }
    }

    private fun forEachVisibleHolder(list: List<ZoomVideoSDKUser>?, recyclerView: RecyclerView, func: (ItemHolder, ZoomVideoSDKUser) -> Unit) {
        if (list == null) {
            return
        }

        // Only rows currently attached as children are visited, so off-screen users are left to
        // onBindViewHolder.
        for (view in recyclerView.children) {
            val position = recyclerView.getChildAdapterPosition(view)
            // getChildAdapterPosition returns a negative value for a view without a settled
            // adapter position, so such a view is skipped.
            if (position < 0) {
                continue
            }
            // Guards against a row whose position is past the end of a dataList that setDataList
            // has since replaced.
            if (position >= dataList.size) {
                continue
            }
            val user = dataList[position]
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as ItemHolder?
            if (holder != null) {
                // The callback receives the dataList user, not the one from the argument list. The
                // break means duplicate IDs in the list still rebind the row only once.
                for ((idx, iUser) in list.withIndex()) {
                    if (ZmStringUtils.equalsNullSafe(user.userID, iUser.userID)) {
                        if (idx >= 0) {
                            with(func) {
                                invoke(holder, user)
                            }
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns the users whose active state changed, as a symmetric difference by userID. With
     * previous [A, B] and new [B, C], the result starts as [A, B]; B is found and removed, and C
     * is appended, giving [A, C], while currentUsers becomes [B, C]. A null or empty input returns
     * every previous user and clears the set.
     */
    private fun toggleUsers(users: List<ZoomVideoSDKUser>?): List<ZoomVideoSDKUser> {
        val retVal = mutableListOf<ZoomVideoSDKUser>()
        if (users.isNullOrEmpty()) {
            retVal.addAll(currentUsers)
            currentUsers = emptyList()

        } else {
            val tmpUsers = mutableListOf<ZoomVideoSDKUser>()
            currentUsers.forEach {
                retVal.add(it)
            }
            for (user in users) {
                if (user.userID.isNullOrEmpty()) {
                    continue
                }
                tmpUsers.add(user)
                val idx = retVal.indexOfFirst {
                    ZmStringUtils.equalsNullSafe(it.userID, user.userID)
                }
                if (idx >= 0) {
                    retVal.removeAt(idx)
                } else {
                    retVal.add(user)
                }
            }
            currentUsers = tmpUsers
        }
        return retVal
    }

    /**
     * A null list is ignored, and nothing is notified, so the caller must trigger any refresh.
     */
    fun setDataList(list: List<ZoomVideoSDKUser>?) {
        if (list != null) {
            dataList = list
        }
    }

    /**
     * Rebinds audio only for users who started or stopped being active since the last call.
     */
    fun updateActiveAudio(list: List<ZoomVideoSDKUser>?, recyclerView: RecyclerView) {
        val users = toggleUsers(list)
        forEachVisibleHolder(users, recyclerView) { holder: ItemHolder, user: ZoomVideoSDKUser ->
            bindAudioStatus(holder, user)
        }
    }


    fun updateVideoStatus(list: List<ZoomVideoSDKUser>?, recyclerView: RecyclerView) {
        forEachVisibleHolder(list, recyclerView) { holder: ItemHolder, user: ZoomVideoSDKUser ->
            bindVideoStatus(holder, user)
        }
    }

    fun updateAudioStatus(list: List<ZoomVideoSDKUser>?, recyclerView: RecyclerView) {
        forEachVisibleHolder(list, recyclerView) { holder: ItemHolder, user: ZoomVideoSDKUser ->
            bindAudioStatus(holder, user)
        }
    }

    fun updateUserName(user: ZoomVideoSDKUser?, recyclerView: RecyclerView) {
        forEachVisibleHolder(user, recyclerView) { holder: ItemHolder, iUser: ZoomVideoSDKUser ->
            bindUserName(holder, iUser)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = VideoPlistItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Out-of-range positions yield null and leave the holder unbound.
        val user = if (position < 0 || position >= dataList.size) null else dataList[position]
        if (user != null) {
            if (user.customIdentity != null) {
                val info = userInfoProvider?.invoke(user)
                holder.bind(user, info)
            } else {
                holder.bind(user)
            }
        }
    }

    private fun bindAudioStatus(holder: ItemHolder, user: ZoomVideoSDKUser) {
        val type = user.audioStatus?.audioType
        val isMute = user.audioStatus?.isMuted ?: false
        // A missing audio status or the None type hides the icon entirely.
        if (type == null || type == ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
            holder.getAudioIcon().visibility = View.GONE
        } else {
            holder.getAudioIcon().visibility = View.VISIBLE
            // The icon resource depends on edit mode, the unmuted flag, the audio type and the
            // user.
            val resource = AudioIcons.getIconResource(
                holder.itemView.isInEditMode,
                !isMute,
                type,
                user
            )
            holder.getAudioIcon().setImageResource(resource)

            val drawable: Drawable? = holder.getAudioIcon().drawable
            // An animated icon stays on its first frame unless it is started after being set.
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        }
    }

    private fun bindVideoStatus(holder: ItemHolder, user: ZoomVideoSDKUser) {
        val status = user.videoCanvas.videoStatus
        // A user without a video device gets no icon; otherwise the canvas on flag selects the on
        // or off drawable.
        if (status.isHasVideoDevice) {
            holder.getVideoIcon().visibility = View.VISIBLE
            val resource = if (user.videoCanvas.videoStatus.isOn) {
                R.drawable.zm_video_on
            } else {
                R.drawable.zm_video_off
            }
            holder.getVideoIcon().setImageResource(resource)
        } else {
            holder.getVideoIcon().visibility = View.GONE
        }
    }

    private fun bindUserName(holder: ItemHolder, user: ZoomVideoSDKUser) {
        // Every user gets the default suffix except the local user, who is detected by matching
        // session.mySelf by userID.
        var suffix = R.string.zm_mm_pre_assigned
        if (ZmStringUtils.equalsNullSafe(user.userID, session.mySelf.userID)) {
            suffix = R.string.zm_mm_pre_you
        }
        holder.getNameText().setFormattedText(user.userName, suffix)
    }

    /**
     * Declared inner so that bind can reach the adapter's private bind helpers.
     */
    inner class ItemHolder(val binding: VideoPlistItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getAvatar(): CCVideoAvatarView {
            return binding.imageAvatar
        }

        fun getVideoIcon(): ImageView {
            return binding.imgVideo
        }

        fun getAudioIcon(): ImageView {
            return binding.imgAudio
        }

        fun getNameText(): ZMEllipsisTextView {
            return binding.txtName
        }

        /**
         * userInfo defaults to null for users bound without provider info.
         */
        fun bind(item: ZoomVideoSDKUser, userInfo: UserInfo? = null) {
            getAvatar().setUser(userInfo, true)
            bindAudioStatus(this, item)
            bindVideoStatus(this, item)
            bindUserName(this, item)
        }
    }

}
