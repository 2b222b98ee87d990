/*
 * Draws a coloured circle sized to the shorter side of its bounds, with the name's initials
 * centred on it in white. The initials are worked out once, at construction, using the default
 * locale. The seed constructor turns a string into a stable hue.
 */
package avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import java.util.Locale
import us.zoom.contactscenter.im.view.avatar.DefaultNameAbbrGenerator

/**
 * Avatar drawn from a name: its initials in white on a filled circle. The colour is given, or is
 * derived from a seed string, so the same seed always gives the same colour. Glide loads it like
 * any other drawable.
 */
class TextAvatar(name: String, private val color: Int) : Drawable() {

    constructor(name: String, seed: String) : this(name, seedColor(seed))

    private val initials = DefaultNameAbbrGenerator().getNameAbbreviation(name, Locale.getDefault())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        paint.color = color
        // The radius is half the shorter side, so bounds of 96 by 64 give a circle of radius 32
        // centred in them.
        canvas.drawCircle(cx, cy, minOf(bounds.width(), bounds.height()) / 2f, paint)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = bounds.height() * 0.45f
        // ascent is negative and descent positive, so subtracting their half-sum from cy puts the
        // text's vertical middle on the centre.
        canvas.drawText(initials, cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun getIntrinsicWidth() = SIZE

    override fun getIntrinsicHeight() = SIZE

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        private const val SIZE = 96

        private fun seedColor(seed: String): Int {
            // Masking the sign bit keeps the remainder from going negative. A hash of -1 becomes
            // 2147483647, which gives hue 127. Saturation and value are fixed, so seeds differ
            // only in hue.
            val hue = (seed.hashCode() and 0x7fffffff) % 360
            return Color.HSVToColor(floatArrayOf(hue.toFloat(), 0.5f, 0.75f))
        }
    }
}
