/*
 * Shows the single generic (FileType.OTHER) attachment of a message as a card with an icon, name,
 * size line and a status badge or progress bar. bind first uses countOtherFiles to decide whether
 * the view appears at all. It then picks that entry, wires the container's click handlers and
 * fills the card. The size line starts as the formatted file size, and an error flag or the file
 * status can replace it with a failure or progress string.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import lanvalor.FileContentBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.data.hasFileData
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils

class FileMessageView : BaseContentView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, viewType: ViewType) : super(context, attrs, defStyleAttr) {
        binding = FileContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, viewType: ViewType) : this(context, attrs, 0, viewType)
    constructor(context: Context, viewType: ViewType) : this(context, null, 0, viewType)

    /**
     * Views are reached through this binding, which the primary constructor inflates and attaches
     * to this view; each getter below reads it on every access.
     */
    private val binding: FileContentBinding
    private val fileContentArea: ConstraintLayout get() = binding.container
    private val imgFileIcon: AppCompatImageView get() = binding.imgFileIcon
    private val txtFileName: AppCompatTextView get() = binding.txtFileName
    private val txtFileSize: AppCompatTextView get() = binding.txtFileSize
    private val imgFileStatus: AppCompatImageView get() = binding.imgFileStatus
    private val progressFileStatus: ProgressBar get() = binding.progressFileStatus

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        // Only exactly one OTHER entry is displayed: a list with none, or with two, hides the
        // whole view, and entries of other types are not counted.
        if (countOtherFiles(item) != 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        // countOtherFiles returned 1, so fileList is non-null and holds one OTHER entry, and first()
        // cannot throw.
        val file = item.fileList?.first { it.fileType == FileType.OTHER }
        if (file == null) {
            return
        }
        // Click and long-click handlers are attached only when the list has a file key; otherwise
        // they are cleared here.
        if (hasFileData(item.fileList)) {
            fileContentArea.setOnClickListener { view -> onFileClick(listener, item, view) }
            fileContentArea.setOnLongClickListener { view -> onFileLongClick(listener, item, view) }
        } else {
            fileContentArea.setOnClickListener(null)
            fileContentArea.setOnLongClickListener(null)
            fileContentArea.isClickable = false
            fileContentArea.isLongClickable = false
        }
        txtFileName.text = file.fileName
        val fileSize = file.fileSize
        if (fileSize != null) {
            txtFileSize.text = ZmFileUtils.formatFileSize(context, fileSize.toLong())
        }
        // The icon follows the MIME type derived from the file name, not the fileType field.
        imgFileIcon.setImageResource(ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(file.fileName)))

        // Both indicators are reset before the status branch, so each case only changes what
        // differs from badge shown and progress hidden; otherwise a view bound again keeps the
        // previous state.
        imgFileStatus.visibility = VISIBLE
        progressFileStatus.visibility = GONE
        // The message's error flag takes priority over the file's own status. The size line
        // becomes the send-failure string for own messages and the download-failure string
        // otherwise, with the formatted size as its argument.
        if (item.isError) {
            imgFileStatus.setImageResource(R.drawable.zm_filebadge_error)
            val fileSize = file.fileSize
            if (fileSize != null) {
                txtFileSize.text = resources.getString(if (item.isSendByMe) R.string.zm_file_send_fail else R.string.zm_file_download_fail, ZmFileUtils.formatFileSize(context, fileSize.toLong()))
            }
        } else {
            when (file.fileStatus) {
                FileStatus.DEFAULT -> {
                    imgFileStatus.visibility = GONE
                }

                FileStatus.PREUPLOAD -> {
                    imgFileStatus.setImageResource(R.drawable.zm_filebadge_preupload)
                }

                FileStatus.SUCCESS -> {
                    imgFileStatus.setImageResource(R.drawable.zm_filebadge_done)
                }

                FileStatus.FAIL -> {
                    imgFileStatus.setImageResource(R.drawable.zm_filebadge_error)
                    val fileSize = file.fileSize
                    if (fileSize != null) {
                        txtFileSize.text = resources.getString(if (item.isSendByMe) R.string.zm_file_send_fail else R.string.zm_file_download_fail, ZmFileUtils.formatFileSize(context, fileSize.toLong()))
                    }
                }

                // Transfers swap the badge for the progress bar. For example, currentSize 512000
                // and totalSize 1048576 are each formatted separately and fill the two arguments
                // of zm_file_upload_progress; if either is null, the plain size stays.
                FileStatus.UPLOADING, FileStatus.DOWNLOADING -> {
                    imgFileStatus.visibility = GONE
                    progressFileStatus.visibility = VISIBLE
                    val currentSize = file.currentSize
                    val totalSize = file.totalSize
                    if (currentSize != null && totalSize != null) {
                        txtFileSize.text = resources.getString(
                                R.string.zm_file_upload_progress,
                                ZmFileUtils.formatFileSize(context, currentSize.toLong()),
                                ZmFileUtils.formatFileSize(context, totalSize.toLong())
                        )
                    }
                }
            }
        }
    }

    /**
     * Counts entries whose fileType is OTHER and returns 0 for a null list; bind uses the result
     * as its show-or-hide test.
     */
    fun countOtherFiles(item: MessageItem): Int {
        var count = 0
        item.fileList?.let {
            for (info in it) {
                if (info.fileType == FileType.OTHER) {
                    count++
                }
            }
        }
        return count
    }

    companion object {
        /**
         * The clicked view is not used; the item goes to the listener's onMessageResend.
         */
        private fun onFileClick(listener: MessageActionListener, item: MessageItem, view: View) {
            listener.onMessageResend(item)
        }

        /**
         * Returns the listener's result, so the long click is consumed only when the listener
         * reports it handled.
         */
        private fun onFileLongClick(listener: MessageActionListener, item: MessageItem, view: View): Boolean {
            return listener.onMessageLongClick(item)
        }
    }
}
