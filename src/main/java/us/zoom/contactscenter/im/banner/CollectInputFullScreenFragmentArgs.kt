/*
 * Holds the single required entryId argument of the full-screen collect-input screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "entryId". Both readers throw
 * IllegalArgumentException when the key is absent or maps to null, so any instance they return has
 * a non-null entryId.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectInputFullScreenFragmentArgs(
    val entryId: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectInputFullScreenFragmentArgs {
            // Sets the bundle's class loader before any read, so that unparceled values resolve
            // against this class's loader.
            bundle.classLoader = CollectInputFullScreenFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return CollectInputFullScreenFragmentArgs(entryId = __entryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CollectInputFullScreenFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return CollectInputFullScreenFragmentArgs(entryId = __entryId)
        }
    }
}
