/*
 * Holds the user name as an immutable value with data-class equality.
 */
package us.zoom.contactscenter.api

data class ZoomCCContext(
    val userName: String
)
