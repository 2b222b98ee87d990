/*
 * Runs two engine flows through the public services and checks what reaches the listeners. The
 * video test registers a recorder on the manager and an adapter on the shared video sink. It
 * requests video, lets the engine accept it, then ends it, calling idle() after each step because
 * answers arrive only then. The booking test offers callbacks in CCEngine and lets an anonymous
 * listener keep the latest inquiries and appointment, every booking answer, and the cancel result.
 * Requests are queued in sequence and answered together at idle(), so each availability query sees
 * the calls made before it.
 */
package us.zoom.contactscenter.api

import ccengine.CCEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.ScheduledCallbackBookResult
import us.zoom.contactscenter.ScheduledCallbacksAppointment
import us.zoom.contactscenter.ZCCScheduledCallbacksData
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.protos.CCIProtos

/** J13 and J14: a video engagement and the booking of a scheduled callback. */
@RunWith(RobolectricTestRunner::class)
class VideoAndCallbackJobsTest {

    @Test
    fun aVideoEngagementWaitsIsAcceptedAndEnds() {
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() }, ZoomCCItem(entryId = "e-j13", sdkType = ZoomCCIInterfaceType.VIDEO))
        val recorder = Jobs.Recorder()
        video.addListener(recorder)
        val seen = ArrayList<String>()
        val sink = object : CCVideoSink.VideoListenerAdapter() {
            override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {
                // An instruction with a null type is recorded as an empty entry, so the list holds
                // one entry per instruction.
                seen += instructions.map { it.type?.name.orEmpty() }
            }
            override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {
                seen += "accepted ${joinVideoInfo.sessionName}"
            }
        }
        CCVideoSink.instance.addListener(sink)

        // A return of 0 only means the request was taken; the instruction comes through the sink
        // after idle().
        assertEquals(0, video.doRequestVideo())
        idle()
        // Before any accept, exactly one instruction arrives, and it is RouteTo.
        assertEquals(listOf(ICCVideoInstructionType.ICCVideoInstructionTypeRouteTo.name), seen)

        // The engine accepts by entry id, the same "e-j13" the service was started with.
        CCEngine.acceptVideo("e-j13")
        idle()
        // An engagement id exists only after acceptance; !! fails the test if there is none.
        val engagement = video.getCurrentEngagementId()!!
        // The join info's session name must match the engine entry's video session id.
        assertEquals("accepted ${CCEngine.entry("e-j13")!!.videoSessionId}", seen.last())
        assertEquals("start $engagement", recorder.events.last())

        assertEquals(0, video.endVideo())
        idle()
        assertEquals("end $engagement", recorder.events.last())
        // The sink is one shared instance, so the adapter is removed to keep it from collecting
        // events in other tests.
        CCVideoSink.instance.removeListener(sink)
    }

    @Test
    fun aFailedDropInAcceptWithoutInfoStillReachesTheCaller() {
        val answers = ArrayList<Pair<Long, JoinVideoInfo?>>()
        val onAccept = { _: String, _: String, result: Long, info: JoinVideoInfo? -> answers += result to info; Unit }
        CCVideoSink.instance.addFunOnDropInVideoAccept("req-drop-in", onAccept)

        // Calls the sink's dispatch directly with result 1 and no info. The request id matches the
        // one registered above, so the caller must receive exactly one (1, null) answer.
        CCVideoSink.instance.OnDropInVideoAccept("k-drop-in", "req-drop-in", 1, null)

        assertEquals(listOf(1L to null), answers)
    }

    @Test
    fun aBookingHoldsTheSlotAskedForUntilMovedOrCancelled() {
        // The offer's key, inquiry name and appointment id are the ones the service item and the
        // requests below use.
        CCEngine.offerCallbacks("k-j14", "Billing", "appt-1", "ann", 30)
        val callbacks = Jobs.start<CCScheduledCallbackMgr>({ ZoomCCInterface.getZoomCCScheduledCallbackService() },
            ZoomCCItem(apiKey = "k-j14", sdkType = ZoomCCIInterfaceType.SCHEDULED_CALLBACK))
        var inquiries: List<ZCCScheduledCallbacksData>? = null
        var appointment: ScheduledCallbacksAppointment? = null
        val booked = ArrayList<ScheduledCallbackBookResult?>()
        var cancelled: Long? = null
        val listener = object : CCScheduledCallbackSink.AbstractScheduledCallListener() {
            override fun onRequestScheduledCallbacks(apiKey: String, requestId: String?, result: Long, data: MutableList<ZCCScheduledCallbacksData>?) {
                inquiries = data
            }
            override fun onGetAvailableAppointments(apiKey: String, requestId: String?, result: Long, data: ScheduledCallbacksAppointment?, errorMessage: String) {
                appointment = data
            }
            override fun onBookAppointment(apiKey: String, requestId: String?, result: Long, data: ScheduledCallbackBookResult?, errorMessage: String) {
                booked += data
            }
            override fun onCancelAppointment(apiKey: String, requestId: String?, result: Long, errorMessage: String) {
                cancelled = result
            }
        }
        CCScheduledCallbackSink.instance.addListener(listener)
        // Reads the first day of the latest appointment answer, so it is only current after
        // idle().
        fun spots() = appointment!!.days.first().spots
        fun request(start: String) = CCIProtos.ScheduledCallbackBookParam.newBuilder().setAppointmentId("appt-1").setDuration(30)
            .setStart(CCIProtos.BookTimeObject.newBuilder().setDateTime(start).setTimeZone("UTC"))
            .setBooker(CCIProtos.Booker.newBuilder().setFirstName("Ann").setLastName("Lee").setEmail("ann@example.com")).build()

        callbacks.requestScheduledCallbacks()
        callbacks.getAvailableAppointments("appt-1", "ann", "2030-01-02", "2030-01-02", "UTC")
        idle()
        assertEquals("Billing", inquiries!!.single().name)
        // 48 spots match one day cut into 30-minute slots (24 × 60 / 30).
        assertEquals(48, spots().size)
        val first = spots()[20].startTime

        // The booking is queued before the availability query, so the answer at idle() already
        // shows slot 20 as unavailable.
        callbacks.bookAppointment(request(first), "ann")
        callbacks.getAvailableAppointments("appt-1", "ann", "2030-01-02", "2030-01-02", "UTC")
        idle()
        assertEquals(first, booked.single()!!.start.dateTime)
        assertEquals("unavailable", spots()[20].status)

        // The attendee id from the first booking identifies it for the rebook and the cancel.
        val attendee = booked.single()!!.attendees.single().id
        // Booking the held slot again is answered with null data, which is checked as booked[1].
        callbacks.bookAppointment(request(first), "ann")
        // Moves the booking to slot 21, whose start time is read from the answer before this
        // round.
        callbacks.rebookAppointment(request(spots()[21].startTime), attendee, "later")
        callbacks.cancelAppointment(attendee, "no longer needed")
        callbacks.getAvailableAppointments("appt-1", "ann", "2030-01-02", "2030-01-02", "UTC")
        idle()
        assertEquals(null, booked[1])
        assertEquals(spots()[21].startTime, booked[2]!!.start.dateTime)
        assertEquals(0L, cancelled)
        // Every spot is free again: the rebook released slot 20, and the cancel released slot 21.
        assertTrue(spots().all { it.status == "available" })
        CCScheduledCallbackSink.instance.removeListener(listener)
    }
}
