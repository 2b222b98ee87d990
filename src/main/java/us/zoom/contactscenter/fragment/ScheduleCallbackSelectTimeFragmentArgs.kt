/*
 * Converts the select-time screen's navigation arguments between a typed object and a Bundle or
 * SavedStateHandle. toBundle and toSavedStateHandle write userSlug and scheduleResultType under
 * fixed string keys, and fromBundle and fromSavedStateHandle read them back with the same keys.
 * userSlug is required and must be non-null on input, while a missing scheduleResultType falls
 * back to SCHEDULE, the same default the constructor uses.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import us.zoom.contactscenter.data.ScheduleResultType

public data class ScheduleCallbackSelectTimeFragmentArgs(
  public val userSlug: String,
  public val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userSlug", this.userSlug)
    // Parcelable is checked first, so a type that is both goes in as Parcelable. If
    // ScheduleResultType is neither, the key is skipped, and reading the bundle back yields
    // SCHEDULE.
    if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
      result.putParcelable("scheduleResultType", this.scheduleResultType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
      result.putSerializable("scheduleResultType", this.scheduleResultType as Serializable)
    }
    return result
  }

  /**
   * Writes the same keys with the same Parcelable-first type choice as toBundle, so
   * fromSavedStateHandle can read the result back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userSlug", this.userSlug)
    if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
      result.set("scheduleResultType", this.scheduleResultType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
      result.set("scheduleResultType", this.scheduleResultType as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScheduleCallbackSelectTimeFragmentArgs {
      // Lets the Bundle unparcel app-defined Parcelable values with this app's class loader.
      bundle.setClassLoader(ScheduleCallbackSelectTimeFragmentArgs::class.java.classLoader)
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
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          // The value is read untyped and then cast, so a value of another type under this key
          // throws ClassCastException rather than IllegalArgumentException.
          __scheduleResultType = bundle.get("scheduleResultType") as ScheduleResultType?
          if (__scheduleResultType == null) {
            throw IllegalArgumentException("Argument \"scheduleResultType\" is marked as non-null but was passed a null value.")
          }
        } else {
          // This is reached only when the key is present. When the key is absent, the default
          // below is used without any type check.
          throw UnsupportedOperationException(ScheduleResultType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // For example, a bundle holding only userSlug="abc" gives
        // ScheduleCallbackSelectTimeFragmentArgs("abc", SCHEDULE).
        __scheduleResultType = ScheduleResultType.SCHEDULE
      }
      return ScheduleCallbackSelectTimeFragmentArgs(__userSlug, __scheduleResultType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ScheduleCallbackSelectTimeFragmentArgs {
      // Uses the same keys, checks, errors and default as fromBundle, so both readers give the
      // same object for the same entries.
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
          __scheduleResultType = savedStateHandle["scheduleResultType"]
          if (__scheduleResultType == null) {
            throw IllegalArgumentException("Argument \"scheduleResultType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ScheduleResultType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __scheduleResultType = ScheduleResultType.SCHEDULE
      }
      return ScheduleCallbackSelectTimeFragmentArgs(__userSlug, __scheduleResultType)
    }
  }
}
