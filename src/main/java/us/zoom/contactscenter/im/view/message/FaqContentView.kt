/*
 * Renders one FAQ chat message: a bold title, HTML body text with tappable links, an optional
 * embedded web frame, and either a more/full-article footer or a list of knowledge-base sources.
 * bind is the entry point. It reads item.faqContent and sets each section's visibility, then calls
 * loadIframe when the body holds an iframe source and bindSources when multi-KB is enabled. Every
 * user action goes to the MessageActionListener passed into bind, as a long click or an onFaqClick
 * call. The expanded flag is the only mutable field and is not reset when the view is bound again.
 */
package us.zoom.contactscenter.im.view.message

import talrarix.setGone
import talrarix.setVisible
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import lanvalor.FaqContentBinding
import talrarix.extractIframeSrc
import welviza.ListHtml
import taltedor.BoldSpan

import java.util.regex.Matcher
import java.util.regex.Pattern

import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.CCIMFAQSourceKBData
import us.zoom.contactscenter.R
import us.zoom.contactscenter.commonview.CustomHorizontalTextWithButtonLayout
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.other.FaqWebChromeClient
import us.zoom.contactscenter.util.ZmUIUtils

@SuppressLint("ClickableViewAccessibility")
class FaqContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    viewType: ViewType
) : BaseContentView(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view; the
     * getters below only forward to the binding.
     */
    private val binding: FaqContentBinding = FaqContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Whether the source list is open in the multi-source case; flipped by the sources panel click
     * and never reset by bind or bindSources.
     */
    private var expanded = false

    private val webView: WebView
        get() = binding.webView

    private val webViewContent: ConstraintLayout
        get() = binding.webViewContent

    private val viewContent: ConstraintLayout
        get() = binding.webViewLayout

    private val textContent: AppCompatTextView
        get() = binding.textContent

    private val textTitle: AppCompatTextView
        get() = binding.textTitle

    private val textMore: AppCompatTextView
        get() = binding.textMore

    private val textFullArticle: AppCompatTextView
        get() = binding.textFullArticle

    private val divider: View
        get() = binding.divider

    private val sourcesPanel: LinearLayoutCompat
        get() = binding.sourcesPanel

    private val selectIcon: AppCompatImageView
        get() = binding.selectIcon

    private val sourceText: AppCompatTextView
        get() = binding.sourceText

    private val faqListsView: LinearLayout
        get() = binding.faqLists

    /**
     * Throws for any item whose viewType is not FAQ, and returns early when faqContent is null, so
     * the views then keep the state the previous bind left.
     */
    override fun bind(item: MessageItem, listener: MessageActionListener) {
        if (item.viewType != ViewType.FAQ) {
            throw IllegalArgumentException("View type is not FAQ but use CCFAQView")
        }
        val content = item.faqContent ?: return

        viewContent.setOnLongClickListener {
            listener.onMessageLongClick(item)
        }
        if (content.title?.isNotEmpty() == true) {
            textTitle.visibility = View.VISIBLE
            val sp = SpannableStringBuilder(content.title)
            val titleSpan = BoldSpan()
            // SPAN_EXCLUSIVE_EXCLUSIVE over the whole range bolds the full title; text inserted
            // later at either end would not be bold.
            sp.setSpan(titleSpan, 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textTitle.text = sp
        } else {
            textTitle.visibility = View.GONE
        }
        if (content.content?.isNotEmpty() == true) {
            textContent.visibility = View.VISIBLE
            // Link taps are handled by a custom touch listener, which returns false for other
            // touches so the long click set below still fires.
            textContent.setOnTouchListener(LinkTouchListener())
            // Strips every img tag, with or without a closing tag, before HTML conversion; e.g.
            // "a<img src=x>b" becomes "ab".
            val cleanResult = content.content.replace(Regex("<img[^>]*>(</img>)?"), "")
            val spannableString = ListHtml.convert(cleanResult)
            textContent.text = spannableString
            textContent.setOnLongClickListener {
                listener.onMessageLongClick(item)
            }
        } else {
            textContent.visibility = View.GONE
        }
        // The iframe source is taken from the raw body, not the img-stripped copy, and is read
        // even when the text section is hidden.
        val source = content.content.extractIframeSrc()
        if (!source.isNullOrEmpty()) {
            webViewContent.setVisible()
            loadIframe(source)
        } else {
            webViewContent.setGone()
        }
        // Only an explicit true shows sources; null or false falls through to the
        // more/full-article footer.
        if (content.isMultiKBEnabled == true) {
            divider.setVisible()
            sourcesPanel.setVisible()
            textMore.setGone()
            textFullArticle.setGone()
            bindSources(item, listener)
        } else {
            // Long texts offer "more", shorter ones offer the full article instead
            textContent.post {
                // post defers the check until the text has been laid out, since lineCount is 0
                // before layout; e.g. 30 lines shows "more", 5 lines shows the full-article link.
                if (textContent.lineCount < 28) {
                    textMore.setGone()
                    textFullArticle.setVisible()
                } else {
                    textMore.setVisible()
                    textFullArticle.setGone()
                }
            }
            divider.setGone()
            sourcesPanel.setGone()
            faqListsView.setGone()
            // Both footer links pass the same content to onFaqClick; the flag is false for "more"
            // and true for the full article.
            textMore.setOnClickListener {
                listener.onFaqClick(content, false)
            }
            textFullArticle.setOnClickListener {
                listener.onFaqClick(content, true)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadIframe(iframeUrl: String) {
        val webSettings = webView.settings
        // File access from the page and from file URLs is switched off, while JavaScript and
        // automatic image loading are switched on.
        webSettings.allowFileAccess = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.setSupportZoom(true)
        webView.setBackgroundColor(Color.GRAY)

        (context as? FragmentActivity)?.let {
            webView.webChromeClient = FaqWebChromeClient(it)
        }

        var src = iframeUrl
        // Captures the alphanumeric id after "medias/" or "wmediaid="; e.g.
        // ".../medias/abc123?x=1" yields "abc123", and src becomes the fixed embed address with
        // that id. URLs with neither marker are loaded unchanged.
        val pattern = "(?:medias/|wmediaid=)([a-zA-Z0-9]+)"
        val matcher: Matcher = Pattern.compile(pattern).matcher(iframeUrl)
        if (matcher.find()) {
            val mediaId = matcher.group(1) ?: matcher.group(2)
            if (!mediaId.isNullOrEmpty()) {
                src = "https://fast.wistia.net/embed/iframe/$mediaId"
            }
        }
        val html = buildIframe(src)
        // loadData is given no base URL, so the page is just the wrapper HTML and the iframe src
        // carries the real address.
        webView.loadData(html, "text/html", "utf-8")
    }

    private fun buildIframe(url: String): String {
        // The url is HTML-escaped so quotes or ampersands cannot end the src attribute early; the
        // fixed full-size style makes the frame fill the WebView.
        return "<iframe style=\"" +
                "position:fixed; top:0; left:0; bottom:0; right:0;" +
                " width:100%; height:100%;" +
                " border:none; margin:0; padding:0; overflow:hidden;" +
                " z-index:999999;\" src=\"${TextUtils.htmlEncode(url)}" +
                "\" frameborder=\"0\" allowfullscreen></iframe>"
    }

    /**
     * Handles three cases. A null or empty list adds no rows and leaves any previous rows in
     * place. One source hides the panel and shows the list directly. Two or more show a panel
     * labelled with the count that toggles the list on click.
     */
    private fun bindSources(item: MessageItem, listener: MessageActionListener) {
        val faqContent = item.faqContent ?: return
        val sourceDataList = faqContent.sourceKBDataList
        if (sourceDataList?.isNotEmpty() == true) {
            if (sourceDataList.size == 1) {
                sourcesPanel.setGone()
                faqListsView.setVisible()
            } else {
                sourcesPanel.setVisible()
                sourceText.text = resources.getString(R.string.zm_sources_number_748250, sourceDataList.size)
                sourcesPanel.setOnClickListener {
                    expanded = !expanded
                    if (expanded) {
                        selectIcon.setImageResource(R.drawable.ic_drop_up_thin)
                        faqListsView.setVisible()
                    } else {
                        selectIcon.setImageResource(R.drawable.ic_drop_down_small)
                        faqListsView.setGone()
                    }
                }
            }
            // Old rows are removed first because the view is rebound with new messages; each
            // source becomes a full-width row with a 12 dp gap below it.
            faqListsView.removeAllViews()
            sourceDataList.forEach {
                val customTextView = CustomHorizontalTextWithButtonLayout(context)
                customTextView.setTextViewText(it.title)
                customTextView.setBackgroundResource(R.drawable.zm_btn_faq_content_item)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each row builds a fresh CCIMFAQContent from that source's title, content and
                // url, so the click opens that source rather than the whole message.
                customTextView.setOnClickListener { _ ->
                    listener.onFaqClick(CCIMFAQContent(it.title, it.content, it.url), false)
                }
                layoutParams.bottomMargin = ZmUIUtils.dpToPx(faqListsView.context, 12f)
                customTextView.layoutParams = layoutParams
                faqListsView.addView(customTextView)
            }
        }
    }

    // Opens the first link under a quick tap on the text
    class LinkTouchListener : View.OnTouchListener {
        /**
         * Time of the last ACTION_DOWN, compared on ACTION_UP to reject long presses.
         */
        private var downTime: Long = 0
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action: Int = event.action
            val widget: AppCompatTextView = v as AppCompatTextView
            val text = widget.text
            val stext: Spannable = Spannable.Factory.getInstance().newSpannable(text)
            if (stext != null) {
                when (action) {
                    MotionEvent.ACTION_UP -> {
                        // Presses held longer than 300 ms return false, so the event passes on to
                        // the view's own handling.
                        if (System.currentTimeMillis() - downTime > 300) {
                            return false
                        }
                        var x = event.x

                        var y = event.y

                        // Converts the touch point to text layout coordinates by removing padding
                        // and adding scroll; e.g. a touch at x=50 with 16 px left padding and no
                        // scroll maps to x=34.
                        x -= widget.totalPaddingLeft
                        y -= widget.totalPaddingTop

                        x += widget.scrollX
                        y += widget.scrollY


                        val layout: Layout? = widget.layout
                        // Returns false when the text has not been laid out yet.
                        val line = layout?.getLineForVertical(y.toInt()) ?: return false
                        val off = layout.getOffsetForHorizontal(line, x)
                        // Querying the empty range at the offset finds the spans that cover that
                        // character; when several overlap, only the first is clicked.
                        val spans: Array<ClickableSpan> = stext.getSpans(
                            off, off,
                            ClickableSpan::class.java
                        )
                        if (spans.isNotEmpty()) {
                            spans[0].onClick(widget)
                            return true
                        }
                    }
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                    }
                }
            }
            // Every path that does not click a span returns false, so the TextView still gets the
            // event and its long-click listener keeps working.
            return false
        }
    }
}
