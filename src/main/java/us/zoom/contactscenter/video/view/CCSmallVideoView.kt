/*
 * Renders one participant tile that shows either an avatar or that user's video canvas, clipped to
 * 16dp rounded corners. The bind and update methods hold the current SDK user and user info.
 * Whenever the user ID changes, they unsubscribe the old user's canvas before swapping, then call
 * refreshVideo. refreshVideo goes to setVideoState, which uses the user's video status to decide
 * which of the two child views is visible, and subscribes or unsubscribes the video view to match.
 * The preview methods drive the SDK canvas preview on the same video view.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import lanvalor.SmallVideoViewBinding
import talrarix.isVideoOn
import talrarix.setInvisible
import talrarix.subscribeVideo
import us.zoom.contactscenter.data.ParticipantInfo
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKVideoAspect

open class CCSmallVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout a child of this FrameLayout before the
     * init block runs.
     */
    private val binding: SmallVideoViewBinding =
        SmallVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    var userInfo: UserInfo? = null
    var user: ZoomVideoSDKUser? = null
    private var videoStarted: Boolean = false
    private fun getAvatarContainer() = binding.avatarContainer
    private fun getVideoView() = binding.videoView

    init {
        // userInfo is still null here, so showAvatar passes null, which CCVideoAvatarView.setUser
        // ignores.
        setupRoundedOutline()
        showAvatar()
    }

    fun showAvatar() {
        getAvatarContainer().setUser(userInfo)
    }

    fun refreshVideo() {
        setVideoState()
    }

    fun setupRoundedOutline() {
        binding.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect()
                // Width and height come from the on-screen visible rect, so a partly clipped view
                // gets an outline the size of its visible part.
                view.getGlobalVisibleRect(rect)
                outline.setRoundRect(
                    Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top),
                    ZmUIUtils.dpToPx(context, 16f).toFloat()
                )
            }
        }
        binding.root.clipToOutline = true
    }

    fun restartPreview() {
        val videoView = getVideoView()
        videoView.setInvisible()
        val aspectMode = ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_PanAndScan
        ZoomVideoSDK.getInstance().videoHelper.stopVideoCanvasPreview(videoView)
        ZoomVideoSDK.getInstance().videoHelper.startVideoCanvasPreview(videoView, aspectMode)
    }

    fun unsubscribeVideo() {
        // Does nothing when there is no user or the user has no canvas.
        user?.videoCanvas?.unSubscribe(getVideoView())
    }

    fun stopPreview() {
        val videoView = getVideoView()
        ZoomVideoSDK.getInstance().videoHelper.stopVideoCanvasPreview(videoView)
    }

    fun bindVideoUser(videoUser: ZoomVideoSDKUser?) {
        if (videoUser == null) {
            return
        }

        // Only a different user ID triggers the swap, and the old canvas is unsubscribed first
        // because unsubscribeVideo reads the current user field.
        if (!ZmStringUtils.equalsNullSafe(videoUser.userID, user?.userID)) {
            unsubscribeVideo()
            user = videoUser
        }
        refreshVideo()
    }

    /**
     * This compares against the stored user info, so the avatar is reset only when the info
     * differs.
     */
    fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }

        if (userInfo != this.userInfo) {
            unsubscribeVideo()
            this.userInfo = userInfo
            getAvatarContainer().setUser(this.userInfo)
        }
        refreshVideo()
    }

    fun updateUser(videoUser: ZoomVideoSDKUser?) {
        if (videoUser == null) {
            return
        }

        if (ZmStringUtils.equalsNullSafe(videoUser.userID, user?.userID)) {
            refreshVideo()
        } else {
            unsubscribeVideo()
            user = videoUser
            refreshVideo()
        }
    }

    fun bindParticipant(info: ParticipantInfo) {
        // Unlike bindVideoUser, this accepts a null videoUser and stores it, so it can clear the
        // current user.
        if (!ZmStringUtils.equalsNullSafe(info.videoUser?.userID, user?.userID)) {
            unsubscribeVideo()
            user = info.videoUser
        }
        bindUserInfo(info.userInfo)
    }

    /**
     * The default reads the stored user's video status, and passing false forces the avatar
     * regardless.
     */
    fun setVideoState(isVideoOn: Boolean = user.isVideoOn()) {
        if (isVideoOn) {
            getAvatarContainer().visibility = GONE
            getVideoView().visibility = VISIBLE
            if (videoStarted) {
                if (user.isVideoOn()) {
                    ZoomVideoSDK.getInstance().videoHelper.startVideo()
                }
                return
            }

            // Any previous subscription on the view is dropped before it is subscribed again with
            // pan-and-scan.
            unsubscribeVideo()
            if (user.isVideoOn()) {
                ZoomVideoSDK.getInstance().videoHelper.startVideo()
            }
            user.subscribeVideo(
                getVideoView(), ZoomVideoSDKVideoAspect.ZoomVideoSDKVideoAspect_PanAndScan
            )?.toInt()
        } else {
            getAvatarContainer().visibility = VISIBLE
            getVideoView().visibility = GONE
            // When the caller forced false while the user's video is still on, the SDK video is
            // stopped; otherwise the canvas is only unsubscribed.
            if (user.isVideoOn()) {
                ZoomVideoSDK.getInstance().videoHelper.stopVideo()
            } else {
                unsubscribeVideo()
            }
        }
    }

    companion object {
        const val TAG = "CCSmallVideoView"
    }
}
