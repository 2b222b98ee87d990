/*
 * Shows a list of form fields in a RecyclerView, with one reusable row layout for every field
 * type, and reports user input through the FormFieldCallbacks passed to the adapter. submitFields
 * filters the incoming fields and hands them to ListAdapter, whose diff callback decides which
 * rows are bound again. Each bind first detaches the text watchers left by the previous item. It
 * then shows or collapses the row, switches on the input panel for the field's type, and calls a
 * binder for that type, which fills the widgets and installs listeners. Those listeners keep the
 * alert under the row in step with the input and report changes to the callbacks, often as a copy
 * of the field carrying the new options.
 */
package us.zoom.contactscenter.im.adapter

import talrarix.setGone
import talrarix.setVisible
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.data.ICCIMFieldType.*
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * Every ViewHolder receives the same listener at bind time, so all rows report to one
 * FormFieldCallbacks.
 */
class CCFormListAdapter (private val listener: FormFieldCallbacks) :
    ListAdapter<IMFormField, CCFormListAdapter.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by field id; content equality then decides whether a matched row is
         * bound again.
         */
        val diffCallback = object : DiffUtil.ItemCallback<IMFormField>() {
            override fun areItemsTheSame(oldItem: IMFormField, newItem: IMFormField): Boolean {
                return oldItem.id == newItem.id
            }

            // Fields other than single-select count as unchanged once the new item has a value
            override fun areContentsTheSame(oldItem: IMFormField, newItem: IMFormField): Boolean {
                // Example: a text field whose new value is "abc" counts as unchanged even if the
                // old value was empty, so the row is not rebound and the EditText keeps what the
                // user typed. A single-select field needs full equality, so a new selection
                // redraws valueText.
                return ((oldItem.type != ICCIMFieldTypeSingleSelect && !newItem.value.isNullOrEmpty()) ||
                        (oldItem) == newItem)
            }
        }
    }

    /**
     * Holds every widget of item_form_field; updateVisibility shows only the panel that fits the
     * bound field's type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: AppCompatTextView = itemView.findViewById(R.id.title)
        private val requireTagView: AppCompatTextView = itemView.findViewById(R.id.requireTag)
        private val inputField: RelativeLayout = itemView.findViewById(R.id.inputField)
        private val valueText: AppCompatTextView = itemView.findViewById(R.id.valueText)
        private val editText: AppCompatEditText = itemView.findViewById(R.id.editText)
        private val selectIcon: AppCompatImageView = itemView.findViewById(R.id.selectIcon)
        private val numberFieldPanel: LinearLayoutCompat = itemView.findViewById(R.id.number_field_panel)
        private val editTextNumber: AppCompatEditText = itemView.findViewById(R.id.editTextNumber)
        private val minusIcon: AppCompatImageView = itemView.findViewById(R.id.minusIcon)
        private val plusIcon: AppCompatImageView = itemView.findViewById(R.id.plusIcon)
        private val requireAlert: LinearLayout = itemView.findViewById(R.id.requireAlert)
        private val requireAlertTitle: AppCompatTextView = itemView.findViewById(R.id.requireAlertTitle)
        private val calenderFieldPanel: LinearLayoutCompat = itemView.findViewById(R.id.calender_field_panel)
        private val calenderText: AppCompatTextView = itemView.findViewById(R.id.calender_text)
        private val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroup)
        private val checkboxGroup: LinearLayoutCompat = itemView.findViewById(R.id.checkboxGroup)
        /**
         * One watcher per EditText (editText or editTextNumber). It is kept so bind can detach it,
         * because a new entry for the same view replaces the reference to the old watcher.
         */
        private val watchers = mutableMapOf<AppCompatEditText, TextWatcher>()

        /**
         * Called from onViewRecycled. bindTextField fills editText only when it is empty, so
         * clearing it lets the next field's value load.
         */
        fun clearInput() {
            editText.setText("")
        }

        fun bind(item: IMFormField, listener: FormFieldCallbacks) {
            // Detaching first keeps setText calls made during this bind from firing a watcher that
            // still reports against the previous item.
            watchers.forEach { (view, watcher) -> view.removeTextChangedListener(watcher) }
            if (item.isVisible && item.isVisibleToCustomer) {
                itemView.setVisible()
                // The hidden branch below sets 0x0 params, so a recycled row that once held a
                // hidden field would stay collapsed unless its params are restored here.
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                titleText.text = item.name
                requireTagView.visibility = if (!item.isRequired) View.GONE else View.VISIBLE
                updateRequiredAlert(item)
                updateVisibility(item.type)

                // The else branch covers text and text-area fields and any other type that none of
                // the checks above match.
                when {
                    isSingleSelectType(item.type) -> bindSingleSelectField(item, listener)
                    isMultiCheckboxType(item.type) || isSingleCheckboxType(item.type) ->
                        bindCheckboxGroup(item, listener)
                    isRadioButtonType(item.type) -> bindRadioField(item, listener)
                    isDateType(item.type) -> bindCalendarField(item, listener)
                    isNumberType(item.type) -> bindNumberField(item.isEditable, item, listener)
                    else -> bindTextField(item, listener)
                }
            } else {
                // A hidden field keeps its position in the adapter but takes up no space on
                // screen.
                itemView.setGone()
                itemView.layoutParams =
                    RecyclerView.LayoutParams(0, 0)
            }
        }

        /**
         * For each listed type, exactly one panel is visible. For a type that matches none of
         * these checks, every panel is gone.
         */
        private fun updateVisibility(type: ICCIMFieldType) {
            radioGroup.visibility = if (isRadioButtonType(type)) View.VISIBLE else View.GONE
            checkboxGroup.visibility = if (isSingleCheckboxType(type) || isMultiCheckboxType(type)
            ) View.VISIBLE else View.GONE
            calenderFieldPanel.visibility = if (isDateType(type)) View.VISIBLE else View.GONE
            numberFieldPanel.visibility = if (isNumberType(type)) View.VISIBLE else View.GONE
            inputField.visibility = if (isTextType(type) || isTextAreaType(type) || isSingleSelectType(type)) View.VISIBLE else View.GONE
        }

        private fun isTextType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeText

        private fun isTextAreaType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeTextArea

        private fun isDateType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeDate

        private fun isSingleSelectType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeSingleSelect

        private fun isSingleCheckboxType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeSingleCheckbox

        private fun isMultiCheckboxType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeMultiCheckbox

        private fun isRadioButtonType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeRadioButton

        private fun isNumberType(type: ICCIMFieldType): Boolean = type == ICCIMFieldTypeNumber

        /**
         * The choice itself is made outside this row: a tap on the editable row calls
         * onFieldFocused, and the chosen option comes back through a later bind.
         */
        private fun bindSingleSelectField(item: IMFormField, listener: FormFieldCallbacks) {
            inputField.minimumHeight = ZmUIUtils.dpToPx(itemView.context, 40f)
            selectIcon.setVisible()
            valueText.setVisible()
            editText.setGone()
            // If no option's value equals item.value (for example, a null value), indexOfFirst
            // gives -1 and getOrNull(-1) gives null. That clears valueText so the hint shows.
            val selectedIndex = item.options.indexOfFirst { it.value == item.value }
            valueText.text = item.options.getOrNull(selectedIndex)?.name

            val prefill = getPrefillValue(item)
            // A prefill replaces the displayed option name and is reported through
            // onFieldTextChanged, but only while isPrefillValueHasShowed is false.
            if (!prefill.isNullOrEmpty() && !item.isPrefillValueHasShowed) {
                valueText.text = prefill
                listener.onFieldTextChanged(item, prefill)
            }
            // The click listener is set only for editable rows and cleared for the rest. Text rows
            // clear it in bindTextField.
            if (item.isEditable) {
                inputField.setOnClickListener { listener.onFieldFocused(item) }
            } else {
                inputField.setOnClickListener(null)
            }
            valueText.hint = item.description
        }

        /**
         * Returns null both when the field is not a prefill variable and when the user value is
         * null or empty, so callers need only an isNullOrEmpty check.
         */
        private fun getPrefillValue(item: IMFormField): String? {
            return if (item.isPrefillVariable && !item.userVariableValue.isNullOrEmpty()) {
                item.userVariableValue
            } else null
        }

        private fun updateItemLayout(type: ICCIMFieldType) {
            if (isNumberType(type) && DeviceUtils.isTablet(itemView.context)) {
                val layoutParams = itemView.layoutParams
                layoutParams.width = ZmUIUtils.dpToPx(itemView.context, 360f)
                itemView.layoutParams = layoutParams
            } else {
                val layoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                itemView.layoutParams = layoutParams
            }
        }

        /**
         * Builds one CheckBox per option. A single-checkbox field with no options gets a
         * placeholder option with an empty name, so exactly one box still appears.
         */
        private fun bindCheckboxGroup(formField: IMFormField, listener: FormFieldCallbacks) {
            // A local copy shared by every checkbox built in this bind. Each toggle writes its own
            // slot, so a reported value reflects the state of all the boxes.
            val options = formField.options.toMutableList()
            if (options.isEmpty() && isSingleCheckboxType(formField.type)) {
                options.add(IMFormFieldOption("", "", false))
            }

            checkboxGroup.removeAllViews()
            options.forEachIndexed { index, option ->
                val checkBox = CheckBox(itemView.context).apply {
                    text = option.name
                    isChecked = option.isSelected
                    isEnabled = formField.isEditable
                    styleCheckBox()

                    // The listener is set after isChecked, so applying the initial state does not
                    // report a change.
                    setOnCheckedChangeListener { _, isChecked ->
                        options[index] = option.copy(isSelected = isChecked)
                        if (isSingleCheckboxType(formField.type)) {
                            // A single checkbox reports "true" or "false". For the alert,
                            // unchecked becomes null, so a required box shows its alert once it is
                            // cleared.
                            listener.onFieldValueChanged(formField.copy(options = options), if (isChecked) "true" else "false")
                            showRequireAlert(formField, if (!isChecked) null else "true")
                        } else {
                            // Example: options a and c selected with b not selected gives the JSON
                            // array ["a","c"]. If nothing is selected the value is null, which
                            // also makes a required group show its alert.
                            listener.onFieldValueChanged(formField.copy(options = options), joinSelectedValues(options))
                            showRequireAlert(formField, joinSelectedValues(options))
                        }
                    }
                }
                checkboxGroup.addView(checkBox)
            }
        }

        /**
         * Must run after isEnabled is assigned, because the drawable and text colour are chosen
         * from it. It also sets an 8dp top margin and 8dp left padding.
         */
        private fun android.widget.RadioButton.styleRadioButton() {
            if (this.isEnabled) {
                this.setButtonDrawable(R.drawable.radio_button)
                this.setTextColor(this.resources.getColor(R.color.zm_v2_txt_primary))
            } else {
                this.setButtonDrawable(R.drawable.disabled_radio)
                this.setTextColor(this.resources.getColor(R.color.zm_attachment_notice_color))
            }

            val radioGroupParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            radioGroupParams.setMargins(0, ZmUIUtils.dpToPx(this.context, 8f), 0, 0)
            this.layoutParams = radioGroupParams
            this.setPadding(ZmUIUtils.dpToPx(this.context, 8f), 0, 0, 0)
        }

        /**
         * Like styleRadioButton, this depends on isEnabled being set first to pick the enabled or
         * disabled look.
         */
        private fun android.widget.CheckBox.styleCheckBox() {
            if (this.isEnabled) {
                this.setButtonDrawable(R.drawable.checkbox_bg)
                this.setTextColor(this.resources.getColor(R.color.zm_v2_txt_primary))
            } else {
                this.setTextColor(this.resources.getColor(R.color.zm_attachment_notice_color))
                this.setButtonDrawable(R.drawable.disabled_checkbox)
            }

            val checkBoxGroupParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            checkBoxGroupParams.setMargins(0, ZmUIUtils.dpToPx(this.context, 8f), 0, 0)

            this.layoutParams = checkBoxGroupParams
            this.setPadding(ZmUIUtils.dpToPx(this.context, 8f), 0, 0, 0)
        }

        /**
         * Checks only the button at index and unchecks the rest. The cast holds because
         * bindRadioField adds only RadioButtons after clearing the group. Unchecking fires the
         * other buttons' listeners, but they act only on a checked state.
         */
        private fun checkRadioAt(index: Int) {
            for (i in 0 until radioGroup.childCount) {
                (radioGroup.getChildAt(i) as RadioButton).isChecked = (i == index)
            }
        }

        /**
         * Collects the values of selected options in list order. It returns null rather than "[]"
         * when none are selected, which callers treat as empty.
         */
        private fun joinSelectedValues(selectOptionList: List<IMFormFieldOption>): String? {
            val selectedList = mutableListOf<String>()
            selectOptionList.forEach {
                if (it.isSelected) {
                    selectedList.add(it.value)
                }
            }

            return if (selectedList.isEmpty()) {
                null
            } else {
                Gson().toJson(selectedList)
            }
        }

        /**
         * Rewrites the list in place and returns that same list. Example: three options with
         * position 1 gives selected flags false, true, false. An empty input returns a new empty
         * list.
         */
        private fun selectOnly(
            selectOption: MutableList<IMFormFieldOption>,
            position: Int
        ): MutableList<IMFormFieldOption> {
            if (selectOption.isEmpty()) {
                return mutableListOf()
            }
            for (index in selectOption.indices) {
                if (position != index) {
                    selectOption[index] = selectOption[index].copy(isSelected = false)
                } else {
                    selectOption[index] = selectOption[index].copy(isSelected = true)
                }
            }
            return selectOption
        }

        /**
         * options is a local copy, so selectOnly changes only this bind's copy, and the callback
         * receives it inside a copy of the field.
         */
        private fun bindRadioField(formField: IMFormField, listener: FormFieldCallbacks) {
            val options = formField.options.toMutableList()

            radioGroup.removeAllViews()
            options.forEachIndexed { index, option ->
                val radioButton = RadioButton(itemView.context).apply {
                    text = option.name
                    isChecked = option.isSelected
                    isEnabled = formField.isEditable
                    styleRadioButton()

                    // Unchecked events, including those caused by checkRadioAt, are ignored. Only
                    // the newly checked option reports its value.
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listener.onFieldValueChanged(
                                formField.copy(options = selectOnly(options, index)),
                                option.value
                            )
                            checkRadioAt(index)
                        }
                    }
                }
                radioGroup.addView(radioButton)
            }
        }

        private fun bindTextField(item: IMFormField, listener: FormFieldCallbacks) {
            adjustForType(item.type)
            selectIcon.setGone()
            valueText.setGone()
            // inputField is shared with single-select rows, so a click listener left by
            // bindSingleSelectField is cleared here.
            inputField.setOnClickListener(null)
            editText.setVisible()
            // Filling only an empty field keeps typed text when the same holder is bound again.
            // This relies on clearInput emptying it before the holder shows another field.
            if (editText.text.isNullOrEmpty()) {
                editText.setText(item.value)
            }
            val prefill = getPrefillValue(item)
            if (!prefill.isNullOrEmpty() && !item.isPrefillValueHasShowed) {
                // The prefill overrides both typed text and item.value and is reported right away,
                // but only while isPrefillValueHasShowed is false.
                editText.setText(prefill)
                listener.onFieldTextChanged(item, prefill)
            }
            editText.hint = item.description
            editText.isEnabled = item.isEditable

            bindWatcher(editText, item, listener)
        }

        /**
         * A text area gets a 68dp minimum height and up to 100 lines of multi-line input. All
         * other fields get 40dp and a single line.
         */
        private fun adjustForType(type: ICCIMFieldType) {
            if (isTextAreaType(type)) {
                applyEditTextSettings(ZmUIUtils.dpToPx(itemView.context, 68f), InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE, 100)
            } else {
                applyEditTextSettings(ZmUIUtils.dpToPx(itemView.context, 40f), InputType.TYPE_CLASS_TEXT)
            }
        }

        private fun applyEditTextSettings(minHeight: Int, inputType: Int, maxLines: Int = 1) {
            inputField.minimumHeight = minHeight
            editText.maxLines = maxLines
            editText.inputType = inputType
        }

        // The watcher is attached only while the field has focus
        private fun bindWatcher(editText: AppCompatEditText, item: IMFormField, listener: FormFieldCallbacks) {
            // Number fields update the border; other fields update the required or email alert
            // from the typed text. Every change is then passed to onFieldInputError.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (isNumberType(item.type)) {
                        updateBorder(item, s)
                    } else {
                        updateRequiredAlert(item, s, true)
                    }
                    listener.onFieldInputError(item, s?.toString())
                }
            }

            // Stored so the next bind can detach this watcher before the view is reused.
            watchers[editText] = watcher
            // The focus listener fires only on later focus changes, so a view that already has
            // focus gets the watcher now.
            if (editText.hasFocus()) {
                editText.addTextChangedListener(watcher)
            }
            // This replaces any focus listener from an earlier bind. Text set while the view is
            // unfocused, such as by bind, never reaches the watcher.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editText.addTextChangedListener(watcher)
                } else {
                    editText.removeTextChangedListener(watcher)
                }
            }
        }

        /**
         * The alert shows only for a required field with empty content. The title is rewritten on
         * every call, even when the alert is hidden.
         */
        private fun showRequireAlert(item: IMFormField, content: String? = null) {
            requireAlert.visibility = if (item.isRequired && content.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            requireAlertTitle.text = itemView.context?.getString(R.string.zm_form_require_alert, item.name)
        }

        /**
         * The date itself comes from the listener: a tap calls onFieldValidated, which later hands
         * a string back to the lambda.
         */
        private fun bindCalendarField(item: IMFormField, listener: FormFieldCallbacks) {
            // An empty value clears the text left by a previous row.
            calenderText.text = item.value
            calenderText.isEnabled = item.isEditable
            calenderText.gravity = Gravity.LEFT
            calenderText.maxLines = 1
            calenderFieldPanel.minimumHeight = ZmUIUtils.dpToPx(itemView.context, 40f)
            calenderFieldPanel.isEnabled = item.isEditable
            calenderFieldPanel.setOnClickListener {
                listener.onFieldValidated(item) {
                    // A null or empty result leaves the current text and colour unchanged.
                    if (it.isNullOrEmpty()) {
                        return@onFieldValidated
                    }
                    calenderText.text = it
                    calenderText.setTextColor(itemView.context.getColor(R.color.zm_v2_txt_primary))
                }
            }
        }

        private fun bindNumberField(enabled: Boolean, item: IMFormField, listener: FormFieldCallbacks) {
            numberFieldPanel.minimumHeight = ZmUIUtils.dpToPx(itemView.context, 40f)
            editTextNumber.apply {
                isEnabled = enabled
                gravity = Gravity.CENTER
                maxLines = 1
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            minusIcon.apply {
                isEnabled = enabled
                // After each step the current text goes to onFieldInputError. If the field has
                // focus, the watcher reports it as well.
                setOnClickListener {
                    decrementNumber()
                    listener.onFieldInputError(item, editTextNumber.text.toString())
                }
            }
            plusIcon.apply {
                isEnabled = enabled
                setOnClickListener {
                    incrementNumber()
                    listener.onFieldInputError(item, editTextNumber.text.toString())
                }
            }

            // Unlike text fields, the stored value is always written here, replacing whatever the
            // EditText held.
            editTextNumber.setText(item.value)
            val prefill = getPrefillValue(item)
            // A prefill is applied only if ZmStringUtils.isInteger accepts it. The text read back
            // from the view is what gets reported.
            if (!prefill.isNullOrEmpty() && ZmStringUtils.isInteger(prefill) && !item.isPrefillValueHasShowed) {
                editTextNumber.setText(prefill)
                listener.onFieldTextChanged(item, editTextNumber.text.toString())
            }

            bindWatcher(editTextNumber, item, listener)
        }

        /**
         * Any exception from requestFocus is ignored, so a failed focus request does not stop the
         * step.
         */
        private fun requestInputFocus() {
            try {
                editTextNumber.requestFocus()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Empty or non-integer text is left unchanged. The value stops at zero: "1" becomes "0",
         * while "0" and negative numbers stay as they are.
         */
        private fun decrementNumber() {
            if (editTextNumber.text.isNullOrEmpty()) {
                return
            }
            if (!ZmStringUtils.isInteger(editTextNumber.text.toString())) {
                return
            }
            val value = editTextNumber.text.toString().toInt()
            editTextNumber.apply {
                if (value > 0) {
                    setText((value - 1).toString())
                    text?.let {
                        // Moves the cursor to the end of the new text.
                        setSelection(it.length)
                    }
                    requestInputFocus()
                }
            }
        }

        /**
         * Empty text or "0" becomes "1". An integer n becomes n+1, so "41" becomes "42".
         * Non-integer text is left unchanged.
         */
        private fun incrementNumber() {
            editTextNumber.apply {
                if (text.isNullOrEmpty() || text.toString() == "0") {
                    setText("1")
                    text?.let {
                        setSelection(it.length)
                    }
                    requestInputFocus()
                    return
                }
                if (!ZmStringUtils.isInteger(text.toString())) {
                    return
                }
                val value = text.toString().toInt()
                setText((value + 1).toString())
                text?.let {
                    setSelection(it.length)
                }
                requestInputFocus()
            }
        }

        /**
         * Empty text gives the plain border and, for a required field, the required alert. An
         * integer gives the blue border and hides the alert. Anything else gives the red border
         * and the error notice.
         */
        private fun updateBorder(item: IMFormField, s: Editable?) {
            when {
                ZmStringUtils.isNullOrEmpty(s.toString()) -> {
                    numberFieldPanel.setBackgroundResource(R.drawable.edit_text_border)
                    showRequireAlert(item)
                }
                ZmStringUtils.isInteger(s.toString()) -> {
                    numberFieldPanel.setBackgroundResource(R.drawable.edit_text_blue_border)
                    requireAlert.setGone()
                }
                else -> {
                    numberFieldPanel.setBackgroundResource(R.drawable.edit_text_red_border)
                    updateRequiredAlert(item, s, true)
                }
            }
        }

        /**
         * Number fields that are being edited always show the error notice. Otherwise, outside
         * editing the stored value and hasEdited flag are used, and a null hasEdited counts as
         * false. During editing the typed text is used and counts as edited.
         */
        private fun updateRequiredAlert(item: IMFormField, s: Editable? = null, isEdit: Boolean = false) {
            if (isNumberType(item.type) && isEdit) {
                requireAlert.setVisible()
                requireAlertTitle.text =
                    itemView.context?.getString(R.string.zm_error_message_notice_640657)
            } else {
                val hasEdited = if (isEdit) true else item.hasEdited ?: false
                val itemValue = if (isEdit) s.toString() else item.value
                // The email field shows its alert when it is required, has been edited and fails
                // the email check. The message is the required text for an empty value and the
                // invalid-email text otherwise.
                if (item.id == "FORM_EMAIL_ID") {
                    requireAlert.visibility =
                        if (item.isRequired && hasEdited && !ZmStringUtils.isValidEmail(itemValue)
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    val alertText = if (itemValue.isNullOrEmpty()) {
                        itemView.context?.getString(R.string.zm_form_require_alert, item.name)
                    } else {
                        itemView.context?.getString(R.string.zm_form_valid_email_alert)
                    }
                    requireAlertTitle.text = alertText
                } else {
                    // In this branch the check reads item.hasEdited directly, so typed text alone
                    // does not count as edited.
                    requireAlert.visibility =
                        if (item.isRequired && (item.hasEdited == true) && itemValue.isNullOrEmpty()
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // During editing the title is left as it is, so only the visibility follows
                    // the typed text.
                    if (!isEdit) {
                        requireAlertTitle.text =
                            itemView.context?.getString(R.string.zm_form_require_alert, item.name)
                    }
                }
            }
        }
    }

    /**
     * Inflating against the parent without attaching gives the row layout params from the parent,
     * and RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_form_field, parent, false)
        return ViewHolder(view)
    }

    /**
     * Emptying the EditText lets bindTextField load the next field's value into this holder.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.clearInput()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    /**
     * A null list is ignored and the current list is kept. Unknown types are dropped, as are
     * fields with both visibility flags false. A field with only one flag false is still
     * submitted, and bind collapses its row.
     */
    fun submitFields(list: List<IMFormField>?) {
        if (list == null) {
            return
        }
        val mutableList = mutableListOf<IMFormField>()
        for (item in list) {
            if (item.type == ICCIMFieldType.ICCIMFieldTypeUnknown ||
                (!item.isVisible && !item.isVisibleToCustomer)
            ) {
                continue
            }
            mutableList.add(item)
        }
        // Each call passes a new list instance. ListAdapter skips the diff only when it is given
        // the instance it already holds.
        submitList(mutableList.toMutableList())
    }
}
