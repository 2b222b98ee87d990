/*
 * Carries the one required entryId string for the participant-list fragment and converts it to and
 * from the two forms navigation uses, a Bundle and a SavedStateHandle. Both directions use the
 * same "entryId" key, so a value written by toBundle or toSavedStateHandle is read back by the
 * matching companion reader. Both readers throw IllegalArgumentException, instead of building an
 * instance, when the key is missing or holds null.
 */
package us.zoom.contactscenter.video.plist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PListFragmentArgs(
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
        public fun fromBundle(bundle: Bundle): PListFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = PListFragmentArgs::class.java.classLoader
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return PListFragmentArgs(__entryId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PListFragmentArgs {
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return PListFragmentArgs(__entryId)
        }
    }
}
