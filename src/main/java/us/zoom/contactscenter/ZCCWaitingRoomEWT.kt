/*
 * Serializable waiting-room status holding a message, its template, the customer's queue position
 * and an estimated waiting time.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class ZCCWaitingRoomEWT(
    val message: String,
    val template: String,
    val customerPosition: Int,
    val estimateWaitingTime: Int
) : Serializable
