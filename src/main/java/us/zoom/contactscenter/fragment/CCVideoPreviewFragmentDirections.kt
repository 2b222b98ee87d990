/*
 * Builds the navigation directions out of the video preview screen. A data class carries the video
 * fragment's arguments and packs them into a Bundle, and the companion factories return either
 * that local action or the graph's global actions.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

class CCVideoPreviewFragmentDirections private constructor() {
    data class ActionCCVideoPreviewFragmentToCCVideoFragment(
        val entryId: String,
        val isSuper: Boolean = false,
        val timeout: Int = 30,
    ) : NavDirections {
        /**
         * This is the fixed id of the action from the preview to the video fragment, and
         * navigation looks up the destination by it.
         */
        override val actionId: Int = R.id.action_CCVideoPreviewFragment_to_CCVideoFragment

        /**
         * A new Bundle is built on each read, and the keys entryId, isSuper and timeout must match
         * the argument names the video fragment reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("entryId", entryId)
                putBoolean("isSuper", isSuper)
                putInt("timeout", timeout)
            }
    }

    companion object {
        /**
         * For example, toVideoPreviewAction("e1") gives arguments entryId="e1", isSuper=false and
         * timeout=30.
         */
        fun toVideoPreviewAction(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30,
        ): NavDirections = ActionCCVideoPreviewFragmentToCCVideoFragment(entryId, isSuper, timeout)

        /**
         * Unlike toVideoPreviewAction, these are the graph's global actions, which decide the
         * action id and the argument keys.
         */
        fun actionToVideoFragment(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30,
        ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)

        fun actionToVideoFragment(
            initParams: CCSDKInitParams,
        ): NavDirections = CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

        /**
         * This reaches the waiting-room action only when at least one flag is passed. A call with
         * initParams alone resolves to the overload above, because Kotlin prefers the candidate
         * that needs no default arguments.
         */
        fun actionToVideoFragment(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false,
        ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(
            initParams,
            skipRequestVideo,
            isTransfer,
            isUpgradeFromChat,
        )
    }
}
