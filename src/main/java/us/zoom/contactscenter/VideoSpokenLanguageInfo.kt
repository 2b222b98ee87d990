/*
 * Serializable pairing of an integer language id with its name.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class VideoSpokenLanguageInfo(val languageId: Int, val languageName: String) : Serializable
