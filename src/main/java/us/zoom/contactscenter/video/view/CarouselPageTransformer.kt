package us.zoom.contactscenter.video.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CarouselPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // Here we calculate the scale and the elevation of the current view
        // Scale is roughly between 0.75 and 1.0
        view.apply {
            val pageWidth = width

            when {
                // Only alpha is set here; other properties keep the values from the last visible
                // transform.
                position < -1 -> { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    alpha = 0f
                }

                // Resets every property the (0,1] branch changes, since pages are reused as they
                // move.
                position <= 0 -> { // [-1,0]
                    // Use the default slide transition when moving to the left page
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f

                }

                // At 0.5 the page has alpha 0.5, scale 0.875, and is shifted back by half its
                // width.
                position <= 1 -> { // (0,1]
                    // Fade the page out.
                    alpha = 1 - position

                    // Counteract the default slide transition
                    translationX = pageWidth * -position
                    // Keeps the shrinking page under the page sliding in over it.
                    translationZ = -1f

                    // Scale the page down (between MIN_SCALE and 1)
                    val scaleFactor =
                        MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE)
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }

                else -> { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    alpha = 0f
                }
            }
        }
    }
}
