/*
 * Converts integer carousel card item type codes, from 0 to 8, into enum constants.
 */
package us.zoom.contactscenter.data

enum class IMCarrouselCardItemType(val value: Int) {
    IMCarouselCardItemTypeUnknown(0),
    IMCarouselCardItemTypeImage(1),
    IMCarouselCardItemTypeTitle(2),
    IMCarouselCardItemTypeText(3),
    IMCarouselCardItemTypeDate(4),
    IMCarouselCardItemTypeUrl(5),
    IMCarouselCardItemTypeNumber(6),
    IMCarouselCardItemTypeButtons(7),
    IMCarouselCardItemTypeQuickReplyButton(8);

    companion object {
        /**
         * Codes outside 0..8, such as -1 or 9, map to Unknown rather than null.
         */
        fun fromValue(value: Int): IMCarrouselCardItemType = values().firstOrNull { it.value == value } ?: IMCarouselCardItemTypeUnknown
    }
}
