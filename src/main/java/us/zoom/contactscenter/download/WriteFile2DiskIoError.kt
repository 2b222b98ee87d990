package us.zoom.contactscenter.download

import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * Reports a download that failed with an IOException to the listeners and the local repository.
 */
internal class WriteFile2DiskIoError(private val util: DownloadUtil, private val msgId: String, private val fileKey: String, private val entryId: String) {

    fun run() {
        util.getListeners().forEach {
            it.onError(msgId, fileKey, "IOException")
        }

        // insert receives only the ids, so the reason for the error is not kept with the entry.
        LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
    }
}
