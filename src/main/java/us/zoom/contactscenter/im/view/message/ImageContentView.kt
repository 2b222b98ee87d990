package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import lanvalor.ImageContentBinding
import java.io.File
import kotlin.math.roundToInt
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.data.hasFileData
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.photopicker.ZMGifView
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.photopicker.ZMGlideUtil
import us.zoom.contactscenter.util.ZmMimeTypeUtils

class ImageContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ViewType
) : BaseContentView(context, attrs, defStyleAttr) {

    private val binding = ImageContentBinding.inflate(LayoutInflater.from(context), this, true)

    private val imgContent: ZMGifView
        get() = binding.imgContent

    private val panelProgress: LinearLayout
        get() = binding.panelProgress

    private val progressBarDownload: ProgressBar
        get() = binding.progressBarDownload

    private val txtRatio: TextView
        get() = binding.txtRatio

    private val sizeChangeListener = object : ZMGifView.OnGifSizeListener {
        override fun onGifSize(width: Int, height: Int) {
            // Without layout params there is nothing to resize, so the reported size is dropped.
            if (imgContent.layoutParams == null) {
                return
            }

            val maxWidth = imgContent.maxWidth
            val maxHeight = imgContent.maxHeight
            val paddingLeft = imgContent.paddingLeft
            val paddingTop = imgContent.paddingTop
            val paddingRight = imgContent.paddingRight
            val paddingBottom = imgContent.paddingBottom

            // Scale that fits the image inside the max size after padding. For example, max
            // 400x400 with no padding and a 800x200 GIF gives min(0.5, 2.0) = 0.5, so the view
            // becomes 400x100.
            var f = minOf(
                (maxWidth - paddingLeft - paddingRight) / (width * 1.0f),
                (maxHeight - paddingTop - paddingBottom) / (height * 1.0f)
            )

            // Capped at 1 so a small GIF is never enlarged beyond its own size.
            if (f > 1.0f) {
                f = 1.0f
            }

            imgContent.layoutParams.width = (width * f + paddingLeft + paddingRight).toInt()
            imgContent.layoutParams.height = (height * f + paddingBottom + paddingTop).toInt()
        }
    }

    /**
     * show the progress panel with the message background
     * @param item [MessageItem] the item containing background presets
     */
    private fun setImageBackground(item: MessageItem) {
        panelProgress.visibility = View.VISIBLE
        val backgroundDrawable = createBackground(item)
        panelProgress.background = backgroundDrawable
    }

    /**
     * perform downloading ratio setting to image content view
     * @param ratio download ratio
     */
    private fun setRatio(ratio: Int) {
        txtRatio.text = "$ratio%"
        imgContent.setRatio(ratio)
    }

    /**
     * perform setting up image cover to view, including the progress bar
     * @param item [MessageItem] the item containing file data
     */
    private fun setReceiveImageOrLoadHistoryImageCover(item: MessageItem) {
        val fileItem = item.fileList?.firstOrNull { it.fileType == FileType.IMAGE } ?: return

        // Not downloaded yet: the panel and spinner replace the image. Statuses other than these
        // four leave visibility unchanged.
        if (fileItem.fileStatus == FileStatus.DOWNLOADING || fileItem.fileStatus == FileStatus.DEFAULT) {
            setImageBackground(item)
            imgContent.visibility = View.GONE
            progressBarDownload.visibility = View.VISIBLE
            return
        }
        if (fileItem.fileStatus == FileStatus.SUCCESS || fileItem.fileStatus == FileStatus.FAIL) {
            progressBarDownload.visibility = View.GONE
            panelProgress.visibility = View.GONE
            imgContent.visibility = View.VISIBLE
        }
    }

    /**
     * Set the image cover of the sent message.
     * the processing is different between the sent messages and received messages.
     */
    private fun setSendImageCover(item: MessageItem) {
        val fileItem = item.fileList?.firstOrNull { it.fileType == FileType.IMAGE } ?: return
        val status = fileItem.fileStatus
        val isImageExist = fileExists(fileItem.filePath)
        // Local copy still uploading: the image is shown with the upload ratio.
        if (isImageExist
            && (status == FileStatus.DEFAULT || status == FileStatus.PREUPLOAD ||
                    status == FileStatus.UPLOADING)
        ) {
            imgContent.visibility = View.VISIBLE
            val progress = getDownloadProgress(item)
            // -1 means there is no file or the total is zero; the ratio is left as it was.
            if (progress != -1) {
                setRatio(progress)
            }
        } else if (fileItem.fileStatus == FileStatus.SUCCESS && isImageExist) {
            progressBarDownload.visibility = View.GONE
            panelProgress.visibility = View.GONE
            clearImage()
        }
    }

    /**
     * create the background of the progress panel
     * @param item [MessageItem] the item containing background presets
     * @return background drawable, a [MessageBackgroundDrawable]
     */
    fun createBackground(item: MessageItem): Drawable = MessageBackgroundDrawable(
        context,
        4,
        item.onlyMessageShow,
        false,
    )

    /**
     * get progress by the file's current size opposed to its total size
     * @return percentage value of the progress, 0 when a size is unknown, -1 stands for error
     */
    fun getDownloadProgress(item: MessageItem): Int {
        val fileItem = item.fileList?.firstOrNull { it.fileType == FileType.IMAGE } ?: return -1
        val currentSize = fileItem.currentSize
        val totalSize = fileItem.totalSize
        if (currentSize == null || totalSize == null) {
            return 0
        }
        // Example: 512 of 2048 bytes gives 25. Float math truncates toward zero, and a zero total
        // returns -1 instead of dividing by zero.
        return if (totalSize == 0L) -1 else ((currentSize.toFloat() * 100) / totalSize).toInt()
    }

    /**
     * handle message item that is a received image
     * @param item [MessageItem] the item containing necessary data
     */
    fun bindReceivedImage(item: MessageItem) {
        setReceiveImageOrLoadHistoryImageCover(item)

        val fileItem = item.fileList?.firstOrNull { it.fileType == FileType.IMAGE } ?: return

        if (fileItem.fileStatus == FileStatus.SUCCESS || fileItem.fileStatus == FileStatus.FAIL) {
            imgContent.visibility = View.VISIBLE
            loadImage(fileItem.filePath, item.isSendByMe)
            imgContent.setRadius(getRadii(item))
        }
    }

    /**
     * handle message item that is a sent image
     * @param item [MessageItem] the item containing necessary data
     */
    fun bindSentImage(item: MessageItem) {
        val fileItem = item.fileList?.firstOrNull { it.fileType == FileType.IMAGE } ?: return
        if (fileExists(fileItem.filePath)) {
            setSendImageCover(item)
        } else {
            // Local copy gone but a server key exists: the image is handled like a received one.
            if (!fileExists(fileItem.filePath) && fileItem.fileKey != null) {
                setReceiveImageOrLoadHistoryImageCover(item)
                if (fileItem.fileStatus == FileStatus.FAIL) {
                    imgContent.setImageResource(R.drawable.zm_image_placeholder)
                }
            } else {
                // No local file and no key: only the placeholder is shown.
                imgContent.visibility = View.VISIBLE
                imgContent.setImageResource(R.drawable.zm_image_placeholder)
                return
            }
        }
        // In the key-only branch the file is still absent, so nothing is loaded here.
        if (fileExists(fileItem.filePath)) {
            imgContent.visibility = View.VISIBLE
            loadImage(fileItem.filePath, item.isSendByMe)
            imgContent.setRadius(getRadii(item))
        }
    }

    /**
     * handle message item that is an image
     * @param item [MessageItem] the item containing necessary data
     * @param itemCallback callback for click and long-click actions
     */
    override fun bind(item: MessageItem, itemCallback: MessageActionListener) {
        // Only a message with exactly one image file is shown; zero or several hide the view. The
        // image entry is the one shown, also in a list that holds other files.
        if (countImageFiles(item) != 1) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (hasFileData(item.fileList)) {
            imgContent.setOnClickListener { itemCallback.onMessageResend(item) }

            imgContent.setOnLongClickListener {
                if (item.viewType == ViewType.TEXT_IMAGE) {
                    itemCallback.onMessageLongClick(item)
                } else {
                    itemCallback.onMessageLongClick(item)
                }
            }

            // Tapping the progress bar resends only while the first file has no URL.
            if (item.fileList?.firstOrNull { it.fileType == FileType.IMAGE }?.fileUrl == null) {
                progressBarDownload.setOnClickListener {
                    itemCallback.onMessageResend(item)
                }
            }
        } else {
            imgContent.setOnClickListener(null)
            imgContent.setOnLongClickListener(null)
            imgContent.isClickable = false
            imgContent.isLongClickable = false
            progressBarDownload.setOnClickListener(null)
            progressBarDownload.isClickable = false
        }

        if (item.isSendByMe) {
            bindSentImage(item)
        } else {
            bindReceivedImage(item)
        }
    }

    /**
     * get radiuses
     * @return IntArray of 4 elems all equal to px of 10 dp
     */
    fun getRadii(item: MessageItem): IntArray = IntArray(4).also {
        val radius = ZmUIUtils.dpToPx(context, 10f)
        it[0] = radius
        it[1] = radius
        it[2] = radius
        it[3] = radius
    }

    /**
     * clear the ratio text and reset the ratio of the image view
     */
    fun clearImage() {
        txtRatio.text = ""
        imgContent.resetRatio()
    }

    /**
     * check whether a file exists at filePath
     */
    fun fileExists(filePath: String?): Boolean {
        if (filePath == null || filePath.isEmpty()) {
            return false
        }
        val file = File(filePath)
        return file.exists()
    }

    /**
     * count number of image files
     */
    fun countImageFiles(item: MessageItem): Int {
        var count = 0
        item.fileList?.forEach {
            if (it.fileType == FileType.IMAGE) {
                count++
            }
        }
        return count
    }

    /**
     * Bind image data and show the image
     */
    fun loadImage(loadData: String?, isSendByMe: Boolean) {
        // Placeholder cases: a received item with no path, or a sent item whose local file is
        // missing. In every other case loadData is non-null, so the !! below cannot throw.
        if ((loadData == null || loadData.isEmpty()) && !isSendByMe ||
            isSendByMe && !fileExists(loadData)
        ) {
            imgContent.setImageResource(R.drawable.zm_image_placeholder)
            ZMGlideUtil.clear(context, imgContent)
            return
        }

        val maxWidthPx = ZmUIUtils.dpToPx(context, 200f)

        var imgWidth = 0
        var imgHeight = 0
        val isGiftIMG = "image/gif" == ZmMimeTypeUtils.getMimeTypeByPath(loadData!!)
        try {
            var opts = BitmapFactory.Options()
            // Bounds-only decode reads the dimensions without allocating pixels. On failure
            // outWidth and outHeight are -1, which the check after the try rejects.
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(loadData, opts)
            imgWidth = opts.outWidth
            imgHeight = opts.outHeight

            val exif = ExifInterface(loadData)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            // special value from exif where the width and height should be flipped
            if (orientation == 6 || orientation == 8) {
                val tmpWidth = imgWidth
                imgWidth = imgHeight
                imgHeight = tmpWidth
            }

            // Shrinks so the longer side equals 200dp. For example, with maxWidthPx 600, a
            // 1200x800 image gives factor 2, so it becomes 600x400.
            if (imgWidth > maxWidthPx || imgHeight > maxWidthPx) {
                val factor = maxOf(
                    imgWidth / (maxWidthPx * 1.0f),
                    imgHeight / (maxWidthPx * 1.0f)
                )

                imgWidth = (imgWidth / factor).toInt()
                imgHeight = (imgHeight / factor).toInt()
            }
        } catch (ex: Exception) {
            // Any failure reading the file or its EXIF data zeroes the size, so the view is left
            // untouched.
            imgHeight = 0
            imgWidth = 0
        }

        if (imgWidth <= 0 || imgHeight <= 0) {
            return
        }
        imgContent.setBackgroundResource(0)

        // roundToInt rounds halves up, so density 3.0 becomes 3.5, which rounds to 4, and 2.625
        // becomes 3.
        val deviceDensity = (context.resources.displayMetrics.density + 0.5f).roundToInt()
        // Example: a 100x50 image, maxSize 600, density 4 doubles to 200x100, then 400x200, and
        // returns 4.
        val magnification = calculateScale(imgWidth, imgHeight, maxWidthPx, deviceDensity)
        imgContent.layoutParams.width = imgWidth * magnification
        imgContent.layoutParams.height = imgHeight * magnification
        imgContent.setImageResource(0)

        // GIF size changes come back through sizeChangeListener; other images go through
        // ImageLoader.
        if (isGiftIMG) {
            imgContent.loadGif(loadData, null, sizeChangeListener)
        } else {
            ZMGlideUtil.loadBitmap(context, imgContent, loadData, 0, null)
        }
    }

    /**
     * the rate of current image scaling
     */
    fun calculateScale(width: Int, height: Int, maxSize: Int, density: Int): Int {
        var size = 1
        var currentWidth = width
        var currentHeight = height

        // Doubles while both sides stay within maxSize. The result can pass density by up to one
        // doubling: with density 3, size goes from 2 to 4.
        while (size < density) {
            currentWidth = currentWidth shl 1
            if (currentWidth > maxSize) {
                break
            }
            currentHeight = currentHeight shl 1
            if (currentHeight > maxSize) {
                break
            }
            size = size shl 1
        }
        return size
    }

    companion object {
        const val TAG = "CCImageContentView"
    }
}
