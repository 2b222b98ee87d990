/*
 * Carries two required String arguments, entryId and fileKey, for a navigation destination. It
 * converts them to and from a Bundle or a SavedStateHandle under the same keys. Both readers
 * require each key to be present and non-null, and they throw IllegalArgumentException otherwise.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SendMediaMultiFileShowFragmentArgs(
    val entryId: String,
    val fileKey: String
) : NavArgs {
  /**
   * The keys must match the strings that fromBundle reads, or the round trip fails as a missing
   * argument.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    result.putString("fileKey", this.fileKey)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("entryId", this.entryId)
    result.set("fileKey", this.fileKey)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SendMediaMultiFileShowFragmentArgs {
      // The class loader is set before any value is read, so the bundle unparcels with this
      // class's loader.
      bundle.setClassLoader(SendMediaMultiFileShowFragmentArgs::class.java.classLoader)
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        // A key that is present but holds null is rejected separately from an absent key; for
        // example, putString("entryId", null) reaches this branch.
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __fileKey : String?
      if (bundle.containsKey("fileKey")) {
        __fileKey = bundle.getString("fileKey")
        if (__fileKey == null) {
          throw IllegalArgumentException("Argument \"fileKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileKey\" is missing and does not have an android:defaultValue")
      }
      return SendMediaMultiFileShowFragmentArgs(__entryId, __fileKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SendMediaMultiFileShowFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        // The value comes back as String?, and a missing or null value throws just as it does in
        // fromBundle.
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __fileKey : String?
      if (savedStateHandle.contains("fileKey")) {
        __fileKey = savedStateHandle["fileKey"]
        if (__fileKey == null) {
          throw IllegalArgumentException("Argument \"fileKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileKey\" is missing and does not have an android:defaultValue")
      }
      return SendMediaMultiFileShowFragmentArgs(__entryId, __fileKey)
    }
  }
}
