/*
 * Enumerates the two modes, CHAT and VIDEO.
 */
package us.zoom.contactscenter.data

enum class Mode {
    CHAT,
    VIDEO;
}
