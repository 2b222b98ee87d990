/*
 * Holds one tip's avatar profile, title and optional message for NewMessageTipView.
 */
package us.zoom.contactscenter.video.view

import us.zoom.contactscenter.data.UserInfo

data class TipItem(val profile: UserInfo?, val title: String?, val message: String? = null)
