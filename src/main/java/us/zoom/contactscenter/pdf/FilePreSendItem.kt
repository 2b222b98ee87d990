/*
 * A plain mutable holder whose defaults are type 0, an empty path and filename, an unknown MIME
 * type and size 0.
 */
package us.zoom.contactscenter.pdf

/**
 * A file chosen in the compose box and not sent yet. type is 0 for a file path and 1 for a
 * content URI, whose MIME type and size come from the resolver.
 */
class FilePreSendItem {
    var type: Int = 0
    var path: String = ""
    var filename: String = ""
    var mimeType: String? = null
    var size: Long = 0L
}
