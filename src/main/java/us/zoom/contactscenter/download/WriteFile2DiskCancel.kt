package us.zoom.contactscenter.download

/**
 * Notifies the download listeners for the given message file.
 */
internal class WriteFile2DiskCancel(private val util: DownloadUtil, private val msgId: String, private val fileKey: String) {

    fun run() {
        // Listeners are told of the cancellation, but the local repository is left unchanged.
        util.getListeners().forEach {
            it.onCancel(msgId, fileKey)
        }
    }
}
