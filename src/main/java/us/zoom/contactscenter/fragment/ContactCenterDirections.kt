/*
 * Offers graph-wide navigation shortcuts that need no instance. Each companion function passes its
 * arguments unchanged to a CCNavGraphDirections global action and returns it as NavDirections. The
 * three mirror the like-named factories in CCVideoFragmentDirections and keep the same defaults.
 */
package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

class ContactCenterDirections {
    companion object {
        fun videoDirections(initParams: CCSDKInitParams): NavDirections = CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

        fun videoDirectionsWithFlags(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false,
                                     isTransfer: Boolean = false, isUpgradeFromChat: Boolean = false): NavDirections
                = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)

        fun entryDirections(entryId: String, isSuper: Boolean = false, timeout: Int = 30): NavDirections =
            CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
    }
}
