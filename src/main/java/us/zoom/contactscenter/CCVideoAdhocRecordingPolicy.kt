/*
 * Holds ad hoc recording settings: an enable switch that defaults to off, plus the prompt and
 * consent fields overridden from CCBaseVideoRecordingPolicy.
 */
package us.zoom.contactscenter

data class CCVideoAdhocRecordingPolicy(
    val isEnableAdhocRecording: Boolean = false,
    override val isEnableVideoPrompt: Boolean,
    override val isEnableRecordingConsent: Boolean,
    override val recordingConsentContent: String?,
    override val recordingConsentTimeout: Int,
    override val videoPromptContent: String?
) : CCBaseVideoRecordingPolicy()
