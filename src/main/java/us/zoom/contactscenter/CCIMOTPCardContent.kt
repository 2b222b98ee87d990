package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

/**
 * otp card 内容
 */
data class CCIMOTPCardContent(
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeOTPCard
) : CCIMMsgContent() {
}
