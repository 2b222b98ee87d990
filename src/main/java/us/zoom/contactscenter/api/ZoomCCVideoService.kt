package us.zoom.contactscenter.api

import us.zoom.contactscenter.data.VideoPreviewOption

/**
 * Listeners register as ZoomCCVideoListener, which also inherits the chat unread-count callback.
 */
interface ZoomCCVideoService : ZoomCCService {

    fun endVideo(): Int
    fun addListener(listener: ZoomCCVideoListener)
    fun removeListener(listener: ZoomCCVideoListener?)

    /**
     * @param enable true to join the video automatically once it is created
     */
    fun setAutoJoinWhenVideoCreated(enable: Boolean)

    /**
     * @param enable true to use the backward facing camera by default
     */
    fun setUseBackwardFacingCameraByDefault(enable: Boolean)

    fun setVideoPreviewOption(option: VideoPreviewOption)
}
