package us.zoom.contactscenter

import java.io.Serializable

/**
 * With the defaults, video prompt and recording consent are both off, with no content and a zero
 * timeout. Subclasses may override any of these properties.
 */
open class CCBaseVideoRecordingPolicy(

    /**
     * @return returns true if turn on custom video prompt,false if turn off.
     */
    open val isEnableVideoPrompt: Boolean = false,

    /**
     * @return returns true if turn on recording consent,false if turn off.
     */
    open val isEnableRecordingConsent: Boolean = false,

    /**
     * @return returns recording consent content.
     */
    open val recordingConsentContent: String? = null,

    /**
     * @return returns recording consent time out.
     */
    open val recordingConsentTimeout: Int = 0,

    /**
     * @return returns custom video prompt content.
     */
    open val videoPromptContent: String? = null
) : Serializable
