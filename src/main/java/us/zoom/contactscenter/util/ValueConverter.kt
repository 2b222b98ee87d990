package us.zoom.contactscenter.util

/**
 * Turns a value read from the config store into what the engine gets back. Values are stored as
 * the engine gave them, so they go back unchanged.
 */
object ValueConverter {
    fun convert(value: String): String = value
}
