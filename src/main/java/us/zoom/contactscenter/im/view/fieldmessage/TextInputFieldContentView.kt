/*
 * Shows a form field as a single-line, plain-text input with a required-field alert. bind
 * refreshes the alert from the field, then bindInput configures the edit text and loads the stored
 * value or a resolved initial value. It then hands the edit text and listener to
 * FieldValidator.bindValidation. reset clears the text so that the next bind loads the field's
 * value again.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lanvalor.FieldEmailBinding
import talrarix.setVisible
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * Single-line text input for form field message view
 *
 */
class TextInputFieldContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ICCIMFieldType,
) : BaseFieldContentView(context, attrs, defStyleAttr) {

    val binding = FieldEmailBinding.inflate(LayoutInflater.from(context), this, true)

    private val editText: AppCompatEditText
        get() = binding.editText

    private val inputField: RelativeLayout
        get() = binding.inputField

    private val requireAlert: LinearLayoutCompat
        get() = binding.requireAlert.root

    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlert.requireAlertTitle


    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(
            requireAlert,
            requireAlertTitle,
            context,
            item
        )

        bindInput(item, listener)
    }

    /**
     * bind input view
     */
    fun bindInput(item: IMFormField, listener: FormFieldCallbacks) {
        // Applied on every bind: one line of plain text, with a 40dp minimum height on the
        // container.
        setupInputField()
        // Drops any click listener left on the container by an earlier binding.
        inputField.setOnClickListener(null)
        editText.setVisible()
        // update text from binded data
        if (editText.text.isNullOrEmpty()) {
            // Only an empty box is filled, so text already in the view survives a rebind; reset()
            // empties it to let item.value load again.
            editText.setText(item.value)
        }

        val error = FieldValidator.resolveInitialValue(item)
        // A non-empty string from resolveInitialValue replaces the text and is reported through
        // onFieldInputError, but only while isPrefillValueHasShowed is false.
        if (error != null && error.isNotEmpty() && !item.isPrefillValueHasShowed) {
            editText.setText(error)
            listener.onFieldInputError(item, error)
        }

        // The field description is shown as the hint while the box is empty.
        editText.hint = item.description
        editText.isEnabled = item.isEditable

        FieldValidator.bindValidation(
            requireAlert,
            requireAlertTitle,
            context,
            editText,
            item,
            listener
        )
    }

    override fun reset() {
        editText.setText("")
    }

    fun setupInputField() {
        inputField.minimumHeight = ZmUIUtils.dpToPx(context, 40f)
        editText.maxLines = 1
        editText.inputType = InputType.TYPE_CLASS_TEXT
    }
}
