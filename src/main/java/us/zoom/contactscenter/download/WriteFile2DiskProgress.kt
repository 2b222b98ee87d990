/*
 * Sends one progress update for a file, with the byte count read from a shared LongRef, first to
 * every listener and then to the repository record for the entry and message.
 */
package us.zoom.contactscenter.download

import kotlin.jvm.internal.Ref

import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * Reports the bytes written so far to the listeners and the local repository.
 */
internal class WriteFile2DiskProgress(private val util: DownloadUtil, private val msgId: String, private val fileKey: String,
                                      private val currentLength: Ref.LongRef, private val totalLength: Long, private val entryId: String) {

    fun run() {
        util.getListeners().forEach {
            // currentLength is a mutable holder, so this reads the count at the moment run
            // executes, not when this object was built.
            it.onProgress(msgId, fileKey, currentLength.element, totalLength)
        }

        LocalMsgRepository.instance.updateProgress(entryId, msgId, fileKey, currentLength.element, totalLength)
    }
}
