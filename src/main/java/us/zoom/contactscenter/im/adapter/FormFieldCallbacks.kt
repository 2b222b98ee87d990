package us.zoom.contactscenter.im.adapter

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption

/**
 * Events a form field reports to its host. Validation and option loading are answered
 * asynchronously, through the callback passed in with the error string or the loaded options.
 */
interface FormFieldCallbacks {
  fun onFieldFocused(formField: IMFormField)
  fun onFieldValueChanged(formField: IMFormField, errorMessage: String?)
  fun onFieldValidationRequested(formField: IMFormField, onValidationFinishedCallback: (String) -> Unit)
  fun onFieldTextChanged(formField: IMFormField, text: String?)
  fun onFieldOptionsLoaded(formField: IMFormField, onOptionsLoadedCallback: (List<IMFormFieldOption>) -> Unit)
  fun onFieldInputError(formField: IMFormField, errorMessage: String?)
  fun onFieldValidated(formField: IMFormField, onValidationFinishedCallback: (String) -> Unit)
}
