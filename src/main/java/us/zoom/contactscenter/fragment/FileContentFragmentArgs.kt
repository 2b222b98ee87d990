/*
 * Carries the file content screen's three nullable string arguments and converts them to and from
 * a Bundle or a SavedStateHandle under the keys chatEntryId, msgId and filekey. The writers store
 * every key even when its value is null. The readers demand that each key be present but accept a
 * null value, so a round trip gives nulls back as nulls. A missing key makes either reader throw
 * IllegalArgumentException, which names the first absent key in the order chatEntryId, msgId,
 * filekey.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FileContentFragmentArgs(
    val chatEntryId: String?,
    val msgId: String?,
    val filekey: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("chatEntryId", this.chatEntryId)
    result.putString("msgId", this.msgId)
    result.putString("filekey", this.filekey)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("chatEntryId", this.chatEntryId)
    result.set("msgId", this.msgId)
    result.set("filekey", this.filekey)
    return result
  }

  /**
   * Replaces the data-class toString and prints under the name CCFileContentFragmentArgs, so a
   * search of the logs must use that name.
   */
  public override fun toString(): String = "CCFileContentFragmentArgs(chatEntryId=$chatEntryId, msgId=$msgId, filekey=$filekey)"

  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FileContentFragmentArgs {
      bundle.classLoader = FileContentFragmentArgs::class.java.classLoader
      // Presence is tested with containsKey, not by value, so a key mapped to null passes and
      // yields null, while a key that is absent throws.
      val __chatEntryId : String?
      if (bundle.containsKey("chatEntryId")) {
        // Bundle.getString returns null when the stored value is not a String, so a wrong type
        // reads as null here rather than failing.
        __chatEntryId = bundle.getString("chatEntryId")
      } else {
        throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
      }
      val __msgId : String?
      if (bundle.containsKey("msgId")) {
        __msgId = bundle.getString("msgId")
      } else {
        throw IllegalArgumentException("Required argument \"msgId\" is missing and does not have an android:defaultValue")
      }
      val __filekey : String?
      if (bundle.containsKey("filekey")) {
        __filekey = bundle.getString("filekey")
      } else {
        throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
      }
      return FileContentFragmentArgs(__chatEntryId, __msgId, __filekey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FileContentFragmentArgs {
      // The same rule as fromBundle: contains only checks that the key exists, so a handle built
      // by toSavedStateHandle with all three values null reads back as three nulls.
      val __chatEntryId : String?
      if (savedStateHandle.contains("chatEntryId")) {
        __chatEntryId = savedStateHandle["chatEntryId"]
      } else {
        throw IllegalArgumentException("Required argument \"chatEntryId\" is missing and does not have an android:defaultValue")
      }
      val __msgId : String?
      if (savedStateHandle.contains("msgId")) {
        __msgId = savedStateHandle["msgId"]
      } else {
        throw IllegalArgumentException("Required argument \"msgId\" is missing and does not have an android:defaultValue")
      }
      val __filekey : String?
      if (savedStateHandle.contains("filekey")) {
        __filekey = savedStateHandle["filekey"]
      } else {
        throw IllegalArgumentException("Required argument \"filekey\" is missing and does not have an android:defaultValue")
      }
      return FileContentFragmentArgs(__chatEntryId, __msgId, __filekey)
    }
  }
}
