/*
 * Decides whether a form field's inline alert is shown and with which message, and keeps that
 * alert current while the user types. updateRequireAlert is the central step: it picks the content
 * to judge, runs either the email check or an ordered chain of required, length, integer and
 * decimal checks, and writes the alert's visibility and title. bindValidation attaches a
 * TextWatcher that reruns that step on each edit and then reports the text to FormFieldCallbacks.
 * The type and form-code predicates are plain comparisons shared by these checks and by the view
 * that renders the field.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmStringUtils

class FieldValidator {
    companion object {
        fun isTextAreaType(type: ICCIMFieldType) = type == ICCIMFieldType.ICCIMFieldTypeTextArea

        /**
         * Replaces the field's focus listener so that the watcher built here is added when the
         * field gains focus and removed when it loses focus. Text set while the field is
         * unfocused, such as prefill, therefore triggers neither validation nor the callback.
         */
        fun bindValidation(
            requireAlert: LinearLayoutCompat,
            requireAlertTitle: AppCompatTextView,
            context: Context?,
            editTextView: AppCompatEditText,
            item: IMFormField,
            listener: FormFieldCallbacks
        ) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Runs with isEdit true so the typed text, not item.value, is judged, and the
                    // alert is updated before the listener learns of the change.
                    FieldValidator.updateRequireAlert(
                        requireAlert,
                        requireAlertTitle,
                        context,
                        item,
                        s.toString(),
                        true
                    )
                    listener.onFieldTextChanged(item, s?.toString())
                }

            }
            // The watcher is only attached while the field has focus
            editTextView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editTextView.addTextChangedListener(watcher)
                } else {
                    editTextView.removeTextChangedListener(watcher)
                }
            }
        }

        /**
         * Empty or null content is never reported as an invalid number; only a non-empty,
         * non-integer string in a number-type field is.
         */
        fun isInvalidNumber(item: IMFormField, content: String?) = isNumberType(item.type)
                && !content.isNullOrEmpty()
                && !ZmStringUtils.isInteger(content)

        fun isInvalidDecimal(item: IMFormField, content: String?) = isDecimalType(item.type)
                && !content.isNullOrEmpty()
                && !ZmStringUtils.isDecimalNumber(content)

        /**
         * A required field counts as missing only after item.hasEdited is set, so a fresh,
         * untouched form shows no required alert.
         */
        fun isRequiredMissing(item: IMFormField, content: String?): Boolean =
            (item.isRequired || item.isOptionRequired) &&
                    item.hasEdited &&
                    content.isNullOrEmpty()

        fun isSingleSelectType(type: ICCIMFieldType) =
            type == ICCIMFieldType.ICCIMFieldTypeSingleSelect

        fun isTextType(type: ICCIMFieldType) = type == ICCIMFieldType.ICCIMFieldTypeText

        fun isNumberType(type: ICCIMFieldType) = type == ICCIMFieldType.ICCIMFieldTypeNumber

        fun isEmailType(type: ICCIMFieldType) = type == ICCIMFieldType.ICCIMFieldTypeEmail

        fun isSingleCheckboxType(type: ICCIMFieldType) =
            type == ICCIMFieldType.ICCIMFieldTypeSingleCheckbox

        fun isEmailOrNumberForm(formType: Int) = isEmailForm(formType) || isNumberForm(formType)

        fun isDecimalForm(formType: Int) = formType == 2

        fun isNumberForm(formType: Int) = formType == 3

        fun isEmailForm(formType: Int) = formType == 1

        /**
         * Sets the alert's visibility and, where a check fails, its title; with a null context the
         * title becomes null.
         */
        fun updateRequireAlert(
            requireAlert: LinearLayoutCompat,
            requireAlertTitle: AppCompatTextView,
            context: Context?,
            item: IMFormField,
            fieldContent: String? = null,
            isEdit: Boolean = false
        ) {
            // With isEdit the passed text is judged; otherwise the stored item.value is judged, as
            // on the first bind.
            val content = if (isEdit) fieldContent else item.value
            val validated = isEdit || item.hasEdited

            // Email fields only check presence and email format
            if (item.id == "FORM_EMAIL_ID" || isEmailType(item.type)) {
                // The alert shows only when the field is required, has been edited or is being
                // typed in, and the content fails isValidEmail; an optional email field never
                // shows it here.
                requireAlert.visibility = when {
                    (item.isRequired || item.isOptionRequired) &&
                            validated &&
                            !ZmStringUtils.isValidEmail(content) -> View.VISIBLE

                    else -> View.GONE
                }
                // The title is set even while the alert is hidden: empty content gets the required
                // message, and any other content gets the email-format message.
                requireAlertTitle.text = when {
                    content.isNullOrEmpty() -> context?.getString(
                        R.string.zm_form_require_alert,
                        item.name
                    )

                    else -> context?.getString(R.string.zm_form_valid_email_alert)
                }
                return
            }

            // The checks run in this order and the first match wins, so only one message shows;
            // for example, a required text field edited to empty shows the required message, never
            // the length one. Unlike the email branch, the required check depends on
            // item.hasEdited even while the user is typing.
            requireAlert.visibility = when {
                isRequiredMissing(item, content) -> {
                    requireAlertTitle.text =
                        context?.getString(R.string.zm_form_require_alert, item.name)
                    View.VISIBLE
                }

                isLengthOutOfRange(item, content) -> {
                    requireAlertTitle.text = context?.getString(
                        R.string.zm_field_input_length_alert_673538,
                        item.name,
                        item.validationRule?.minLength,
                        item.validationRule?.maxLength
                    )
                    View.VISIBLE
                }

                isInvalidNumber(item, content) -> {
                    requireAlertTitle.text =
                        context?.getString(R.string.zm_error_message_notice_640657)
                    View.VISIBLE
                }

                isInvalidDecimal(item, content) -> {
                    requireAlertTitle.text =
                        context?.getString(R.string.zm_error_message_decimal_notice_640657)
                    View.VISIBLE
                }

                else -> View.GONE
            }
        }

        /**
         * A prefill-variable field uses userVariableValue only when it is non-empty and does not
         * fall back to prefillValue; for example, isPrefillVariable true with an empty
         * userVariableValue returns null. Any other field uses a non-empty prefillValue.
         */
        fun resolveInitialValue(item: IMFormField): String? {
            return when {
                item.isPrefillVariable && !item.userVariableValue.isNullOrEmpty() ->
                    item.userVariableValue

                !item.isPrefillVariable && item.prefillValue.isNotEmpty() -> item.prefillValue
                else -> null
            }
        }

        /**
         * Applies only to non-empty text or text-area content whose rule has usable bounds: min
         * below max, or min equal to max and above zero. For example, min 2 and max 5 flags a
         * length of 6, min 0 and max 0 disables the check, and min 4 and max 4 flags any length
         * other than 4.
         */
        fun isLengthOutOfRange(item: IMFormField, content: String?): Boolean {
            return (isTextType(item.type) || isTextAreaType(item.type)) &&
                    !content.isNullOrEmpty() &&
                    item.validationRule != null &&
                    (item.validationRule!!.minLength < item.validationRule!!.maxLength ||
                            (item.validationRule!!.minLength == item.validationRule!!.maxLength &&
                                    item.validationRule!!.minLength > 0)) &&
                    (content.length < item.validationRule!!.minLength ||
                            content.length > item.validationRule!!.maxLength)

        }

        fun isDecimalType(type: ICCIMFieldType) = type == ICCIMFieldType.ICCIMFieldTypeDecimal
    }
}
