package us.zoom.contactscenter.util

/**
 * Marker type with no members, so implementing it needs nothing. Every listener that the sinks
 * and the services keep in a ListenerList extends it.
 */
interface IListener
