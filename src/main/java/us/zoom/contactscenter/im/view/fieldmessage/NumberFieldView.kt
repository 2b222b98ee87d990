/*
 * Shows an integer form field as a text box between minus and plus buttons, with a border colour
 * and a required-field alert that follow its text. bind refreshes the alert and then runs
 * setupField. setupField clears any earlier watcher, loads the stored or prefilled value, installs
 * PositiveIntegerFilter and the button handlers, and only then attaches a NumberFieldWatcher. The
 * watcher reports typed edits only while the box has focus. The button handlers report their own
 * changes to the callbacks.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import lanvalor.FieldNumberViewBinding
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.util.ZmStringUtils

class NumberFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ICCIMFieldType
) :
    BaseFieldContentView(context, attrs, defStyleAttr) {
    val binding = FieldNumberViewBinding.inflate(LayoutInflater.from(context),this,true)

    private val editTextNumber: AppCompatEditText
        get() = binding.editText
    private val minusIcon: AppCompatImageView
        get() = binding.minusIcon
    private val numberFieldPanel: LinearLayoutCompat
        get() = binding.numberFieldPanel
    private val plusIcon: AppCompatImageView
        get() = binding.plusIcon
    private val requireAlert: LinearLayoutCompat
        get() = binding.requireAlert.root
    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlert.requireAlertTitle


    /**
     * Always turns the border blue first, even if the step is then skipped. An empty box or "0"
     * becomes "1", and other integer text goes up by one, so "41" becomes "42".
     */
    fun increment() {
        numberFieldPanel.setBackgroundResource(R.drawable.edit_text_blue_border)
        // Text that is not an integer leaves the value unchanged.
        if (editTextNumber.text.isNullOrEmpty() || editTextNumber.text.toString() == "0") {
            editTextNumber.setText("1")
            editTextNumber.text?.let { editTextNumber.setSelection(it.length) }
            requestEditTextFocus()
        } else {
            if (!ZmStringUtils.isInteger(editTextNumber.text.toString())) {
                return
            }
            editTextNumber.setText((editTextNumber.text.toString().toInt() + 1).toString())
            editTextNumber.text?.let { editTextNumber.setSelection(it.length) }
            requestEditTextFocus()
        }
    }

    /**
     * Any exception from requestFocus is swallowed, so a failed focus request never stops a step.
     */
    fun requestEditTextFocus() {
        try {
            editTextNumber.requestFocus()
        } catch (_: Exception) {
        }
    }

    /**
     * Only acts on integer text above zero. With the filter from setupField, setText passes
     * through the filter, so stepping down from "1" writes "0", which is rejected, and the box
     * ends up empty.
     */
    fun decrement() {
        if (!editTextNumber.text.isNullOrEmpty() && ZmStringUtils.isInteger(editTextNumber.text.toString())) {
            val value = editTextNumber.text.toString().toInt()
            if (value > 0) {
                editTextNumber.setText((value - 1).toString())
                editTextNumber.text?.let { editTextNumber.setSelection(it.length) }
                requestEditTextFocus()
            }
        }
    }

    inner class NumberFieldWatcher(
        private val item: IMFormField,
        private val listener: FormFieldCallbacks
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        /**
         * Runs on every typed change while the watcher is attached. It recolours the border,
         * re-evaluates the required alert for the current text, and passes the raw text to
         * onFieldInputError.
         */
        override fun afterTextChanged(s: Editable?) {
            updateBorder(s.toString())
            FieldValidator.updateRequireAlert(
                requireAlert, requireAlertTitle, context, item, s.toString(), true
            )
            listener.onFieldInputError(item, s?.toString())
        }
    }

    /**
     * Empty text gives the neutral border, integer text gives blue, and anything else gives red.
     */
    fun updateBorder(src: String? = null) {
        when {
            ZmStringUtils.isNullOrEmpty(src) -> {
                numberFieldPanel.setBackgroundResource(R.drawable.edit_text_border)
            }

            ZmStringUtils.isInteger(
                src
            ) -> {
                numberFieldPanel.setBackgroundResource(R.drawable.edit_text_blue_border)
            }

            else -> {
                numberFieldPanel.setBackgroundResource(R.drawable.edit_text_red_border)
            }
        }
    }

    fun setupField(item: IMFormField, listener: FormFieldCallbacks) {
        // Drops the watcher from the earlier bind before any setText below, so text loaded for a
        // new item cannot fire callbacks for the old one.
        numberWatcher?.let { editTextNumber.removeTextChangedListener(it) }
        numberFieldPanel.minimumHeight = ZmUIUtils.dpToPx(context, 40f)
        // A null or empty stored value leaves the current text unchanged.
        item.value?.let {
            if (it.isNotEmpty()) {
                editTextNumber.setText(item.value)
            }
        }
        editTextNumber.isEnabled = item.isEditable
        editTextNumber.gravity = Gravity.CENTER
        editTextNumber.maxLines = 1
        editTextNumber.inputType = InputType.TYPE_CLASS_NUMBER
        editTextNumber.filters = arrayOf(PositiveIntegerFilter())
        minusIcon.isEnabled = item.isEditable
        minusIcon.setOnClickListener {
            decrement()
            // Reported here because the watcher may not be attached yet. Focus is requested only
            // after setText, so an unfocused box gains its watcher after the change has happened.
            listener.onFieldInputError(item, editTextNumber.text.toString())
        }
        plusIcon.isEnabled = item.isEditable
        plusIcon.setOnClickListener {
            increment()
            listener.onFieldInputError(item, editTextNumber.text.toString())
        }
        val defaultValue = FieldValidator.resolveInitialValue(item)

        // The prefill applies only when the resolved value is a non-empty integer that has not
        // been shown before. Its change is reported directly through onFieldTextChanged, because
        // the watcher is attached only after this step.
        if (!defaultValue.isNullOrEmpty() && defaultValue.isNotEmpty() && ZmStringUtils.isInteger(
                defaultValue
            ) && !item.isPrefillValueHasShowed
        ) {
            editTextNumber.setText(defaultValue)
            listener.onFieldTextChanged(item, editTextNumber.text.toString())
        }
        // Must come last, so that none of the text set above reaches the new watcher.
        attachWatcher(
            editTextNumber, item, listener
        )
    }

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(
            requireAlert,
            requireAlertTitle,
            context,
            item
        )
        setupField(item, listener)
    }

    override fun reset() {
        // Clears the text. If the watcher is attached at that moment, this also triggers its
        // callbacks.
        editTextNumber.setText("")
    }

    // Accepts the edit only if the resulting text is a positive integer without leading zeros that fits in an Int.
    class PositiveIntegerFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Builds the text as it would look after the edit: the kept prefix of dest, then the
            // inserted part of source, then the rest of dest. For example, typing "3" at the end
            // of "12" gives "123", which matches, so null keeps the edit. Typing "0" into an empty
            // box gives "0", which fails, and "" drops the input. "2147483648" matches the pattern
            // but fails toInt, so it is also dropped.
            val output = (
                    (dest?.subSequence(
                        0, dstart
                    )?.toString() ?: "")
                            + (source?.subSequence(start, end)?.toString() ?: "")
                            + (dest?.subSequence(dend, dest.length)
                            ?.toString() ?: "")
                    )
            val regex = "^[1-9]\\d*$".toRegex()
            return if (output.matches(regex)) {
                try {
                    val num = output.toInt()
                    if (num <= Int.MAX_VALUE) null else ""
                } catch (_: NumberFormatException) {
                    ""
                }
            } else ""
        }
    }

    private var numberWatcher: NumberFieldWatcher? = null

    // The text watcher is only active while the field has focus.
    fun attachWatcher(
        editTextView: AppCompatEditText,
        item: IMFormField,
        listener: FormFieldCallbacks
    ) {
        // Only the newest watcher is remembered, so that setupField can remove it on the next
        // bind.
        val watcher = NumberFieldWatcher(item,listener)
        numberWatcher = watcher
        // If the box already has focus, no focus change will fire, so the watcher is added right
        // away.
        if (editTextView.hasFocus()) {
            editTextView.addTextChangedListener(watcher)
        }
        // This replaces any earlier focus listener, so each focus change only adds or removes the
        // current watcher.
        editTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editTextView.addTextChangedListener(watcher)
            } else {
                editTextView.removeTextChangedListener(watcher)
            }
        }
    }
}
