/*
 * Carries the chat screen's one required navigation argument, an SDK init-params object, into and
 * out of a Bundle or SavedStateHandle under the key "initParams". Both writing and reading decide
 * at runtime whether CCSDKInitParams is Parcelable or Serializable and store it in that form. If
 * it is neither, they throw UnsupportedOperationException. The readers reject a missing key and a
 * null value with IllegalArgumentException, so every instance they build holds a non-null
 * initParams.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams

data class ChatFragmentArgs(
  val initParams: CCSDKInitParams
) : NavArgs {
  /**
   * Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
   * The suppression covers casts the compiler cannot prove, because the interface check happens by
   * reflection at runtime rather than in the type system.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
      result.putParcelable("initParams", this.initParams as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
      result.putSerializable("initParams", this.initParams as Serializable)
    } else {
      throw UnsupportedOperationException(CCSDKInitParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but stores into a fresh SavedStateHandle, with the same Parcelable-first
   * order and the same exception when neither interface applies.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
      result.set("initParams", this.initParams as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
      result.set("initParams", this.initParams as Serializable)
    } else {
      throw UnsupportedOperationException(CCSDKInitParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String {
    return "CCChatFragmentArgs(" + "initParams=" + initParams +
    ")"
  }

  companion object {
    @JvmStatic
    @Suppress("BanUncheckedReifiedSynthetic")
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      // Setting this class's loader on the Bundle before reading lets it unparcel CCSDKInitParams
      // from the classes visible to this module.
      bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
      val __initParams : CCSDKInitParams?
      if (bundle.containsKey("initParams")) {
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
            Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          // The stored value may be in either form, so it is read untyped and then cast. A value
          // of an unrelated type under this key makes the cast throw rather than return null.
          __initParams = bundle.get("initParams") as CCSDKInitParams?
        } else {
          throw UnsupportedOperationException(CCSDKInitParams::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is, so neither
        // case can reach the non-null constructor parameter.
        if (__initParams == null) {
          throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__initParams)
    }

    @JvmStatic
    @Suppress("BanUncheckedReifiedSynthetic")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
      val __initParams : CCSDKInitParams?
      if (savedStateHandle.contains("initParams")) {
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java) ||
            Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          __initParams = savedStateHandle.get<CCSDKInitParams>("initParams")
        } else {
          throw UnsupportedOperationException(CCSDKInitParams::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__initParams == null) {
          throw IllegalArgumentException("Argument \"initParams\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initParams\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__initParams)
    }
  }
}
