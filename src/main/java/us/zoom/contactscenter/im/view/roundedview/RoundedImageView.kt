/*
 * A ShapeableImageView whose corner size is set once at construction, replacing any corner size
 * that came from XML attributes.
 */
package us.zoom.contactscenter.im.view.roundedview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/**
 * Image view with rounded corners, for picked photos and PDF page thumbnails.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {
    init {
        // The dp value becomes px through the display density: at density 3.0 the corners are 24
        // px.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.displayMetrics.density * CORNER_DP)
    }

    companion object {
        private const val CORNER_DP = 8f
    }
}
