/*
 * Immutable description of a menu item: its collect-input type, quick-reply media, wait time,
 * required id and quick-reply type. Every field except id has a default.
 */
package us.zoom.contactscenter.im.banner

import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCVideoCollectInputType

data class MenuItemInfo(
    val inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
    val quickReplyMediaList: List<CCIMMsgMedia>? = null,
    val maxWaitTime: Int = 0,
    val id: String,
    val quickReplyType: ICCIMQuickReplyType? = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
)
