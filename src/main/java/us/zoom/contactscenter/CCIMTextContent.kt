/*
 * Holds a text message's content: either literal text or a template key with parameters, plus a
 * system-message type and display name that default to web text and an empty name.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.SystemMessageType

data class CCIMTextContent(
    val text: String? = null,
    val templateKey: String? = null,
    val templateParams: List<CCTemplateParam>? = null,
    val systemMsgType: SystemMessageType = SystemMessageType.SystemMessageWithWebTextType,
    val systemMsgDisplayName: String? = "",
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeText
) : CCIMMsgContent()
