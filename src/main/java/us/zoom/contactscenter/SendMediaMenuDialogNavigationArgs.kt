/*
 * Holds one required string argument, entryId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "entryId". Both from-methods reject a missing key and a stored
 * null with IllegalArgumentException. As a result, any instance built through them has a non-null
 * entryId, and toBundle followed by fromBundle returns an equal object.
 */
package us.zoom.contactscenter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SendMediaMenuDialogNavigationArgs (
    val entryId: String
) : NavArgs {
    
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entryId", this.entryId)
        return result
    }
    
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entryId", this.entryId)
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendMediaMenuDialogNavigationArgs {
            bundle.setClassLoader(SendMediaMenuDialogNavigationArgs::class.java.classLoader)
            val __entryId : String?
            if (bundle.containsKey("entryId")) {
                __entryId = bundle.getString("entryId")
                // A key that is present but mapped to null passes containsKey, so this separate
                // check is what rejects it, with a message distinct from the missing-key case.
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return SendMediaMenuDialogNavigationArgs(__entryId)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SendMediaMenuDialogNavigationArgs {
            // Unlike fromBundle, no class loader is set here; the value is read from the handle by
            // key.
            val __entryId : String?
            if (savedStateHandle.contains("entryId")) {
                __entryId = savedStateHandle["entryId"]
                if (__entryId == null) {
                    throw IllegalArgumentException("Argument \"entryId\" is marked as non-null but was passed a null value")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            return SendMediaMenuDialogNavigationArgs(__entryId)
        }
    }
    
    /**
     * Equality and hashCode depend only on entryId, so two instances built from "x" are equal and
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendMediaMenuDialogNavigationArgs) {
            return false
        }
        if (this.entryId != other.entryId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = entryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendMediaMenuDialogNavigationArgs(entryId=${entryId})"
    }
}
