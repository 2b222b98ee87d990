/*
 * Builds the navigation actions that leave the waiting-room screen. Each nested data class pairs a
 * fixed `R.id` action id with a `Bundle` of the arguments the destination reads. That `Bundle` is
 * rebuilt every time `arguments` is read. Callers go through the internal companion factories,
 * which return plain `NavDirections`. The factories repeat the class defaults (`isSuper` false,
 * `timeout` 30, both loading flags false), so a default changed in one place must be changed in
 * the other.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

class CCWaitingRoomFragmentDirections {
    /**
     * The keys written into the `Bundle` must match the argument names the video screen reads. For
     * example, `ActionCCWaitingRoomFragmentToCCVideoFragment("abc")` yields `entryId`="abc",
     * `isSuper`=false and `timeout`=30.
     */
    data class ActionCCWaitingRoomFragmentToCCVideoFragment(
        val entryId: String,
        val isSuper: Boolean = false,
        val timeout: Int = 30,
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCWaitingRoomFragment_to_CCVideoFragment

        override val arguments: Bundle
            @SuppressWarnings("GetterOnBuilder")
            get() {
                // A new `Bundle` is built on each read, so a caller that mutates the returned
                // `Bundle` does not change this action or later reads.
                val result = Bundle()
                result.putString("entryId", this.entryId)
                result.putBoolean("isSuper", this.isSuper)
                result.putInt("timeout", this.timeout)
                return result
            }
    }

    /**
     * Carries only `entryId`, with no defaults, so a caller must always supply it.
     */
    data class ActionCCWaitingRoomFragmentToCCVideoPreviewFragment(
        val entryId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCWaitingRoomFragment_to_CCVideoPreviewFragment

        override val arguments: Bundle
            @SuppressWarnings("GetterOnBuilder")
            get() {
                val result = Bundle()
                result.putString("entryId", this.entryId)
                return result
            }
    }

    /**
     * Same single-key shape as the preview action; only the action id differs.
     */
    data class ActionCCWaitingRoomFragmentToCCCollectInputFragment(
        val entryId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCWaitingRoomFragment_to_CCCollectInputFragment

        override val arguments: Bundle
            @SuppressWarnings("GetterOnBuilder")
            get() {
                val result = Bundle()
                result.putString("entryId", this.entryId)
                return result
            }
    }

    /**
     * Targets a dialog, but the arguments are built the same way, with one `entryId` key.
     */
    data class ActionCCWaitingRoomFragmentToCCSendMediaMenuDialog(
        val entryId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCWaitingRoomFragment_to_CCSendMediaMenuDialog

        override val arguments: Bundle
            @SuppressWarnings("GetterOnBuilder")
            get() {
                val result = Bundle()
                result.putString("entryId", this.entryId)
                return result
            }
    }

    /**
     * `initParams` has no default, while both flags default to false and are always written, even
     * when false.
     */
    data class ActionCCWaitingRoomFragmentToCCLoadingFragment(
        val initParams: CCSDKInitParams,
        val skipRequestVideo: Boolean = false,
        val isTransfer: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCWaitingRoomFragment_to_CCLoadingFragment

        override val arguments: Bundle
            @SuppressWarnings("GetterOnBuilder")
            get() {
                val result = Bundle()
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                result.putBoolean("isTransfer", this.isTransfer)
                // `Parcelable` is tested before `Serializable`, so a type implementing both is
                // stored as `Parcelable`. If `CCSDKInitParams` implements neither, the exception
                // is thrown when `arguments` is read, not when the action is constructed.
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    throw
                            UnsupportedOperationException(CCSDKInitParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the `NavDirections` interface, so callers don't depend on the concrete action
         * class.
         */
        internal fun toVideoFragment(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30,
        ): NavDirections = ActionCCWaitingRoomFragmentToCCVideoFragment(entryId, isSuper, timeout)

        internal fun toVideoPreviewFragment(entryId: String): NavDirections =
            ActionCCWaitingRoomFragmentToCCVideoPreviewFragment(entryId)

        internal fun toCollectInputFragment(entryId: String): NavDirections =
            ActionCCWaitingRoomFragmentToCCCollectInputFragment(entryId)

        internal fun toSendMediaMenuDialog(entryId: String): NavDirections =
            ActionCCWaitingRoomFragmentToCCSendMediaMenuDialog(entryId)
        internal fun toLoadingFragment(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
        ): NavDirections = ActionCCWaitingRoomFragmentToCCLoadingFragment(initParams,
            skipRequestVideo, isTransfer)

        // The following actions are built by the shared contact center navigation.

        internal fun toVideoFragmentDelegated(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30,
        ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)


        /**
         * Only `initParams` is passed, so `skipRequestVideo` and `isTransfer` take the class
         * defaults of false.
         */
        internal fun toLoadingFragmentDelegated(
            initParams: CCSDKInitParams
        ): NavDirections = ActionCCWaitingRoomFragmentToCCLoadingFragment(initParams)

        /**
         * `isUpgradeFromChat` is accepted only here; no action class in this type carries that
         * value.
         */
        internal fun toLoadingFragmentUpgradeDelegated(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(
            initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)
    }
}
