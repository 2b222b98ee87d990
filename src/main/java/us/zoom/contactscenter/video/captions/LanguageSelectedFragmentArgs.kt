/*
 * Holds the one required navigation argument, entryId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "entryId". Both readers throw IllegalArgumentException when the
 * key is missing or its value is null. As a result, a built instance always carries a non-null id.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LanguageSelectedFragmentArgs(
    public val entryId: String,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LanguageSelectedFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(LanguageSelectedFragmentArgs::class.java.classLoader)
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return LanguageSelectedFragmentArgs(__entryId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LanguageSelectedFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                // The stored value is read untyped and assigned to a String? here.
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return LanguageSelectedFragmentArgs(__entryId)
        }
    }
}
