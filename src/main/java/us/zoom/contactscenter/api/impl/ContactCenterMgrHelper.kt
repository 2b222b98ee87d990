/*
 * Declares what login and session code needs from a contact-center manager: identity, state and
 * offline/retry control. Its companion resolves an entry id through `ZoomCCInterface` to a manager
 * that implements this interface.
 */
package us.zoom.contactscenter.api.impl

import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.ZoomCCService

interface ContactCenterMgrHelper {

    companion object {

        val contactMgrs = hashMapOf<String, ZoomCCService>()

        /**
         * A null or empty id returns null, as does a found service that does not implement this
         * interface.
         */
        fun userLoginHelper(entryId: String?): ContactCenterMgrHelper? {
            if (entryId == null || entryId.isEmpty()) {
                return null
            }
            return when (val mgr = ZoomCCInterface.findZoomCCService(entryId)) {
                is ContactCenterMgrHelper -> mgr
                else -> null
            }
        }
    }

    fun isRejoin(): Boolean
    fun getKey(): String
    fun resumeFromOffline()
    fun goToOffline()
    fun retry()
    fun cancelRequest(reqId: String)
    fun getUserName(): String?
    fun getUserZoomId(): String?
    fun isAuthing(): Boolean
    fun getUserId(): String
    fun getIMStatus(): Int
    fun getMode(): Int

    fun sendClientEvent(event: ClientEvent)
}
