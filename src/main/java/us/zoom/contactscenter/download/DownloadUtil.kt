/*
 * Downloads files over Retrofit into temporary files and reports each download's start, progress,
 * completion, error and cancellation to registered listeners and to LocalMsgRepository. One shared
 * instance is used through instance(). downloadFile enqueues a call, records the download's state
 * under its fileKey, and starts a coroutine in the IO scope that runs writeFile2Disk.
 * writeFile2Disk streams the body to disk and switches to the Main dispatcher for every report.
 * Every outcome ends in clearDownload, which drops that key's state. getDownloadFilePath is a
 * suspending variant that reuses an existing file when its SHA-256 matches the server's header.
 */
package us.zoom.contactscenter.download

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmFileUtils.Companion.TypeEnum

class DownloadUtil {

    /**
     * These six maps are keyed by fileKey; downloadFile fills them together and clearDownload
     * empties them together for that key.
     */
    private var calls = hashMapOf<String, Call<ResponseBody>>()
    private var files = hashMapOf<String, File>()
    private var filePaths = hashMapOf<String, String>()
    private var jobs = hashMapOf<String, Job>()
    private var msgIds = hashMapOf<String, String>()
    private var entryIds = hashMapOf<String, String>()
    /**
     * Keyed by instructionId rather than fileKey; entries are only added by addJob and are never
     * removed here.
     */
    private val fileJobs = hashMapOf<String, Set<Job>>()
    /**
     * cancelAll cancels this scope's parent Job, and coroutines launched in it afterwards do not
     * run.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)
    private val listeners = hashSetOf<FileTransferListener>()
    var apiService: FileDownloadService? = null


    init {
        // apiService starts as null, so each new instance builds the service here.
        if (apiService == null) {
            apiService = ApiHelper.instance().initRetrofit()
                .create(FileDownloadService::class.java)
        }
    }

    fun getListeners(): Set<FileTransferListener> = listeners

    /**
     * The live map is returned, so an entry means a download for that key has been recorded and
     * not yet cleared.
     */
    fun getFilePaths(): Map<String, String> = filePaths

    fun addListener(listener: FileTransferListener?) {
        if (null == listener) return
        listeners.add(listener)
    }

    fun removeListener(l: FileTransferListener) {
        listeners.remove(l)
    }


    /**
     * A null id does nothing; the jobs are cancelled but stay stored under the id.
     */
    fun cancelJobs(instructionId: String?) {
        if (null != instructionId) {
            val jobs = fileJobs[instructionId]
            jobs?.forEach {
                if (!it.isCancelled) {
                    it.cancel()
                }
            }
        }
    }

    /** Keeps a download started for an instruction, so that cancelJobs can stop it. */
    fun addJob(instructionId: String, job: Job) {
        // Set addition means adding the same job twice stores it once.
        fileJobs[instructionId] = fileJobs[instructionId].orEmpty() + job
    }

