/*
 * Uploads a form attachment again for an existing message. On success it updates the message's
 * stored path and resends that message with the new attachment id.
 */
package us.zoom.contactscenter.viewmodel.im

import renvelia.CCChatMessagesRepository

import us.zoom.contactscenter.data.MessageFileInfo

/**
 * 重新发送表单附件
 * @param info 附件文件信息
 * @param entryId 会话id
 * @param integrationId 集成id
 * @param zvaToken 令牌
 * @param msgId 重发消息id
 */
internal suspend fun CCChatViewModel.resendZVAFormAttachment(
    info: MessageFileInfo,
    entryId: String,
    integrationId: String,
    zvaToken: String,
    fileInfo: MessageFileInfo,
    msgId: String
) {
    // Returns silently when the path or name is empty or the size is not positive; for example, a
    // null fileSize counts as 0 and ends the call here.
    if (info.filePath.isNullOrEmpty() || (info.fileSize ?: 0L) <= 0L || info.fileName.isNullOrEmpty()) return
    val attachmentId = CCChatMessagesRepository(entryId).uploadZvaFormAttachment(
        integrationId,
        info.filePath,
        info.fileName,
        zvaToken,
        zvaFormUploadConfig,
        zvaFormServerStatusProvider,
        zvaFormUploadOptions
    )
    if (attachmentId.isNullOrEmpty()) return
    // fileInfo, not info, is copied with the new id as its first constructor argument; info only
    // supplies the upload data and the path.
    val newFileInfo = fileInfo.copy(attachmentId)
    updateFormAttachmentPath(entryId, msgId, null, info.filePath)
    resendFormAttachmentMessage(entryId, msgId, newFileInfo)
}
