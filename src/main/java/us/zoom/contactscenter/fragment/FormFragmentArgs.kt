/*
 * Packs the form screen's arguments (entryId, formType and isAttachmentSupport) into a Bundle or
 * SavedStateHandle and rebuilds them from either one. entryId and formType are required.
 * isAttachmentSupport falls back to false when absent, in the constructor and in both readers
 * alike. The writers always store all three keys, so reading back what toBundle or
 * toSavedStateHandle wrote yields an equal data-class instance.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

internal data class FormFragmentArgs(
  val entryId: String,
  val formType: Int,
  val isAttachmentSupport: Boolean = false
) : NavArgs {
  /**
   * The key strings written here must match the ones the readers look up. Renaming a key on one
   * side only makes fromBundle report that argument as missing.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("entryId", this.entryId)
    result.putInt("formType", this.formType)
    result.putBoolean("isAttachmentSupport", this.isAttachmentSupport)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("entryId", this.entryId)
    result.set("formType", this.formType)
    result.set("isAttachmentSupport", this.isAttachmentSupport)
    return result
  }

  override fun toString(): String {
    return buildString {
      append("CCFormFragmentArgs(")
      append("entryId=" + entryId)
      append(", ")
      append("formType=" + formType)
      append(", ")
      append("isAttachmentSupport=").append(isAttachmentSupport).append(')')
    }
  }

  companion object {
    @JvmStatic
    @Suppress("BanUncheckedReifiedSynthetic")
    fun fromBundle(bundle: Bundle): FormFragmentArgs {
      bundle.setClassLoader(FormFragmentArgs::class.java.classLoader)
      val __entryId : String?
      if (bundle.containsKey("entryId")) {
        __entryId = bundle.getString("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __formType : Int
      if (bundle.containsKey("formType")) {
        // getInt returns a primitive, so unlike the SavedStateHandle path this needs no null
        // check. The containsKey guard is what turns a missing formType into an error instead of a
        // silent 0.
        __formType = bundle.getInt("formType")
      } else {
        throw IllegalArgumentException("Required argument \"formType\" is missing and does not have an android:defaultValue")
      }
      val __isAttachmentSupport : Boolean
      // This key is optional. For example, a Bundle with entryId "e1" and formType 3 but no
      // isAttachmentSupport yields FormFragmentArgs("e1", 3, false).
      if (bundle.containsKey("isAttachmentSupport")) {
        __isAttachmentSupport = bundle.getBoolean("isAttachmentSupport")
      } else {
        __isAttachmentSupport = false
      }
      return FormFragmentArgs(__entryId, __formType, __isAttachmentSupport)
    }

    @JvmStatic
    @Suppress("BanUncheckedReifiedSynthetic")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormFragmentArgs {
      // Applies the same key rules as fromBundle. A SavedStateHandle holds boxed values, though,
      // so each present key is also checked for an explicit null.
      val __entryId : String?
      if (savedStateHandle.contains("entryId")) {
        __entryId = savedStateHandle.get("entryId")
        if (__entryId == null) {
          throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
      }
      val __formType : Int?
      if (savedStateHandle.contains("formType")) {
        // A stored null for formType is possible here and is rejected, because the constructor
        // needs a plain Int.
        __formType = savedStateHandle["formType"]
        if (__formType == null) {
          throw IllegalArgumentException("Argument \"formType\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"formType\" is missing and does not have an android:defaultValue")
      }
      val __isAttachmentSupport : Boolean?
      if (savedStateHandle.contains("isAttachmentSupport")) {
        __isAttachmentSupport = savedStateHandle["isAttachmentSupport"]
        if (__isAttachmentSupport == null) {
          throw IllegalArgumentException("Argument \"isAttachmentSupport\" of type boolean does not support null values")
        }
      } else {
        __isAttachmentSupport = false
      }
      return FormFragmentArgs(__entryId, __formType, __isAttachmentSupport)
    }
  }
}
