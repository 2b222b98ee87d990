/*
 * Carries the single required scheduledLink argument for its fragment and converts it to and from
 * a Bundle or a SavedStateHandle. Both readers require the key to be present and non-null and
 * throw IllegalArgumentException otherwise. So a round trip through toBundle and fromBundle, or
 * through toSavedStateHandle and fromSavedStateHandle, yields an equal object.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebScheduledCallbackFragmentArgs(
  val scheduledLink: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("scheduledLink", this.scheduledLink)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("scheduledLink", this.scheduledLink)
    return result
  }

  /**
   * Equality rests on scheduledLink alone, and hashCode below uses only its hash, so equal links
   * give equal hash codes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is WebScheduledCallbackFragmentArgs) return false
    if (scheduledLink != other.scheduledLink) return false
    return true
  }

  override fun hashCode(): Int {
    var result = scheduledLink.hashCode()
    return result
  }

  override fun toString(): String {
    return "WebScheduledCallbackFragmentArgs(scheduledLink=$scheduledLink)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebScheduledCallbackFragmentArgs {
      // Points the Bundle at this class's loader before any value is read, so unparcelling uses
      // that loader rather than the Bundle's current one.
      bundle.classLoader = WebScheduledCallbackFragmentArgs::class.java.classLoader
      val __scheduledLink : String?
      if (bundle.containsKey("scheduledLink")) {
        // A present key can still map to null, as after putString("scheduledLink", null), and the
        // next check rejects that case with its own message, separate from a missing key.
        __scheduledLink = bundle.getString("scheduledLink")
        if (__scheduledLink == null) {
          throw IllegalArgumentException("Argument \"scheduledLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scheduledLink\" is missing and does not have an android:defaultValue")
      }
      return WebScheduledCallbackFragmentArgs(__scheduledLink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WebScheduledCallbackFragmentArgs {
      // Follows the same checks as fromBundle, but reading from a SavedStateHandle needs no class
      // loader setup.
      val __scheduledLink : String?
      if (savedStateHandle.contains("scheduledLink")) {
        __scheduledLink = savedStateHandle["scheduledLink"]
        if (__scheduledLink == null) {
          throw IllegalArgumentException("Argument \"scheduledLink\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scheduledLink\" is missing and does not have an android:defaultValue")
      }
      return WebScheduledCallbackFragmentArgs(__scheduledLink)
    }
  }
}
