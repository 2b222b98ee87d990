/*
 * Callback a managed dialog invokes once it has been dismissed.
 */
package us.zoom.contactscenter.common.dialog

interface DialogDismissListener {
    fun onDismiss()
}
