/*
 * Base instruction attributes, serializable so that a serialized CCVideoInstruction can include
 * them. By default, media type is unknown, interruption and autoplay are off, and audio and
 * leaving are on.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

open class CCVideoInstructionAttr(
    open val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    open val allowInterrupt: Boolean = false,
    open val isMediaAutoPlay: Boolean = false,
    open val isWithAudioOn: Boolean = true,
    open val allowLeaving: Boolean = true,
) : Serializable
