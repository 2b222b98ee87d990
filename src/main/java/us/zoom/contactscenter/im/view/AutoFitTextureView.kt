/*
 * A TextureView that, once given a width-to-height ratio through updateAspectRatio, measures
 * itself by enlarging one side so the ratio holds and the offered area stays covered. Until a
 * ratio is set, aspectRatio stays 0 and the view simply takes the measured spec sizes.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import kotlin.math.roundToInt

class AutoFitTextureView : TextureView {
    var aspectRatio = 0f
        private set

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    fun updateAspectRatio(width: Int, height: Int) {
        // The ratio is stored as width over height, and requestLayout makes onMeasure run again
        // with it.
        aspectRatio = width.toFloat() / height
        surfaceTexture?.setDefaultBufferSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            // Enlarges one side so the view keeps the aspect ratio and covers the measured area
            val actualRatio = if (width > height) aspectRatio else 1f / aspectRatio
            // Example with 4:3 in portrait, actualRatio 0.75: for 1080x1920, 1080 < 1440, so width
            // becomes 1440; for 1080x1200, 1080 is not below 900, so height becomes 1440.
            if (width < height * actualRatio) {
                width = (height * actualRatio).roundToInt()
            } else {
                height = (width / actualRatio).roundToInt()
            }
            setMeasuredDimension(width, height)
        }
    }

    companion object {
        private const val TAG = "AutoFitTextureView"
    }
}
