/*
 * Builds every bottom sheet in this feature as a ReactionBottomSheetDialog with a fixed theme and
 * the offset from getDialogOffset, and tunes the sheet's behavior once the dialog is shown.
 * Subclasses fill in the abstract hooks: onViewCreated calls five of them in a set order, and
 * onDestroyView calls the other two around the framework teardown. showSafely and dismiss wrap the
 * fragment transactions so that a call made at the wrong time is skipped or swallowed and does not
 * throw.
 */
package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.contactscenter.R
import us.zoom.contactscenter.im.view.dialog.ReactionBottomSheetDialog
import us.zoom.contactscenter.im.view.dialog.ZMBaseBottomSheetBehavior

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Passed to showNow as the fragment tag, so every subclass is added under this same tag.
         */
        private const final val TAG = "CCBaseBottomSheetDialogFragment"
        
        /**
         * Runs when the dialog is shown. If the dialog is not a ReactionBottomSheetDialog,
         * the cast fails, the catch ignores it, and the sheet keeps its default behavior.
         */
        private fun configureBottomSheet(dialog: DialogInterface) {
            try {
                val bottomSheetDialog = dialog as ReactionBottomSheetDialog
                // On show, the sheet is given state 3, the collapsed step is skipped, and
                // setDraggable(false) is applied; the callback then closes the dialog when the
                // sheet itself reports state 5.
                bottomSheetDialog.behavior.apply {
                    setState(3)
                    setSkipCollapsed(true)
                    setDraggable(false)
                    addBottomSheetCallback(object :
                        ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(view: View, newState: Int) {
                            // Dismiss the dialog once the sheet reports state 5.
                            if (newState == 5) {
                                // This dismisses the dialog object directly, not through the
                                // fragment's dismiss override below.
                                bottomSheetDialog.dismiss()
                            }
                        }

                        override fun onSlide(view: View, slideOffset: Float) {}
                    })
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Passed into the ReactionBottomSheetDialog constructor in onCreateDialog; here it is always
     * 0.
     */
    fun getDialogOffset(): Int = 0

    /**
     * use [showSafely] to make it safety, do [dismissAllowingStateLoss] when dismiss the dialog
     */
    override fun dismiss() {
        try {
            // The state-loss variant avoids the IllegalStateException that a plain dismiss throws
            // after onSaveInstanceState; any other exception is dropped as well.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @StyleRes val theme = R.style.ZMDialog_Material_Transparent_FitKeyboard
        val dialog = ReactionBottomSheetDialog(requireContext(), theme, getDialogOffset())
        // The listener is set before the dialog is returned, so it runs on each show of this
        // dialog.
        dialog.setOnShowListener(::configureBottomSheet)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first, then data, listeners, observers and finally view models; a hook
        // that needs an earlier one's result must keep this order.
        initViews()
        initData()
        setupListeners()
        observeData()
        initViewModels()
    }

    override fun onDestroyView() {
        // Views are unbound while the view hierarchy still exists, and callbacks are cleared only
        // after the framework has torn it down.
        unbindViews()
        super.onDestroyView()
        clearCallbacks()
    }

    abstract fun initViews()

    abstract fun unbindViews()

    abstract fun initData()

    abstract fun clearCallbacks()

    abstract fun setupListeners()

    abstract fun observeData()

    abstract fun initViewModels()

    fun showSafely(fragmentManager: FragmentManager?) {
        // Does nothing when the manager is null, when either side has saved state, or when the
        // fragment is already added. For example, a second call while the sheet is showing returns
        // at once because isAdded is true.
        if (fragmentManager != null && !isStateSaved && !fragmentManager.isStateSaved && !isAdded) {
            try {
                showNow(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }
}
