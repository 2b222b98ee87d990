package us.zoom.contactscenter.im.banner

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.NavGraphDirections

/**
 * These only forward to NavGraphDirections with every argument passed explicitly, so the defaults
 * declared here decide the omitted values.
 */
class NavGraphFragmentDirections {
    companion object {
        fun actionToWaitingRoomDefault(initParams: CCSDKInitParams): NavDirections =
            NavGraphDirections.actionToWaitingRoomDefault(initParams)

        fun actionToWaitingRoom(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections = NavGraphDirections.actionToWaitingRoom(
            initParams,
            skipRequestVideo,
            isTransfer,
            isUpgradeFromChat
        )

        fun actionToSuper(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections = NavGraphDirections.actionToSuper(
            entryId,
            isSuper,
            timeout
        )
    }
}
