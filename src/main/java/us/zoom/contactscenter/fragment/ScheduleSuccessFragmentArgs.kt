/*
 * Holds the two arguments of the schedule-success screen and converts them to and from a `Bundle`
 * or a `SavedStateHandle`. `userSlug` is required. `scheduleResultType` falls back to `SCHEDULE`
 * whenever its key is absent. The writer methods and the reader factories use the same two key
 * strings, so values written by one are read back by the other. Both readers throw
 * `IllegalArgumentException` for a missing `userSlug` or for an explicit null in either key.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import us.zoom.contactscenter.data.ScheduleResultType

/**
 * `SCHEDULE` is the default both for direct construction and for the readers when the
 * `scheduleResultType` key is missing.
 */
internal data class ScheduleSuccessFragmentArgs(
    val userSlug: String,
    val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
) : NavArgs {
    /**
     * The keys here must stay identical to those `fromBundle` checks, or a round trip fails.
     */
    @Suppress("CanBeVal", "MemberVisibilityCanBePrivate")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        // `Parcelable` wins over `Serializable` when the type implements both.
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
            @Suppress("NULL_FOR_NONNULL_TYPE")
            result.putParcelable("scheduleResultType",
                this.scheduleResultType as Parcelable) } else if
                (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
            result.putSerializable("scheduleResultType",
                this.scheduleResultType as Serializable) }
        return result
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["userSlug"] = this.userSlug
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
            @Suppress("NULL_FOR_NONNULL_TYPE")
            result["scheduleResultType"] =
                this.scheduleResultType as Parcelable } else if
            (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
            result["scheduleResultType"] = this.scheduleResultType as Serializable }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleSuccessFragmentArgs {
            // The class loader is set before any read so that `Parcelable` values in the `Bundle`
            // can be unmarshalled with this code's classes.
            bundle.setClassLoader(ScheduleSuccessFragmentArgs::class.java.classLoader)
            val __userSlug : String?
            if (bundle.containsKey("userSlug")) {
                __userSlug = bundle.getString("userSlug")
                if (__userSlug == null) {
                    throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
            }
            val __scheduleResultType : ScheduleResultType?
            if (bundle.containsKey("scheduleResultType")) {
                // This check runs only when the key exists; an unsupported type is rejected only
                // if a value was actually supplied.
                if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
                    // `bundle.get` returns an untyped value that is cast here, so a value of
                    // another type in this key would fail the cast.
                    __scheduleResultType = bundle.get("scheduleResultType") as ScheduleResultType?
                    if (__scheduleResultType == null) {
                        throw
                        IllegalArgumentException("Argument \"scheduleResultType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw
                    UnsupportedOperationException(ScheduleResultType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                } } else {
                // For example, a `Bundle` holding only `userSlug`="x" yields
                // `ScheduleSuccessFragmentArgs("x", SCHEDULE)`.
                __scheduleResultType = ScheduleResultType.SCHEDULE
            }
            return ScheduleSuccessFragmentArgs(__userSlug, __scheduleResultType)
        }

        /**
         * Follows the same rules and messages as `fromBundle`, reading through `contains` and
         * typed indexed gets instead.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ScheduleSuccessFragmentArgs {
            val __userSlug : String?
            if (savedStateHandle.contains("userSlug")) {
                __userSlug = savedStateHandle["userSlug"]
                if (__userSlug == null) {
                    throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
            }
            val __scheduleResultType : ScheduleResultType?
            if (savedStateHandle.contains("scheduleResultType")) {
                if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
                    // The indexed get is typed by the declared variable type, with no explicit
                    // cast.
                    __scheduleResultType = savedStateHandle["scheduleResultType"]
                    if (__scheduleResultType == null) {
                        throw IllegalArgumentException("Argument \"scheduleResultType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw
                    UnsupportedOperationException(ScheduleResultType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                } } else {
                __scheduleResultType = ScheduleResultType.SCHEDULE
            }
            return ScheduleSuccessFragmentArgs(__userSlug, __scheduleResultType)
        }
    }
}
