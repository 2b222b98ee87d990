/*
 * Holds a start and end position, both 0 when omitted, compared by value.
 */
package us.zoom.contactscenter.util

data class HighlightPos(val start: Int = 0, val end: Int = 0)
