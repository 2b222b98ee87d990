/*
 * Shows one file queued for sending as a row with an icon, a name and a size, and hides itself
 * when there is no item or nothing to show. bindFileItem stores the item, then getFileName and
 * getFileSize build the text from it according to its type, and the icon is chosen from the MIME
 * type of that name. Taps on the row or on the delete button hand the stored item to the listener
 * set through setIClickListener. Both the listener and a bound item must therefore exist before
 * the first tap.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import java.text.NumberFormat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.pdf.FilePreSendItem
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.ZmStringUtils

class FilePreSendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    lateinit var panelView: View
    lateinit var fileIconView: ImageView
    lateinit var fileNameView: TextView
    lateinit var fileSizeView: TextView
    lateinit var deleteButton: ImageView

    private lateinit var iClickListener: IClickListener

    /**
     * Set only by bindFileItem when it is given a non-null item, so a null item leaves the
     * previous one in place for the click handlers.
     */
    lateinit var fileItem: FilePreSendItem

    init {
        initView()
    }

    fun initView() {
        inflate(context, R.layout.zm_mm_file_pre_send, this)
        panelView = findViewById(R.id.panelView)
        fileIconView = findViewById(R.id.imgFileIcon)
        fileNameView = findViewById(R.id.txtFileName)
        fileSizeView = findViewById(R.id.txtFileSize)
        deleteButton = findViewById(R.id.btnDelete)
        panelView.setOnClickListener { iClickListener.onItemClick(fileItem) }
        deleteButton.setOnClickListener {
            iClickListener.onItemDelete(fileItem)
        }
    }

    private fun getFileName(): String {
        // Type 0 takes the name from the local path and type 1 uses the stored filename. Any other
        // type yields an empty name, which hides the view.
        return if (fileItem.type == 0) {
            ZmFileUtils.getFileName(fileItem.path).toString()
        } else if (fileItem.type == 1) {
            fileItem.filename
        } else {
            ""
        }
    }

    /**
     * Type 0 measures the file on disk and type 1 uses the stored size. A blank path, a missing
     * file or a zero length all give an empty string.
     */
    private fun getFileSize(): String {
        var fileSize = 0L
        if (fileItem.type == 0) {
            if (!ZmStringUtils.isNullOrEmptyString(fileItem.path)) {
                val file = File(fileItem.path)
                if (file.exists()) {
                    fileSize = file.length()
                }
            }
        } else if (fileItem.type == 1) {
            fileSize = fileItem.size
        }

        if (fileSize == 0L) {
            return ""
        }
        // Picks the largest unit the size reaches. For example, 1536 bytes is below MB_SIZE
        // (1048576) but at least KB_SIZE, so it becomes 1536 / 1024 = 1.5 with the KB string.
        val sizeStr = if (fileSize >= MB_SIZE) {
            getFormattedSize(fileSize.toDouble() / MB_SIZE, R.string.zm_file_size_mb)
        } else if (fileSize >= KB_SIZE) {
            getFormattedSize(fileSize.toDouble() / KB_SIZE, R.string.zm_file_size_kb)
        } else {
            getFormattedSize(fileSize.toDouble(), R.string.zm_file_size_bytes)
        }
        return if (ZmStringUtils.isNullOrEmptyString("")) sizeStr else "$sizeStr "
    }

    fun bindFileItem(item: FilePreSendItem?) {
        if (item == null) {
            visibility = View.GONE
            return
        }
        fileItem = item
        val fileName = getFileName()
        val fileSize = getFileSize()
        // An empty name or size, including a zero-byte or missing file, hides the view and
        // returns here without touching the text views.
        if (ZmStringUtils.isNullOrEmptyString(fileName) || ZmStringUtils.isNullOrEmptyString(fileSize)) {
            visibility = View.GONE
            return
        }
        val iconResId: Int
        // For a content URI the name is first resolved to a file path through the application
        // context, and that path decides the MIME type. Without an application, the lookup is
        // given a null path.
        if (fileName.startsWith("content://")) {
            val application = ZoomCCInterface.getApplication()
            var fileNamePath: String? = null
            if (application != null) {
                val uri = Uri.parse(fileName)
                fileNamePath = ZmFileUtils.getFilePath(application, uri)
            }
            iconResId = ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(fileNamePath))
        } else {
            iconResId = ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(fileName))
        }
        fileIconView.setImageResource(iconResId)

        fileNameView.text = fileName
        fileSizeView.text = fileSize
        visibility = View.VISIBLE
    }

    /**
     * Uses the default-locale number format capped at one fraction digit, so 2.0 prints as 2 and
     * 1.5 as 1.5, with locale separators. The result is then placed into the unit string resource.
     */
    fun getFormattedSize(totalSize: Double, resId: Int): String {
        val nfCurrency: NumberFormat = NumberFormat.getNumberInstance()
        nfCurrency.maximumFractionDigits = 1
        val sizeStr = nfCurrency.format(totalSize)
        return resources.getString(resId, sizeStr)
    }

    companion object {

        const val KB_SIZE = 1024

        /**
         * Equals 1048576 bytes.
         */
        const val MB_SIZE = 1024 * KB_SIZE


        /**
         * Both callbacks receive the item that bindFileItem last stored.
         */
        interface IClickListener {
            fun onItemClick(item: FilePreSendItem)
            fun onItemDelete(item: FilePreSendItem)
        }
    }

    fun setIClickListener(l: IClickListener) {
        iClickListener = l
    }
}
