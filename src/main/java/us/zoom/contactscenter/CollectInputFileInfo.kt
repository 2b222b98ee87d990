/*
 * Serializable value record describing one media file together with its title, audio, wait time,
 * transition, leave and playback settings. It has no behaviour of its own beyond data-class
 * equality, copy and Java serialization.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType

/**
 * Every parameter has a default, so an empty constructor call works. Only filepath and
 * downLoadFilePath are var, so they can be set after construction, and they still count in equals
 * and hashCode.
 */
data class CollectInputFileInfo(
    var filepath: String? = null,
    val fileKey: String? = "",
    val fileType: ICCVideoInstructionAttrMediaType = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeUnknown,
    val title: List<CCFormattedText>? = null,
    val instructionId: String = "",
    val audioFile: AudioFileInfo? = null,
    val maxWaitTime: Int = 0,
    val allowAutoTransition: Boolean = false,
    val allowLeaving: Boolean = true,
    var downLoadFilePath: String? = null,
    val isFirstVideoFile: Boolean = true,//默认true
    val mediaPlayStatus: MediaPlayStatus? = null
) : Serializable
