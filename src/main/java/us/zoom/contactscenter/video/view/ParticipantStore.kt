package us.zoom.contactscenter.video.view

import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKUser

/**
 * The participants of the current video session, read from the video SDK.
 */
object ParticipantStore {
    object Participants {
        /** The local user first, then the remote users; empty outside a session. */
        @JvmStatic
        fun getAll(): List<ZoomVideoSDKUser> {
            val session = ZoomVideoSDK.getInstance().session ?: return emptyList()
            return listOfNotNull(session.mySelf) + session.remoteUsers
        }
    }
}
