/*
 * Lets one callback observe every touch event before CoordinatorLayout dispatches it normally.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CCCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, 0) {

    private lateinit var onCustomTouchEvent: (MotionEvent) -> (Unit)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The lateinit callback is read on each touch, so setOnCustomTouchEvent must run before
        // the first touch or this throws.
        onCustomTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun setOnCustomTouchEvent(onTouch: (MotionEvent) -> (Unit)) {
        this.onCustomTouchEvent = onTouch
    }

    companion object {
        const val TAG = "CCConstraintLayout"
    }
}
