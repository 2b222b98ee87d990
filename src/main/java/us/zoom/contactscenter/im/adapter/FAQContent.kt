/*
 * One FAQ row: view type, optional text or image source, and an id.
 */
package us.zoom.contactscenter.im.adapter

import us.zoom.contactscenter.util.AppUtil

data class FAQContent(
    val id: String = AppUtil.getGUID(),
    val text: CharSequence? = null,
    val imgSrc: String? = null,
    val viewType: ViewType,
)
