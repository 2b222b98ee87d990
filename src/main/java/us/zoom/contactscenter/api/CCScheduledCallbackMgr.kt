/*
 * Declares scheduled-callback operations for listing, validating, booking, querying availability,
 * rebooking and cancelling, each returning an Int.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.protos.CCIProtos

interface CCScheduledCallbackMgr: ZoomCCScheduledCallbackService {

    fun requestScheduledCallbacks(): Int


    fun bookValidator(email: String?, firstName: String?, lastName: String?, name: String, userSlug: String): Int


    fun bookAppointment(param: CCIProtos.ScheduledCallbackBookParam,
                        userSlug: String): Int


    fun getAvailableAppointments(appointmentId: String, userSlug: String,
                                 minTime: String, maxTime: String, timeZone: String): Int


    /**
     * Takes a nullable attendee ID and comment in place of userSlug, as cancelAppointment does.
     */
    fun rebookAppointment(param: CCIProtos.ScheduledCallbackBookParam,
                          attendeeId: String?, comment: String?): Int


    fun cancelAppointment(attendeeId: String?, comment: String?): Int
}
