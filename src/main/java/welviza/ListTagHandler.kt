/*
 * Handles the renamed list tags while HTML is parsed, keeping a stack with one level per open
 * list. Opening an item adds a newline if needed and places a zero-length mark span at the end of
 * the output. Closing the item finds the last mark of that level's type and removes it. It then
 * spans the text from the mark to the end with a ListIndentSpan holding the nesting depth and a
 * number or bullet label.
 */
package welviza

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import java.util.Stack
import org.xml.sax.XMLReader

class ListTagHandler : Html.TagHandler {

    companion object {
        /**
         * Width passed to every ListIndentSpan this handler creates.
         */
        const val INDENT_WIDTH = 100

        private fun ensureNewline(textStrBuilder: Editable) {
            if (textStrBuilder.isNotEmpty() && textStrBuilder.last() != '\n') {
                textStrBuilder.append("\n")
            }
        }

        /**
         * Takes the last span of type T that getSpans returns over the whole text, or null when
         * there is none.
         */
        private inline fun <reified T : ListMark> lastMark(textStrBuilder: Spanned): T? {
            return textStrBuilder.getSpans(0, textStrBuilder.length, T::class.java).lastOrNull()
        }

        private fun wrapMarkWith(textStrBuilder: Spannable, mark: ListMark, indentSpan: Any) {
            val markStart: Int = textStrBuilder.getSpanStart(mark)
            textStrBuilder.removeSpan(mark)
            val curLength: Int = textStrBuilder.length
            // An item with no text after its mark loses the mark but gets no indent span.
            if (markStart != curLength) {
                textStrBuilder.setSpan(indentSpan, markStart, curLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun insertMark(textStrBuilder: Spannable, mark: ListMark) {
            val curLength: Int = textStrBuilder.length
            // A zero-length SPAN_MARK_MARK span keeps its offset when text is inserted there, so
            // it still marks the item start when the item closes.
            textStrBuilder.setSpan(mark, curLength, curLength, Spanned.SPAN_MARK_MARK)
        }
    }

    /**
     * Top of the stack is the innermost open list; its size gives the nesting depth.
     */
    private val levels: Stack<ListLevel> = Stack()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag) {
            ListHtml.TAG_VIDEO -> {
                // Video tags add nothing to the output.
                output.append("")
            }
            ListHtml.TAG_ORDERED -> if (opening) levels.push(OrderedListLevel()) else levels.pop()
            ListHtml.TAG_UNORDERED -> if (opening) levels.push(UnorderedListLevel()) else levels.pop()
            // A ul inside the fragment sits on the wrapper's ul, so the stack size is 2 and
            // indentation is 1. A bare li sits under the wrapper alone and gets 0.
            ListHtml.TAG_LIST_ITEM -> if (opening) levels.peek().openItem(output) else levels.peek().closeItem(output, levels.size - 1)
        }
    }

    internal interface ListLevel {
        fun openItem(textStrBuilder: Editable)
        fun closeItem(textStrBuilder: Editable, indentation: Int)
    }

    internal class OrderedListLevel : ListLevel {
        /**
         * Numbers come from the order items are opened in this list, starting at 1.
         */
        private var nextNumber: Int = 1

        override fun openItem(textStrBuilder: Editable) {
            ensureNewline(textStrBuilder)
            insertMark(textStrBuilder, NumberMark(nextNumber))
            nextNumber++
        }

        override fun closeItem(textStrBuilder: Editable, indentation: Int) {
            ensureNewline(textStrBuilder)
            val mark: NumberMark? = lastMark(textStrBuilder)
            if (mark != null) {
                // The third item opened in this list gets the label "3.".
                wrapMarkWith(textStrBuilder, mark, ListIndentSpan(INDENT_WIDTH, indentation, "${mark.number}."))
            }
        }
    }

    internal class UnorderedListLevel : ListLevel {

        override fun openItem(textStrBuilder: Editable) {
            ensureNewline(textStrBuilder)
            insertMark(textStrBuilder, BulletMark())
        }

        override fun closeItem(textStrBuilder: Editable, indentation: Int) {
            ensureNewline(textStrBuilder)
            val mark: BulletMark? = lastMark(textStrBuilder)
            if (mark != null) {
                wrapMarkWith(textStrBuilder, mark, ListIndentSpan(INDENT_WIDTH, indentation, "\u2022"))
            }
        }
    }
}
