/*
 * Carries the settings of a text-input collection step as an immutable value, filling the shared
 * CCVideoCollectInputAttr fields and adding text length bounds.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

/**
 * allowInterrupt, media, formattedText and maxWaitTime have no defaults and must be passed; equals
 * and copy() cover all eleven constructor fields.
 */
data class CCVideoTextInputAttr(
    override val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    override val allowInterrupt: Boolean,
    override val inputType: ICCVideoCollectInputType? = ICCVideoCollectInputType.ICCVideoCollectInputTypeUnknown,
    override val media: CCVideoInstructionMedia?,
    override val formattedText: List<CCFormattedText>?,
    override val maxWaitTime: Int,
    val textInputLengthMin: Int = 0,
    val textInputLengthMax: Int = 0,
    override val isMediaAutoPlay: Boolean = false,
    override val isWithAudioOn: Boolean = true,
    override val allowLeaving: Boolean = true,
) : CCVideoCollectInputAttr()
