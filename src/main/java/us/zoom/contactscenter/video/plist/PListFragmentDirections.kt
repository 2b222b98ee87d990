/*
 * Builds NavDirections objects that lead away from the participant-list fragment. The one local
 * action, to the waiting room, keeps its four values in a private data class that packs them into
 * a Bundle each time arguments is read. The other three helpers forward to CCNavGraphDirections so
 * the graph's global actions can be reached from here. The private constructor leaves the
 * companion functions as the only way in.
 */
package us.zoom.contactscenter.video.plist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCNavGraphDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R

public class PListFragmentDirections private constructor() {
    /**
     * As a data class, two actions built with the same four values compare equal.
     */
    private data class ActionPListFragmentToCCWaitingRoomFragment(
        public val initParams: CCSDKInitParams,
        public val skipRequestVideo: Boolean = false,
        public val isTransfer: Boolean = false,
        public val isUpgradeFromChat: Boolean = false,
    ) : NavDirections {
        /**
         * The actionId is what the navigator uses to pick the waiting-room transition; arguments
         * only supplies the values for it.
         */
        public override val actionId: Int = R.id.action_PListFragment_to_CCWaitingRoomFragment

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                result.putBoolean("isTransfer", this.isTransfer)
                // The check is on the declared class, not the instance, so every call takes the
                // same branch. Parcelable is tried first, then Serializable. If CCSDKInitParams is
                // neither, reading arguments throws UnsupportedOperationException, while building
                // the action does not.
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java))
                        {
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
        public fun actionPListFragmentToCCWaitingRoomFragment(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false,
        ): NavDirections = ActionPListFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo,
                isTransfer, isUpgradeFromChat)

        // Global actions inherited from the navigation graph
        public fun actionGlobalInit(initParams: CCSDKInitParams): NavDirections =
                CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

        /**
         * Uses the same defaults as the local waiting-room action, with all three flags false, but
         * goes through the graph's global action instead.
         */
        public fun actionGlobalCCWaitingRoomFragment(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false,
        ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams,
                skipRequestVideo, isTransfer, isUpgradeFromChat)

        /**
         * With no overrides this passes isSuper=false and timeout=30 to
         * actionGlobalCCVideoFragment along with the given entryId.
         */
        public fun actionGlobalEntry(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30,
        ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
    }
}
