/*
 * Serializable option entry whose only mutable property is isSelected, so flipping it changes
 * equals and hashCode.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class IMFormFieldOption(
    val name: String,
    val value: String,
    var isSelected: Boolean = false,
    val optionId: Int = -1,
    val mParentId: Int = -1
) : Serializable
