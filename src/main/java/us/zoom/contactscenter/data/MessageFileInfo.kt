/*
 * Holds a message file's request id, location, size and transfer progress as an immutable,
 * serializable value. create builds a fresh record whose type and status keep their defaults.
 * withProgress returns an updated copy each time transfer progress changes and leaves the passed
 * item unchanged.
 */
package us.zoom.contactscenter.data

import java.io.Serializable

data class MessageFileInfo(
    val localReqId: String? = null,
    val isError: Boolean = false,
    val fileType: FileType = FileType.OTHER,
    val fileUrl: String? = null,
    val fileKey: String? = null,
    val fileName: String? = null,
    val filePath: String? = null,
    val fileSize: Long? = null,
    val currentSize: Long? = null,
    val totalSize: Long? = null,
    val fileStatus: FileStatus = FileStatus.DEFAULT,
) : Serializable {

    companion object {
        fun create(
            reqId: String?,
            fileSize: Long?,
            filePath: String?,
            fileName: String?,
            fileUrl: String?,
        ): MessageFileInfo {
            return MessageFileInfo(
                localReqId = reqId,
                filePath = filePath,
                fileName = fileName,
                fileUrl = fileUrl,
                fileSize = fileSize,
            )
        }

        fun withProgress(
            current: Long?,
            total: Long?,
            isSendByMe: Boolean = true,
            item: MessageFileInfo
        ): MessageFileInfo {
            // The status comes from getFileStatus, which also receives the sender flag; that flag
            // defaults to true.
            val status = getFileStatus(current, total, isSendByMe)
            // Every progress update clears isError, whatever its earlier value.
            return item.copy(isError = false,
                        currentSize = current,
                        totalSize = total,
                        fileStatus = status


            )
        }
    }

}
