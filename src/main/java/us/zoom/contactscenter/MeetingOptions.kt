/*
 * Serializable, mutable meeting entry parameters, where only localVideoOn has a default (false).
 */
package us.zoom.contactscenter

import java.io.Serializable

data class MeetingOptions(var entryID: String, var userName: String, var tNumber: String,var sessionName:String,var localVideoOn :Boolean=false): Serializable
