/*
 * Plays a video message's embedded URL inside a WebView by wrapping it in an iframe page. The
 * WebView is configured once in init. bind then shows the view only when the content has both a
 * URL and an embedded URL and its type is not OTHER, and loads the iframe HTML. This is the case
 * the plain title view in this package hides.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import lanvalor.VideoWebviewContentBinding
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.URLType
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener

class CCWebViewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ViewType
) : BaseContentView(context, attrs, defStyleAttr) {
    private val binding = VideoWebviewContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The settings are applied before any bind, so the first loadData already runs with them.
     */
    init {
        val webView = binding.webView
        setupWebView(webView)
    }
    
    fun setupWebView(webView: WebView) {
        webView.settings.apply {
            setAllowFileAccess(false)
            setAllowUniversalAccessFromFileURLs(false)
            setAllowFileAccessFromFileURLs(false)
            // JavaScript is on while the three file-access switches above are off, so the framed
            // page can run scripts but file URLs stay disabled.
            javaScriptEnabled = true
            setSupportZoom(true)
            setLoadsImagesAutomatically(true)
        }
        webView.setBackgroundColor(Color.GRAY)
    }

    // Wraps the URL in a full-screen iframe
    fun buildIframeHtml(url: String): String {
        // htmlEncode escapes quotes and angle brackets in the URL, so a '"' becomes '&quot;' and
        // cannot close the src attribute early.
        return "<iframe style=\"position:fixed; top:0; left:0; bottom:0; right:0; width:100%; height:100%; border:none; margin:0; padding:0; overflow:hidden; z-index:999999;\" src=\"${TextUtils.htmlEncode(url)}\" frameborder=\"0\" ></iframe>"
    }

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        if (item.viewType != ViewType.VIDEO_URL) {
            throw IllegalArgumentException("View type is not VIDEO_URL but use CCWebViewView")
        }

        val content = item.videoURLContent
        // Null content counts as empty in each test, so a missing content hides the view.
        if (TextUtils.isEmpty(content?.url) ||
            TextUtils.isEmpty(content?.embeddedUrl) ||
            content?.urlType == URLType.OTHER) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
        item.videoURLContent?.let {
            // A null embedded URL returns from bind before the listener and the load run. That
            // case has just set the view to GONE.
            val url = it.embeddedUrl ?: return
            binding.viewContent.setOnClickListener {
                listener.onMessageResend(item)
            }
            // The page holds only the iframe, so the WebView fetches the HTML-encoded embedded URL
            // itself as the frame's source.
            binding.webView.loadData(buildIframeHtml(url), "text/html", "utf-8")
        }
    }
}
