/*
 * Serializable key and value pair; both fields default to null.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCTemplateParam(
    val key: String? = null,
    val nameValue: String? = null,
) : Serializable
