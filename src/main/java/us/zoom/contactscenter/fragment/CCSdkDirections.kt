/*
 * Maps three argument shapes to global actions of CCNavGraphDirections: chat, waiting room and
 * video. Each create call hands its values through untouched.
 */
package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

/**
 * Navigation directions; each call delegates to [CCNavDirectionsFactory].
 */
class CCSdkDirections {
    companion object {
        fun create(
            initParams: CCSDKInitParams
        ): NavDirections {
            return CCNavGraphDirections.actionGlobalCCChatFragment(initParams)
        }
        
        /**
         * All three flags default to false, but create(initParams) with nothing else binds to the
         * chat overload, since Kotlin favors the candidate needing no defaults; naming any flag,
         * even isTransfer = false, selects this one.
         */
        fun create(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections {
            return CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)
        }
        
        /**
         * An entryId alone yields isSuper false and timeout 30.
         */
        fun create(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections {
            return CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
        }
    }
}
