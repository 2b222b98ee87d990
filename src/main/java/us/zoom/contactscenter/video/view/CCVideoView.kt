package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet

/**
 * The call's full-size and picture-in-picture video: a user's video, or their avatar while it is
 * off, as in [CCSmallVideoView].
 */
class CCVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CCSmallVideoView(context, attrs, defStyleAttr)
