/*
 * Wraps a list of formatted text pieces as message content of the formatted-text type.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFormattedTextContent(
   val textContents:List<CCFormattedText>?=null,
   override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFormatText
):CCIMMsgContent()
