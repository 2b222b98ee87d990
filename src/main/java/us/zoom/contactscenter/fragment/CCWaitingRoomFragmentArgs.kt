/*
 * Carries the four arguments of the waiting-room destination and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. The to-methods write skipRequestVideo,
 * isTransfer, initParams and isUpgradeFromChat, and the companion's from-methods read those same
 * keys back. A key renamed on one side must therefore be renamed on the other. Only initParams is
 * required: the readers throw when it is absent or null, while each missing flag falls back to
 * false, matching the constructor defaults.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams

/**
 * initParams has no default, so every construction path, including both readers, must supply it;
 * the three flags default to false.
 */
data class CCWaitingRoomFragmentArgs(
    val initParams: CCSDKInitParams,
    val skipRequestVideo: Boolean = false,
    val isTransfer: Boolean = false,
    val isUpgradeFromChat: Boolean = false
) : NavArgs {
    /**
     * Builds a new Bundle on each call. For example, args(p, skipRequestVideo = true) yields
     * skipRequestVideo=true, isTransfer=false, initParams=p and isUpgradeFromChat=false.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("skipRequestVideo", this.skipRequestVideo)
        result.putBoolean("isTransfer", this.isTransfer)
        // The test is on the declared class, not on the instance, so the same branch is taken on
        // every call. Parcelable is tested first, so a type implementing both interfaces is stored
        // as a Parcelable.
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

    /**
     * Mirrors toBundle key for key, so a handle built here can be read back by
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["skipRequestVideo"] = this.skipRequestVideo
        result["isTransfer"] = this.isTransfer
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result["initParams"] = this.initParams as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result["initParams"] = this.initParams as Serializable
        } else {
            throw UnsupportedOperationException("${CCSDKInitParams::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }

        result["isUpgradeFromChat"] = this.isUpgradeFromChat
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CCWaitingRoomFragmentArgs {
            // Bundle needs a class loader that can see CCSDKInitParams to unmarshal a parcelled
            // value, so this class's own loader is set before any value is read.
            bundle.classLoader = CCWaitingRoomFragmentArgs::class.java.classLoader
            val skipRequestVideo : Boolean
            // An absent flag becomes false, so a Bundle holding only initParams p reads back as
            // args(p, false, false, false).
            if (bundle.containsKey("skipRequestVideo")) {
                skipRequestVideo = bundle.getBoolean("skipRequestVideo")
            } else {
                skipRequestVideo = false
            }

            val isTransfer : Boolean
            if (bundle.containsKey("isTransfer")) {
                isTransfer = bundle.getBoolean("isTransfer")
            } else {
                isTransfer = false
            }

            val initParams : CCSDKInitParams?
            if (bundle.containsKey("initParams")) {
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    // Bundle.get returns the stored object untyped. The cast to a nullable type
                    // lets a stored null pass the cast and reach the explicit check below.
                    initParams = bundle.get("initParams") as CCSDKInitParams?
                    if(initParams == null) {
                        throw IllegalArgumentException("Argument \"initParams\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${CCSDKInitParams::class.java} must " +
                            "implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // initParams has no default, so its absence is an error rather than a fallback to
                // some value.
                throw IllegalArgumentException("Required argument \"initParams\" is missing and " +
                        "does not have an android:defaultValue")
            }

            val isUpgradeFromChat : Boolean
            if (bundle.containsKey("isUpgradeFromChat")) {
                isUpgradeFromChat = bundle.getBoolean("isUpgradeFromChat")
            } else {
                isUpgradeFromChat = false
            }

            return CCWaitingRoomFragmentArgs(initParams, skipRequestVideo, isTransfer,
                isUpgradeFromChat)
        }

        /**
         * Unlike fromBundle, a flag key that is present but holds null is rejected here, so only a
         * key that is absent falls back to false.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCWaitingRoomFragmentArgs {
            val skipRequestVideo : Boolean?
            if (savedStateHandle.contains("skipRequestVideo")) {
                skipRequestVideo = savedStateHandle["skipRequestVideo"]
                // contains is true even when null was stored under the key, so this check is what
                // separates a stored null from a missing key.
                if(skipRequestVideo == null) {
                    throw IllegalArgumentException("Argument \"skipRequestVideo\" of type boolean " +
                            "does not support null values")
                }
            } else {
                skipRequestVideo = false
            }

            val isTransfer : Boolean?
            if (savedStateHandle.contains("isTransfer")) {
                isTransfer = savedStateHandle["isTransfer"]
                if(isTransfer == null) {
                    throw IllegalArgumentException("Argument \"isTransfer\" of type boolean does " +
                            "not support null values")
                }
            } else {
                isTransfer = false
            }

            val initParams : CCSDKInitParams?
            if (savedStateHandle.contains("initParams")) {
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    // The value is read through the handle's generic getter and typed by the
                    // declared nullable variable. The interface test above only decides whether
                    // reading is allowed; it does not change how the value is read.
                    initParams = savedStateHandle["initParams"]
                    if(initParams == null) {
                        throw IllegalArgumentException("Argument \"initParams\" is marked as " +
                                "non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException("${CCSDKInitParams::class.java} must " +
                            "implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and " +
                        "does not have an android:defaultValue")
            }

            val isUpgradeFromChat : Boolean?
            if (savedStateHandle.contains("isUpgradeFromChat")) {
                isUpgradeFromChat = savedStateHandle["isUpgradeFromChat"]
                if(isUpgradeFromChat == null) {
                    throw IllegalArgumentException("Argument \"isUpgradeFromChat\" of type boolean " +
                            "does not support null values")
                }
            } else {
                isUpgradeFromChat = false
            }

            // The argument order follows the constructor, with initParams first even though it is
            // read third.
            return CCWaitingRoomFragmentArgs(initParams, skipRequestVideo, isTransfer,
                isUpgradeFromChat)
        }
    }
}
