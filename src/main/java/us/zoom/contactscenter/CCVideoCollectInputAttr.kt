/*
 * Adds input-collection details to the instruction attributes. Every field is open for subclasses
 * and has a default: unknown type, no text, zero wait time and no media.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoCollectInputType

open class CCVideoCollectInputAttr(
    open val inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
    open val formattedText: List<CCFormattedText>? = null,
    open val maxWaitTime: Int = 0,
    open val media: CCVideoInstructionMedia? = null
) : CCVideoInstructionAttr()
