/*
 * A RecyclerView that can cap its measured height, block scrolling and touch handling, report
 * touches to a callback, and find or adjust the on-screen view of a given chat message. The height
 * cap comes from XML attributes at construction or later from setMenuCount, and onMeasure applies
 * it. getMessageRect and applyBottomMargin both scan only the visible positions of a
 * LinearLayoutManager. They match items from the passed adapter by localReqId or itemId.
 */
package us.zoom.contactscenter.other

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageListAdapter
import us.zoom.contactscenter.im.view.message.CCMessageItemView
import us.zoom.contactscenter.im.view.message.SystemMessageView
import us.zoom.contactscenter.util.ZmStringUtils

class ZMRecyclerView : RecyclerView {

    /**
     * Height cap in pixels; zero or less leaves the parent's height spec unchanged in onMeasure.
     */
    private var maxHeight = 0

    private var onListTouch: (() -> Unit)? = null

    /**
     * When true, canScrollHorizontally, onInterceptTouchEvent and onTouchEvent all return false.
     */
    private var disableScroll = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return !disableScroll && super.canScrollHorizontally(direction)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview or without attrs, maxHeight stays 0, so no cap applies.
        if (isInEditMode) {
            return
        }
        if (attrs == null) return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZMRecyclerView)
        val maxHeightRatio = ta.getFloat(R.styleable.ZMRecyclerView_maxHeightRatio, 0.0f)
        val autoHeight = ta.getBoolean(R.styleable.ZMRecyclerView_autoHeight, false)
        val collectInputAutoHeight = ta.getBoolean(R.styleable.ZMRecyclerView_collectInputAutoHeight, false)
        // The ratio is scaled by screen density, so 200 at density 2.0 gives a 400 px cap. The
        // flags below override it, and collectInputAutoHeight wins when both are set.
        this.maxHeight = (maxHeightRatio * context.resources.displayMetrics.density).toInt()
        if (autoHeight) {
            // Room for five and a half menu rows.
            this.maxHeight = (resources.getDimension(R.dimen.zm_action_sheet_menu_min_height) * 5.5).toInt()
        }
        if (collectInputAutoHeight) {
            this.maxHeight = (resources.getDimension(R.dimen.zm_action_sheet_menu_min_height) * 3.5).toInt()
        }
        ta.recycle()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return !disableScroll && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The callback runs on every touch event, even while scrolling is disabled.
        onListTouch?.invoke()
        return !disableScroll && super.onTouchEvent(e)
    }

    fun setMenuCount(menuCount: Float) {
        // Caps the count at 5.5 rows: with 48 px rows, menuCount 3 gives 144 px and 8 gives 264
        // px. requestLayout makes onMeasure apply the new value.
        maxHeight = (resources.getDimension(R.dimen.zm_action_sheet_menu_min_height) * min(menuCount.toDouble(), 5.5)).toInt()
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Limit the height to maxHeight when it is set
        val maxHeight = maxHeight
        super.onMeasure(widthSpec, if (maxHeight > 0) {
            // AT_MOST lets the list measure shorter than the cap but never taller.
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else heightSpec)
    }

    /**
     * With force, the scroll to the last item is posted to run later on the UI thread. Without
     * force, it jumps at once only when the last item is fewer than five positions past the last
     * visible one. For example, last index 20 with last visible 17 scrolls, but with last visible
     * 12 it does not.
     */
    fun scrollToEnd(force: Boolean) {
        val lm = layoutManager as LinearLayoutManager?
        val adapter = adapter
        if (adapter != null && lm != null) {
            val position = adapter.itemCount - 1
            val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            if (force) {
                post {
                    scrollToPosition(position)
                }
            } else if (position - lastVisibleItemPosition < 5)
                lm.scrollToPosition(position)
        }
    }

    /**
     * Returns the screen bounds of the first visible matching item that has a view holder. Returns
     * null for a non-linear layout manager or when no such item is found.
     */
    fun getMessageRect(messageItem: MessageItem, listAdapter: MessageListAdapter): Rect? {
        val startIndex: Int
        var endIndex = -1
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            startIndex = layoutManager.findFirstVisibleItemPosition()
            endIndex = layoutManager.findLastVisibleItemPosition()
        } else {
            return null
        }
        for (index in startIndex..endIndex) {
            val m = listAdapter.getItem(index) ?: continue
            // An item matches when messageItem has a localReqId equal to the item's, or when their
            // itemIds are equal.
            if (messageItem.localReqId != null && ZmStringUtils.equalsNullSafe(m.localReqId, messageItem.localReqId)
                || ZmStringUtils.equalsNullSafe(m.itemId, messageItem.itemId)
            ) {
                val vh = findViewHolderForAdapterPosition(index) ?: continue
                val rect: Rect?
                rect = if (messageItem.viewType == ViewType.SYSTEM_MESSAGE
                    || messageItem.viewType == ViewType.SYSTEM_TIMESTAMP
                ) {
                    val view = vh.itemView as SystemMessageView
                    view.getMessageLocationOnScreen()
                } else {
                    val view = vh.itemView as CCMessageItemView
                    view.getMessageLocationOnScreen()
                }
                return rect
            }
        }
        return null
    }

    /**
     * With bottomMargin 0, resets the margin of every visible item that has a view holder.
     * Otherwise it sets the margin only on the first visible match and stops, even if that match
     * has no view holder.
     */
    fun applyBottomMargin(messageItem: MessageItem, bottomMargin: Int, listAdapter: MessageListAdapter) {
        val startIndex: Int
        var endIndex = -1
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            startIndex = layoutManager.findFirstVisibleItemPosition()
            endIndex = layoutManager.findLastVisibleItemPosition()
        } else {
            return
        }
        for (index in startIndex..endIndex) {
            if (bottomMargin == 0) {
                val vh = findViewHolderForAdapterPosition(index) ?: continue
                val view = vh.itemView
                // Reassigning layoutParams below makes the view lay out again with the new margin.
                val params = view.layoutParams as LayoutParams
                params.bottomMargin = bottomMargin
                view.layoutParams = params
                continue
            }
            val m = listAdapter.getItem(index) ?: continue
            if (messageItem.localReqId != null && ZmStringUtils.equalsNullSafe(m.localReqId, messageItem.localReqId)
                || ZmStringUtils.equalsNullSafe(m.itemId, messageItem.itemId)
            ) {
                val vh = findViewHolderForAdapterPosition(index) ?: return
                val view = vh.itemView
                val params = view.layoutParams as LayoutParams
                params.bottomMargin = bottomMargin
                view.layoutParams = params
                return
            }
        }
    }

    fun setDisableScroll(disableScroll: Boolean) {
        this.disableScroll = disableScroll
    }

    fun setOnListTouch(onListTouch: () -> Unit) {
        this.onListTouch = onListTouch
    }
}
