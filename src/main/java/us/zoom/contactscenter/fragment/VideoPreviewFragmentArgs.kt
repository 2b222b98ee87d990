/*
 * Holds the one required navigation argument, entryId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "entryId". Both readers throw IllegalArgumentException when the
 * key is absent or its value is null, so any instance they return has a non-null id. The writers
 * always store the key, so the output of toBundle can be read back with fromBundle.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CCVideoPreviewFragmentArgs(
  val entryId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["entryId"] = this.entryId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CCVideoPreviewFragmentArgs {
      // Sets the class loader on the bundle before it is read.
      bundle.setClassLoader(CCVideoPreviewFragmentArgs::class.java.getClassLoader())
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return CCVideoPreviewFragmentArgs(__entryId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCVideoPreviewFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        // A SavedStateHandle value is read by key, and only the null check guards the conversion
        // to the non-null field.
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return CCVideoPreviewFragmentArgs(__entryId)
    }
  }
}
