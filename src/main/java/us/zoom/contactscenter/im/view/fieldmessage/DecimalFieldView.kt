/*
 * Renders an editable decimal number field with minus and plus buttons, a border colour that
 * reflects the text, and a required-field alert. bind refreshes the alert and then calls
 * setupEditor, which configures the editor, wires the step buttons, applies any prefill and
 * finally installs a DecimalTextWatcher through bindFocusWatcher. The watcher is attached only
 * while the editor has focus, so text set in code while the editor is unfocused does not reach the
 * callbacks. decimalWatcher remembers the current watcher so the next bind can detach it.
 * DecimalInputFilter rejects any keystroke that would leave the text outside an optional minus
 * sign, digits and one dot.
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
import java.math.BigDecimal
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils

class DecimalFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewType: ICCIMFieldType) :
    BaseFieldContentView(context, attrs, defStyleAttr) {

    @JvmField
    val binding = FieldNumberViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each accessor reads the binding on every call, so it works only once the binding initializer
     * above has run.
     */
    private val editTextNumber: AppCompatEditText get() = binding.editText
    private val minusIcon: AppCompatImageView get() = binding.minusIcon
    private val plusIcon: AppCompatImageView get() = binding.plusIcon
    private val numberFieldPanel: LinearLayoutCompat get() = binding.numberFieldPanel
    
    private val requireAlert: LinearLayoutCompat get() = binding.requireAlert.root
    private val requireAlertTitle: AppCompatTextView get() = binding.requireAlert.requireAlertTitle

    /**
     * Adds exactly one to the current value using BigDecimal, so fractions keep their scale:
     * "1.50" becomes "2.50". Empty text or "0" is replaced by "1", and any other text that is not
     * a decimal number is left unchanged. Each change moves the cursor to the end and focuses the
     * editor.
     */
    fun increment() {
        val editText = editTextNumber
        // The border turns blue on every press, even when the text is left unchanged.
        numberFieldPanel.setBackgroundResource(R.drawable.edit_text_blue_border)

        if (editText.text?.isNotEmpty() == true && editText.text.toString() != "0") {
            if (ZmStringUtils.isDecimalNumber(editText.text.toString())) {
                // 数字
                val newValue = BigDecimal(editText.text.toString()).add(BigDecimal("1"))
                editText.setText(newValue.toString())
                editText.text?.let { text ->
                    editText.setSelection(text.length)
                }
                requestFocusSafely()
            }
        } else {
            editText.setText("1")
            editText.text?.let { text ->
                editText.setSelection(text.length)
            }
            requestFocusSafely()
        }
    }

    /**
     * Exceptions from requesting focus are swallowed, so a step-button press never throws.
     */
    fun requestFocusSafely() {
        try {
            editTextNumber.requestFocus()
        } catch (e: Exception) {
            // Ignore exceptions when requesting focus
        }
    }

    /**
     * Subtracts one with BigDecimal, so "0" becomes "-1" and "0.5" becomes "-0.5". Empty or
     * non-numeric text is left as is. Unlike increment, it does not change the border.
     */
    fun decrement() {
        val editText = editTextNumber
        if (editText.text?.isNotEmpty() == true && ZmStringUtils.isDecimalNumber(editText.text.toString())) {
            val newValue = BigDecimal(editText.text.toString()).subtract(BigDecimal("1"))
            editText.setText(newValue.toString())
            editText.text?.let { text ->
                editText.setSelection(text.length)
            }
            requestFocusSafely()
        }
    }

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(requireAlert, requireAlertTitle, context, item)
        setupEditor(item, listener)
    }

    override fun reset() {
        editTextNumber.setText("")
    }

    fun setupEditor(item: IMFormField, listener: FormFieldCallbacks) {
        // Detaches the watcher from a previous bind first, so the setText calls below do not fire
        // its callbacks and watchers do not pile up on a reused view.
        decimalWatcher?.let { editTextNumber.removeTextChangedListener(it) }
        numberFieldPanel.minimumHeight = ZmUIUtils.dpToPx(context, 40f)

        val editText = editTextNumber
        // An empty or null value keeps whatever text is already in the editor.
        if (item.value?.isNotEmpty() == true) {
            editText.setText(item.value)
        }
        editText.isEnabled = item.isEditable
        editText.gravity = Gravity.CENTER
        editText.maxLines = 1
        // Shows a signed decimal keyboard; the filter below enforces the same format for typed or
        // pasted text.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        editText.filters = arrayOf(DecimalInputFilter())
        val minus = minusIcon
        minus.isEnabled = item.isEditable
        minus.setOnClickListener {
            decrement()
            // The step buttons report the new text themselves, because the watcher may not be
            // attached when the editor was unfocused.
            listener.onFieldInputError(item, editTextNumber.text.toString())
        }
        val plus = plusIcon
        plus.isEnabled = item.isEditable
        plus.setOnClickListener {
            increment()
            listener.onFieldInputError(item, editTextNumber.text.toString())
        }
        // A prefill is applied only when it parses as a decimal and has not been shown before; in
        // that case it replaces the bound value and is reported as a value change.
        val prefillValue = FieldValidator.resolveInitialValue(item)
        if (!prefillValue.isNullOrEmpty() && ZmStringUtils.isDecimalNumber(prefillValue)) {
            // 如果显示 prefill 值，且未展示过 ， 触发 value 回调
            if (!item.isPrefillValueHasShowed) {
                editText.setText(prefillValue)
                listener.onFieldValueChanged(item, editTextNumber.text.toString())
            }
        }
        // This runs last so the watcher, if the editor already has focus, is added only after the
        // text set during setup.
        bindFocusWatcher(editTextNumber, item, listener)
    }

    /**
     * Holds the watcher created by the latest bind, so setupEditor can remove it before rebinding.
     */
    private var decimalWatcher: DecimalTextWatcher? = null

    /**
     * Adds the watcher at once if the editor already has focus, then follows focus changes: it is
     * added when focus is gained and removed when focus is lost. The new focus listener replaces
     * any listener set by an earlier bind.
     */
    fun bindFocusWatcher(editTextView: AppCompatEditText, item: IMFormField, listener: FormFieldCallbacks) {
        val watcher = DecimalTextWatcher(item, listener)
        decimalWatcher = watcher
        if (editTextView.hasFocus()) {
            editTextView.addTextChangedListener(watcher)
        }
        editTextView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                editTextView.addTextChangedListener(watcher)
            } else {
                editTextView.removeTextChangedListener(watcher)
            }
        }
    }

    /**
     * Picks the border from the text: null or empty text gets the neutral border, a decimal number
     * the blue one, and anything else the red one.
     */
    fun updateBackground(s: String? = null) {
        when {
            ZmStringUtils.isNullOrEmpty(s) -> {
                numberFieldPanel.setBackgroundResource(R.drawable.edit_text_border)
            }
            ZmStringUtils.isDecimalNumber(s) -> {
                numberFieldPanel.setBackgroundResource(R.drawable.edit_text_blue_border)
            }
            else -> {
                numberFieldPanel.setBackgroundResource(R.drawable.edit_text_red_border)
            }
        }
    }

    inner class DecimalTextWatcher(private val formField: IMFormField, private val listener: FormFieldCallbacks) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * On each edit, refreshes the border and the required alert against the new text, then
         * reports the text, which is null when s is null.
         */
        override fun afterTextChanged(s: Editable?) {
            updateBackground(s.toString())
            FieldValidator.updateRequireAlert(requireAlert, requireAlertTitle, context, formField, s.toString(), true)
            listener.onFieldInputError(formField, s?.toString())
        }

    }

    /**
     * Returning "" drops the typed or pasted characters; returning null accepts them unchanged.
     */
    class DecimalInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Builds the text as it would read after the edit: the kept prefix, then the inserted
            // range, then the kept suffix.
            val input = StringBuilder()
                .append(dest?.subSequence(0, dstart)?.toString().orEmpty())
                .append(source?.subSequence(start, end)?.toString().orEmpty())
                .append(dest?.subSequence(dend, dest.length)?.toString().orEmpty())
                .toString()

            // Allows at most one leading minus and one dot anywhere, with digits otherwise:
            // "-12.5" passes, while "1.2.3" and "1e5" do not.
            if (!Regex("^-?\\d*\\.?\\d*$").matches(input)) {
                return ""
            }
            // Partial entries such as "", "-", "." or "-." fail to parse and are accepted so
            // typing can continue. A digit string long enough to overflow to infinity is rejected.
            return try {
                val number = input.toDouble()
                if (number.isFinite()) null else ""
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
