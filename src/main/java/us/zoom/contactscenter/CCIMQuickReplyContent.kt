package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMQuickReplyType

/**
 * 快速回复内容
 */
data class CCIMQuickReplyContent(
    val quickReplyType: ICCIMQuickReplyType? = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
    val quickReplyMediaList: List<CCIMMsgMedia>? = null,
    val formattedText: List<CCFormattedText>? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply
) :
    CCIMMsgContent() {
}
