/*
 * Holds two required string arguments and converts them to and from a Bundle or a
 * SavedStateHandle, with the property names as keys. Neither value has a default: a missing key or
 * a null value throws IllegalArgumentException. appointmentId is checked before userSlug, so a
 * holder missing both reports only appointmentId.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScheduleCallbackDetailFragmentArgs(
    val appointmentId: String,
    val userSlug: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("appointmentId", this.appointmentId)
        result.putString("userSlug", this.userSlug)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("appointmentId", this.appointmentId)
        result.set("userSlug", this.userSlug)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleCallbackDetailFragmentArgs {
            // The class loader is set before reading, the same as in the other argument readers.
            bundle.setClassLoader(ScheduleCallbackDetailFragmentArgs::class.java.classLoader)
            val __appointmentId : String?
            if (bundle.containsKey("appointmentId")) {
                // getString returns null when the key maps to null, so the key check alone is not
                // enough and the separate null check is needed.
                __appointmentId = bundle.getString("appointmentId")
                if (__appointmentId == null) {
                    throw IllegalArgumentException("Argument \"appointmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
            }
            val __userSlug : String?
            if (bundle.containsKey("userSlug")) {
                __userSlug = bundle.getString("userSlug")
                if (__userSlug == null) {
                    throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here, since each null or missing case has already thrown.
            return ScheduleCallbackDetailFragmentArgs(__appointmentId, __userSlug)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScheduleCallbackDetailFragmentArgs {
            // The rules match fromBundle: a key that is present but holds null throws, and an
            // absent key throws too.
            val __appointmentId : String?
            if (savedStateHandle.contains("appointmentId")) {
                __appointmentId = savedStateHandle["appointmentId"]
                if (__appointmentId == null) {
                    throw IllegalArgumentException("Argument \"appointmentId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
            }
            val __userSlug : String?
            if (savedStateHandle.contains("userSlug")) {
                __userSlug = savedStateHandle["userSlug"]
                if (__userSlug == null) {
                    throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
            }
            return ScheduleCallbackDetailFragmentArgs(__appointmentId, __userSlug)
        }
    }
}
