/*
 * A single instance, created lazily under a lock, shares one OkHttpClient with every Retrofit that
 * baseParams builds; the origin must end in a slash for Retrofit to accept it.
 */
package us.zoom.contactscenter.download

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the Retrofit client that SystemInfoDownloadUtil fetches the translation files with, for
 * the given origin.
 */
class SystemInfoApiHelper {
    private val client = OkHttpClient()

    fun baseParams(origin: String): Retrofit = Retrofit.Builder().baseUrl(origin).client(client).build()

    companion object {
        val instance: SystemInfoApiHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SystemInfoApiHelper() }
    }
}
