/*
 * Retrofit endpoints that stream a file from a URL given per call, as a suspend function or an
 * enqueueable Call.
 */
package us.zoom.contactscenter.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {
    @Streaming
    @GET
    suspend fun getFileAsync(@Url fileUrl: String): Response<ResponseBody>

    @Streaming
    @GET
    fun getFile(@Url fileUrl: String): Call<ResponseBody>
}
