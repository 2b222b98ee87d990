/*
 * A video service that does nothing. Setters and listener calls are ignored, login, fetchUI and
 * endVideo return 0, isLogin reports false and getUserZoomId gives null.
 * ZoomCCInterface.getZoomCCVideoService hands this out when the video SDK class was not found at
 * init, so callers still get a ZoomCCVideoService without a null check.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.api.ZoomCCVideoService
import us.zoom.contactscenter.data.VideoPreviewOption

class NoOpZoomCCVideoService : ZoomCCVideoService {
    override fun init(item: ZoomCCItem) {
    }

    override fun setUseBackwardFacingCameraByDefault(enable: Boolean) {
    }

    override fun setVideoPreviewOption(option: VideoPreviewOption) {
    }

    override fun login(): Int {
        return 0
    }

    override fun logoff() {
    }

    override fun isLogin(): Boolean {
        return false
    }

    override fun fetchUI(): Int {
        return 0
    }

    override fun endVideo(): Int {
        return 0
    }

    override fun setAutoJoinWhenVideoCreated(enable: Boolean) {
    }

    override fun getUserZoomId(): String? {
        return null
    }

    override fun addListener(listener: ZoomCCVideoListener) {
    }

    override fun removeListener(l: ZoomCCVideoListener?) {
    }
}
