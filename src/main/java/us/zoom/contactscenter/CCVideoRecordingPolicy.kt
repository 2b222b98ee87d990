/*
 * Says whether video recording is enabled. The auto and ad hoc policies are null unless supplied.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCVideoRecordingPolicy(val isEnableVideoRecording: Boolean,
                                  val autoPolicy: CCVideoAutoRecordingPolicy? = null,
                                  val adhocPolicy: CCVideoAdhocRecordingPolicy? = null): Serializable
