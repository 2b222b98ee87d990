/*
 * The contract DialogManager drives: a name to match entries, showing through a fragment manager,
 * a dismiss callback, explicit dismissal, and the current showing state.
 */
package us.zoom.contactscenter.common.dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

interface ManagedDialog {

    fun getDialogName(): String

    fun show(activity: FragmentActivity?, manager: FragmentManager)

    fun setDismissCallback(listener: DialogDismissListener)

    fun dismiss()

    fun isShowing2(): Boolean

    fun getSelf(): ManagedDialog
}
