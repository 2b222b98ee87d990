// Stand-in for Zendesk Belvedere, the attachment picker (not served): only the listener types that
// the app's Java callable wrappers implement.
package zendesk.belvedere

class ImageStream {
    interface Listener {
        fun onDismissed()

        fun onVisible()

        fun onMediaSelected(mediaResults: List<*>)

        fun onMediaDeselected(mediaResults: List<*>)
    }

    interface ScrollListener {
        fun onScroll(height: Int, scrollArea: Int, scrollPosition: Float)
    }

    interface SendListener {
        fun onSend(mediaResults: List<*>)
    }
}

class KeyboardHelper {
    interface Listener {
        fun onKeyboardVisible()

        fun onKeyboardDismissed()
    }
}
