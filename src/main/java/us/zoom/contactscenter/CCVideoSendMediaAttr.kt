/*
 * Carries the settings of a media-sending instruction step as an immutable value that fills the
 * shared CCVideoInstructionAttr fields.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

/**
 * Only allowInterrupt has no default, so every caller must pass it; audioFile and mediaList
 * default to null.
 */
data class CCVideoSendMediaAttr(
    override val mediaType: ICCVideoInstructionAttrMediaType? = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    override val allowInterrupt: Boolean,
    val audioFile: FileContent? = null,
    val mediaList: List<CCVideoInstructionMedia>? = null,
    override val isMediaAutoPlay: Boolean = false,
    override val isWithAudioOn: Boolean = true,
    override val allowLeaving: Boolean = true,
    val allowAutoTransition: Boolean = false,
    val autoTransitionDuration: Int = 0,
) : CCVideoInstructionAttr()
