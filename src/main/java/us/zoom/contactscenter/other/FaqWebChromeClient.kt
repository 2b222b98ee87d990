/*
 * A WebChromeClient that shows a page's full-screen view by adding it over the activity's decor
 * view, and removes it when the page leaves full screen. It holds one custom view at a time,
 * together with the callback that tells the page the view was hidden.
 */
package us.zoom.contactscenter.other

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * Lets a video in an FAQ web view go full screen: the page's video view is laid over the
 * activity's window until the page leaves full screen.
 */
class FaqWebChromeClient(private val activity: FragmentActivity) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A null view, or a second request while one view is showing, is refused at once by
        // reporting it hidden.
        if (customView != null || view == null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (activity.window.decorView as ViewGroup).removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
