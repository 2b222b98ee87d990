/*
 * Serializable waiting-room configuration: display text, timing values, notification choice, media
 * lists and audio settings.
 */
package us.zoom.contactscenter

import java.io.Serializable

/**
 * Only the last four parameters have defaults: ringtone and message key become null, and both
 * flags false.
 */
data class WaitingRoomInfo(
    val type: Int,
    val title: String,
    val description: String,
    val joinTimeLimit: Int,
    val isAllowNotification: Boolean,
    val mediaList: List<FileContent>,
    val audioList: List<FileContent>,
    val isEnableWaitingRoom: Boolean,
    val estimateWaitingTime: Int,
    val boundWaitingRoom: Boolean,
    val ringtoneAudioFile: FileContent? = null,
    val isWithAudioOn: Boolean = false,
    val isMediaAutoPlay: Boolean = false,
    val systemMessageKey: String? = null
) : Serializable
