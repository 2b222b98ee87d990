/*
 * Describes a quick-reply step of video input collection. It adds a quick reply type and media
 * list to the overrides of CCVideoCollectInputAttr's members.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

/**
 * mediaType, inputType and quickReplyType default to their Unknown entries, but they are nullable,
 * so an explicit null is kept as null.
 */
data class CCVideoQuickReplyAttr(override val mediaType: ICCVideoInstructionAttrMediaType?
                                 = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
                                 override val allowInterrupt: Boolean,
                                 override val inputType: ICCVideoCollectInputType?
                                 = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
                                 override val media: CCVideoInstructionMedia?,
                                 override val formattedText: List<CCFormattedText>?,
                                 override val maxWaitTime: Int,
                                 open val quickReplyType: ICCIMQuickReplyType? =
                                     ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
                                 open val quickReplyMediaList: List<CCIMMsgMedia>? = null,
                                 override val isMediaAutoPlay: Boolean = false,
                                 override val isWithAudioOn: Boolean = true,
                                 override val allowLeaving: Boolean = true): CCVideoCollectInputAttr() {

}
