/*
 * Coordinates touch handling between this view's single scrollable child and the nearest
 * ViewPager2 ancestor. On ACTION_DOWN it records the start point and stops ancestors from
 * intercepting. On ACTION_MOVE, once the weighted travel passes the touch slop, it lets parents
 * take gestures that run across the pager's axis. Along the pager's axis it keeps them out only
 * while the child can still scroll that way. All of this runs only when enable_intercept_touch is
 * set, and the return value is always the FrameLayout default.
 */
package us.zoom.contactscenter.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import us.zoom.contactscenter.R
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Nested scrollable host that supports both horizontal and vertical nested scrolling.
 */
open class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Touch-down point saved on ACTION_DOWN; handleMove measures each later move against it.
     */
    private var initialX = 0f
    private var initialY = 0f
    /**
     * The minimum scaled travel, in pixels, before handleMove decides which view owns the gesture.
     */
    private val touchSlop: Int
    /**
     * When true, the nearest ViewPager2 is used even if the child cannot scroll along its axis.
     */
    private var skipCheck = false
    /**
     * Switches the whole mechanism on; it is false by default, so the host acts like a plain
     * FrameLayout.
     */
    private var enableInterceptTouch = false

    init {
        // Both flags come from layout attributes and default to false; the typed array is recycled
        // after reading.
        context.obtainStyledAttributes(attrs, R.styleable.NestedScrollableHost).apply {
            skipCheck = getBoolean(R.styleable.NestedScrollableHost_skip_check, false)
            enableInterceptTouch =
                getBoolean(R.styleable.NestedScrollableHost_enable_intercept_touch, false)
        }.recycle()

        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Collects every ViewPager2 ancestor, nearest first, so the nearest applicable one can be
     * handled; the list is empty when there is none.
     */
    private fun getAncestorViewPagers(): List<ViewPager2> {
        val list = mutableListOf<ViewPager2>()
        var currentView: View? = parent as? View
        while (currentView != null) {
            if (currentView is ViewPager2) {
                list.add(currentView)
            }
            currentView = currentView.parent as? View
        }
        return list
    }

    /**
     * Only the first child is checked; with no children, canScroll returns false.
     */
    private fun getChild(): View? {
        return if (this.childCount > 0) getChildAt(0) else null
    }

    private fun canScroll(orientation: Int, dx: Float): Boolean {
        // A finger moving right scrolls content toward the start, so the sign is flipped: dx = 12
        // gives direction -1.
        val direction = -dx.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction)
            ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction)
            else -> throw IllegalArgumentException("Unknown scroll orientation")
        } ?: false
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (enableInterceptTouch) {
            handleParentIntercept(e)
        }

        return super.onInterceptTouchEvent(e)
    }

    private fun handleParentIntercept(event: MotionEvent) {
        // Picks the nearest pager whose axis the child can scroll in either direction; if none
        // qualifies, the event is ignored.
        getAncestorViewPagers().firstOrNull { vp2 ->
            skipCheck || canScroll(vp2.orientation, -1f) || canScroll(vp2.orientation, 1f)
        }?.let { vp2 ->

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = event.x
                    initialY = event.y
                    // Claims the gesture at once so the pager cannot take it before the direction
                    // is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    handleMove(event, vp2.orientation)
                }
            }
        }
    }

    private fun handleMove(event: MotionEvent, orientation: Int) {
        val dx = event.x - initialX
        val dy = event.y - initialY
        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

        // assuming ViewPager2 configured to be scrolling orthogonal to this view
        val scaledDx = dx.absoluteValue * if (isVpHorizontal) SCALE_REDUCED else SCALE_FULL
        // Travel along the pager's axis counts at half weight. With a horizontal pager, dx 40 and
        // dy 30 become 20 and 30, so the move is treated as perpendicular.
        val scaledDy = dy.absoluteValue * if (isVpHorizontal) SCALE_FULL else SCALE_REDUCED

        // Until either scaled distance passes the slop, the block set on ACTION_DOWN stays in
        // force.
        if (scaledDx > touchSlop.toFloat() || scaledDy > touchSlop.toFloat()) {
            if (isVpHorizontal == (scaledDy > scaledDx)) {
                // Gesture is perpendicular, allow all parents to intercept
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // Gesture is parallel, check if the child can scroll in that direction
                val canChildViewScroll = canScroll(
                    orientation = orientation,
                    dx = if (isVpHorizontal) dx else dy
                )

                // Ancestors stay blocked while the child can keep scrolling that way, and they
                // take over at its edge.
                parent.requestDisallowInterceptTouchEvent(canChildViewScroll)
            }
        }
    }

    companion object {
        private const val SCALE_FULL = 1f
        /**
         * The weight applied to travel along the pager's own axis.
         */
        private const val SCALE_REDUCED = 0.5f
    }
}
