/*
 * Holds the one required navigation argument, entryId, for the chat survey screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "entryId". Both readers throw
 * IllegalArgumentException when the key is missing or maps to null. As a result, any instance they
 * return has a non-null entryId.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class CCChatSurveyFragmentArgs(
  public val entryId: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // These keys must match the ones read in the companion; renaming one breaks the round trip.
    result["entryId"] = this.entryId
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CCChatSurveyFragmentArgs {
      // The class loader is set before any read, so values that the Bundle unparcels are resolved
      // through this class's loader.
      bundle.setClassLoader(CCChatSurveyFragmentArgs::class.java.classLoader)
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return CCChatSurveyFragmentArgs(__entryId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCChatSurveyFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle["entryId"]
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      return CCChatSurveyFragmentArgs(__entryId)
    }
  }
}
