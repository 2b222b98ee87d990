/*
 * Holds the interactive response screen's two required strings, entryId and serverMsgId, and moves
 * them through a Bundle or a SavedStateHandle. Both writers always store both keys. Each reader
 * throws IllegalArgumentException both when a key is absent and when it is present but null. So a
 * handle whose entryId was set to null fails to parse even though the key exists.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InteractiveResponseFragmentArgs(
    val entryId: String,
    val serverMsgId: String
) : NavArgs {
  /**
   * Both keys are always written, and the values are non-null, so fromBundle on this result passes
   * both the presence check and the null check.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    result.putString("serverMsgId", this.serverMsgId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("entryId", this.entryId)
    result.set("serverMsgId", this.serverMsgId)
    return result
  }

  /**
   * Prints under the name CCQuickReplyInteractiveResponseFragmentArgs, for example
   * "CCQuickReplyInteractiveResponseFragmentArgs(entryId=a, serverMsgId=b)", not under the class's
   * own name.
   */
  public override fun toString(): String = buildString {
      append("CCQuickReplyInteractiveResponseFragmentArgs(")
      append("entryId=")
      append(entryId)
      append(", ")
      append("serverMsgId=")
      append(serverMsgId)
      append(")")
  }

  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InteractiveResponseFragmentArgs {
      bundle.classLoader = InteractiveResponseFragmentArgs::class.java.classLoader
      // Declared nullable so the result of getString can be tested; after the null check below, a
      // smart cast lets the value reach the non-null constructor parameter.
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __serverMsgId : String?
      if (bundle.containsKey("serverMsgId")) {
        __serverMsgId = bundle.getString("serverMsgId")
        if (__serverMsgId == null) {
          throw IllegalArgumentException("Argument \"serverMsgId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serverMsgId\" is missing and does not have an android:defaultValue")
      }
      // Both locals are known non-null at this point, since every other path above throws.
      return InteractiveResponseFragmentArgs(__entryId, __serverMsgId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InteractiveResponseFragmentArgs {
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle["entryId"]
        // This message has no closing period, unlike its Bundle counterpart, so matching on the
        // exact text has to allow for both forms.
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __serverMsgId : String?
      if (savedStateHandle.contains("serverMsgId")) {
        __serverMsgId = savedStateHandle["serverMsgId"]
        if (__serverMsgId == null) {
          throw IllegalArgumentException("Argument \"serverMsgId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"serverMsgId\" is missing and does not have an android:defaultValue")
      }
      return InteractiveResponseFragmentArgs(__entryId, __serverMsgId)
    }
  }
}
