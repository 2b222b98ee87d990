/*
 * One shared instance holds one OkHttpClient, and every initRetrofit call builds a new Retrofit
 * over that client.
 */
package us.zoom.contactscenter.download

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import us.zoom.contactscenter.util.DomainConfig

/**
 * Builds the Retrofit client of DownloadUtil. Its file URLs are absolute (@Url), so the base URL,
 * the SDK's domain, only has to be valid.
 */
class ApiHelper {
    private val client = OkHttpClient()

    /**
     * The slash is appended because Retrofit rejects a base URL whose path does not end in one.
     */
    fun initRetrofit(): Retrofit = Retrofit.Builder().baseUrl(DomainConfig.getDomainUrl() + "/").client(client).build()

    companion object {
        private val helper = ApiHelper()

        fun instance() = helper
    }
}
