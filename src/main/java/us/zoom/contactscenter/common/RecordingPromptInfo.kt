/*
 * Immutable state for a recording prompt; the session number defaults to empty and the cancel
 * action to a fixed string.
 */
package us.zoom.contactscenter.common

import us.zoom.contactscenter.CCVideoRecordingPolicy

data class RecordingPromptInfo(
    val sessionTNumber: String = "",
    val recordingPolicy: CCVideoRecordingPolicy,
    val positiveBtnStr: String? = null,
    val isInPictureInPicture: Boolean = false,
    val isHasBeenConsumed: Boolean = false,
    val cancelAction: String = "us.zoom.contactscenter.notification.RECORDING_PROMPT_CANCEL"
)
