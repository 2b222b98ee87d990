package us.zoom.contactscenter.util

/**
 * Marker type with no members, so implementing it needs nothing. Every listener that the sinks
 * and the services keep in a ListenerList extends it.
 */
interface IListener : ccibyte_2

/**
 * The same marker under the name that the Xamarin listener bridge
 * (renmeren/ContactCenterService) implements.
 */
interface ccibyte_2
