/*
 * Immutable holder of input length bounds, edit text and next button visibility flags, an optional
 * quick reply type and text.
 */
package us.zoom.contactscenter.im.banner

import us.zoom.contactscenter.data.ICCIMQuickReplyType

data class EditTextInputLength(
    val textInputLengthMin: Int = 0,
    val textInputLengthMax: Int = 0,
    val isShowEditText: Boolean = false,
    val isShowNextButton: Boolean = false,
    val quickReplyType: ICCIMQuickReplyType? = ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
    val editTxt: String? = null
)
