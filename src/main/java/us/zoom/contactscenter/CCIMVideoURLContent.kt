/*
 * Carries a video link's url and title, both nullable, as video-URL message content.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.ICCIMMsgContentType

data class CCIMVideoURLContent(
    val url: String? = null,
    val title: String? = null,
    override val contentType: ICCIMMsgContentType =
        ICCIMMsgContentType.ICCIMMsgContentTypeVideoURL
) : CCIMMsgContent()
