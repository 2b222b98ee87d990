package us.zoom.contactscenter.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /**
     * False for a null context or when no network is connected.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
