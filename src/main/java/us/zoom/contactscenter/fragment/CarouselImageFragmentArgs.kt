/*
 * Holds the one required navigation argument, imgUrl, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "imgUrl". Both readers throw IllegalArgumentException when the
 * key is absent or its value is null, so any instance they return has a non-null URL. The writers
 * always store the key, so a Bundle from toBundle passes straight back through fromBundle.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CCCarouselImageFragmentArgs(
  val imgUrl: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("imgUrl", this.imgUrl)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["imgUrl"] = this.imgUrl
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CCCarouselImageFragmentArgs {
      // Sets the class loader on the bundle before it is read.
      bundle.setClassLoader(CCCarouselImageFragmentArgs::class.java.getClassLoader())
      val __imgUrl : String?
      if (bundle.containsKey("imgUrl")) {
        __imgUrl = bundle.getString("imgUrl")
        if (__imgUrl == null) {
          throw IllegalArgumentException("Argument \"imgUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imgUrl\" is missing and does not have an android:defaultValue")
      }
      return CCCarouselImageFragmentArgs(__imgUrl)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CCCarouselImageFragmentArgs {
      val __imgUrl : String?
      if (savedStateHandle.contains("imgUrl")) {
        __imgUrl = savedStateHandle["imgUrl"]
        if (__imgUrl == null) {
          throw IllegalArgumentException("Argument \"imgUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imgUrl\" is missing and does not have an android:defaultValue")
      }
      return CCCarouselImageFragmentArgs(__imgUrl)
    }
  }
}
