/*
 * Fetches a multi-language file through Retrofit, saves it on disk and passes its parsed key-value
 * map to a callback. One shared instance keeps a FileDownloadService that is recreated from
 * SystemInfoApiHelper when the origin changes. The enqueued call's success handler either reuses
 * an existing local file or streams the body to disk on an IO coroutine. After streaming, it
 * reports the result on the main dispatcher.
 */
package us.zoom.contactscenter.download

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmFileUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.LazyThreadSafetyMode

class SystemInfoDownloadUtil {

    /**
     * Owns the coroutines that copy response bodies to disk off the callback thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private var fileService : FileDownloadService? = null
    /**
     * Origin that built fileService, compared on each call.
     */
    private var currentOrigin = ""

    /**
     * Every failure path calls onFailed without detail. onSucceed receives the map that
     * ZmFileUtils.readMultiLanguageFile builds from directoryName and entryId, not from the
     * download path.
     */
    fun downloadMultiLanguageFile(context: Context?,
                                  directoryName : String,
                                  entryId : String,
                                  url :String?,
                                  origin: String,
                                  onFailed : ()-> Unit,
                                  onSucceed : (Map<String, String>)-> Unit){

        // The service is only rebuilt when the origin changes
        if(currentOrigin != origin){
            currentOrigin = origin
            fileService = SystemInfoApiHelper.instance
                .baseParams(origin)
                .create(FileDownloadService::class.java)
        }
        // The origin check runs first, so the service is rebuilt even when the request then fails
        // here.
        if(url == null  || context ==null){
            onFailed.invoke()
            return
        }

        // With a null fileService no call is made and neither callback runs.
        val call: Call<ResponseBody>? = fileService?.getFile(url)

        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful && response.body()!= null) {
                    // A null or empty path ends in onFailed before anything is written.
                    val tempPath = AppUtil.createTempFile(context,
                        directoryName,
                        "downloaded_"+entryId ,
                        false)
                    val targetPath = tempPath
                    if(targetPath == null || targetPath.isEmpty()){
                        onFailed.invoke()
                        return
                    }
                    val targetFile = File(targetPath)
                    // An already downloaded file is used as it is
                    if (targetFile.exists()) {
                        onSucceed.invoke(ZmFileUtils.readMultiLanguageFile(context,directoryName,entryId))
                        return
                    }
                    val response = response
                    scope.launch(Dispatchers.IO) {
                        val inputStream = response.body()!!.byteStream()
                        var outputStream: FileOutputStream? = null
                        try {
                            outputStream = FileOutputStream(targetFile)
                            val byteArray = ByteArray(4096)
                            var count: Int
                            // Copies in chunks of up to 4096 bytes until read returns -1; a
                            // 10000-byte body is written as 4096, 4096 and 1808 bytes.
                            while (inputStream.read(byteArray).also { count = it } != -1) {
                                outputStream.write(byteArray, 0, count)
                            }
                            withContext(Dispatchers.Main) {
                                onSucceed.invoke(ZmFileUtils.readMultiLanguageFile(context,directoryName,entryId))
                            }
                        } catch (e: Exception) {
                            // Closing the stream before the delete removes the partial file, so a
                            // later call does not find it and reuse it as a finished download.
                            outputStream?.close()
                            targetFile.delete()
                            withContext(Dispatchers.Main) {
                                onFailed.invoke()
                            }
                        } finally {
                            outputStream?.close()
                            inputStream.close()
                        }
                    }
                } else {
                    onFailed.invoke()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onFailed.invoke()
            }
        })
    }

    companion object{
        const val TAG = "SystemInfoDownloadUtil"
        /**
         * Lazily created once under a lock; all callers share its service and origin.
         */
        val instance : SystemInfoDownloadUtil by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            SystemInfoDownloadUtil()
        }
    }
}
