/*
 * Maps each chat message layout to a fixed integer code from 0 to 18 and turns codes back into
 * layouts.
 */
package us.zoom.contactscenter.data

enum class ViewType(val value: Int) {
    UNSUPPORTED(0),
    TEXT(1),
    FORMAT_TEXT(2),
    FILE(3),
    FILE_LIST(4),
    TEXT_IMAGE(5),
    CARD(6),
    QUICK_REPLAY(7),
    URL(8),
    UPGRADE_TO_VIDEO(9),
    FAQ(10),
    FORM(11),
    FORM_SUBMIT(12),
    TYPING_INDICATOR(13),
    REJOIN_LINK(14),
    SYSTEM_MESSAGE(15),
    SYSTEM_TIMESTAMP(16),
    VIDEO_URL(17),
    CAROUSEL_CARD(18),
    ;

    companion object {
        /**
         * Scans all 19 entries in turn; any code with no match, such as 99, becomes UNSUPPORTED
         * instead of throwing.
         */
        fun fromValue(value: Int) = values().find { it.value == value } ?: UNSUPPORTED
    }
}
