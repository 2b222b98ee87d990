/*
 * Builds a dialog that cannot be cancelled, with a bold title, a checkbox that starts unchecked,
 * and positive and negative buttons, all labels read from the fragment arguments. Callers register
 * lambdas through the three setters. The dialog's checkbox and button listeners forward to
 * whichever lambdas are set at click time and do nothing for unset ones. The lambdas live only in
 * fields, not in the arguments, so an instance rebuilt from its arguments has none until the
 * setters are called again.
 */
package us.zoom.contactscenter.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog

/**
 * A DialogFragment that only shows a title, a checkbox and two buttons.
 */
class CCCheckBoxDialog : BaseContactCenterFragment() {
    companion object {
        const val TAG = "CCCheckBoxDialog"

        /**
         * Argument keys; each label below falls back to an empty string when its key is missing or
         * the arguments bundle is null.
         */
        const val ARG_TITLE = "ARGS_TITLE"
        const val ARG_CHECKBOX_DESC = "ARGS_CHECKBOX_DESC"
        const val ARG_POSITIVE_BTN_STR = "ARGS_POSITIVE_BTN_STR"
        const val ARG_NEGATIVE_BTN_STR = "ARGS_NEGATIVE_BTN_STR"
    }


    /**
     * Read once, on first access in onCreateDialog; changing the arguments afterwards does not
     * change the text already read.
     */
    private val title: String by lazy { (arguments?.getString(ARG_TITLE, "") ?: "") }
    private val checkboxDesc: String by lazy { (arguments?.getString(ARG_CHECKBOX_DESC, "") ?: "") }
    private val positiveBtnStr: String by lazy { (arguments?.getString(ARG_POSITIVE_BTN_STR, "") ?: "") }
    private val negativeBtnStr: String by lazy { (arguments?.getString(ARG_NEGATIVE_BTN_STR, "") ?: "") }

    private var onPositiveBtnClick: (() -> Unit)? = null
    private var onNegativeBtnClick: (() -> Unit)? = null
    private var onCheckedChange: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Turns off dismissal by back press or outside touch, leaving the two buttons as the
        // user's choices.
        isCancelable = false

        // Null when the fragment has no context, in which case create receives no styling
        // attributes.
        val dialogAttrs = context?.let { ctx ->
            ZMCustomAlertDialog.DialogAttrs(ctx).apply {
                positiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.zm_v2_bg_small_primary_btn)
                positiveButtonTextColor = ContextCompat.getColor(context, R.color.zm_v2_btn_white_text_color)

                negativeButtonBackground = ContextCompat.getDrawable(context, R.drawable.zm_v2_bg_small_secondary_btn)
                negativeButtonTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)

                dialogPanelBackground = ContextCompat.getDrawable(context, R.drawable.checkbox_dialog_bg)

                titleTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
            }
        }

        val dialog = ZMCustomAlertDialog.create(requireActivity(), dialogAttrs)
            .setCheckBox(checkboxDesc) { buttonView, isChecked ->
                onCheckedChange?.invoke(buttonView, isChecked)
            }
            .setBoldTitle(title)
            .setPositiveButton(positiveBtnStr) {
                onPositiveBtnClick?.invoke()
            }
            .setNegativeButton(negativeBtnStr) {
                onNegativeBtnClick?.invoke()
            }
            .apply { checkBox.isChecked = false }

        dialog.show()
        return dialog
    }

    /**
     * Replaces any earlier listener; only the latest one is called.
     */
    fun setOnCheckedChangeListener(onCheckedChange: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
        this.onCheckedChange = onCheckedChange
    }

    /**
     * Set the listener to be called when the positive button is clicked.
     */
    fun setOnPositiveBtnClickListener(onClickPositiveBtn: () -> Unit) {
        onPositiveBtnClick = onClickPositiveBtn
    }

    /**
     * Set the listener to be called when the negative button is clicked.
     */
    fun setOnNegativeBtnClickListener(onClickNegativeBtn: () -> Unit) {
        onNegativeBtnClick = onClickNegativeBtn
    }

}
