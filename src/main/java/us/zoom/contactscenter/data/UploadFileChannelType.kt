package us.zoom.contactscenter.data

/**
 * Represents the type of file upload channel.
 *
 * @property value An integer value associated with the upload channel type.
 */
enum class UploadFileChannelType(val value: Int) {

    /**
     * Indicates that the file upload is related to the chat.
     */
    CHAT(0),

    /**
     * Indicates that the file upload is an attachment.
     */
    ATTACHMENT(1)
}
