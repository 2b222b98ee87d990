package us.zoom.contactscenter.api.impl

import android.content.Intent

import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.ScheduleActivity
import us.zoom.contactscenter.api.CCScheduledCallbackMgr
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ActivityLauncher
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmStringUtils

class CCScheduledCallbackMgrImpl : ContactCenterMgrImpl(), CCScheduledCallbackMgr {

    override fun init(item: ZoomCCItem) {
        // Starts with an empty parameter map, so no rejoin values reach the base init.
        super.init(item, hashMapOf())
    }

    /**
     * @brief Request the scheduled callbacks
     */
    override fun requestScheduledCallbacks(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // Each call gets a fresh GUID, so every native request carries its own ID.
        val requestID = AppUtil.getGUID()
        val result = requestScheduledCallbacksImpl(key, requestID)
        return result
    }

    private external fun requestScheduledCallbacksImpl(
        appKey: String,
        reqId: String
    ): Int

    /**
     * @brief Cancel a scheduled callback
     * @param attendeeId  attendee ID of the callback to cancel
     * @param comment  comment for cancel scheduled callback
     */
    override fun cancelAppointment(
        attendeeId: String?,
        comment: String?
    ): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // A null or empty attendeeId returns 3 without reaching the native layer. The smart cast
        // then lets it pass as a non-null String.
        if (attendeeId.isNullOrEmpty()) {
            return 3
        }

        val requestID = AppUtil.getGUID()
        // comment is optional; nullToEmpty turns a null into a String for the native call.
        val result = cancelAppointmentImpl(key, requestID, attendeeId, ZmStringUtils.nullToEmpty(comment))
        return result
    }

    private external fun cancelAppointmentImpl(
        appKey: String,
        reqId: String,
        attendeeId: String,
        comment: String
    ): Int

    /**
     * @brief Re-book a callback
     * @param param the parameters to re-book the callback
     * @param attendeeId  the ID from the past callback to rebook
     * @param comment  comment for the re-booked callback
     */
    override fun rebookAppointment(
        param: CCIProtos.ScheduledCallbackBookParam,
        attendeeId: String?,
        comment: String?
    ): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        if (attendeeId.isNullOrEmpty()) {
            return 3
        }

        val requestID = AppUtil.getGUID()
        // The proto is serialised with toByteArray, so the native side receives bytes. The same
        // attendeeId rule (3) applies as in cancel.
        val result = rebookAppointmentImpl(
            key,
            requestID,
            param.toByteArray(),
            attendeeId,
            ZmStringUtils.nullToEmpty(comment)
        )
        return result
    }

    private external fun rebookAppointmentImpl(
        appKey: String,
        reqId: String,
        params: ByteArray,
        attendeeId: String,
        comment: String
    ): Int

    /**
     * @brief Retrieve available time slots
     * @param appointmentId  appointment id
     * @param userSlug  user slug
     * @param minTime  min time
     * @param maxTime  max time
     * @param timeZone  time zone
     */
    override fun getAvailableAppointments(
        appointmentId: String,
        userSlug: String,
        minTime: String,
        maxTime: String,
        timeZone: String
    ): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestID = AppUtil.getGUID()
        // The native side takes the time range and zone before appointmentId and userSlug, unlike
        // the public parameter order, so keep the positions in step.
        val result = getAvailableAppointmentsImpl(
            key,
            requestID,
            minTime,
            maxTime,
            timeZone,
            appointmentId,
            userSlug
        )
        return result
    }

    private external fun getAvailableAppointmentsImpl(
        appKey: String,
        reqId: String,
        minTime: String,
        maxTime: String,
        timeZone: String,
        appointmentId: String,
        userSlug: String
    ): Int

    /**
     * @brief Book a new appointment
     * @param param  params to book an appointment
     * @param userSlug  user slug
     */
    override fun bookAppointment(
        param: CCIProtos.ScheduledCallbackBookParam,
        userSlug: String
    ): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        val requestID = AppUtil.getGUID()
        val result = bookAppointmentImpl(key, requestID, param.toByteArray(), userSlug)
        return result
    }

    private external fun bookAppointmentImpl(
        appKey: String,
        reqId: String,
        params: ByteArray,
        userSlug: String
    ): Int

    /**
     * @brief Validate the details for a booking
     * @param email  customer email
     * @param firstName  customer first name
     * @param lastName  customer last name
     * @param name  name
     * @param userSlug  user slug
     */
    override fun bookValidator(
        email: String?,
        firstName: String?,
        lastName: String?,
        name: String,
        userSlug: String
    ): Int {
        // The 2 check comes before any argument check, so an uninitialised SDK wins over bad
        // input. Email, firstName and lastName are required (3 if null or empty); name and
        // userSlug are passed unchecked.
        if (!ZoomCCInterface.isInit()) {
            return 2
        } else if (email.isNullOrEmpty() ||
            firstName.isNullOrEmpty() || lastName.isNullOrEmpty()
        ) {
            return 3
        }

        val requestID = AppUtil.getGUID()
        val result = bookValidatorImpl(
            key, requestID, email, firstName,
            lastName, name, userSlug
        )
        return result
    }

    private external fun bookValidatorImpl(
        appKey: String,
        reqId: String,
        email: String,
        firstName: String,
        lastName: String,
        name: String,
        userSlug: String
    ): Int

    /**
     * @brief Open the schedule screen
     */
    override fun fetchUI(): Int {
        if (!ZoomCCInterface.isInit()) {
            return 2
        }
        // A missing application context also yields 2.
        val appCtx = ZoomCCInterface.application ?: return 2
        // A failing name check blocks the screen with 110000 only when userName is empty; a
        // non-empty name still opens it.
        if (checkUserName(true) != 0) {
            if (getUserName().isEmpty()) {
                return 110000
            }
        }
        val intent = Intent(appCtx, ScheduleActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context, not an
        // Activity. REORDER_TO_FRONT brings an existing ScheduleActivity forward instead of
        // stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityLauncher.start(appCtx, intent)
        return 0
    }

    companion object {
        const val TAG = "CCScheduledCallbackMgrImpl"
    }
}
