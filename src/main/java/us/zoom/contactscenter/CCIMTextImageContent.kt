/*
 * Pairs an optional image file with optional formatted text as one message content of the
 * text-image type.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMTextImageContent(
    val imageContent: CCIMFileContent? = null,
    val formattedText: CCIMFormattedTextContent? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeTextImage
) : CCIMMsgContent()
