/*
 * Builds the navigation requests that leave the loading screen. Each nested data class pairs a
 * fixed action id from R with an argument Bundle that is built fresh on every read, and the
 * companion's factory functions construct them behind the NavDirections type. Three actions belong
 * to this screen, while actionToMainNavigation and actionToMeeting forward to
 * CCNavGraphDirections. The waiting-room action writes the same keys as
 * CCWaitingRoomFragmentArgs.toBundle, so the destination can read them with fromBundle.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

class LoadingFragmentDirections {
    data class ActionCCLoadingFragmentToCCCollectInputFragment(
        val entryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCLoadingFragment_to_CCCollectInputFragment

        /**
         * This is a getter rather than a stored value, so each read of arguments builds a new
         * Bundle holding only entryId.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entryId", this.entryId)
                return result
            }
    }

    data class ActionCCLoadingFragmentToCCSendMediaMenuDialog(
        val entryId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCLoadingFragment_to_CCSendMediaMenuDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entryId", this.entryId)
                return result
            }
    }

    data class ActionCCLoadingFragmentToCCWaitingRoomFragment(
        val initParams: CCSDKInitParams,
        val skipRequestVideo: Boolean = false,
        val isTransfer: Boolean = false,
        val isUpgradeFromChat: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_CCLoadingFragment_to_CCWaitingRoomFragment

        /**
         * Uses the keys and the Parcelable-before-Serializable order of
         * CCWaitingRoomFragmentArgs.toBundle. The keys must stay identical for fromBundle to read
         * them.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                result.putBoolean("isTransfer", this.isTransfer)
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    throw UnsupportedOperationException("${CCSDKInitParams::class.java} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("isUpgradeFromChat", this.isUpgradeFromChat)
                return result
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers hand the result straight to
         * navigation without depending on the concrete classes.
         */
        fun actionToCCCollectInputFragment(entryId: String): NavDirections =
                ActionCCLoadingFragmentToCCCollectInputFragment(entryId)

        fun actionToCCSendMediaMenuDialog(entryId: String): NavDirections =
                ActionCCLoadingFragmentToCCSendMediaMenuDialog(entryId)

        fun actionToCCWaitingRoomFragment(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections =
                ActionCCLoadingFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer,
                    isUpgradeFromChat)

        // Global actions are delegated to the main navigation graph.
        fun actionToMainNavigation(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections =
                CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer,
                    isUpgradeFromChat)

        /**
         * A call with only initParams resolves to this overload, because Kotlin prefers a
         * candidate that needs no default values. It leaves the other arguments to the defaults of
         * actionGlobalCCWaitingRoomFragment.
         */
        fun actionToMainNavigation(initParams: CCSDKInitParams): NavDirections =
                CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams)

        /**
         * When omitted, isSuper and timeout default to false and 30. They are forwarded unchanged
         * with entryId to the global video action.
         */
        fun actionToMeeting(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections =
                CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
    }
}
