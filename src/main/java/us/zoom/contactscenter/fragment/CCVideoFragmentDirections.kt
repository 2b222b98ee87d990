/*
 * Builds navigation actions that leave the video screen. Each nested data class pairs a fixed
 * action id with its argument values and packs them into a fresh Bundle whenever arguments is
 * read. The companion factories return these as plain NavDirections, and the rest delegate
 * straight to CCNavGraphDirections global actions. Callers pass the result to a navigation
 * controller, and nothing here keeps state between calls.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

class CCVideoFragmentDirections {
    /**
     * As a data class, two instances with the same entryId compare equal; the id travels under the
     * key "entryId", which the destination must read by that exact name.
     */
    data class ActionCCVideoFragmentToPListFragment(val entryId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_CCVideoFragment_to_PListFragment
        /**
         * This is a getter, not a stored value: each read builds a new Bundle, so changes made to
         * one returned Bundle never reach the next.
         */
        override val arguments get() = Bundle().apply {
            putString("entryId", entryId)
        }
    }

    data class ActionCCVideoFragmentToCCLanguageSelectedFragment(val entryId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_CCVideoFragment_to_CCLanguageSelectedFragment
        override val arguments get() = Bundle().apply {
            putString("entryId", entryId)
        }
    }

    data class ActionCCVideoFragmentToCCFullTranscriptFragment(val entryId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_CCVideoFragment_to_CCFullTranscriptFragment
        override val arguments get() = Bundle().apply {
            putString("entryId", entryId)
        }
    }

    /**
     * All three flags are always written, as false when omitted, so the destination finds a value
     * under each key.
     */
    data class ActionCCVideoFragmentToCCWaitingRoomFragment(
        val initParams: CCSDKInitParams,
        val skipRequestVideo: Boolean = false,
        val isTransfer: Boolean = false,
        val isUpgradeFromChat: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_CCVideoFragment_to_CCWaitingRoomFragment
        override val arguments get() = Bundle().apply {
            putBoolean("skipRequestVideo", skipRequestVideo)
            putBoolean("isTransfer", isTransfer)
            putBoolean("isUpgradeFromChat", isUpgradeFromChat)
            // Picks the Bundle encoding from the type CCSDKInitParams, trying Parcelable first, so
            // a type that implements both is stored as a Parcelable; the check runs on every read
            // of arguments.
            if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                putParcelable("initParams", initParams as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                putSerializable("initParams", initParams as Serializable)
            } else {
                // With neither interface, reading arguments throws here after the flags are put,
                // so the half-filled Bundle is never returned.
                throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Packs its arguments the same way as the waiting-room action, without the upgrade-from-chat
     * flag.
     */
    data class ActionCCVideoFragmentToCCLoadingFragment(
        val initParams: CCSDKInitParams,
        val skipRequestVideo: Boolean = false,
        val isTransfer: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_CCVideoFragment_to_CCLoadingFragment
        override val arguments get() = Bundle().apply {
            putBoolean("skipRequestVideo", skipRequestVideo)
            putBoolean("isTransfer", isTransfer)
            if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                putParcelable("initParams", initParams as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                putSerializable("initParams", initParams as Serializable)
            } else {
                throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Factories that hide the concrete classes; each passes its arguments through unchanged, so
     * the defaults here match the class defaults.
     */
    companion object {
        fun pListDirections(entryId: String): NavDirections = ActionCCVideoFragmentToPListFragment(entryId)

        fun languageSelectedDirections(entryId: String): NavDirections = ActionCCVideoFragmentToCCLanguageSelectedFragment(entryId)

        fun fullTranscriptDirections(entryId: String): NavDirections = ActionCCVideoFragmentToCCFullTranscriptFragment(entryId)

        fun waitingRoomDirections(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false,
                                              isTransfer: Boolean = false, isUpgradeFromChat: Boolean = false): NavDirections =
                                                  ActionCCVideoFragmentToCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)

        fun loadingDirections(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false
        ): NavDirections = ActionCCVideoFragmentToCCLoadingFragment(initParams, skipRequestVideo, isTransfer)

        /**
         * Returns the graph-level chat-fragment action for initParams, not an action local to this
         * screen.
         */
        fun videoDirections(initParams: CCSDKInitParams): NavDirections = CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

        /**
         * Goes through the graph-level waiting-room action rather than
         * ActionCCVideoFragmentToCCWaitingRoomFragment, with the same flag defaults.
         */
        fun videoDirectionsWithFlags(initParams: CCSDKInitParams, skipRequestVideo: Boolean = false,
                                     isTransfer: Boolean = false, isUpgradeFromChat: Boolean = false): NavDirections
                = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)

        /**
         * When only entryId is given, isSuper is false and timeout is 30, so entryDirections("a")
         * equals entryDirections("a", false, 30).
         */
        fun entryDirections(entryId: String, isSuper: Boolean = false, timeout: Int = 30): NavDirections =
            CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)

    }
}
