/*
 * Renders PDF pages into ImageViews off the main thread and keeps the bitmaps in a shared cache.
 * loadPreview works out a target pixel size and tags the view with a file-and-page key. It then
 * serves a cached bitmap or submits renderPage to a four-thread pool, recording the Future so that
 * cancelTask can interrupt it. renderPage caches its result and posts it to the main thread, where
 * it is shown only if the view still carries the same key. updatePageSize writes the page size
 * into shared fields, and loadPreview copies them into locals before submitting, so a later call
 * that resets them does not change a task that is already queued.
 */
package us.zoom.contactscenter.pdf

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import us.zoom.contactscenter.util.BitmapCache
import us.zoom.contactscenter.util.ZmUIUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object PdfPreviewUtils {
    
    private var pageWidth = 0
    private var pageHeight = 0
    const val adapterTag = "PDFPreviewUtils"
    
    private val cache = BitmapCache.getInstance()
    private val executor = Executors.newFixedThreadPool(4)
    /**
     * Keyed by the image key; a new load for the same key replaces the earlier Future, so only the
     * latest one can be cancelled.
     */
    private val pendingTasks = LinkedHashMap<String, Future<*>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    
    fun loadPreview(
        context: Context,
        imageView: ImageView?,
        fileName: String,
        filePageNumber: Int,
        document: PdfDocument
    ) {
        imageView ?: return
        if (filePageNumber < 0) return
        try {
            // Sets the shared pageWidth and pageHeight, which this page's render takes along.
            updatePageSize(context, filePageNumber, document)
            val width = pageWidth
            val height = pageHeight
            
            // For example, file "report.pdf" and page 3 give the key "report.pdf3".
            val imageKey = "${fileName}$filePageNumber"
            imageView.tag = imageKey
            
            // The null and zero parts of the key must match those used in renderPage, or lookups
            // would never find a rendered page.
            val cached = cache[BitmapCache.CacheKey(imageKey, null, 0L)]
            if (cached != null) {
                imageView.setImageBitmap(cached)
                return
            }
            
            val future = executor.submit {
                renderPage(document, filePageNumber, imageKey, imageView, width, height)
            }
            
            pendingTasks[imageKey] = future
            
        } catch (_: Throwable) {
        }
    }
    
    /**
     * Drops every posted but not yet run display, so a render that has finished is not shown.
     */
    fun clearCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }
    
    fun cancelTask(keyPage: String?) {
        if (keyPage == null) return
        if (!pendingTasks.containsKey(keyPage)) return
        
        try {
            // Passing true interrupts a render that is already running, not just one that is still
            // queued.
            pendingTasks[keyPage]?.cancel(true)
        } catch (_: Exception) {
        
        }
    }
    
    private fun renderPage(
        document: PdfDocument,
        pageIndex: Int,
        imageKey: String,
        view: ImageView,
        width: Int,
        height: Int
    ) {
        // If render returns null, nothing is cached or shown.
        val bitmap = document.render(
            pageIndex,
            width,
            height
        )
        
        if (bitmap != null) {
            cache.put(
                BitmapCache.CacheKey(imageKey, null, 0),
                bitmap
            )
            // The bitmap is made on an executor thread, but the ImageView may only be touched on
            // the main thread. A view recycled for another page meanwhile is left alone.
            mainHandler.post {
                if (view.tag == imageKey) showBitmap(view, bitmap)
            }
        }
    }
    
    private fun showBitmap(
        view: ImageView,
        bitmap: Bitmap
    ) {
        view.setImageBitmap(bitmap)
    }
    
    fun getExecutor(): ExecutorService {
        return executor
    }
    
    fun setPageHeight(value: Int) {
        pageHeight = value
    }
    
    fun getPageHeight(): Int {
        return pageHeight
    }
    
    fun setPageWidth(value: Int) {
        pageWidth = value
    }
    
    fun getPageWidth(): Int {
        return pageWidth
    }
    
    fun getCache(): BitmapCache {
        return cache
    }
    
    fun getMainHandler(): Handler {
        return mainHandler
    }
    
    fun getPendingTasks(): Map<String, Future<*>> {
        return pendingTasks
    }
    
    private fun updatePageSize(context: Context, pageIndex: Int, document: PdfDocument) {
        val densityDpi = ZmUIUtils.getDensityDpi(context)
        val w = ZmUIUtils.getMaxScreenPixels(context)
        val h = ZmUIUtils.getMaxScreenPixels(context)
        
        val withLimit = w * 2F
        val heightLimit = h * 2F
        
        // Resetting to 0 first means a failed lookup leaves a 0×0 size rather than the previous
        // page's size.
        setPageWidth(0)
        setPageHeight(0)
        
        try {
            val pointWidth = document.getPageWidth(pageIndex)
            val pointHeight = document.getPageHeight(pageIndex)
            
            // page size is given in points (1/72 inch)
            val width = (pointWidth * densityDpi / 72.0)
            val height = (pointHeight * densityDpi / 72.0)
            
            if ((width > withLimit) || (height > heightLimit)) {
                
                // Returning here leaves the 0×0 size set above.
                if ((width <= 0) || (height <= 0)) {
                    return
                }
                
                val wDh = (heightLimit * width)
                val hDw = (withLimit * height)
                                
                // The cross-multiplied test checks whether width/height is at most
                // widthLimit/heightLimit, meaning the page is taller than the limit box, so height
                // is capped. Example: 612×792 points at 440 dpi gives 3740×4840 px; with both
                // limits at 4800, 17,952,000 ≤ 23,232,000, so the width becomes 4800×3740/4840 =
                // 3709 and the height 4800.
                if (wDh <= hDw) {
                    val adjustedWith = ((heightLimit * width) / height).toInt()
                    setPageWidth(adjustedWith)
                    setPageHeight(heightLimit.toInt())
                } else {
                    val adjustedHeight = ((withLimit * height) / width).toInt()
                    setPageWidth(withLimit.toInt())
                    setPageHeight(adjustedHeight)
                }
                
            } else {
                setPageWidth(width.toInt())
                setPageHeight(height.toInt())
            }
            
        } catch (_: Throwable) {
            
        }
        
        // round both dimensions down to a multiple of 4
        setPageWidth(getPageWidth() / 4 * 4)
        setPageHeight(getPageHeight() / 4 * 4)

    }
    
}
