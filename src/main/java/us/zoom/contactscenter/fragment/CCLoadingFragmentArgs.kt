/*
 * Carries the arguments for the loading destination and converts them to and from a Bundle or a
 * SavedStateHandle, using the property names as keys. The two booleans fall back to false when
 * their key is absent, while initParams is required and its absence or a null value throws
 * IllegalArgumentException. How initParams is stored depends on which interface CCSDKInitParams
 * implements, checked at run time, with Parcelable tried before Serializable. The toX and fromX
 * methods share the same keys, so writing an instance out and reading it back gives an equal
 * object.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams

data class CCLoadingFragmentArgs(
    val initParams: CCSDKInitParams,
    val skipRequestVideo: Boolean = false,
    val isTransfer: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("skipRequestVideo", this.skipRequestVideo)
        result.putBoolean("isTransfer", this.isTransfer)
        // Parcelable is tested first, so a type implementing both interfaces goes through
        // putParcelable; if it implements neither, the bundle cannot be built and the call throws.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.putParcelable("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.putSerializable("initParams", this.initParams as Serializable)
        } else {
            throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("skipRequestVideo", this.skipRequestVideo)
        result.set("isTransfer", this.isTransfer)
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.set("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
            result.set("initParams", this.initParams as Serializable)
        } else {
            throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CCLoadingFragmentArgs {
            // The class loader is set before any read so that the parcelled initParams can be
            // rebuilt with this app's classes.
            bundle.classLoader = CCLoadingFragmentArgs::class.java.classLoader
            val __skipRequestVideo : Boolean
            // An absent key gives the same default as the constructor; for example, a bundle
            // holding only initParams and isTransfer = true yields skipRequestVideo = false and
            // isTransfer = true.
            if (bundle.containsKey("skipRequestVideo")) {
                __skipRequestVideo = bundle.getBoolean("skipRequestVideo")
            } else {
                __skipRequestVideo = false
            }
            val __isTransfer : Boolean
            if (bundle.containsKey("isTransfer")) {
                __isTransfer = bundle.getBoolean("isTransfer")
            } else {
                __isTransfer = false
            }
            if (bundle.containsKey("initParams")) {
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    // bundle.get returns whichever form was stored, Parcelable or Serializable,
                    // and the cast accepts either; a key that is present but mapped to null is
                    // rejected here rather than defaulted.
                    val __initParams = bundle.get("initParams") as CCSDKInitParams?
                    if (__initParams == null) {
                        throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value.")
                    }
                    return CCLoadingFragmentArgs(__initParams,
                            __skipRequestVideo,
                            __isTransfer)
                } else {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCLoadingFragmentArgs {
            // The type is nullable because a SavedStateHandle can hold an explicit null. A
            // present-but-null boolean throws here, whereas fromBundle's getBoolean would quietly
            // give false.
            val __skipRequestVideo : Boolean?
            if (savedStateHandle.contains("skipRequestVideo")) {
                __skipRequestVideo = savedStateHandle["skipRequestVideo"]
                if (__skipRequestVideo == null) {
                    throw IllegalArgumentException("Argument \"skipRequestVideo\" of type boolean does not support null values")
                }
            } else {
                __skipRequestVideo = false
            }
            val __isTransfer : Boolean?
            if (savedStateHandle.contains("isTransfer")) {
                __isTransfer = savedStateHandle["isTransfer"]
                if (__isTransfer == null) {
                    throw IllegalArgumentException("Argument \"isTransfer\" of type boolean does not support null values")
                }
            } else {
                __isTransfer = false
            }
            if (savedStateHandle.contains("initParams")) {
                if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
                    val __initParams = savedStateHandle.get<CCSDKInitParams?>("initParams")
                    if (__initParams == null) {
                        throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value")
                    }
                    return CCLoadingFragmentArgs(__initParams,
                            __skipRequestVideo,
                            __isTransfer)
                } else {
                    throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
