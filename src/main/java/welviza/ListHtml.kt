/*
 * Turns an HTML fragment into styled text with indented, labelled list items. It wraps the
 * fragment in an outer ul. It then renames ul, ol and li tags, ignoring case and dropping
 * attributes, to custom names that the parser passes to ListTagHandler, which builds the list
 * spans.
 */
package welviza

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat

 object ListHtml {
     const val TAG_UNORDERED = "unordered"
     const val TAG_ORDERED = "ordered"
     const val TAG_LIST_ITEM = "listitem"
     const val TAG_VIDEO = "video"

    /**
     * Converts html to a {@link Spanned} object whose list items are formatted using {@link ListIndentSpan}.
     */
    fun convert(html: String?): Spanned {
        // Null input gives empty text.
        if (null == html) {
            return SpannableString("")
        }
        // The outer wrapper means a bare li still finds a list level on the handler's stack, and
        // it places user lists one level deeper.
        val str = SpannableStringBuilder("<ul>")
            .append(html)
            .append("</ul>")
        val formattedHtml = str.replace("(?i)<ul[^>]*>".toRegex(), "<${TAG_UNORDERED}>")
            .replace("(?i)</ul>".toRegex(), "</${TAG_UNORDERED}>")
            .replace("(?i)<ol[^>]*>".toRegex(), "<${TAG_ORDERED}>")
            .replace("(?i)</ol>".toRegex(), "</${TAG_ORDERED}>")
            .replace("(?i)<li[^>]*>".toRegex(), "<${TAG_LIST_ITEM}>")
            .replace("(?i)</li>".toRegex(), "</${TAG_LIST_ITEM}>")
        return HtmlCompat.fromHtml(formattedHtml, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
    }
}
