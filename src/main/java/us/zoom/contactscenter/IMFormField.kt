/*
 * Serializable data record for one form field, holding its type, option lists, prefill and entered
 * values, and display flags. Most properties have defaults, so callers pass only what differs.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCIMFieldType

/**
 * Every property is val, so changes go through copy(). copy() is shallow, so the copy shares the
 * options lists, whose entries still have a mutable isSelected.
 */
data class IMFormField(
    val id: String,
    val name: String,
    val description: String,
    val targetProperty: String,
    val prefillValue: String,
    val isRequired: Boolean,
    val isOptionRequired: Boolean = false,
    val type: ICCIMFieldType,
    val options: List<IMFormFieldOption>,
    val value: String? = null,
    val selectedUTCTime: String? = null,
    val hasEdited: Boolean = false,
    val isEditable: Boolean = false,
    val isVisible: Boolean = false,
    val isVisibleToCustomer: Boolean = false,
    val isPrefillVariable: Boolean = false,
    val userVariableValue: String? = null,
    val isPrefillValueHasShowed: Boolean = false,
    val validationRule: FormFieldValidationRule? = null,
    val selectedOptionName: String? = null,
    val isLocalDecodedTreeOptions: Boolean = false,
    val selectedOptions: List<IMFormFieldOption>? = null // Used for selected multiple options.
) : Serializable {
    /**
     * These constants are plain string keys, not tied to any instance property.
     */
    companion object {
        // Hold the email form field information
        const val FORM_EMAIL_ID: String = "FORM_EMAIL_ID"

        const val FORM_EMAIL_KEY: String = "FORM_EMAIL_KEY"
    }

}
