/*
 * Holds the details for booking a scheduled callback and turns them into the protobuf booking
 * parameter.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.protos.CCIProtos

data class ScheduledCallbackRequest(
    val appointmentId: String,
    val duration: Int,
    val booker: Booker,
    val start: BookTimeObject,
    val verificationCode: String = ""
) {
    /**
     * Copies every field into a new builder. start and booker become nested BookTimeObject and
     * Booker messages, and the setters take their builders directly. Each call builds a new
     * message.
     */
    fun toProto(): CCIProtos.ScheduledCallbackBookParam {
        return CCIProtos.ScheduledCallbackBookParam
            .newBuilder()
            .setAppointmentId(appointmentId)
            .setDuration(duration)
            .setStart(
                CCIProtos.BookTimeObject
                    .newBuilder()
                    .setTimeZone(start.timeZone)
                    .setDateTime(start.dateTime)
            )
            .setBooker(
                CCIProtos.Booker
                    .newBuilder()
                    .setFirstName(booker.firstName)
                    .setLastName(booker.lastName)
                    .setEmail(booker.email)
                    .setPhoneNumber(booker.phoneNumber)
            )
            .setVerificationCode(verificationCode)
            .build()
    }
}
