package us.zoom.contactscenter.download

import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * Reports a download whose response had no body to the listeners and the local repository.
 */
internal class WriteFile2DiskNoBody(private val util: DownloadUtil, private val msgId: String, private val fileKey: String, private val entryId: String) {

    fun run() {
        util.getListeners().forEach {
            it.onError(msgId, fileKey, "response.body() == null")
        }

        // Like the other failure reports, this records the entry with insert and keeps no progress
        // or file path.
        LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
    }
}
