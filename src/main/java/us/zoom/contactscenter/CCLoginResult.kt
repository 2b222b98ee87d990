/*
 * Holds three optional login values, each null by default, and is Java-serializable.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCLoginResult (
    val cdnUrl: String? = null,
    val fileKey: String? = null,
    val cdnVersion: Long? = null
) : Serializable
