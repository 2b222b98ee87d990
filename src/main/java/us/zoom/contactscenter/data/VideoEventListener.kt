/*
 * Callback interface whose one event method has an empty default body, so implementers may skip
 * it.
 */
package us.zoom.contactscenter.data

interface VideoEventListener {
    fun onEvent() {}
}
