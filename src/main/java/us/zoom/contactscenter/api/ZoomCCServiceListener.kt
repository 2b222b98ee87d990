/*
 * Gives callbacks for login status, client events, engagements and errors; each has an empty
 * default, so implementers override only what they need.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.util.IListener

interface ZoomCCServiceListener : IListener {
    fun onLoginStatus(status: IMStatus?) {}
    fun onClientEvent(event: ClientEvent) {}
    fun onEngagementStart(engagementId: String) {}
    fun onEngagementEnd(engagementId: String) {}
    fun onError(error: Int, detail: Long, description: String) {}
}
