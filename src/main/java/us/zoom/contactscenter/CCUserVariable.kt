/*
 * Serializable name and value pair; both fields default to null.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCUserVariable(
    val name: String? = null,
    val value: String? = null,
) : Serializable
