/*
 * Groups carousel items under an index; the list defaults to null.
 */
package us.zoom.contactscenter

data class CCIMCarouselCard(
    val index: Int = 0,
    val itemList: MutableList<CCIMCarouselItem>? = null
)
