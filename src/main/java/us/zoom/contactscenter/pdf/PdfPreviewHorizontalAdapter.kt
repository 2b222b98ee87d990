/*
 * A RecyclerView adapter that shows one item per page, with pageCount items and the adapter
 * position used as the page index. Each holder finds its BasePDFImageItemView when bound and hands
 * it the document and file path. When a holder leaves the window, the adapter asks PdfPreviewUtils
 * to cancel the pending task keyed by that item view's tag.
 */
package us.zoom.contactscenter.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R

class PdfPreviewHorizontalAdapter(
    private val document: PdfDocument,
    private val filePath: String,
    private val pageCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewViewHolder) {
            holder.bind(document, filePath, position)
        } else {
            throw IllegalArgumentException()
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pdf_for_preview, parent, false)
        
        return PreviewViewHolder(view)
    }
    
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        
        // Every exception here, including the one thrown for an unexpected holder type, is
        // swallowed, so detaching a view never fails.
        try {
            if (holder is PreviewViewHolder) {
                PdfPreviewUtils.cancelTask(holder.pdfItemView?.tag.toString())
            } else {
                throw IllegalArgumentException()
            }
        } catch (_: Exception) {
            
        }
    }
    
    override fun getItemCount(): Int {
        return pageCount
    }
    
    inner class PreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null until the first bind; in that case the detach callback turns the null tag into the
         * string "null" and passes that as the key.
         */
        var pdfItemView: BasePDFImageItemView? = null
        fun bind(pdf: PdfDocument, fileName: String, page: Int) {
            pdfItemView = itemView.findViewById(R.id.item)
            pdfItemView?.bind(pdf, fileName, page)
        }
    }
    
    companion object {
        private const val TAG = "PdfPreviewHorizontalAdapter"
    }
}
