/*
 * In vertical mode, the default, this LinearLayout caps its width at 400dp and leaves everything
 * else to LinearLayout. In horizontal mode, LinearLayout measures and lays out first. The children
 * are then re-measured and placed in wrapping rows separated by spacing, starting at an offset
 * that would center one row of childWidth-wide children. The setters change this state and call
 * requestLayout. childHeightOf gives row heights from the fixed childHeight or from a child's
 * measured height.
 */
package us.zoom.contactscenter.commonview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import us.zoom.contactscenter.util.ZmUIUtils

class CustomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    // 方向确定
    private var horizontal: Boolean = false

    private var spacing: Int = 0

    private var childWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var childHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    // 初始化默认方向
    init {
        orientation = VERTICAL
    }

    fun setHorizontalLayout(horizontal: Boolean) {
        this.horizontal = horizontal
        orientation = if (horizontal) HORIZONTAL else VERTICAL
        requestLayout()
    }

    fun setMarginBetweenViews(margin: Int) {
        spacing = margin
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Extra handling runs only for an exact width. An exact height re-measures the children at
        // the fixed size without resizing this view. An AT_MOST or UNSPECIFIED height sizes the
        // view from wrapped rows. Any other width mode keeps LinearLayout's result.
        if (horizontal) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                measureFixedSize(heightMeasureSpec)
            } else if (widthMode == MeasureSpec.EXACTLY && (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)) {
                measureWrapped(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            // 处理宽度，最大为 400dp
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // The incoming mode is dropped, so the width is always measured exactly, at the
            // smaller of the spec size and 400dp.
            val measuredWidth = clampWidth(widthSize)

            // 以限定后的宽度精确测量
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        }
    }

    // 用于子视图大小固定的情况
    fun measureFixedSize(heightMeasureSpec: Int) {
        val widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
        val heightSpec = if (childHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec // 使用包装内容的高度
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthSpec, heightSpec)
        }
    }

    // 用于子视图动态宽度的情况
    fun measureWrapped(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 300, spacing 10 and three visible children 120 wide and 40 high. The
        // first two end the line at 260. The third would reach 390, so it wraps, giving a
        // totalHeight of 40+40+10 = 90.
        var totalLineWidth = 0
        var totalHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                // 确定子视图宽度
                val lp = child.layoutParams as LayoutParams
                val childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, childWidth)
                val childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height)

                child.measure(childWidthSpec, childHeightSpec)

                val childMeasuredWidth = child.measuredWidth
                val childMeasuredHeight = childHeightOf(child)

                // 确定高度
                if (totalHeight == 0) {
                    // The first row's height comes from the first visible child. Each later row
                    // adds the height of the child that wraps plus spacing.
                    totalHeight = childMeasuredHeight
                }

                // 如果换行
                if (totalLineWidth + childMeasuredWidth + spacing > width) {
                    // The test counts trailing spacing, so a child that fits only without it still
                    // wraps.
                    totalLineWidth = 0
                    totalHeight += childMeasuredHeight + spacing
                }

                totalLineWidth += childMeasuredWidth + spacing
            }
        }

        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // In horizontal mode, the positions LinearLayout just assigned are overwritten by the
        // wrapped placement.
        super.onLayout(changed, l, t, r, b)
        if (horizontal) {
            layoutWrapped(l, t, r, b)
        }
    }

    fun clampWidth(width: Int): Int {
        val maxWidthInDp = 400
        return if (width > ZmUIUtils.dpToPx(context, maxWidthInDp.toFloat())) {
            ZmUIUtils.dpToPx(context, 400f)
        } else {
            width
        }
    }

    fun layoutWrapped(left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        // Rows start at halfRemaining, which counts every child, including GONE ones. For width
        // 400, three children, childWidth 100 and spacing 10, that is (400-300-20)/2 = 40.
        val rowStart = halfRemaining(width)
        var currentLeft = rowStart
        // Positions are relative to this view, so left and top serve only to compute the width,
        // and padding is not applied.
        var currentTop = 0

        // 放置子视图
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            val childMeasuredWidth = child.measuredWidth

            // 如果换行
            if (currentLeft - rowStart + childMeasuredWidth + spacing > width) {
                currentLeft = rowStart
                // A wrapped row moves down by the height of the child that starts it plus spacing.
                currentTop += childHeightOf(child) + spacing
            }

            child.layout(
                currentLeft,
                currentTop,
                currentLeft + childMeasuredWidth,
                currentTop + childHeightOf(child)
            )

            currentLeft += childMeasuredWidth + spacing
        }
    }

    // 设置子视图宽度和高度
    fun setChildSize(width: Int, height: Int) {
        this.childWidth = width
        this.childHeight = height
        requestLayout()
    }

    // 空间计算
    fun remainingWidth(width: Int): Int {
        // The space left after childCount slots of childWidth and the gaps between them, floored
        // at zero.
        val totalSpacing = (childCount - 1) * spacing
        val totalWidth = width - childCount * childWidth
        val remaining = totalWidth - totalSpacing

        return if (remaining < 0) 0 else remaining
    }

    fun halfRemaining(width: Int): Int {
        return remainingWidth(width) / 2
    }

    fun subtractChildHeight(height: Int, child: View): Int {
        val childHeight = childHeightOf(child)
        val remainingHeight = height - childHeight

        return remainingHeight
    }

    /**
     * Half of what remains of height after the child's height; for example, 60 with a 40-high
     * child gives 10.
     */
    fun centerOffset(height: Int, child: View): Int {
        val child = subtractChildHeight(height, child)
        val offset = child / 2

        return offset
    }

    fun childHeightOf(child: View): Int {
        // A fixed childHeight is used as the pixel height for every child, while WRAP_CONTENT uses
        // each child's measured height.
        return if (childHeight == LayoutParams.WRAP_CONTENT) {
            child.measuredHeight
        } else {
            childHeight
        }
    }
}
