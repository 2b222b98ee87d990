/*
 * Builds NavDirections for leaving the language selection screen toward the waiting room or video
 * screen. A private action class packs its four arguments into a Bundle. The companion factories
 * either create that local action or delegate to global actions in CCNavGraphDirections. Only
 * actionToWaitingRoom uses the local action; the other factories depend on how the graph defines
 * the global actions.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

class LanguageSelectedFragmentDirections private constructor() {
    private data class ActionCCLanguageSelectedFragmentToCCWaitingRoomFragment(
        public val initParams: CCSDKInitParams,
        public val skipRequestVideo: Boolean = false,
        public val isTransfer: Boolean = false,
        public val isUpgradeFromChat: Boolean = false
    ) : NavDirections {
        /**
         * Resource id of the local action; the navigation graph maps it to its destination.
         */
        public override val actionId: Int =
                R.id.action_CCLanguageSelectedFragment_to_CCWaitingRoomFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                result.putBoolean("isTransfer", this.isTransfer)
                // Chooses Parcelable or Serializable storage at runtime from the type of
                // CCSDKInitParams. If it is neither, the exception is thrown when arguments are
                // read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isUpgradeFromChat", this.isUpgradeFromChat)
                return result
            }
    }
    public companion object {
        public fun actionToWaitingRoom(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections =
                ActionCCLanguageSelectedFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo,
                        isTransfer, isUpgradeFromChat)

        /**
         * Takes the same arguments as actionToWaitingRoom but uses the global action, which
         * Navigation allows from any destination in the graph.
         */
        public fun toWaitingRoomViaProvider(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections =
                CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)

        /**
         * Passes only initParams, so the global action's own defaults apply to the other flags.
         */
        public fun toWaitingRoomDefault(initParams: CCSDKInitParams): NavDirections =
                CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams)

        /**
         * Targets the global video-fragment action with entryId, isSuper and a timeout that
         * defaults to 30.
         */
        public fun toWaitingRoomByEntry(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
    }
}
