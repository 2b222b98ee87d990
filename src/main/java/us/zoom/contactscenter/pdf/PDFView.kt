/*
 * A FrameLayout that inflates a pager, a page-number label and a dot indicator, and drives them
 * from a PdfStatePagerAdapter. load first releases any earlier document, then builds a new
 * adapter, opens the file and reports the result to the Listener. Page changes in the pager update
 * the label and indicator through showPage. release closes the adapter and clears the open flag,
 * so each load starts from a closed state.
 */
package us.zoom.contactscenter.pdf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import lanvalor.PdfViewBinding

/**
 * Shows a PDF file page by page, with the page number and a page indicator. load opens the file
 * and tells the listener whether it could; release closes it.
 */
class PDFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onLoadSuccess()

        fun onLoadFailed()
    }

    private val binding = PdfViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Listener? = null
    private var adapter: PdfStatePagerAdapter? = null

    var isOpened = false
        private set

    /**
     * The adapter requires these page and view listeners, but they do nothing here; results reach
     * the caller only through Listener.
     */
    private val pageListener = object : PdfStatePagerAdapter.PageListener {
        override fun onPageLoaded(pageIndex: Int) = Unit

        override fun onPageRendered(pageIndex: Int) = Unit
    }

    private val viewListener = object : PdfViewListener {
        override fun onLoaded() = Unit

        override fun onPageRendered() = Unit
    }

    init {
        binding.pdfPageView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Opens the file and shows its first page; false when it can't be opened. */
    fun load(filePath: String?, password: String?): Boolean {
        release()
        // The adapter's fragment manager comes from fragmentManager(): the child manager of the
        // enclosing fragment when there is one. Outside a fragment, the view's context must be a
        // FragmentActivity.
        val pagerAdapter = PdfStatePagerAdapter(fragmentManager())
        adapter = pagerAdapter
        binding.pdfPageView.adapter = pagerAdapter
        isOpened = pagerAdapter.open(filePath, password, pageListener, viewListener)
        if (isOpened) {
            binding.pdfIndicator.setDotCount(pagerAdapter.pageCount, pagerAdapter.pageCount)
            showPage(0)
            listener?.onLoadSuccess()
        } else {
            listener?.onLoadFailed()
        }
        return isOpened
    }

    fun release() {
        adapter?.close(binding.pdfPageView)
        adapter = null
        isOpened = false
    }

    private fun showPage(position: Int) {
        // With no open adapter nothing changes. Positions are zero-based, so the first of five
        // pages reads 1/5.
        val pageCount = adapter?.pageCount ?: return
        binding.pageNum.text = "${position + 1}/$pageCount"
        binding.pdfIndicator.animateTo(position)
    }

    /** Pages are fragments: they belong to the fragment that shows this view, or to its activity. */
    private fun fragmentManager(): FragmentManager =
        runCatching { FragmentManager.findFragment<Fragment>(this).childFragmentManager }
            .getOrElse { (context as FragmentActivity).supportFragmentManager }
}
