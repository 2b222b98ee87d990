package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCIMQuickReplyButtonMediaType
import us.zoom.contactscenter.data.ICCIMQuickReplyType

/**
 * 快速回复项和 button content 对象
 * @param id 唯一标识
 * @param fileId 文件 id
 * @param buttonText button content
 * @param formattedText 富文本信息内容
 * @param quickReplyType 快速回复项的消息类型 [ICCIMQuickReplyType].
 * @param quickReplyButtonMediaType 快速回复项的消息类型是 Button 类型, 具体的 button 类型 [ICCIMQuickReplyButtonMediaType].
 * @param buttonDataUrl buttonDataUrl
 */
data class CCIMMsgMedia(
    val id: String,
    val fileId: String? = null,
    val buttonText: String? = null,
    val formattedText: List<CCFormattedText>? = null,
    val quickReplyType: ICCIMQuickReplyType = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
    val quickReplyButtonMediaType: ICCIMQuickReplyButtonMediaType = ICCIMQuickReplyButtonMediaType.ICCIMQuickReplyButtonMediaTypeNormal,
    val buttonDataUrl: String? = null
) : Serializable {
}
