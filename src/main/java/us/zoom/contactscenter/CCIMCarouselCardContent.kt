/*
 * Carousel message content with an optional card list, which may be null or empty, and the
 * carousel type by default.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMCarouselCardContent(
    val cardList: List<CCIMCarouselCard>? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeCarouselCard,
) : CCIMMsgContent()
