/*
 * Builds navigation actions into the chat, waiting-room and video screens, each a thin wrapper
 * over a global action from the generated graph directions.
 */
package us.zoom.contactscenter

import androidx.navigation.NavDirections

class CCSDKNavDirections {
    companion object {
        fun actionWithInitParams(initParams: CCSDKInitParams): NavDirections {
            return CCNavGraphDirections.actionGlobalCCChatFragment(initParams)
        }

        /**
         * A call with only initParams resolves to the one-argument overload above, so this
         * waiting-room route is taken only when at least one flag is passed.
         */
        fun actionWithInitParams(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections {
            return CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)
        }

        fun actionWithEntryId(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections {
            return CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
        }
    }
}
