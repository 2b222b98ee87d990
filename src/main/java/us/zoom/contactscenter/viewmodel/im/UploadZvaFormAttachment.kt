/*
 * Uploads a form attachment through a repository built for entryId, then passes the returned id to
 * onFormAttachmentUploaded; unlike the resend path, no message is resent here.
 */
package us.zoom.contactscenter.viewmodel.im

import renvelia.CCChatMessagesRepository

import us.zoom.contactscenter.data.MessageFileInfo

/**
 * 上传zva表单附件
 * @param info 附件文件信息
 * @param entryId 会话id
 * @param integrationId 集成id
 * @param zvaToken 令牌
 * @param msgId 指定消息id
 */
internal suspend fun CCChatViewModel.uploadZVAFormAttachment(
    info: MessageFileInfo,
    entryId: String,
    integrationId: String,
    zvaToken: String,
    msgId: String
) {
    // Uses the same guard as the resend path: an empty path or name, or a null or non-positive
    // size, ends the call before any upload.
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
    // A null or empty id from the upload also ends the call silently, so no failure is reported
    // from here.
    if (attachmentId.isNullOrEmpty()) return
    onFormAttachmentUploaded(entryId, msgId, attachmentId, info)
}
