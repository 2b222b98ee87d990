/*
 * A frame layout that inflates the PDF preview item layout and passes one page of a PdfDocument to
 * PdfPreviewUtils for rendering into its rounded image view. Both child views are looked up lazily
 * on first access, so the lookup runs only after the constructor has inflated the layout into this
 * view.
 */
package us.zoom.contactscenter.pdf

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.contactscenter.R
import us.zoom.contactscenter.im.view.roundedview.RoundedImageView

class BasePDFImageItemView : FrameLayout {
    
    private val imageContentLazy = lazy {
        findViewById<RoundedImageView>(R.id.image_item)
    }
    private val fileContentAreaLazy = lazy {
        findViewById<FrameLayout>(R.id.content_area)
    }
    
    private val mImageContent: RoundedImageView
        get() = imageContentLazy.value
    private val mFileContentArea: FrameLayout
        get() = fileContentAreaLazy.value
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        
        inflate(context, R.layout.pdf_preview_item_layout, this)
    }
    
    
    fun bind(
        document: PdfDocument,
        fileName: String,
        position: Int
    ) {
        
        // loadPreview tags the image view with the file name plus page position, then either shows
        // a cached bitmap at once or queues a background render.
        PdfPreviewUtils.loadPreview(
            context,
            mImageContent,
            fileName,
            position,
            document
        )
    }
    
}
