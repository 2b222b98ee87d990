/*
 * Immutable serializable pair of a file name and its path, with no validation.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class FormFileParam(
    val fileName: String,
    val filepath: String
) : Serializable
