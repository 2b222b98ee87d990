/*
 * A GradientDrawable set up once in its constructor: colour, per-corner radii and padding come
 * from the arguments and are not changed afterwards.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * Bubble behind a message: a rounded rectangle, grey for a received message and blue for a sent
 * one. A message that continues the one above (onlyMessageShow) gets a square top corner on its
 * sender's side. The padding is added inside the bubble, in dp.
 */
class MessageBackgroundDrawable(
    context: Context,
    paddingDp: Int,
    onlyMessageShow: Boolean,
    isReceived: Boolean
) : GradientDrawable() {
    init {
        setColor(ContextCompat.getColor(context, if (isReceived) R.color.zm_chat_bubble_received else R.color.zm_chat_bubble_sent))
        val radius = ZmUIUtils.dpToPx(context, 12f).toFloat()
        val top = if (onlyMessageShow) ZmUIUtils.dpToPx(context, 4f).toFloat() else radius
        // cornerRadii takes an x and y radius for top-left, top-right, bottom-right and
        // bottom-left, in that order, so a received bubble gets the 4 dp corner at top-left and a
        // sent one gets it at top-right; with onlyMessageShow false, every corner is 12 dp.
        cornerRadii = if (isReceived) {
            floatArrayOf(top, top, radius, radius, radius, radius, radius, radius)
        } else {
            floatArrayOf(radius, radius, top, top, radius, radius, radius, radius)
        }
        val padding = ZmUIUtils.dpToPx(context, paddingDp.toFloat())
        setPadding(padding, padding, padding, padding)
    }
}
