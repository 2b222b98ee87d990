package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.data.VideoPreviewOption

/**
 * The initialization parameters of the SDK
 * @property entryId required, string type, Id of Entry point.
 * @property userName required, string type, username.
 * @property enableAutoJoin optional， Boolean type， automatically start chat sessions.
 * @property rejoinParams optional， hash map type
 */
data class CCSDKInitParams(
    var entryId: String,
    var userName: String,
    var mode: Mode,
    var serverType: CCServerType,
    var videoPreviewOption: VideoPreviewOption = VideoPreviewOption.ZmCCVideoPreviewOptionDefault,
    var enableAutoJoin: Boolean = false,
    val rejoinParams: HashMap<String, String> = HashMap(),
    var isVideoNavigateToChatPage: Boolean = false

) : Serializable
