/*
 * Card message content that carries only its content type, which defaults to the card type.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMCardContent(
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeCard,
) : CCIMMsgContent()
