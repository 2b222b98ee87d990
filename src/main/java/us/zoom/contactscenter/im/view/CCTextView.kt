/*
 * A text view that lets its owner intercept link taps and long presses. setOnClickLinkListener
 * stores the listener and also points the view's long-click listener at it. Link, a
 * LinkMovementMethod set on the view, reads the stored listener each time a finger lifts over a
 * URLSpan, and falls back to normal link handling when the listener declines.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text of a chat bubble. With the Link movement method, a tap on a link goes to the
 * OnClickLinkListener first, and a long press on the text goes to its onLongClick.
 */
class CCTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnClickLinkListener {
        /** Returns true when the link was handled; otherwise the link opens as usual. */
        fun onClickLink(link: String): Boolean

        fun onLongClick(): Boolean
    }

    private var onClickLinkListener: OnClickLinkListener? = null

    fun setOnClickLinkListener(listener: OnClickLinkListener?) {
        onClickLinkListener = listener
        // Setting a listener also replaces the long-click handler; with null, a long press returns
        // false and is not consumed.
        setOnLongClickListener { listener?.onLongClick() ?: false }
    }

    /** Link movement that offers each tapped link to the text view's OnClickLinkListener. */
    class Link : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val layout = widget.layout
            if (event.action == MotionEvent.ACTION_UP && widget is CCTextView && layout != null) {
                // Touch coordinates become layout coordinates by subtracting the padding and
                // adding the scroll: a tap at x=50 with 16 px padding and no scroll lands at x=34
                // in the layout.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null && widget.onClickLinkListener?.onClickLink(link.url) == true) {
                    return true
                }
            }
            // LinkMovementMethod handles down and move events, taps outside a link, and links the
            // listener declines.
            return super.onTouchEvent(widget, buffer, event)
        }

        companion object {
            /**
             * One instance is shared by every view and built on first use; it holds no per-view
             * state, since the listener is read from the widget passed with each event.
             */
            private val link by lazy { Link() }

            @JvmStatic
            fun getInstance(): Link = link
        }
    }
}
