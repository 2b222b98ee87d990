/*
 * Serializable instruction with a required id and a type that defaults to unknown. Its attr may be
 * any CCVideoInstructionAttr subclass.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCVideoInstructionType

data class CCVideoInstruction(
    val type: ICCVideoInstructionType? = ICCVideoInstructionType.ICCVideoInstructionTypeUnknown,
    val id: String,
    val attr: CCVideoInstructionAttr? = null
) : Serializable
