/*
 * Holds the image list screen's two arguments and converts them to and from a Bundle or a
 * `SavedStateHandle`. Both use the keys "chatEntryId" and "filekey", which
 * `ActionCCChatFragmentToCCImageListFragment` writes. Each reader requires both keys to be present
 * but accepts a null value. As a result, `fromBundle(args.toBundle())` gives back an equal object
 * even when both fields are null.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CCImageListFragmentArgs(
  val chatEntryId: String?,
  val filekey: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("chatEntryId", this.chatEntryId)
    result.putString("filekey", this.filekey)
    return result
  }

  /**
   * Both keys are written even when their values are null, mirroring `toBundle`.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("chatEntryId", this.chatEntryId)
    result.set("filekey", this.filekey)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CCImageListFragmentArgs {
      // The class loader is set before any value is read, so unparcelling uses this class's
      // loader.
      bundle.classLoader = CCImageListFragmentArgs::class.java.classLoader
      // Whether the key exists decides the outcome, not its value. A bundle that maps
      // "chatEntryId" to null gives a null field, while a bundle without the key throws. Because
      // "chatEntryId" is checked first, a bundle missing both keys reports "chatEntryId".
      val __chatEntryId : String?
      if (bundle.containsKey("chatEntryId")) {
        __chatEntryId = bundle.getString("chatEntryId")
      } else {
        throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
      }
      val __filekey : String?
      if (bundle.containsKey("filekey")) {
        __filekey = bundle.getString("filekey")
      } else {
        throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
      }
      return CCImageListFragmentArgs(__chatEntryId, __filekey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCImageListFragmentArgs {
      val __chatEntryId : String?
      if (savedStateHandle.contains("chatEntryId")) {
        __chatEntryId = savedStateHandle["chatEntryId"]
      } else {
        throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
      }
      val __filekey : String?
      if (savedStateHandle.contains("filekey")) {
        __filekey = savedStateHandle["filekey"]
      } else {
        throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
      }
      return CCImageListFragmentArgs(__chatEntryId, __filekey)
    }
  }
}
