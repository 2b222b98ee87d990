/*
 * Describes a link message: the target url, its raw text, and whether it opens a new window (off
 * by default).
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMURLContent(
    val url: String? = null,
    val rawText: String? = null,
    val openNewWindow: Boolean = false,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeURL
) : CCIMMsgContent()
