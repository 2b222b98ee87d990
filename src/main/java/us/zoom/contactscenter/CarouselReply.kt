/*
 * Carries a carousel button choice: the action id, the button label and the selected index.
 */
package us.zoom.contactscenter

data class CarouselReply(val actionId: String, val buttonText: String, val selectedIndex: Int)
