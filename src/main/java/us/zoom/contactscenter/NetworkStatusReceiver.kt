/*
 * On each broadcast it checks the action, asks NetworkUtil whether a network is available, and
 * passes that boolean to ZoomCCInterface.notifyNetworkChanged.
 */
package us.zoom.contactscenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import us.zoom.contactscenter.util.NetworkUtil

/**
 * Registered by ZoomCCInterface.init for CONNECTIVITY_ACTION; tells the engine whether the
 * network is up after each change.
 */
class NetworkStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns at once, so nothing reaches the engine.
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        ZoomCCInterface.notifyNetworkChanged(NetworkUtil.isNetworkAvailable(context))
    }
}
