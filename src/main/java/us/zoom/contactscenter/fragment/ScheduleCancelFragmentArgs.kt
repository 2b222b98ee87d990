/*
 * Holds the single required userSlug argument for the cancel destination. It writes the argument
 * into a new Bundle or SavedStateHandle and reads it back from either one under the "userSlug"
 * key. Both readers reject an absent key and a null value with IllegalArgumentException, so a
 * restored instance always carries a real string. Renaming the key in one method alone would make
 * every read fail with the missing-argument error.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScheduleCancelFragmentArgs(
    val userSlug: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // A new handle is built on each call, so writing to it leaves the handle the arguments
        // came from unchanged.
        result.set("userSlug", this.userSlug)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleCancelFragmentArgs {
            bundle.setClassLoader(ScheduleCancelFragmentArgs::class.java.classLoader)
            val __userSlug : String?
            if (bundle.containsKey("userSlug")) {
                __userSlug = bundle.getString("userSlug")
                if (__userSlug == null) {
                    throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
            }
            return ScheduleCancelFragmentArgs(__userSlug)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ScheduleCancelFragmentArgs {
            val __userSlug : String?
            if (savedStateHandle.contains("userSlug")) {
                __userSlug = savedStateHandle["userSlug"]
                if (__userSlug == null) {
                    throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
            }
            return ScheduleCancelFragmentArgs(__userSlug)
        }
    }
}
