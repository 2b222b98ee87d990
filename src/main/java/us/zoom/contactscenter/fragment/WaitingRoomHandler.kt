package us.zoom.contactscenter.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Main-thread handler that holds the fragment weakly so it is not leaked.
 */
class WaitingRoomHandler(
    fragment: CCWaitingRoomFragment
) : Handler(Looper.getMainLooper()) {
    
    private val fragmentRef = WeakReference(fragment)
    
    override fun handleMessage(msg: Message) {
        val fragment = fragmentRef.get()
        // Only message code 1 is handled. Other codes, and messages that arrive after the fragment
        // is collected, are dropped.
        if (fragment != null && msg.what == 1) {
            fragment.processHandlerMessage()
            fragment.refreshWaitingState()
        }
    }
}
