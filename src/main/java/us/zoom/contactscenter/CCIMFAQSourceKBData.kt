/*
 * One source KB entry listed by FAQ content, with optional title, text and link.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCIMFAQSourceKBData(
    val title: String? = null,
    val content: String? = null,
    val url: String? = null,
) : Serializable
