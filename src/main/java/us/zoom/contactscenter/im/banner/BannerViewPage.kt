/*
 * Runs a view pager that moves forward one page at a time on a timer and fills its pages with
 * fragments built from a list of collect-input files. Auto-play is a single runnable posted with
 * autoPlayInterval as its delay. Each run moves to the next page and posts itself again, and every
 * start first removes any pending post, so only one post is ever queued. Touches, window attach
 * and detach, and visibility changes stop or restart that loop. The nested adapter maps any page
 * position onto its source list by remainder, and it gives each page fragment the whole list, the
 * mapped index, the Next-button flag and the entry id.
 */
package us.zoom.contactscenter.im.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference
import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CollectInputFileInfo

class BannerViewPage : ViewPager {

    /**
     * Delay in milliseconds between automatic page moves; with the default of 0 the runnable is
     * posted with no delay.
     */
    var autoPlayInterval: Long = 0
    /**
     * Checked both before posting and inside each run, so clearing it stops the loop at its next
     * run even when a post is still pending.
     */
    var canAutoPlay: Boolean = true
    private var pageChangeDurationTime: Int = 800

    /**
     * One shared instance, so removeCallbacks in stopAutoPlay can find and drop the pending post.
     */
    private val autoPlayRunnable = AutoPlayRunnable(this)

    companion object {
        const val TAG = "BannerViewPage"
    }

    internal class BannerPagerAdapter : FragmentPagerAdapter {
        private var showNextBtn: Boolean = false
        /**
         * Set only by the four-argument constructor, and getItem reads it, so an adapter made with
         * the one-argument constructor throws on its first page request.
         */
        private lateinit var entryId: String

        /**
         * Backs getCount and every position lookup; setFileInfoList replaces it with a new copy
         * instead of changing it in place.
         */
        var sourceList = ArrayList<CollectInputFileInfo>()
        private var displayList = ArrayList<CollectInputFileInfo>()

        constructor(fm: FragmentManager) : super(fm)

        constructor(
            fm: FragmentManager,
            fileInfoList: ArrayList<CollectInputFileInfo>,
            showNextBtn: Boolean,
            entryId: String
        ) : this(fm) {
            sourceList.clear()
            sourceList.addAll(fileInfoList)
            this.showNextBtn = showNextBtn
            this.entryId = entryId
        }

        // Pads the list with its first and last entries when it holds more than one item
        private fun buildDisplayList(fileInfoList: List<CollectInputFileInfo>) {
            displayList.clear()
            if (fileInfoList.size > 1) {
                displayList.add(fileInfoList.first())
            }
            displayList.addAll(fileInfoList)
            if (fileInfoList.size > 1) {
                displayList.add(fileInfoList.last())
            }
        }

        /**
         * Replaces the data, then calls notifyDataSetChanged so the pager asks again for the count
         * and the pages.
         */
        fun setFileInfoList(fileInfoList: List<CollectInputFileInfo>) {
            sourceList = ArrayList(fileInfoList)
            buildDisplayList(fileInfoList)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return sourceList.size
        }

        override fun getItem(position: Int): Fragment {
            // Maps the position onto the list by remainder, e.g. with 3 files position 4 gives
            // index 1; an empty list gives 0 and so avoids a division by zero.
            val index: Int = if (sourceList.size == 0) 0 else position % sourceList.size
            return BannerItemShowFragment.newInstance(
                fileInfoAt(position),
                sourceList,
                index,
                showNextBtn,
                entryId
            )
        }

        fun getTitles(position: Int): List<CCFormattedText>? {
            if (sourceList.isEmpty()) {
                return null
            }

            val index = position % sourceList.size
            if (index < sourceList.size) {
                return sourceList[index].title
            }
            return null
        }

        /**
         * Returns the file for a page by the same remainder mapping as getItem, or null when the
         * list is empty.
         */
        fun fileInfoAt(position: Int): CollectInputFileInfo? {
            if (sourceList.isEmpty()) {
                return null
            }

            val index = position % sourceList.size
            if (index < sourceList.size) {
                return sourceList[index]
            }
            return null
        }

        fun getRealCount(): Int {
            return sourceList.size
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setPageChangeDurationTime(duration: Int) {
        pageChangeDurationTime = duration
    }

    fun startAutoPlay() {
        // Removes any pending post first, so repeated starts from touch, attach and visibility
        // events never queue the runnable twice.
        stopAutoPlay()
        // Nothing is posted when there is no adapter or when auto-play is turned off.
        if (adapter != null && canAutoPlay) {
            postDelayed(autoPlayRunnable, autoPlayInterval)
        }
    }

    fun stopAutoPlay() {
        removeCallbacks(autoPlayRunnable)
    }

    /**
     * With the adapter set to null, later startAutoPlay calls post nothing.
     */
    fun clearAdapter() {
        adapter = null
    }

    /**
     * A finger down pauses the loop, and lifting, cancelling or touching outside restarts it with
     * a full interval; the event is then passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopAutoPlay()
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> startAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> startAutoPlay()
            View.GONE, View.INVISIBLE -> stopAutoPlay()
        }
    }

    /**
     * Moves only when a later page exists, e.g. with 3 pages at item 2 it stays put, so auto-play
     * stops moving on the last page while the runnable keeps being posted again.
     */
    fun nextPage() {
        adapter?.let {
            val currentPage = currentItem
            if (currentPage < it.count - 1) {
                setCurrentItem(currentPage + 1, true)
            }
        }
    }

    inner class AutoPlayRunnable(bannerView: BannerViewPage) : Runnable {
        private val bannerRef = WeakReference(bannerView)

        /**
         * Advances through the weakly held banner, then posts itself again through startAutoPlay;
         * the loop ends when canAutoPlay is false or the banner has been collected.
         */
        override fun run() {
            val banner = bannerRef.get()
            if (this@BannerViewPage.canAutoPlay && banner != null) {
                banner.nextPage()
                banner.startAutoPlay()
            }
        }
    }

}
