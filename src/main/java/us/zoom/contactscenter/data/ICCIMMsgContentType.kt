/*
 * Pairs each message content kind with an integer code from 0 to 16, with no gaps. fromValue maps
 * a code back to its constant, so callers get a value even for codes outside that range.
 */
package us.zoom.contactscenter.data

enum class ICCIMMsgContentType(val value: Int) {
    ICCIMMsgContentTypeUnsupported(0),
    ICCIMMsgContentTypeText(1),
    ICCIMMsgContentTypeFormatText(2),
    ICCIMMsgContentTypeFile(3),
    ICCIMMsgContentTypeFileList(4),
    ICCIMMsgContentTypeTextImage(5),
    ICCIMMsgContentTypeCard(6),
    ICCIMMsgContentTypeQuickReply(7),
    ICCIMMsgContentTypeCarouselCard(8),
    ICCIMMsgContentTypeURL(9),
    ICCIMMsgContentTypeUpgradeToVideo(10),
    ICCIMMsgContentTypeFAQ(11),
    ICCIMMsgContentTypeForm(12),
    ICCIMMsgContentTypeFormSubmit(13),
    ICCIMMsgContentTypeVideoURL(14),
    ICCIMMsgContentTypeInteractiveQuickReply(15),
    ICCIMMsgContentTypeOTPCard(16);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCIMMsgContentType {
            // The first constant whose code matches is returned, and the codes are unique. Any
            // other code, such as 17 or -1, gives ICCIMMsgContentTypeUnsupported.
            return values().firstOrNull { it.value == value } ?: ICCIMMsgContentTypeUnsupported
        }
    }
}
