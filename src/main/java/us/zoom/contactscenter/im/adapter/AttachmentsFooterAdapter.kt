/*
 * Supplies a RecyclerView with one footer item that holds a form's attachment panel: a choose
 * link, a notice text and a vertical list of file views. setFileList stores the files and the
 * submit state. binding hides the panel when formType is 0, and otherwise lays out one
 * AttachmentsFileView per file. Add, click and remove events go back to the listener. setFileList
 * does not notify the RecyclerView, so the caller must trigger a rebind to show the change.
 */
package us.zoom.contactscenter.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.im.view.AttachmentsFileView
import us.zoom.contactscenter.util.ZmUIUtils

class AttachmentsFooterAdapter(
    private val listener: AttachmentsFooterListener,
    val formType: Int
) :
    RecyclerView.Adapter<AttachmentsFooterAdapter.AttachmentsFooterViewHolder>() {

    /**
     * The adapter's own list; for a non-empty input it is a copy, so later edits to the caller's
     * list don't show up.
     */
    private var fileList: MutableList<MessageFileInfo> = mutableListOf()

    private var isFormSubmit: Boolean = false

    interface AttachmentsFooterListener {
        fun onAddClick()

        fun onFileRemove(position: Int, fileInfo: MessageFileInfo)

        fun onFileClick(fileInfo: MessageFileInfo)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentsFooterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_form_attachments_footer, parent, false)
        return AttachmentsFooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentsFooterViewHolder, position: Int) {
        holder.bind(fileList, listener, formType, isFormSubmit)
    }

    /**
     * The count is always one, whatever the number of files, because all files are drawn inside
     * the single footer.
     */
    override fun getItemCount() = 1

    fun setFileList(files: MutableList<MessageFileInfo>?, isSubmit: Boolean) {
        fileList.clear()
        // A non-empty list is copied element by element, while an empty one replaces the stored
        // list reference; null leaves the cleared list.
        if (files.isNullOrEmpty()) {
            files?.let { fileList = it }
        } else {
            files.forEach { fileList.add(it) }
        }
        isFormSubmit = isSubmit
    }

    class AttachmentsFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val chooseText: AppCompatTextView
        private val fileNoticeText: AppCompatTextView
        private val fileListView: LinearLayout
        private val attachmentPanel: ConstraintLayout

        init {
            chooseText = itemView.findViewById(R.id.chooseTxt)
            fileNoticeText = itemView.findViewById(R.id.fileNoticeTxt)
            fileListView = itemView.findViewById(R.id.file_lists)
            attachmentPanel = itemView.findViewById(R.id.attachmentPanel)
        }

        fun bind(
            fileList: List<MessageFileInfo>,
            listener: AttachmentsFooterListener,
            attachmentFormType: Int,
            isFormSubmit: Boolean
        ) {
            // A form type of 0 hides the whole panel and skips all wiring, including the add click
            // listener.
            if (attachmentFormType == 0) {
                attachmentPanel.visibility = View.GONE
                return
            } else {
                attachmentPanel.visibility = View.VISIBLE
            }
            chooseText.setOnClickListener {
                listener.onAddClick()
            }
            // This must follow setOnClickListener, which makes the view clickable. With 9 files
            // the add link stops responding; with 8 it still works.
            chooseText.isClickable = fileList.size < MAX_ATTACHMENT_COUNT
            // If no application is available, the notice text is set to null.
            fileNoticeText.text = ZoomCCInterface.getApplication()?.getString(R.string.zm_form_attachment_ticket_type_notice_826565)
            renderFiles(fileList, listener, attachmentFormType, isFormSubmit)
        }

        private fun renderFiles(
            fileList: List<MessageFileInfo>,
            listener: AttachmentsFooterListener,
            attachmentFormType: Int,
            isFormSubmit: Boolean
        ) {
            // Old file views are removed here, so a list that becomes empty doesn't keep showing
            // stale rows.
            if (fileList.isEmpty()) {
                fileListView.removeAllViews()
                fileListView.visibility = View.GONE
                return
            }

            renderFileViews(fileList, listener, attachmentFormType, isFormSubmit)
        }

        private fun renderFileViews(
            fileList: List<MessageFileInfo>,
            listener: AttachmentsFooterListener,
            attachmentFormType: Int,
            isFormSubmit: Boolean
        ) {
            if (fileList.size <= 0) return

            fileListView.visibility = View.VISIBLE
            // Clearing before adding keeps a rebind from stacking duplicate rows.
            fileListView.removeAllViews()
            val count = fileList.size
            for (index in 0 until count) {
                fileList[index].let {
                    val content = AttachmentsFileView(fileListView.context)
                    // The index is passed so that a removal can report the file's position to the
                    // listener.
                    content.setFileInfo(it, listener, index, attachmentFormType, isFormSubmit)
                    val param = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Each row gets an 8 dp bottom margin, converted to pixels for the current
                    // density.
                    param.bottomMargin = ZmUIUtils.dpToPx(fileListView.context, 8f)
                    content.layoutParams = param
                    fileListView.addView(content)
                }
            }
        }

        companion object {

            private const val MAX_ATTACHMENT_COUNT = 9
        }
    }
}
