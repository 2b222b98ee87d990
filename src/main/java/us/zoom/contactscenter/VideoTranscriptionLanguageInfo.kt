/*
 * Serializable transcription language entry with a string id, name and integer key.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class VideoTranscriptionLanguageInfo(
    val languageId: String,
    val languageName: String,
    val languageKey: Int
) : Serializable
