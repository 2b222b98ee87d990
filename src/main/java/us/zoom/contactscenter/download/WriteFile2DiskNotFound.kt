package us.zoom.contactscenter.download

import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * Reports a download that failed with a FileNotFoundException to the listeners and the local repository.
 */
internal class WriteFile2DiskNotFound(private val util: DownloadUtil, private val msgId: String, private val fileKey: String, private val entryId: String) {

    fun run() {
        util.getListeners().forEach {
            // Listeners get only the exception name as the error text, with no message or cause.
            it.onError(msgId, fileKey, "FileNotFoundException")
        }

        LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
    }
}
