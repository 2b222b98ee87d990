/*
 * Builds spanned text from two formatted items, as a chat bubble does, and checks what the spans
 * draw by applying them to a TextPaint: colour, background, density-scaled size, indent width and
 * quote. It then checks that isSameRichText tells equal builds apart from one with another colour.
 */
package taltedor

import android.text.Spanned
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.data.ICCFormatedFontSize
import us.zoom.contactscenter.richtext.ZMRichTextUtil

@RunWith(RobolectricTestRunner::class)
class RichTextRenderingTest {

    @Test
    fun formattedChatTextDrawsItsColoursSizeIndentAndQuote() {
        val items = listOf(
            CCFormattedText(text = "Hi ", color = "#FF0000", backgroundColor = "#00FF00", fontSize = ICCFormatedFontSize.ICCFormatedFontSizeLarge),
            CCFormattedText(text = "quoted\n", isQuote = true, isIndent = true, indentCont = 2),
        )
        // As a chat bubble renders a formatted message.
        val text = ZMRichTextUtil.buildSpannedText(items) as Spanned
        assertEquals("Hi quoted\n", text.toString())

        // With a density of 2, the size span's expected text size is twice TEXT_SIZE_LARGE.
        val paint = TextPaint().apply { density = 2f }
        // Only spans over "Hi " (indices 0 to 3) are applied, so the second item's spans, which
        // start at 3, cannot change the paint.
        text.getSpans(0, 3, android.text.style.CharacterStyle::class.java).forEach { it.updateDrawState(paint) }
        assertEquals(0xFFFF0000.toInt(), paint.color)
        assertEquals(0xFF00FF00.toInt(), paint.bgColor)
        assertEquals(FontSizeSpan.TEXT_SIZE_LARGE * 2f, paint.textSize, 0f)

        // indentCont 2 yields a single indent span whose leading margin is two steps.
        assertEquals(2 * IndentSpan.INDENT_STEP, text.getSpans(3, text.length, IndentSpan::class.java).single().getLeadingMargin(true))
        assertEquals(1, text.getSpans(3, text.length, BlockQuoteSpan::class.java).size)
        // The spans carry the rich-text marker and values that RichTextSpannableBuilder compares.
        assertTrue(ZMRichTextUtil.isSameRichText(text, ZMRichTextUtil.buildSpannedText(items)))
        // Changing only the first item's colour is enough to make the two texts differ.
        assertFalse(ZMRichTextUtil.isSameRichText(text, ZMRichTextUtil.buildSpannedText(listOf(items[0].copy(color = "#0000FF"), items[1]))))
    }
}
