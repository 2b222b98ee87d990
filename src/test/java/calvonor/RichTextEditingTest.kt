package calvonor

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.widget.EditText
import android.widget.ImageView
import host.RichTextHost
import ixlarex.RichTextSpanButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import styles.NumberedListStyle
import taltedor.BoldSpan
import taltedor.HighlightSpan
import taltedor.IndentSpan
import taltedor.NumberedListSpan
import toggles.StyleToggle

@RunWith(RobolectricTestRunner::class)
class RichTextEditingTest {
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val editor = EditText(context)

    /** Nothing in the SDK hosts the toolbar, so the test is the host. */
    private val host = object : RichTextHost {
        val items = mutableListOf<ToolItem>()
        override fun addToolItem(item: ToolItem) { items.add(item); item.setHost(this) }
        override fun getEditText(): EditText = editor
        override fun getToolItems(): List<ToolItem> = items
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        override fun setEditText(e: EditText) {}
    }

    private fun tool(item: AbstractToolItem): ImageView {
        host.addToolItem(item)
        val view = item.createView(context) as ImageView
        item.createAction()
        return view
    }

    @Test
    fun toolbarToolsIndentOutdentAndColourTheText() {
        val indent = tool(IndentTool(context, false))
        val outdent = tool(IndentTool(context, true))
        val colorTool = ColorTool(context)
        val color = tool(colorTool)
        editor.setText("hello")
        editor.setSelection(2)

        outdent.performClick()
        assertEquals(0, editor.text.getSpans(0, editor.length(), IndentSpan::class.java).size)
        indent.performClick()
        indent.performClick()
        assertEquals(2, editor.text.getSpans(0, editor.length(), IndentSpan::class.java).single().level)
        outdent.performClick()
        assertEquals(1, editor.text.getSpans(0, editor.length(), IndentSpan::class.java).single().level)

        // The colour tool highlights; it used to indent.
        editor.setSelection(1, 4)
        color.performClick()
        val highlight = editor.text.getSpans(0, editor.length(), HighlightSpan::class.java).single()
        assertEquals(1 to 4, editor.text.getSpanStart(highlight) to editor.text.getSpanEnd(highlight))
        colorTool.onSelectionChanged(1, 4)
        assertTrue(colorTool.createAction().isActive)

        colorTool.removeSpans(HighlightSpan::class.java)
        assertEquals(0, editor.text.getSpans(0, editor.length(), HighlightSpan::class.java).size)
    }

    @Test
    fun styleToggleBoldsTheSelection() {
        val button = ImageView(context).apply { tag = "Bold" }
        StyleToggle(context, editor, button)
        editor.setText("make bold")
        editor.setSelection(5, 9)
        button.performClick()
        val bold = editor.text.getSpans(0, editor.length(), BoldSpan::class.java).single()
        assertEquals(5 to 9, editor.text.getSpanStart(bold) to editor.text.getSpanEnd(bold))
    }

    @Test
    fun numberedListNumbersLinesAndMergesIntoTheLowestItem() {
        val button = ImageView(context).apply { tag = "Numbered list" }
        val style = NumberedListStyle(context, editor, button)
        editor.setText("a\nb\nc")
        editor.setSelection(0, editor.length())
        button.performClick()
        val text = editor.text
        val numbers = text.getSpans(0, text.length, NumberedListSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf(1, 2, 3), numbers.map { it.number })
        assertFalse(text.contains('\u200B'))

        // A deletion at the end of the lowest-numbered item merges the items after it into it.
        editor.setText("abcdefghij")
        val five = NumberedListSpan(5).also { editor.text.setSpan(it, 2, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        val three = NumberedListSpan(3).also { editor.text.setSpan(it, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        val four = NumberedListSpan(4).also { editor.text.setSpan(it, 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        style.onTextRangeChanged(editor.text, 4, 4)
        assertEquals(listOf(three), editor.text.getSpans(0, 10, NumberedListSpan::class.java).toList())
    }
}
