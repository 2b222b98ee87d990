/*
 * Wraps the global actions of CCNavGraphDirections in companion functions that return
 * NavDirections for the waiting-room and video destinations. Options the caller leaves unset take
 * default values.
 */
package us.zoom.contactscenter.im.banner

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

class NavGraphFragmentDirections {
    companion object {
        fun actionToWaitingRoomDefault(initParams: CCSDKInitParams): NavDirections =
            CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams)

        /**
         * All three flags are passed on explicitly, and each is false when the caller omits it.
         */
        fun actionToWaitingRoom(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(
            initParams,
            skipRequestVideo,
            isTransfer,
            isUpgradeFromChat
        )

        /**
         * Builds the video action for entryId, with isSuper false and timeout 30 when omitted.
         */
        fun actionToSuper(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(
            entryId,
            isSuper,
            timeout
        )
    }
}