    fun downloadFile(entryId: String, msgId: String, fileKey: String, url: String, fileName: String) {
        // A recorded path means this key is already downloading, so a second request is ignored.
        val filePath = filePaths[fileKey]
        if (!filePath.isNullOrEmpty()) {
            return
        }
        val fileFullPath = AppUtil.createTempFile(baseName(fileName))

        if (fileFullPath.isNullOrEmpty()) return
        val file = File(fileFullPath)
        // An existing file at the temp path is treated as finished, and no request is made.
        if (file.exists().not()) {
            val apiService = apiService ?: return
            // State is recorded before enqueueing so that cancelDownload can find the call while
            // it is in flight.
            files[fileKey] = file
            filePaths[fileKey] = fileFullPath
            msgIds[fileKey] = msgId
            entryIds[fileKey] = entryId
            val call: Call<ResponseBody> = apiService.getFile(url)
            calls[fileKey] = call
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // The job is stored so clearDownload can cancel the write. A non-success
                    // status gives a null body, which writeFile2Disk reports as an error.
                    jobs[fileKey] = scope.launch {
                        writeFile2Disk(entryId, msgId, fileKey, response, file)
                    }
                }

                // Network failure resets the stored status, and clearDownload deletes any file
                // created for the key.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    for (listener in listeners) {
                        listener.onError(msgId, fileKey, null)
                    }
                    LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
                    clearDownload(fileKey)
                }
            })
        } else {
            // already downloaded: report the existing file
            for (listener in listeners) {
                listener.onComplete(msgId, fileKey, fileFullPath)
            }
            LocalMsgRepository.instance.updateLocalPath(entryId, msgId, fileKey, fileFullPath)
        }
    }

    fun cancelDownload(fileKey: String) {
        // An unknown key falls back to empty ids, and listeners and the repository are still told.
        val msgId = msgIds[fileKey] ?: ""
        for (listener in listeners) {
            listener.onCancel(msgId, fileKey)
        }
        val entryId = entryIds[fileKey] ?: ""
        LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
        clearDownload(fileKey)
    }

    /**
     * deleteFile is false only on successful completion, so the finished file is kept while the
     * tracking entries are dropped.
     */
    fun clearDownload(fileKey: String, deleteFile: Boolean = true) {
        val value = calls[fileKey]
        if (value != null && !value.isCanceled) {
            value.cancel()
        }
        calls.remove(fileKey)
        if (deleteFile) {
            val value2 = files[fileKey]
            if (value2 != null && value2.exists()) {
                value2.delete()
            }
        }
        files.remove(fileKey)
        filePaths.remove(fileKey)

        // When this is called from inside writeFile2Disk, this cancels that same coroutine, which
        // stops at its next suspension point; its finally block still closes the streams.
        val job = jobs[fileKey]
        if (job != null && !job.isCancelled) {
            job.cancel()
        }
        jobs.remove(fileKey)
        msgIds.remove(fileKey)
        entryIds.remove(fileKey)
    }


    fun cancelAll() {
        scope.cancel()
    }

    /**
     * Backslashes are turned into slashes and only the last segment is kept, so "a\\b/c.txt" gives
     * "c.txt"; "." and ".." give an empty name.
     */
    private fun baseName(name: String): String {
        val base = File(name.replace('\\', '/')).name
        return if (base == "." || base == "..") "" else base
    }

    suspend fun writeFile2Disk(entryId: String, msgId: String, fileKey: String, response: Response<ResponseBody>, file: File) {
        // Listeners are always called on the Main dispatcher, while reading and writing stay on
        // IO.
        withContext(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onStart(msgId, fileKey)
            }
        }
        val body = response.body()
        if (body == null) {
            withContext(Dispatchers.Main) {
                for (listener in listeners) {
                    listener.onError(msgId, fileKey, null)
                }
                LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
                clearDownload(fileKey)
            }
            return
        }
        var progress = 0L
        val inputStream = body.byteStream()
        val fileSize = body.contentLength()
        var fos: FileOutputStream? = null

        try {
            fos = FileOutputStream(file)
            // Progress is reported after every read of up to 1024 bytes, each with a switch to
            // Main.
            val data = ByteArray(1024)
            var count: Int
            while (true) {
                count = inputStream.read(data)
                if (count == -1) {
                    break
                }
                fos.write(data, 0, count)
                progress += count
                //display progress
                withContext(Dispatchers.Main) {
                    for (listener in listeners) {
                        listener.onProgress(msgId, fileKey, progress, fileSize)
                    }
                    LocalMsgRepository.instance.updateProgress(entryId, msgId, fileKey, progress, fileSize)
                }
                // Completion is sent when the running count equals the body's reported length; for
                // 2048 bytes, that is after the second full read.
                if (progress == fileSize) {
                    withContext(Dispatchers.Main) {
                        val filePath = filePaths[fileKey] ?: ""
                        for (listener in listeners) {
                            listener.onComplete(msgId, fileKey, filePath)
                        }
                        LocalMsgRepository.instance.updateLocalPath(entryId, msgId, fileKey, filePath)
                        clearDownload(fileKey, false)
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            withContext(Dispatchers.Main) {
                for (listener in listeners) {
                    listener.onError(msgId, fileKey, null)
                }
                LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
                clearDownload(fileKey)
            }
            e.printStackTrace()
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                for (listener in listeners) {
                    listener.onError(msgId, fileKey, null)
                }
                LocalMsgRepository.instance.resetFileStatus(entryId, msgId, fileKey)
                clearDownload(fileKey)
            }
            e.printStackTrace()
        } finally {
            // The two streams are closed in separate try blocks, so an error closing one does not
            // skip the other.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    suspend fun getDownloadFilePath(downloadUrl: String): String? {
        val apiService = apiService ?: return null

        // The request is made first because the file name and hash come from its response headers.
        val response: Response<ResponseBody> = apiService.getFileAsync(downloadUrl)
        val fileName = response.headers()["Zoom-File-Name"]
        val sha256 = response.headers()["Zoom-File-SHA256"]
        // A missing name header passes null to createTempFile.
        val fileFullPath = AppUtil.createTempFile(fileName?.let { baseName(it) }, false)
        if (!fileFullPath.isNullOrEmpty()) {
            val file = File(fileFullPath)
            if (file.exists()) {
                // An existing file is returned only if its SHA-256 matches the header; otherwise
                // it is deleted and written again from this response.
                val verifyResult = ZmFileUtils.verify(TypeEnum.SHA256, sha256, file)
                if (verifyResult) {
                    return fileFullPath
                } else {
                    file.delete()
                }
            }

            return if (writeResponseBody(response.body(), file)) {
                fileFullPath
            } else {
                null
            }
        }
        return null

    }


    /**
     * Returns true only when every byte was written and the total equals contentLength; a null
     * body or any exception gives false, and errors on close are ignored.
     */
    fun writeResponseBody(body: ResponseBody?, file: File): Boolean {
        if (body != null) {
            val inputStream = body.byteStream()
            // Reads and writes in 4096-byte chunks; no progress is reported here.
            val fileReader = ByteArray(4096)
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            var outputStream: OutputStream? = null

            try {
                outputStream = FileOutputStream(file)

                while (true) {
                    val read = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                }

                outputStream.flush()

                return fileSizeDownloaded == fileSize
            } catch (e: Exception) {
                return false
            } finally {
                try {
                    outputStream?.close()
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
        } else {
            return false
        }
    }

    /**
     * This overload keeps no per-key state and tells no listeners or repository; callers learn the
     * result only through the two callbacks.
     */
    fun downloadFile(instructionId: String? = null, fileKey: String, url: String, onSucceed: (fileKey: String) -> Unit, onFailed: () -> Unit) {
        val apiService = apiService ?: return
        apiService.getFile(url).enqueue(object : Callback<ResponseBody> {
            // Retrofit calls onResponse for any HTTP status, so only a successful status reports
            // success. The body is not read here and is closed.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.close()
                response.errorBody()?.close()
                if (response.isSuccessful) onSucceed.invoke(fileKey) else onFailed.invoke()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onFailed.invoke()
            }
        })
    }

    companion object {
        /**
         * SYNCHRONIZED ensures threads racing on first access all get one shared instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadUtil()
        }

        fun instance() = lazyInstance.value
        const val TAG = "DownloadUtil"
    }
}
