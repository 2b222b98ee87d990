package us.zoom.contactscenter.util

/**
 * Whether ZmStringUtils.charset takes the UTF-8 constant or looks the charset up by name.
 */
object ProtectedCharsets {
    @JvmField
    var utf8Enabled = true
}
