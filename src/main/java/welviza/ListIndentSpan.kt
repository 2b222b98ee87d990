package welviza

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Indents a list item by width pixels per level and draws its marker ("3." or a bullet) on the
 * item's first line, in the last step of the indent.
 */
class ListIndentSpan(private val width: Int, private val indentation: Int, private val marker: String) :
    LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = width * indentation

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (text !is Spanned || text.getSpanStart(this) != start) return
        val markerX = x + dir * width * maxOf(indentation - 1, 0)
        val left = if (dir > 0) markerX.toFloat() else markerX - p.measureText(marker)
        c.drawText(marker, left, baseline.toFloat(), p)
    }
}
