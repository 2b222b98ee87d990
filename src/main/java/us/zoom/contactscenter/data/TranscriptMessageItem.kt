package us.zoom.contactscenter.data

import java.io.Serializable

/**
 * This data class represents a transcript message item
 *
 * - [msgId]: Unique identifier for the transcript message.
 * - [text]: The content of the transcript message (optional).
 * - [timeStamp]: The timestamp of the message.
 * - [fromUser]: The user who sent the transcript message (optional).
 */
data class TranscriptMessageItem(
    val msgId: String,
    val text: String? = null,
    val timeStamp: Long,
    val fromUser: UserInfo? = null
) : Serializable
