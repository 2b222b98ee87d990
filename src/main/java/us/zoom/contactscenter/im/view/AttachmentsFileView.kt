/*
 * Shows one attachment row: the row's child views are inflated and looked up once at construction,
 * and setFileInfo then fills in the name, size and type icon and picks either a status badge or a
 * progress bar. The choice depends first on whether the file has a local request id, then on its
 * error flag, then on its FileStatus. Each call first resets visibility and enabled flags, so the
 * same view can be bound again to other data. Taps go to AttachmentsFooterListener: delete calls
 * onFileRemove with the bound position, and the badge calls onFileClick only in the error states.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.im.adapter.AttachmentsFooterAdapter.AttachmentsFooterListener
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils

/**
 * View which displays a single form attachment together with its upload status.
 */
class AttachmentsFileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {

    private lateinit var panelView: View
    private lateinit var fileNameView: AppCompatTextView
    private lateinit var fileSizeView: AppCompatTextView
    private lateinit var fileIconView: AppCompatImageView
    private lateinit var fileStatusIcon: AppCompatImageView
    private lateinit var deleteButton: AppCompatImageView
    /**
     * Takes the badge's place while the file is uploading or downloading.
     */
    private lateinit var progressFileStatus: ProgressBar

    /**
     * Runs before any setFileInfo call; touching the lateinit views earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        initViews()
    }

    private fun initViews() {
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below search them.
        inflate(context, R.layout.item_form_attachments_layout, this)
        panelView = findViewById(R.id.panelView)
        fileIconView = findViewById(R.id.imgFileIcon)
        fileNameView = findViewById(R.id.txtFileName)
        fileSizeView = findViewById(R.id.txtFileSize)
        deleteButton = findViewById(R.id.btnDelete)
        fileStatusIcon = findViewById(R.id.imgFileStatus)
        progressFileStatus = findViewById(R.id.progressFileStatus)
    }

    /**
     * A null fileInfo changes nothing and leaves whatever an earlier call displayed. The position
     * is captured here and handed back when delete is tapped.
     */
    fun setFileInfo(
        fileInfo: MessageFileInfo?,
        listener: AttachmentsFooterListener,
        position: Int,
        attachmentFormType: Int,
        isFormSubmit: Boolean
    ) {
        fileInfo?.run {
            fileNameView.text = fileName
            // With a null fileSize the size text is not overwritten and keeps its previous value.
            fileSize?.let {
                fileSizeView.text = ZmFileUtils.formatFileSize(context, it.toLong())
            }
            // The type icon comes from the MIME type looked up from the file name.
            fileIconView.setImageResource(ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(fileName)))
            // Badge shown, progress hidden and badge disabled by default; the branches below
            // change only what their state needs.
            progressFileStatus.visibility = View.GONE
            fileStatusIcon.visibility = View.VISIBLE
            deleteButton.isEnabled = !isFormSubmit
            fileStatusIcon.isEnabled = false
            // 判断文件状态
            if (fileInfo.localReqId == null) {
                // With no local request id, the badge shows done after the form is submitted and
                // preupload before it.
                if (isFormSubmit){
                    fileStatusIcon.setImageResource(R.drawable.zm_filebadge_done)
                }else{
                    fileStatusIcon.setImageResource(R.drawable.zm_filebadge_preupload)
                }
            } else {
                // The error flag is checked before fileStatus, so an errored file shows the error
                // badge even if its status is SUCCESS.
                if (fileInfo.isError){
                    fileStatusIcon.setImageResource(R.drawable.zm_filebadge_error)
                    fileSize?.let {
                        fileSizeView.text = resources.getString(
                            R.string.zm_file_send_fail,
                            ZmFileUtils.formatFileSize(context, it.toLong())
                        )
                    }
                    // Enabling the badge lets a tap reach onFileClick; in the other states it
                    // stays disabled, so a listener left from an earlier bind does not fire.
                    fileStatusIcon.isEnabled = true
                    fileStatusIcon.setOnClickListener { listener.onFileClick(fileInfo) }
                }else{
                    // Any status not listed falls through and keeps the defaults set above.
                    when (fileInfo.fileStatus) {
                        FileStatus.DEFAULT, FileStatus.PREUPLOAD -> {
                            fileStatusIcon.setImageResource(R.drawable.zm_filebadge_preupload)
                        }
                        FileStatus.SUCCESS -> {
                            fileStatusIcon.setImageResource(R.drawable.zm_filebadge_done)
                        }
                        FileStatus.FAIL -> {
                            fileStatusIcon.setImageResource(R.drawable.zm_filebadge_error)
                            fileSize?.let {
                                fileSizeView.text = resources.getString(
                                    R.string.zm_file_send_fail,
                                    ZmFileUtils.formatFileSize(context, it.toLong())
                                )
                            }
                            fileStatusIcon.isEnabled = true
                            fileStatusIcon.setOnClickListener { listener.onFileClick(fileInfo) }
                        }
                        FileStatus.UPLOADING, FileStatus.DOWNLOADING -> {
                            // Delete is turned off during a transfer even before the form is
                            // submitted.
                            deleteButton.isEnabled = false
                            fileStatusIcon.visibility = View.GONE
                            progressFileStatus.visibility = View.VISIBLE
                            // Both sizes are needed; for example 512000 of 1048576 bytes shows
                            // both formatted values in the progress string, while a missing one
                            // keeps the plain size text.
                            if (currentSize != null && totalSize != null) {
                                fileSizeView.text = resources.getString(
                                    R.string.zm_file_upload_progress,
                                    ZmFileUtils.formatFileSize(context, currentSize!!.toLong()),
                                    ZmFileUtils.formatFileSize(context, totalSize!!.toLong())
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // Set for every non-null file even when delete is disabled; a disabled view does not
            // perform the click.
            deleteButton.setOnClickListener { listener.onFileRemove(position, fileInfo) }
        }
    }
}
