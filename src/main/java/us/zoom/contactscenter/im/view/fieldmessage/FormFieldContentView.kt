/*
 * Renders one form field either as an editable text box or as a tappable selection row, inside a
 * layout inflated from FieldTextSelectViewBinding. bind first refreshes the alert from the stored
 * value, then branches on whether the type is single select. Both branches show a prefill value
 * once and pass it to FormFieldCallbacks, and the input branch hands the EditText to
 * FieldValidator for live validation.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import talrarix.setGone
import talrarix.setVisible
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lanvalor.FieldTextSelectViewBinding
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils

class FormFieldContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ICCIMFieldType
) : BaseFieldContentView(context, attrs, defStyleAttr) {

    val binding: FieldTextSelectViewBinding =
        FieldTextSelectViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each accessor reads through the binding on every call, so it always returns the views
     * inflated once into this layout.
     */
    private val editText: AppCompatEditText
        get() = binding.editText
    private val inputField: LinearLayoutCompat
        get() = binding.inputField

    private val requireAlert: LinearLayoutCompat
        get() = binding.requireAlert.root
    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlert.requireAlertTitle

    private val selectIcon: AppCompatImageView
        get() = binding.selectIcon
    private val valueText: AppCompatTextView
        get() = binding.valueText

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(
            requireAlert,
            requireAlertTitle,
            context,
            item
        )
        if (FieldValidator.isSingleSelectType(item.type)) {
            //select
            bindSelectField(item,listener)
        } else {
            bindInputField(item,listener)
        }
    }

    fun bindInputField(item: IMFormField, listener: FormFieldCallbacks) {
        //input
        applyFieldType(item.type)
        selectIcon.setGone()
        valueText.setGone()
        inputField.setOnClickListener(null)
        editText.setVisible()

        // item.value is copied in only when the box is empty, so text already present from an
        // earlier bind is kept.
        if (editText.text.isNullOrEmpty()) {
            editText.setText(item.value)
        }

        val initialValue = FieldValidator.resolveInitialValue(item)
        // Prefill overrides the shown text only while item.isPrefillValueHasShowed is false, and
        // the listener receives it as a text change.
        if (!initialValue.isNullOrEmpty() && !item.isPrefillValueHasShowed) {
            editText.setText(initialValue)
            listener.onFieldTextChanged(item,initialValue)
        }

        editText.setHint(item.description)
        editText.isEnabled = item.isEditable
        // Validation is wired after the prefill is set, and its watcher becomes active only once
        // the box gains focus.
        FieldValidator.bindValidation(
            requireAlert,
            requireAlertTitle,
            context,
            editText,
            item,
            listener
        )
    }

    fun bindSelectField(item: IMFormField,listener: FormFieldCallbacks) {
        inputField.minimumHeight = ZmUIUtils.dpToPx(context, 40F)
        selectIcon.setVisible()
        valueText.setVisible()
        editText.setGone()
        // The label shows the name of the option whose value equals item.value, or nothing when no
        // option matches.
        val option = item.options.firstOrNull { it.value == item.value }
        valueText.text = option?.name

        val initialValue = FieldValidator.resolveInitialValue(item)
        if (!initialValue.isNullOrEmpty() && !item.isPrefillValueHasShowed) {
            // Prefill shows the raw initial string, not an option name looked up from it.
            valueText.text = initialValue
            listener.onFieldTextChanged(item,initialValue)
        }

        // Taps reach onFieldFocused only for editable fields; otherwise the click listener is
        // cleared so that one set by an earlier bind does not remain.
        if (item.isEditable) {
            inputField.setOnClickListener {
                listener.onFieldFocused(item)
            }
        } else {
            inputField.setOnClickListener(null)
        }

        valueText.setHint(item.description)
    }

    /**
     * Clears only the text box; the selection label keeps its text.
     */
    override fun reset() {
        editText.setText("")
    }

    /**
     * A text area gets a 68dp minimum height, multi-line text input and up to 100 lines; every
     * other type gets 40dp, plain text input and one line.
     */
    fun applyFieldType(type: ICCIMFieldType) {
        when {
            FieldValidator.isTextAreaType(type) ->
                applyInputSettings(
                    ZmUIUtils.dpToPx(context, 68F),
                    InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                    100
                )

            else ->
                applyInputSettings(
                    ZmUIUtils.dpToPx(context, 40F),
                    InputType.TYPE_CLASS_TEXT
                )
        }
    }


    fun applyInputSettings(minimumHeight: Int, type: Int, lines: Int = 1) {
        inputField.minimumHeight = minimumHeight
        editText.maxLines = lines
        editText.inputType = type
    }


}
