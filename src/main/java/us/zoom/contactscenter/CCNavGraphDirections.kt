/*
 * Defines three navigation actions, each pairing a global action resource id with a freshly built
 * Bundle of its arguments. The companion factory functions construct these actions and return them
 * typed only as NavDirections. The chat and waiting-room actions both carry a CCSDKInitParams
 * value. Their getters choose Parcelable or Serializable storage for it by checking the class at
 * runtime, and throw if it implements neither. The video action carries only plain values: a
 * string, a boolean and an int.
 */
package us.zoom.contactscenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class CCNavGraphDirections {
    data class ActionGlobalCCChatFragment(
        val initParams: CCSDKInitParams
    ) : NavDirections {
        /**
         * The navigation controller resolves this resource id to the destination, and the bundle
         * from arguments is delivered along with it.
         */
        override val actionId: Int
            get() = R.id.action_global_CCChatFragment
    
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The check inspects the CCSDKInitParams class rather than the instance, so every
                // call takes the same branch; Parcelable wins when the class implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    // Reached only when CCSDKInitParams implements neither interface; the getter
                    // then throws on every access instead of returning a bundle without
                    // initParams.
                    throw UnsupportedOperationException(ClassNameAppender.append(CCSDKInitParams::class.java, StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."))
                }
                return result
            }
    }

    /**
     *
     * waiting room fragment action
     *
     * @param skipRequestVideo skip request video
     * @param isTransfer indicate the entry is transfer
     */
    data class ActionGlobalCCWaitingRoomFragment(
        val initParams: CCSDKInitParams,
        val skipRequestVideo: Boolean = false,
        val isTransfer: Boolean = false,
        val isUpgradeFromChat: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_CCWaitingRoomFragment

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Keys are the property names as literal strings, so whatever reads these
                // arguments must use the same spellings.
                result.putBoolean("skipRequestVideo", this.skipRequestVideo)
                result.putBoolean("isTransfer", this.isTransfer)
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putParcelable("initParams", this.initParams as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    result.putSerializable("initParams", this.initParams as Serializable)
                } else {
                    throw UnsupportedOperationException(ClassNameAppender.append(CCSDKInitParams::class.java, StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."))
                }
                result.putBoolean("isUpgradeFromChat", this.isUpgradeFromChat)
                return result
            }
    }
    
    data class ActionGlobalCCVideoFragment(
        val entryId: String,
        val isSuper: Boolean = false,
        val timeout: Int = 30
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_CCVideoFragment
    
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("entryId", this.entryId)
                result.putBoolean("isSuper", this.isSuper)
                // When the caller omits timeout, it arrives as 30 from the constructor default.
                result.putInt("timeout", this.timeout)
                return result
            }
    }
    
    
    companion object {
    
        /**
         * Each factory repeats the constructor defaults and hides the concrete data class behind
         * the NavDirections interface.
         */
        fun actionGlobalCCChatFragment(initParams: CCSDKInitParams): NavDirections {
            return ActionGlobalCCChatFragment(initParams)
        }

        fun actionGlobalCCWaitingRoomFragment(
            initParams: CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections {
            return ActionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)
        }
    
        fun actionGlobalCCVideoFragment(
            entryId: String,
            isSuper: Boolean = false,
            timeout: Int = 30
        ): NavDirections {
            return ActionGlobalCCVideoFragment(entryId, isSuper, timeout)
        }
    }

}
