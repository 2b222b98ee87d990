package us.zoom.contactscenter.util

/**
 * What a typed field holds once the spaces around it are dropped.
 */
object InputUtils {
    @JvmStatic
    fun normalize(input: String): String = input.trim()
}
