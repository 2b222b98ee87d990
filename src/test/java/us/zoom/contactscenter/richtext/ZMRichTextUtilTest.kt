/*
 * Tests ZMRichTextUtil.buildSpannedText. It joins a list of CCFormattedText pieces, following each
 * piece's nextFormatText chain, into one Spanned text that carries bold, color, link, heading and
 * list spans.
 */
package us.zoom.contactscenter.richtext

import android.text.Spanned
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import taltedor.BoldSpan
import taltedor.BulletItemSpan
import taltedor.HeadingSpan
import taltedor.NumberedListSpan
import taltedor.TextColorSpan
import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.data.ICCFormatedListType

@RunWith(RobolectricTestRunner::class)
class ZMRichTextUtilTest {

    /**
     * Returns the span's start and end as a pair, so a range compares with a single assertEquals.
     */
    private fun Spanned.range(span: Any) = getSpanStart(span) to getSpanEnd(span)

    @Test
    fun inlineStylesCoverTheirOwnTextAndBlockStylesTheWholeChain() {
        val text = ZMRichTextUtil.buildSpannedText(
            listOf(
                CCFormattedText(text = "Hi ", isBold = true, color = "#FF0000"),
                CCFormattedText(
                    text = "Title", isHeader = true, headerType = 2,
                    nextFormatText = CCFormattedText(text = " docs", isLink = true, linkUrl = "https://a.b")
                )
            )
        ) as Spanned

        // The offsets are "Hi " 0 to 3, "Title" 3 to 8 and " docs" 8 to 13. Bold and color cover
        // only 0 to 3, and the link only 8 to 13. The heading reaches 13 because it spans the
        // whole chain that follows "Title".
        assertEquals("Hi Title docs", text.toString())
        val bold = text.getSpans(0, text.length, BoldSpan::class.java).single()
        assertEquals(0 to 3, text.range(bold))
        assertEquals(0 to 3, text.range(text.getSpans(0, text.length, TextColorSpan::class.java).single()))
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertEquals("https://a.b", link.url)
        assertEquals(8 to 13, text.range(link))
        assertEquals(3 to 13, text.range(text.getSpans(0, text.length, HeadingSpan::class.java).single()))
    }

    @Test
    fun orderedItemsAreNumberedUntilAnotherKindOfItemResetsTheCount() {
        fun item(text: String, type: ICCFormatedListType?) =
            CCFormattedText(text = text, isList = type != null, listType = type ?: ICCFormatedListType.ICCFormatedListNone)

        val text = ZMRichTextUtil.buildSpannedText(
            listOf(
                item("a\n", ICCFormatedListType.ICCFormatedListOrdered),
                item("b\n", ICCFormatedListType.ICCFormatedListOrdered),
                item("c\n", ICCFormatedListType.ICCFormatedListBullet),
                item("d\n", ICCFormatedListType.ICCFormatedListOrdered),
                item("\n", null)
            )
        ) as Spanned

        // The five items give four lines of text, and the plain trailing newline item adds no
        // further character to the result.
        assertEquals("a\nb\nc\nd\n", text.toString())
        val numbers = text.getSpans(0, text.length, NumberedListSpan::class.java)
            .sortedBy { text.getSpanStart(it) }.map { it.number }
        // a and b are numbered 1 and 2. The bullet item c breaks the run, so d starts again at 1.
        assertEquals(listOf(1, 2, 1), numbers)
        // The single bullet span covers "c\n", from offset 4 to 6.
        assertEquals(4 to 6, text.range(text.getSpans(0, text.length, BulletItemSpan::class.java).single()))
        // An empty list of pieces yields empty text rather than an error.
        assertTrue(ZMRichTextUtil.buildSpannedText(emptyList()).isEmpty())
    }
}
