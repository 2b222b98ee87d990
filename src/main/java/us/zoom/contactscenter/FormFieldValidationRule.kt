/*
 * Immutable serializable pair of length bounds. It only holds the values and applies no check
 * itself.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class FormFieldValidationRule(
    val maxLength: Int,
    val minLength: Int
) : Serializable
