package us.zoom.contactscenter.download

import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * Reports a finished download, with the file path stored for its key, to the listeners and the local repository.
 */
internal class WriteFile2DiskDone(private val util: DownloadUtil, private val fileKey: String, private val msgId: String, private val entryId: String) {

    fun run() {
        util.getListeners().forEach {
            // The path is looked up in getFilePaths() at each use rather than passed in, so it
            // reflects the map when run executes.
            it.onComplete(msgId, fileKey, util.getFilePaths()[fileKey])
        }

        LocalMsgRepository.instance.updateLocalPath(entryId, msgId, fileKey, util.getFilePaths()[fileKey])
    }
}
