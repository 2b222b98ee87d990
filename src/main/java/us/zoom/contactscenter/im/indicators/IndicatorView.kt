/*
 * Draws a row of indicator dots that shows at most dotCount of totalCount positions, highlights
 * the current index, and slides the window of visible dots when the index nears either edge.
 * Setting index calls animateTo. That method shifts visibleRange, records a ScrollState, and
 * animates a horizontal offset plus four transitional radii. Each animated property's setter
 * invalidates the view, and onDraw reads those values together with visibleRange and scrollState
 * to size every dot. onSizeChanged and setDotCount both compute startX so the row is centred.
 * setDotCount must run before index changes take effect, because totalCount starts at 0.
 */
package us.zoom.contactscenter.im.indicators

import android.animation.ValueAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import us.zoom.contactscenter.R

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Used as a radius, not a diameter: each dot is dotSize * 2 wide, and successive centres are
     * dotSize * 2 + dotSpacing = 42 apart.
     */
    private val dotSize = 14f
    /**
     * Radius of the edge dots that signal hidden dots beyond the window; also the start or end
     * value of the transitional radii.
     */
    private val smallRadius = 10f
    private val dotSpacing = 14f

    private val normalColor = resources.getColor(R.color.zm_v1_white_alpha18)
    private val selectedColor = resources.getColor(R.color.zm_v1_white)

    private var dotCount = 0 // Number of dots visible

    /**
     * The current index. Values outside the valid range are ignored.
     */
    var index = 0 // Current index
        set(value) {
            // Because totalCount starts at 0, every assignment made before setDotCount is rejected
            // here.
            if (value < 0 || value >= totalCount) return // Invalid index
            if (field == value) return // Same index, no update needed
            field = value
            // animateTo decides from the new value whether the visible window must shift.
            animateTo(value)
        }

    private var totalCount = 0 // Total number of dots
    /**
     * Set in onSizeChanged; onDraw translates to half of it so the dots are centred vertically.
     */
    private var viewHeight = 0

    // Starting x position
    private var startX: Float = 0f

    /**
     * Direction of the last window shift: LEFT moves the window toward lower indices, RIGHT toward
     * higher ones, and IDLE means the last index change stayed inside the window.
     */
    enum class ScrollState {
        IDLE, LEFT, RIGHT
    }

    /**
     * Not reset when the animation ends, so onDraw still sees LEFT or RIGHT afterwards; by then
     * the animated radii hold their end values, so the settled sizes are drawn.
     */
    private var scrollState = ScrollState.IDLE

    /** The currently visible dot index range (start inclusive, end exclusive) */
    private var visibleRange: Pair<Int, Int> = Pair(0, 0)

    /**
     * Sets the number of dots to display and also initializes the index to 0.
     *
     * @param dotCount The number of dots.
     */
    fun setDotCount(dotCount: Int, totalCount: Int) {
        // The window cannot exceed the real number of dots; for example, setDotCount(5, 3) shows
        // 3.
        this.dotCount = minOf(dotCount, totalCount)
        this.totalCount = totalCount
        visibleRange = Pair(0, this.dotCount)
        // totalCount and visibleRange are assigned first so the index setter's range check and
        // animateTo see the new values. If index is already 0, the setter returns early and
        // animateTo is not called, so scrollState keeps its previous value.
        index = 0
        // The measured width depends on dotCount; see onMeasure.
        requestLayout() // Request layout update
        // Recentre for the new count, since onSizeChanged does not run when the size stays the same.
        startX = (width / 2).toFloat() - ((this.dotCount * dotSize * 2) + (this.dotCount - 1) * dotSpacing) / 2f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        // Centre the dots
        val totalWidth =
            (dotCount * dotSize * 2) + (dotCount - 1) * dotSpacing // Total width of all dots
        // Example: dotCount 5 gives 5 * 28 + 4 * 14 = 196, so in a 300 px view startX = 150 - 98 =
        // 52 and the first centre lands at 66.
        startX = (w / 2).toFloat() - (totalWidth / 2f) // Centre align, calculates start x
    }

    override fun onDraw(canvas: Canvas) {
        var xOffset = startX + dotSize // Use current x offset to draw the first dot

        // True when dots exist outside the window on that side; only then are edge dots shrunk or
        // transitional circles drawn.
        val showHiddenLeft = visibleRange.first > 0
        val showHiddenRight = visibleRange.second < totalCount
        val saved = canvas.save()
        try {
            // offset starts one dot step (±42) away when the window shifts and animates to 0, so
            // the dots first appear where they were before the shift and then slide into their new
            // slots.
            canvas.translate(offset, viewHeight / 2f)

            paint.color = normalColor // Reset color

            // Draw the small circle on the far left during sliding right
            if (showHiddenLeft && this@IndicatorView.index == visibleRange.second - 2 && scrollState == ScrollState.RIGHT) {
                // One step left of the first visible dot: the dot that just left the window,
                // shrinking from smallRadius to 0.
                val smallCircleX = xOffset - (dotSize * 2 + dotSpacing)
                canvas.drawCircle(smallCircleX, 0f, smallToGoneRadius, paint)
            }

            for (i in visibleRange.first until visibleRange.second) {
                paint.color =
                    if (i == this@IndicatorView.index) selectedColor else normalColor

                // Within each inner when, the first matching branch wins, so when index falls on
                // an edge position the earlier branch decides its radius.
                val radius = when {
                    showHiddenLeft && showHiddenRight -> {
                        when {
                            // After a LEFT shift, index is the second visible dot: it grows from
                            // small to full, the newly entered first dot grows from nothing, and
                            // the last dot shrinks to the small edge size.
                            this@IndicatorView.index == visibleRange.first + 1 && scrollState == ScrollState.LEFT -> when (i) {
                                this@IndicatorView.index -> smallToBigRadius
                                visibleRange.first -> goneToSmallRadius
                                visibleRange.second - 1 -> bigToSmallRadius
                                else -> dotSize
                            }

                            // Mirror of the case above for a RIGHT shift, where the window ends
                            // one dot after index.
                            this@IndicatorView.index == visibleRange.second - 2 && scrollState == ScrollState.RIGHT -> when (i) {
                                this@IndicatorView.index -> smallToBigRadius
                                visibleRange.second - 1 -> goneToSmallRadius
                                visibleRange.first -> bigToSmallRadius
                                else -> dotSize
                            }

                            else -> {
                                when (i) {
                                    visibleRange.second - 1 -> smallRadius // The last visible dot displays as small
                                    visibleRange.first -> smallRadius // The first visible dot displays as small
                                    else -> dotSize // Other dots display at standard size
                                }
                            }
                        }
                    }

                    // The window reaches the last dot, so only the first dot marks the hidden dots
                    // on the left.
                    showHiddenLeft -> {
                        when (i) {
                            visibleRange.first -> if (scrollState == ScrollState.IDLE) smallRadius else bigToSmallRadius
                            this@IndicatorView.index -> if (scrollState == ScrollState.RIGHT) smallToBigRadius else dotSize
                            visibleRange.second - 1 -> if (scrollState == ScrollState.RIGHT) smallToBigRadius else dotSize
                            else -> dotSize
                        }
                    }

                    // The window starts at dot 0, so only the last dot marks the hidden dots on
                    // the right.
                    showHiddenRight -> {
                        when (i) {
                            visibleRange.second - 1 -> if (scrollState == ScrollState.IDLE) smallRadius else bigToSmallRadius
                            this@IndicatorView.index -> if (scrollState == ScrollState.LEFT) smallToBigRadius else dotSize
                            visibleRange.first -> if (scrollState == ScrollState.LEFT) smallToBigRadius else dotSize
                            else -> dotSize
                        }
                    }

                    else -> {
                        // Normal display
                        dotSize
                    }
                }

                // Draw the circle
                canvas.drawCircle(xOffset, 0f, radius, paint)

                // Update the x offset for the next dot
                xOffset += dotSize * 2 + dotSpacing
            }

            // Draw the small circle on the far right during sliding left
            paint.color = normalColor
            // The dot that just left the window on the right during a LEFT shift, drawn one slot
            // after the last visible dot and shrinking to 0.
            if (showHiddenRight && this@IndicatorView.index == visibleRange.first + 1 && scrollState == ScrollState.LEFT) {
                canvas.drawCircle(xOffset, 0f, smallToGoneRadius, paint)
            }
        } finally {
            canvas.restoreToCount(saved) // Restore canvas state
        }
    }

    /**
     * Horizontal shift applied in onDraw; the setters of this property and the radii below
     * invalidate, so each animation update redraws.
     */
    private var offset = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Each of the four radii starts at its animation's start value, and after an animation it
     * keeps the end value.
     */
    private var smallToBigRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }

    private var bigToSmallRadius = dotSize
        set(value) {
            field = value
            invalidate()
        }

    private var smallToGoneRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }

    private var goneToSmallRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Reserves room for dotCount dots plus two extra dot widths; for example, 5 dots need 6 * 14 +
     * 7 * 28 = 280 by 56. resolveSize then honours the parent's constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate width
        val width = (dotCount + 1) * dotSpacing + (dotCount + 2) * dotSize * 2 // Width
        // Calculate height
        val height =
            dotSize * 4 // 4 times dotSize

        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    fun animateTo(newIndex: Int) {
        // Shift the visible range when the new index reaches an edge and animate the transition; otherwise just redraw.
        var shouldInvalidate = false
        val startOffset: Float

        // Shift left when the window does not start at 0 and the dot before newIndex would fall
        // outside it. The new window starts one dot before newIndex; for example, window (3, 8)
        // with newIndex 3 becomes (2, 7).
        if (visibleRange.first > 0 && (newIndex - 1) < visibleRange.first) {
            shouldInvalidate = true
            startOffset = -(dotSize * 2 + dotSpacing)
            scrollState = ScrollState.LEFT
            visibleRange = Pair(maxOf(newIndex - 1, 0), maxOf(newIndex - 1, 0) + dotCount)
        } else if (visibleRange.second < totalCount && newIndex + 1 > visibleRange.second - 1) {
            shouldInvalidate = true
            startOffset = (dotSize * 2 + dotSpacing)
            scrollState = ScrollState.RIGHT
            visibleRange = Pair(minOf(newIndex + 2, totalCount) - dotCount, minOf(newIndex + 2, totalCount))
        } else {
            startOffset = 0f
            scrollState = ScrollState.IDLE
        }

        if (shouldInvalidate) {
            // A plain ValueAnimator sets no properties itself; these names only serve as keys for
            // getAnimatedValue in the listener and must match it.
            val propertyX = PropertyValuesHolder.ofFloat("offset", startOffset, 0f)
            val propertySmallToBigRadius =
                PropertyValuesHolder.ofFloat("smallToBigRadius", smallRadius, dotSize)
            val propertyBigToSmallRadius =
                PropertyValuesHolder.ofFloat("bigToSmallRadius", dotSize, smallRadius)
            val propertySmallToGoneRadius =
                PropertyValuesHolder.ofFloat("smallToGoneRadius", smallRadius, 0f)
            val propertyGoneToSmall = PropertyValuesHolder.ofFloat("goneToSmallRadius", 0f, smallRadius)

            val animator = ValueAnimator.ofPropertyValuesHolder(
                propertyX,
                propertySmallToBigRadius,
                propertyBigToSmallRadius,
                propertySmallToGoneRadius,
                propertyGoneToSmall
            )
            animator.duration = 200 // Set animation duration
            animator.addUpdateListener { a ->
                offset = a.getAnimatedValue("offset") as Float
                smallToBigRadius = a.getAnimatedValue("smallToBigRadius") as Float
                bigToSmallRadius = a.getAnimatedValue("bigToSmallRadius") as Float
                smallToGoneRadius = a.getAnimatedValue("smallToGoneRadius") as Float
                goneToSmallRadius = a.getAnimatedValue("goneToSmallRadius") as Float
            }
            animator.start()
        } else {
            // The index moved within the window, so only the highlight changes and nothing is
            // animated.
            invalidate()
        }
    }
}
