/*
 * Builds NavDirections for the chat, waiting room and video destinations by passing its inputs
 * straight to the matching global actions. Callers get a direction to navigate with and never name
 * the action ids themselves.
 */
package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

/**
 * This class cannot be instantiated. Every factory forwards to CCNavGraphDirections' global actions.
 */
class ScheduleDirections private constructor() {
    companion object {
        fun fromInitParams(initParams: CCSDKInitParams): NavDirections = CCNavGraphDirections.actionGlobalCCChatFragment(initParams)
        /**
         * If the flags are left out, all three go through as false, so a plain
         * fromParams(initParams) opens the waiting room with none of these options set.
         */
        fun fromParams(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false, isTransfer: Boolean = false, isUpgradeFromChat: Boolean = false): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)
        /**
         * With only an entryId, the action gets isSuper false and timeout 30. The timeout is
         * passed on without any range check.
         */
        fun fromEntry(entryId: String, isSuper: Boolean = false, timeout: Int = 30): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
    }
}
