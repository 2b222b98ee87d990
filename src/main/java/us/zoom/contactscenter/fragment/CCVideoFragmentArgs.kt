/*
 * Holds the navigation arguments for the video screen: a required entryId, plus isSuper and
 * timeout with defaults of false and 30. It converts them to and from a Bundle or a
 * SavedStateHandle under keys that match the property names. Only entryId is mandatory. When an
 * optional key is absent, the reader uses the same default as the constructor. The two readers
 * handle null differently: the Bundle path can't see a null primitive, while the SavedStateHandle
 * path rejects a stored null.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class CCVideoFragmentArgs(
  public val entryId: String,
  public val isSuper: Boolean = false,
  public val timeout: Int = 30,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    result.putBoolean("isSuper", this.isSuper)
    // All three values are always written, so a round trip through fromBundle restores the exact
    // values and does not fall back to defaults.
    result.putInt("timeout", this.timeout)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["entryId"] = this.entryId
    result["isSuper"] = this.isSuper
    result["timeout"] = this.timeout
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CCVideoFragmentArgs {
      bundle.setClassLoader(CCVideoFragmentArgs::class.java.classLoader)
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __isSuper : Boolean
      // The key is checked first because getBoolean would return false for a missing key anyway;
      // checking keeps the default explicit and in step with the constructor.
      if (bundle.containsKey("isSuper")) {
        __isSuper = bundle.getBoolean("isSuper")
      } else {
        __isSuper = false
      }
      val __timeout : Int
      // A Bundle holding only entryId "a" yields CCVideoFragmentArgs("a", false, 30).
      if (bundle.containsKey("timeout")) {
        __timeout = bundle.getInt("timeout")
      } else {
        __timeout = 30
      }
      return CCVideoFragmentArgs(__entryId, __isSuper, __timeout)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCVideoFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      // The type is nullable because a SavedStateHandle can hold null under a present key, which
      // the next check turns into an exception.
      val __isSuper : Boolean?
      if (savedStateHandle.contains("isSuper")) {
        __isSuper = savedStateHandle["isSuper"]
        if (__isSuper == null) {
          throw IllegalArgumentException("Argument \"isSuper\" of type boolean does not support null values")
        }
      } else {
        __isSuper = false
      }
      val __timeout : Int?
      if (savedStateHandle.contains("timeout")) {
        __timeout = savedStateHandle["timeout"]
        if (__timeout == null) {
          throw IllegalArgumentException("Argument \"timeout\" of type integer does not support null values")
        }
      } else {
        __timeout = 30
      }
      return CCVideoFragmentArgs(__entryId, __isSuper, __timeout)
    }
  }
}
