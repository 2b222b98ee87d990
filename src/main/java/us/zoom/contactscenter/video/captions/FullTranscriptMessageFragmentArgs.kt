/*
 * Holds the single required entryId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same "entryId" key. Both readers reject a missing key and a stored
 * null with IllegalArgumentException, so a built instance always has a non-null id.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class FullTranscriptMessageFragmentArgs(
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
    public fun fromBundle(bundle: Bundle): FullTranscriptMessageFragmentArgs {
      // Sets the class loader on the bundle before reading it, so stored values are unpacked with
      // this class's loader.
      bundle.classLoader = FullTranscriptMessageFragmentArgs::class.java.classLoader
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        // A present key holding null is rejected separately from an absent key, so each case gets
        // its own message.
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return FullTranscriptMessageFragmentArgs(__entryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FullTranscriptMessageFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return FullTranscriptMessageFragmentArgs(__entryId)
    }
  }
}
