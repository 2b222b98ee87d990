package us.zoom.contactscenter.pdf

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Pager of a PDF's pages, one PdfPageFragment each, fed by PdfStatePagerAdapter.
 */
class PDFViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
