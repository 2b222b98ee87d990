/*
 * Turns events from the shared DownloadUtil into one LiveData stream of Resource states. A
 * listener is registered when the ViewModel is created and removed in onCleared, so updates stop
 * once the owner is gone. Progress becomes a loading state with a percentage, completion becomes
 * success with the local path, and errors become error states. Each update overwrites the previous
 * one, and every DownloadItem carries its msgId to tell concurrent downloads apart.
 */
package us.zoom.contactscenter.viewmodel.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.data.DownloadItem
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.download.FileTransferListener
import us.zoom.contactscenter.other.Resource

class FileViewerViewModel : ViewModel() {

    /**
     * Only the latest download event is kept; events for every msgId share this one holder.
     */
    private val resourceLiveData = MutableLiveData<Resource<DownloadItem?>>()

    companion object {
        const val TAG = "CCFileViewerViewModel";
    }

    private val downloadListener = object : FileTransferListener {
        override fun onStart(msgId: String, fileKey: String) {}

        override fun onProgress(
            msgId: String,
            fileKey: String,
            currentLength: Long,
            totalLength: Long
        ) {
            // Percentage is computed in float and truncated, e.g. 512 of 2048 bytes gives 25.
            resourceLiveData.value = Resource.loading(
                DownloadItem(
                    msgId,
                    progress = (currentLength.toFloat() * 100 / totalLength).toInt()
                )
            )
        }

        override fun onComplete(msgId: String, fileKey: String, localPath: String?) {
            resourceLiveData.value =
                Resource.success(DownloadItem(msgId, localPath))
        }

        override fun onCancel(msgId: String, fileKey: String) {
            // A cancelled download is reported as loading with no progress, not as an error.
            resourceLiveData.value = Resource.loading(
                DownloadItem(
                    msgId
                )
            )
        }

        override fun onError(msgId: String, fileKey: String, erroInfo: String?) {
            // With null error info nothing is posted, so observers keep the previous state.
            erroInfo?.let {
                resourceLiveData.value = Resource.error(it, DownloadItem(msgId))
            }
        }

        fun onFailed(msgId: String, fileKey: String) {
            resourceLiveData.value = Resource.error("", DownloadItem(msgId))
        }
    }

    init {
        // DownloadUtil is a shared instance, so the listener must be removed in onCleared to stop
        // delivering to a cleared ViewModel.
        DownloadUtil.instance().addListener(downloadListener)
    }

    override fun onCleared() {
        DownloadUtil.instance().removeListener(downloadListener)
        super.onCleared()
    }

    val downloadResource: LiveData<Resource<DownloadItem?>>
        get() = resourceLiveData

}
