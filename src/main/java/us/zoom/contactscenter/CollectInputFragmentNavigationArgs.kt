/*
 * Carries the single required entryId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle. Every direction uses the same "entryId" key, so renaming it in one place
 * breaks the round trip.
 */
package us.zoom.contactscenter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CollectInputFragmentNavigationArgs(
    val entryId: String
) : NavArgs {
    @Suppress("CanBeVal", "unused")
    fun toBundle(): Bundle {
        // Each call returns a new Bundle that holds only entryId.
        val __result = Bundle()
        __result.putString("entryId", this.entryId)
        return __result
    }

    @Suppress("CanBeVal", "unused")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["entryId"] = this.entryId
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectInputFragmentNavigationArgs {
            // The class loader is set before anything is read, so the bundle can unmarshal its
            // values.
            bundle.setClassLoader(CollectInputFragmentNavigationArgs::class.java.classLoader)
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return CollectInputFragmentNavigationArgs(__entryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CollectInputFragmentNavigationArgs {
            // Applies the same checks as fromBundle, but without setting a class loader, and the
            // inferred get returns a nullable String.
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return CollectInputFragmentNavigationArgs(__entryId)
        }
    }
}
