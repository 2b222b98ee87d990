/*
 * Renders a form field as a group of checkboxes, one per option, and reports each toggle back
 * through FormFieldCallbacks. bind first refreshes the required-field alert from the field alone,
 * then renderOptions rebuilds the checkboxes. All checkbox listeners from one render share a
 * single mutable copy of the options. Each change is therefore reported with the current state of
 * every option: as a JSON array from toJsonValue, or as "true" or null for email-type fields.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lanvalor.FieldCheckboxBinding
import com.google.gson.Gson
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * Checkbox group view for a form field message
 *
 */
class CheckboxFieldContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ICCIMFieldType,
) : BaseFieldContentView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so the accessors below always read from
     * this one binding.
     */
    val binding = FieldCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    private val checkboxGroup: LinearLayoutCompat
        get() = binding.checkboxGroup

    private val requireAlert: LinearLayoutCompat
        get() = binding.requireAlert.root

    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlert.requireAlertTitle


    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {

        // Evaluated from the field's stored state before any user change; the checkbox listeners
        // re-run it with the new value.
        FieldValidator.updateRequireAlert(
            requireAlert,
            requireAlertTitle,
            context,
            item
        )

        renderOptions(item, listener)
    }

    fun renderOptions(formField: IMFormField, listener: FormFieldCallbacks) {
        // Copied into a list owned by this render, so the listeners below can replace entries
        // without touching the field's own option list.
        val selectOptionList = formField.options.toMutableList()
        // An email-type field with no options still gets one blank, unselected option, so exactly
        // one checkbox is shown and its state acts as a yes/no value.
        if (selectOptionList.isEmpty() && FieldValidator.isEmailType(formField.type)) {
            selectOptionList.add(
                IMFormFieldOption(
                    name = "",
                    value = "",
                    isSelected = false
                )
            )
        }
        // Clears boxes from an earlier bind so that rebinding the same view does not stack
        // duplicate checkboxes.
        checkboxGroup.removeAllViews()
        selectOptionList.forEachIndexed { index, option ->
            val cb = CheckBox(context).apply {
                text = option.name
                isChecked = option.isSelected
                isEnabled = formField.isEditable
                // isEnabled must already be set here, because this call picks the drawable and
                // text colour from it.
                setCheckBoxGroupLayoutParams(this)
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Replaces this index in the shared list with a copy of the option as
                        // captured at render time, changing only the selection flag.
                        selectOptionList[index] = option.copy(
                            isSelected = true
                        )
                    } else {
                        selectOptionList[index] = option.copy(
                            isSelected = false
                        )
                    }
                    // Email fields report "true" when checked and null when cleared, rather than a
                    // list of option values.
                    if (FieldValidator.isEmailType(formField.type)) {
                    // process email checkbox
                        listener?.onFieldValueChanged(
                            formField.copy(options = selectOptionList),
                            if (isChecked) "true" else null
                        )
                        // Passes the new value and a true flag, but checks it against the original
                        // formField rather than the updated copy.
                        FieldValidator.updateRequireAlert(
                            requireAlert,
                            requireAlertTitle,
                            context,
                            formField,
                            if (isChecked) "true" else null,
                            true
                        )
                    } else {
                        // process checkbox
                        listener?.onFieldValueChanged(
                            formField.copy(options = selectOptionList),
                            toJsonValue(selectOptionList)
                        )
                        // Non-email fields send the JSON array of selected values, or null when
                        // nothing is selected, to both the listener and the alert check.
                        FieldValidator.updateRequireAlert(
                            requireAlert,
                            requireAlertTitle,
                            context,
                            formField,
                            toJsonValue(selectOptionList),
                            true
                        )
                    }
                }
            }
            checkboxGroup.addView(cb)
        }
    }

    /**
     * Styles the checkbox by its enabled state, then sets wrap-content size, an 8dp top margin
     * between boxes and 8dp left padding.
     */
    private fun setCheckBoxGroupLayoutParams(cb: CheckBox) {
        if (cb.isEnabled) {
            cb.setButtonDrawable(R.drawable.checkbox_bg)
            cb.setTextColor(
                cb.resources.getColor(R.color.zm_v2_txt_primary)
            )
        } else {
            cb.setTextColor(
                cb.resources.getColor(R.color.zm_attachment_notice_color)
            )
            cb.setButtonDrawable(R.drawable.disabled_checkbox)
        }
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, ZmUIUtils.dpToPx(cb.context, 8f), 0, 0)
        cb.layoutParams = params
        cb.setPadding(
            ZmUIUtils.dpToPx(cb.context, 8f),
            0,
            0,
            0
        )
    }

    /**
     * Collects the value of each selected option in list order and serialises them with Gson. For
     * example, options a (selected), b and c (selected) give ["a","c"], while no selection gives
     * null rather than "[]".
     */
    fun toJsonValue(selectOptionList: List<IMFormFieldOption>): String? {
        val values = mutableListOf<String?>()
        selectOptionList.forEach {
            if (it.isSelected) {
                values += it.value
            }
        }
        return if (values.isEmpty()) {
            null
        } else {
            Gson().toJson(values)
        }
    }
}
