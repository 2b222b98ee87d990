package us.zoom.contactscenter.util

/**
 * Marker type with no members, so implementing it needs nothing.
 */
interface UtilMarker
