/*
 * Shows a user's avatar as a remote image when an avatar URL exists. Without one, it shows a
 * generated text avatar in the participants list or a plain display-name label elsewhere. setUser
 * stores the user and the list flag, which updateAvatar and setImageAvatar then read to pick
 * rounded, cropped styling.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import avatar.TextAvatar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import lanvalor.VideoAvatarViewBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.util.ZmUIUtils

class CCVideoAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: VideoAvatarViewBinding =
        VideoAvatarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val avatarImage: AppCompatImageView
        get() {
            return binding.avatarImage
        }
    private val avatarText: AppCompatTextView
        get() {
            return binding.avatarText
        }
    private var userInfo: UserInfo? = null
    private var isInParticipantsList: Boolean = false

    fun setUser(userInfo: UserInfo?, isInParticipantsList: Boolean = false) {
        // A null user leaves the current avatar and stored state unchanged.
        if (userInfo == null) return
        this.userInfo = userInfo
        // Stored before updateAvatar because that method and setImageAvatar read the field, not a
        // parameter.
        this.isInParticipantsList = isInParticipantsList
        updateAvatar(userInfo)
    }

    fun updateAvatar(userInfo: UserInfo) {
        if (userInfo.avatarUrl.isNullOrEmpty()) {
            // In the list, the text avatar is drawn into the image view through Glide using
            // fullName; elsewhere, displayName goes into the text view.
            if (this.isInParticipantsList) {
                showTextAvatar(
                    userInfo.fullName, userInfo.pictureBackgroundColor
                )
            } else {
                avatarImage.visibility = View.GONE
                avatarText.visibility = View.VISIBLE
                avatarText.text = userInfo.displayName
            }
        } else {
            setImageAvatar(userInfo.avatarUrl)
            avatarText.visibility = View.GONE
            avatarImage.visibility = View.VISIBLE
        }
    }

    fun showTextAvatar(userName: String?, userColor: String?) {
        // A null name draws nothing and leaves the image view as it was.
        if (userName == null) return
        // Fall back to a name-derived color when the given color can't be parsed
        val model = try {
            TextAvatar(userName, Color.parseColor(userColor))
        } catch (e: Exception) {
            TextAvatar(userName, userName)
        }
        // Corners are rounded by 12dp after center-cropping, and the no-avatar drawable shows
        // while loading and if loading fails.
        Glide.with(avatarImage.context).load(model).apply(
            RequestOptions().transform(
                CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(avatarImage.context, 12f))
            )
        ).error(R.drawable.zm_no_avatar).placeholder(
            R.drawable.zm_no_avatar
        ).into(avatarImage)
    }

    private fun setImageAvatar(iconURI: String?) {
        // Only participants-list avatars get the 12dp crop and rounding; elsewhere the image loads
        // unstyled.
        if (isInParticipantsList) {
            Glide.with(avatarImage.context).load(iconURI).apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(avatarImage.context, 12f))
                )
            ).into(avatarImage)
        } else {
            Glide.with(avatarImage.context).load(iconURI).into(avatarImage)
        }
    }
}
