/*
 * Describes one carousel card entry, which can nest further entries as its buttons.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.IMCarrouselCardItemType

/**
 * All fields default, so CCIMCarouselItem() is an Unknown-typed item with all values null.
 */
data class CCIMCarouselItem(val id: String? = null,
                                val type: IMCarrouselCardItemType = IMCarrouselCardItemType.IMCarouselCardItemTypeUnknown,
                                val value: String? = null,
                                val text: String? = null,
                                val buttonList: List<CCIMCarouselItem>? = null)
