/*
 * Image view that plays GIFs through Glide and adds two things in onDraw. It clips to a rounded
 * rectangle when at least four corner radii are set, and it covers the lower part of the image
 * with half-transparent black while ratio is below 100. The setters store the value and
 * invalidate, so changes show on the next draw.
 */
package us.zoom.contactscenter.photopicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * An image view that plays GIFs, clips its corners to the given radii and greys out the part of
 * the image that is not downloaded yet.
 */
class ZMGifView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnGifSizeListener {
        fun onGifSize(width: Int, height: Int)
    }

    /** Download progress in percent; below 100 the missing part is covered. */
    private var ratio = 100
    private var radii: IntArray? = null
    private val coverPaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }

    fun setRatio(ratio: Int) {
        // Values outside 0..100 are clamped, so 150 behaves as 100 and hides the cover.
        this.ratio = ratio.coerceIn(0, 100)
        invalidate()
    }

    fun resetRatio() = setRatio(100)

    /** Corner radii in pixels: top left, top right, bottom right, bottom left. */
    fun setRadius(radii: IntArray?) {
        this.radii = radii
        invalidate()
    }

    fun setGifResourse(path: String?) {
        // A null or empty path is ignored and leaves the current image in place.
        if (path.isNullOrEmpty()) return
        Glide.with(this).asGif().load(File(path)).into(this)
    }

    fun loadGif(loadData: String?, placeholder: Drawable?, listener: OnGifSizeListener?) {
        Glide.with(this).asGif().load(loadData).placeholder(placeholder)
            .into(object : CustomViewTarget<ZMGifView, GifDrawable>(this) {
                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    // This target starts the GIF itself after setting it; the listener learns the
                    // intrinsic size before the GIF is shown.
                    listener?.onGifSize(resource.intrinsicWidth, resource.intrinsicHeight)
                    setImageDrawable(resource)
                    resource.start()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    setImageDrawable(errorDrawable)
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    setImageDrawable(placeholder)
                }
            })
    }

    /**
     * Starts the current drawable only if it is animatable, such as a GIF; other drawables are
     * left alone.
     */
    fun play() {
        (drawable as? Animatable)?.start()
    }

    override fun onDraw(canvas: Canvas) {
        val corners = radii
        if (corners != null && corners.size >= 4) {
            // addRoundRect takes an x and a y radius per corner, so each radius is doubled: [8, 0,
            // 8, 0] becomes [8, 8, 0, 0, 8, 8, 0, 0]. Arrays shorter than four are skipped.
            val r = corners.flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
            // Clipping before super.onDraw trims the image to the rounded shape, and the cover
            // drawn afterwards is clipped too.
            canvas.clipPath(Path().apply {
                addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, Path.Direction.CW)
            })
        }
        super.onDraw(canvas)
        if (ratio < 100) {
            // The cover runs from ratio percent of the height down to the bottom. With a height of
            // 400 and a ratio of 25 it spans y 100 to 400, leaving only the top quarter uncovered.
            canvas.drawRect(0f, height * ratio / 100f, width.toFloat(), height.toFloat(), coverPaint)
        }
    }
}
