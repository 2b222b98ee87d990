/*
 * Holds automatic recording settings: separate start and stop switches, both off by default,
 * alongside the prompt and consent fields overridden from CCBaseVideoRecordingPolicy.
 */
package us.zoom.contactscenter

data class CCVideoAutoRecordingPolicy(
    val isEnableAutoRecording: Boolean = false,
    val isEnableAutoRecordingStop: Boolean = false,
    override val isEnableVideoPrompt: Boolean,
    override val isEnableRecordingConsent: Boolean,
    override val recordingConsentContent: String?,
    override val recordingConsentTimeout: Int,
    override val videoPromptContent: String?
) : CCBaseVideoRecordingPolicy()
