package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

/**
 * Both ids and the invitation's text may be null; contentType defaults to the upgrade-to-video
 * type.
 */
data class CCIMUpgradeToVideoContent(
    val engagementId: String? = null,
    val taskId: String? = null,
    val text: String? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeUpgradeToVideo
) : CCIMMsgContent()
