/*
 * FAQ answer content with title, text, link and an optional list of source KB entries. The
 * multi-KB flag defaults to null but the AI notice flag defaults to false.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMFAQContent(
    val title: String? = null,
    val content: String? = null,
    val url: String? = null,
    override val contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeFAQ,
    val isMultiKBEnabled: Boolean? = null,
    val sourceKBDataList: List<CCIMFAQSourceKBData>? = null,
    val isAiNoticeEnabled: Boolean? = false,
    val aiNotice: String? = null
) : CCIMMsgContent()
