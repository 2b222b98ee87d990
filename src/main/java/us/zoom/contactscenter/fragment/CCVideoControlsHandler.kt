/*
 * Runs on the main looper, and on a hide-controls message it asks the fragment, if it still
 * exists, to hide its toolbar with animation.
 */
package us.zoom.contactscenter.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class CCVideoControlsHandler(fragment: CCVideoFragment) : Handler(Looper.getMainLooper()) {
    /**
     * Held weakly so queued messages do not keep the fragment alive, and a cleared reference turns
     * a message into a no-op.
     */
    var fragmentRef: WeakReference<CCVideoFragment> = WeakReference(fragment)

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_HIDE_CONTROLS -> {
                fragmentRef.get()?.showToolbar(
                    show = false,
                    animation = true,
                )
            }
        }
    }

    companion object {
        const val MSG_HIDE_CONTROLS = 1
    }
}
