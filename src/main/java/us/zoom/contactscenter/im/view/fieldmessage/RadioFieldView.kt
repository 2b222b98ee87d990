/*
 * Shows a single-choice form field as a RadioGroup, with one RadioButton built per option on each
 * bind. Every button's listener shares one mutable copy of the options list. Choosing a button
 * rewrites that list so that only the chosen index is selected, passes a copy of the field
 * carrying it to onFieldValueChanged, and then unchecks every other button by position.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lanvalor.FieldRadioViewBinding
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils

class RadioFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ICCIMFieldType
) : BaseFieldContentView(context, attrs, defStyleAttr) {

    val binding = FieldRadioViewBinding.inflate(LayoutInflater.from(context),this,true)

    private val radioGroup: RadioGroup
        get() = binding.radioGroup
    private val requireAlert: LinearLayoutCompat
        get() = binding.requireAlert.root
    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlert.requireAlertTitle

    /**
     * Expects isEnabled to be set already, since that choice picks the enabled or disabled
     * drawable and text colour. It also gives each button an 8dp top margin and 8dp start padding.
     */
    private fun setRadioGroupLayoutParams(radioButton: RadioButton) {
        if (radioButton.isEnabled) {
            radioButton.setButtonDrawable(R.drawable.radio_button)
            radioButton.setTextColor(radioButton.resources.getColor(R.color.zm_v2_txt_primary))
        } else {
            radioButton.setButtonDrawable(R.drawable.disabled_radio)
            radioButton.setTextColor(radioButton.resources.getColor(R.color.zm_attachment_notice_color))
        }
        val params = RadioGroup.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            ZmUIUtils.dpToPx(radioButton.context, 8f),
            0,
            0
        )
        radioButton.layoutParams = params
        radioButton.setPadding(ZmUIUtils.dpToPx(radioButton.context, 8f), 0, 0, 0)
    }

    /**
     * The cast holds because renderOptions adds only RadioButtons. Unchecking the others does not
     * report anything, because the listeners act only on true.
     */
    private fun setRadioOptionCheckStatus(position: Int) {
        val rg = radioGroup
        val count = rg.childCount
        for (i in 0..<count) {
            val o = rg.getChildAt(i)
            (o as RadioButton).isChecked = i == position
        }
    }

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(requireAlert, requireAlertTitle, context, item)
        renderOptions(item, listener)
    }

    fun renderOptions(formField: IMFormField, listener: FormFieldCallbacks) {
        // toMutableList gives a separate list, so withSelectedOption rewrites this copy rather
        // than the list held by the incoming field.
        val list = formField.options.toMutableList()
        // Clears the buttons from any earlier bind before rebuilding them.
        radioGroup.removeAllViews()
        list.forEachIndexed { index, element ->
            val radio = RadioButton(context)
            radio.text = element.name
            radio.isChecked = element.isSelected
            radio.isEnabled = formField.isEditable
            setRadioGroupLayoutParams(radio)
            // Registered after isChecked is set, so the option that starts selected is not
            // reported as a change.
            radio.setOnCheckedChangeListener { _, isSelected ->
                if (isSelected) {
                    listener.onFieldValueChanged(
                        formField.copy(options = withSelectedOption(list, index)),
                        element.value
                    )
                    setRadioOptionCheckStatus(index)
                }
            }
            radioGroup.addView(radio)
        }
    }

    /**
     * Rewrites the given list in place and returns that same list. For three options with position
     * 1, it gives unselected, selected, unselected. An empty list returns a new empty list.
     */
    fun withSelectedOption(
        selectOption: MutableList<IMFormFieldOption>,
        position: Int
    ): MutableList<IMFormFieldOption> {
        if (selectOption.isNullOrEmpty()) return mutableListOf()
        selectOption.forEachIndexed { index, s ->
            if (position != index) {
                selectOption[index] = s.copy(isSelected = false)
            } else {
                selectOption[index] = s.copy(isSelected = true)
            }
        }
        return selectOption
    }
}
