/*
 * Offers the same three navigation shortcuts as NavGraphFragmentDirections. Each one calls
 * CCNavGraphDirections and returns NavDirections that can be handed to a NavController.
 */
package us.zoom.contactscenter.im.banner

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

class SecondNavGraphFragmentDirections {
    companion object {
        /**
         * Passes only initParams, so the waiting-room options take whatever defaults the generated
         * action declares.
         */
        fun actionToWaitingRoomDefault(initParams: CCSDKInitParams): NavDirections =
            CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams)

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
         * With named arguments, callers can set timeout without restating isSuper, and 30 applies
         * when it is left out.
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
