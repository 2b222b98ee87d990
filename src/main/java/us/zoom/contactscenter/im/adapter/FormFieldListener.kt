package us.zoom.contactscenter.im.adapter

import us.zoom.contactscenter.IMFormField

/**
 * Form field events in which the text and the error strings are non-null; validation still replies
 * through a callback.
 */
interface FormFieldListener {
    fun onFieldFocused(field: IMFormField)
    fun onFieldValueChanged(field: IMFormField, text: String)
    fun onFieldValidationRequested(field: IMFormField, callback: (String) -> Unit)
    fun onFieldTextChanged(field: IMFormField, text: String)
    fun onFieldInputError(field: IMFormField, errMsg: String)
}
