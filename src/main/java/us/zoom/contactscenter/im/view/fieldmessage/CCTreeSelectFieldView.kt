/*
 * Shows a tree-select form field as one line of text with select and clear icons. bind refreshes
 * the required-field alert and then calls bindField. bindField shows the stored option name or a
 * resolved initial value. For editable items, it also wires the select icon to request a value
 * from FormFieldCallbacks and the clear icon to reset it. updateValue is the single path that sets
 * the text, the icons and the border together.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import lanvalor.FieldTreeSelectViewBinding

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.util.ZmStringUtils

class CCTreeSelectFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewType: ICCIMFieldType
) : BaseFieldContentView(context, attrs, defStyleAttr) {
    private val binding = FieldTreeSelectViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val valueText: AppCompatTextView get() = binding.valueText
    private val selectIcon: AppCompatImageView get() = binding.selectIcon
    private val clearIcon: AppCompatImageView get() = binding.clearIcon
    private val inputField: LinearLayoutCompat get() = binding.inputField
    private val requireAlert: LinearLayoutCompat get() = binding.requireAlert.root
    private val requireAlertTitle: AppCompatTextView get() = binding.requireAlert.requireAlertTitle

    @SuppressLint("SetTextI18n")
    fun bindField(item: IMFormField, listener: FormFieldCallbacks) {
        inputField.minimumHeight = ZmUIUtils.dpToPx(context, 40f)
        if (item.value?.isNotEmpty() == true) {
            updateValue(item.selectedOptionName)
        }

        // A non-empty string from resolveInitialValue is written into the text and reported
        // through onFieldTextChanged. This happens only while isPrefillValueHasShowed is false,
        // and this view reads that flag but never sets it.
        val errorMessage = FieldValidator.resolveInitialValue(item)
        if (!errorMessage.isNullOrEmpty() && !item.isPrefillValueHasShowed) {
            valueText.text = errorMessage
            listener.onFieldTextChanged(item, errorMessage)
        }

        if (item.isEditable == true) {
            selectIcon.setOnClickListener {
                // The chosen value arrives as a string through the lambda. It goes both to the
                // text and to the require alert, with true as the last argument.
                listener.onFieldValidationRequested(item) {
                    updateValue(it)
                    FieldValidator.updateRequireAlert(
                        requireAlert,
                        requireAlertTitle,
                        context,
                        item,
                        it,
                        true
                    )
                }
            }

            clearIcon.setOnClickListener {
                updateValue(null)
                listener.onFieldValueChanged(item, null)
            }
        }
        // The description is set as the hint on every bind, so it shows whenever the text is
        // empty.
        valueText.hint = item.description
    }

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(
            requireAlert, requireAlertTitle, context, item
        )
        bindField(item, listener)
    }

    /**
     * Null is shown as empty text, and the clear and select icons are always set opposite, so
     * exactly one of them is visible.
     */
    fun updateValue(value: String?) {
        valueText.text = value ?: ""
        clearIcon.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        selectIcon.visibility = if (value.isNullOrEmpty()) VISIBLE else GONE
        updateBackground(value)
    }

    fun updateBackground(value: String? = null) {
        if (ZmStringUtils.isNullOrEmpty(value)) {
            inputField.setBackgroundResource(R.drawable.edit_text_border)
        } else {
            inputField.setBackgroundResource(R.drawable.edit_text_blue_border)
        }
    }
}
