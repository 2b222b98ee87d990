/*
 * Shows a single file attached to a chat message and lets the user download, open, share or delete
 * it. parseArguments reads the file key, chat entry id and message id from the navigation
 * arguments, then looks up the message in LocalMsgRepository to pick the attachment. Most of the
 * other members work from that attachment (fileInfo) and msgId. showFileInfo draws one of three
 * states: an inline PDF, a download panel with progress, or an open-with-app panel. Downloads go
 * through DownloadUtil, and progress reaches the screen through
 * FileViewerViewModel.downloadResource; a successful result stores the local path in fileInfo and
 * redraws.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import databinding.FileContentBinding
import galrelia.ContextMenuAdapter
import java.io.File
import us.zoom.contactscenter.R
import us.zoom.contactscenter.common.ActionItem
import us.zoom.contactscenter.common.FileContentUtils
import us.zoom.contactscenter.common.setOnDebouncedClickListener
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.other.Status
import us.zoom.contactscenter.pdf.PDFView
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.LocaleUtils
import us.zoom.contactscenter.viewmodel.im.FileViewerViewModel

class CCFileContentFragment: IMBaseFragment(){

    companion object{
        const val TAG : String = "CCFileContentFragment"
        const val MSG_ID : String = "MSG_ID"
        const val CHAT_ENTRY_ID : String = "CHAT_ENTRY_ID"
        const val FILEKEY : String = "FILEKEY"
        const val MAX_FILE_SIZE: Long = 50 * 1024 * 1024
    }

    /**
     * Non-null only between onCreateView and onDestroyBinding; reading binding outside that window
     * throws, because the getter uses !!.
     */
    private var _binding: FileContentBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only when the message carries exactly one file, and it is the only gate on offering the
     * delete item.
     */
    private var isSentByMe: Boolean = false
    private var messageItem: MessageItem? = null
    private var fileInfo: MessageFileInfo? = null
    /**
     * Stays true after the first successful load, so repeated redraws do not reload the same PDF.
     */
    private var pdfLoaded: Boolean = false
    private var fileKey: String = ""
    private lateinit var msgId: String
    private lateinit var entryId: String
    private val viewModel: FileViewerViewModel by viewModels()




    /**
     * Each of these view accessors reads through binding, so they are only usable while the view
     * exists.
     */
    private val btnMain
        get() = binding.mainButton
    private val btnMoreOption
        get() = binding.moreOptionButton
    private val backButton
        get() = binding.backButton
    private val btnCancel
        get() = binding.cancelView
    private val panelFileProgress
        get() = binding.panelFileProgress
    private val pdfView
        get() = binding.pdfView
    private val fileProgressBar
        get() = binding.fileProgressBar
    private val fileTitleBar
        get() = binding.fileTitleBar
    private val txtFileTranslateSpeed
        get() = binding.txtFileTranslateSpeed
    private val fileContent
        get() = binding.fileContent
    private val fileNameView
        get() = binding.fileName
    private val fileTypeIconView
        get() = binding.fileTypeIcon
    private val fileLayout
        get() = binding.fileLayout

    private val txtTitle
        get() = binding.txtTitle

    override fun initListeners() {

        btnMoreOption.setOnDebouncedClickListener {
            showMenu()
        }

        backButton.setOnDebouncedClickListener {
            Navigation.findNavController(backButton).navigateUp()
        }

        // Opens the file only if it is marked SUCCESS and is still on disk; a file removed after
        // download falls through to a fresh download. Nothing happens when fileInfo is null.
        btnMain.setOnDebouncedClickListener {
            fileInfo?.let { fileInfo ->
                if (fileInfo.fileStatus == FileStatus.SUCCESS && FileContentUtils.fileExists(fileInfo.filePath)) {
                    FileContentUtils.openFile(fileInfo.filePath)
                } else {
                    startDownload()
                }
            }
        }
        btnCancel.setOnDebouncedClickListener {
            cancelFileDownload()
        }

    }



    /**
     * Picks the attachment to show. With several files, the one whose key matches fileKey is used,
     * and no match leaves fileInfo null. With exactly one file, that file is used whatever its
     * key, and msgId is replaced by the server message id. With no message or no files, fileInfo
     * stays null and nothing is drawn.
     */
    override fun parseArguments() {
        arguments?.let {
            fileKey = FileContentFragmentArgs.fromBundle(it).filekey ?: ""
            entryId =  FileContentFragmentArgs.fromBundle(it).chatEntryId ?:""
            msgId =  FileContentFragmentArgs.fromBundle(it).msgId ?:""

            messageItem = LocalMsgRepository.instance.getByServerMsgId(entryId, msgId)
            messageItem?.let {
                val fileList = it.fileList ?: emptyList()
                val fileCount = fileList.size

                if (fileCount > 1) {
                    it.fileList?.firstOrNull { fileInfo -> fileInfo.fileKey == fileKey }?.let { fileInfo ->
                        this.fileInfo = fileInfo
                    }
                } else if(fileCount == 1 )  {
                    fileInfo = it.fileList?.first()
                    msgId = it.serverMsgId ?:""
                    isSentByMe = it.isSendByMe
                }

            }
        }

    }

    override fun observeViewModel() {
        // Emissions for other messages are dropped by the msgId check, so one screen is not
        // changed by another message's download. LOADING only adjusts the progress widgets without
        // a full redraw. SUCCESS copies the local path into fileInfo with status SUCCESS, so the
        // redraw and later taps treat the file as present. Any other status redraws from the
        // unchanged fileInfo.
        viewModel.downloadResource.observe(this) { resource ->
            val status = resource.status
            val data = resource.data
            if (!ZmStringUtils.equalsNullSafe(msgId, data?.msgId)) return@observe

            if (status == Status.LOADING) {
                btnMain.visibility = View.GONE
                btnCancel.visibility = View.VISIBLE
                fileProgressBar.visibility = View.VISIBLE
                data?.progress?.let {
                    fileProgressBar.progress = it.toInt()
                }
            } else if (status == Status.SUCCESS) {
                fileInfo =  fileInfo?.copy(filePath = data?.localPath ,fileStatus = FileStatus.SUCCESS)
                updateFileView()
            } else {
                updateFileView()
            }
        }
    }

    override fun initViews() {

        // The listener is attached before the first redraw, which may already load a PDF.
        pdfView.setListener(PdfViewListener())
        updateFileView()

    }


    // Builds menu items based on file info and sender status
    private fun buildMenuItems(): MutableList<ActionItem> {
        // Item ids are the codes handleAction switches on: 5 share, 7 open with app, 1 delete. For
        // example, an own message with status SUCCESS, a file on disk and an app able to open it
        // yields share, open and delete, in that order.
        val items = mutableListOf<ActionItem>()
        items.add(
            ActionItem(
                getString(R.string.zm_btn_share),
                5,
            )
        )

        fileInfo?.let {
            // Only add "open with app" if the file is supported and an app can open it
            if (FileContentUtils.fileExists(it.filePath) &&
                activity != null && ZmMimeTypeUtils.canOpenFile(activity, File(it.filePath))
            ) {
                items.add(
                    ActionItem(
                        getString(R.string.zm_btn_open_with_app_14906),
                        7,
                    )
                )
            }

            // Add delete only for own messages whose file transfer succeeded or failed
            if (FileContentUtils.fileExists(it.filePath) &&
                isSentByMe && (it.fileStatus == FileStatus.SUCCESS || it.fileStatus == FileStatus.FAIL)
            ) {
                items.add(
                    ActionItem(
                        getString(R.string.zm_btn_delete),
                        1,
                        resources.getColor(R.color.zm_v2_txt_desctructive)
                    )
                )
            }
        }

        return items
    }


    private fun showMenu() {
        // Shows nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        val menuAdapter = ContextMenuAdapter<ActionItem>(activity)
        val items = buildMenuItems()
        if (items.isEmpty()) return
        menuAdapter.setData(items)
        // The tapped position is mapped back through the adapter to its ActionItem before
        // dispatch.
        SimpleReactionContextMenuDialog.newBuilder(activity)
            .setAdapter(menuAdapter) { _, position ->
                menuAdapter.getItem(position)?.let { handleAction(it) }
            }
            .show(childFragmentManager)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FileContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Frees the PDF view's resources when the view hierarchy is torn down.
        pdfView.release()

        super.onDestroyView()
    }

    private fun isPdf(fileName: String): Boolean {
        // Lowercasing with the current locale makes the check case-insensitive, so "Report.PDF"
        // matches; an empty name returns false.
        return if (!ZmStringUtils.isNullOrEmptyString(fileName)) {
            fileName.lowercase(LocaleUtils.getCurrentLocale()).endsWith(".pdf")
        } else {
            false
        }
    }


    private fun cancelFileDownload() {
        // Cancels by file key, and only when name, key and URL are all present and msgId is not
        // empty; otherwise the tap does nothing.
        fileInfo?.let { fileInfo ->
            if (!fileInfo.fileName.isNullOrEmpty() && !fileInfo.fileKey.isNullOrEmpty() && !fileInfo.fileUrl.isNullOrEmpty()) {
                if (msgId.isNotEmpty()) {
                    DownloadUtil.instance().cancelDownload(fileInfo.fileKey)

                }
            }

        }

    }

    private fun loadPdf(filePath: String)
    {
        // pdfLoaded takes the boolean returned by load, so a false result lets a later redraw try
        // again. A thrown exception is swallowed and also leaves the flag false.
        if (ZmStringUtils.isNullOrEmptyString(filePath)) return
        if (pdfLoaded) return
        try {
            pdfLoaded = pdfView.load(filePath, null)
        }
        catch (e: Exception) {
            return
        }
    }


    private fun unshareFile(filePath: String) {
        val errorMessage = getString(R.string.zm_alert_unshare_file_failed)
        // Returns silently if the fragment has no activity or fragment manager. Otherwise the
        // message item id, entry id and nav controller go to the confirm dialog along with the
        // file path.
        val activity = activity ?: return
        val fragmentManager = fragmentManager ?: return
        FileContentUtils.showDeleteConfirmDialog(
            filePath ,
            messageItem?.itemId,
            entryId,
            errorMessage,
            Navigation.findNavController(this.requireView()),
            activity,
            fragmentManager)
    }

    private fun startDownload(){
        fileInfo?.let { fileInfo ->
            if (!fileInfo.fileName.isNullOrEmpty() && !fileInfo.fileKey.isNullOrEmpty() && msgId.isNotEmpty()) {

                if (fileInfo.fileUrl.isNullOrEmpty() && !fileInfo.fileKey.isNullOrEmpty()) {
                    // When no URL is known yet, the repository is asked to update the message and
                    // this tap starts no download.
                    messageItem?.let {
                        LocalMsgRepository.instance.updateMsgWhenFileUrlGot(entryId, it)
                    }
                    return
                }
                fileInfo.fileUrl?.let {
                    // Passes the entry id, msgId, key, URL and name to the downloader.
                    DownloadUtil.instance().downloadFile(entryId, msgId, fileInfo.fileKey, it, fileInfo.fileName)
                }

            }
        }

    }

    private fun updateFileView(){
        // Only attachments of type FileType.OTHER are drawn; other types leave the views as they
        // are.
        fileInfo?.let {info->
            when(info.fileType){
                FileType.OTHER->{
                    showFileInfo(info)
                }else ->{

                }
            }

        }

    }
    /**
     * The parameter shadows the fileContent view property. The branches are tested in order: a PDF
     * path goes to the inline viewer even if another branch would match. Next, a known URL with
     * status other than SUCCESS shows the download panel, even if a file exists on disk. Otherwise
     * an existing file shows the open-with-app panel.
     */
    private fun showFileInfo(fileContent: MessageFileInfo?) {
        fileContent?.let { content ->
            fileLayout.visibility = View.VISIBLE

            // The more-options menu is offered only when a local copy exists.
            btnMoreOption.visibility =if (FileContentUtils.fileExists(content.filePath)) View.VISIBLE else View.GONE


            if (!fileContent.filePath.isNullOrEmpty() && isPdf(fileContent.filePath)) {
                loadPdf(fileContent.filePath)
                pdfView.visibility =  View.VISIBLE
                txtTitle.visibility =  View.VISIBLE
                txtTitle.text = fileContent.fileName
                panelFileProgress.visibility = View.GONE
                btnCancel.visibility = View.GONE
                // INVISIBLE rather than GONE keeps these widgets' layout space while they are
                // hidden.
                btnMain.visibility =  View.INVISIBLE
                txtFileTranslateSpeed.visibility =  View.INVISIBLE
                fileProgressBar.visibility = View.INVISIBLE

            } else if (!fileContent.fileUrl.isNullOrEmpty() && fileContent.fileStatus != FileStatus.SUCCESS) {
                pdfView.visibility =  View.GONE
                btnCancel.visibility =  View.GONE
                txtTitle.visibility =  View.VISIBLE
                panelFileProgress.visibility =  View.VISIBLE
                btnMain.visibility =  View.VISIBLE
                btnMain.setText(R.string.zm_btn_download)
                txtTitle.text = fileContent.fileName
                fileNameView.text =fileContent.fileName
                fileTypeIconView.setImageResource(ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(fileContent.fileName)))

                // Only DOWNLOADING shows the bar, as a percentage: currentSize 3,500,000 of
                // totalSize 10,000,000 gives 35 by integer division. A zero total is skipped to
                // avoid dividing by zero, and widening to Long before multiplying keeps the
                // product from overflowing an Int.
                when (fileContent.fileStatus) {
                    FileStatus.DOWNLOADING -> {
                        fileProgressBar.visibility =  View.VISIBLE

                        fileContent.totalSize?.let {
                            val totalSize = it.toLong()
                            if (totalSize != 0L) {
                                fileContent.currentSize?.let {
                                    fileProgressBar.progress =  (it.toLong() * 100 / totalSize).toInt()
                                }
                            }
                        }
                    }
                    else -> {
                        fileProgressBar.visibility =  View.GONE
                    }
                }
            }
            else if (FileContentUtils.fileExists(fileContent.filePath)) {
                btnMain.visibility =   View.VISIBLE
                pdfView.visibility = View.GONE
                fileProgressBar.visibility = View.INVISIBLE
                btnCancel.visibility = View.INVISIBLE

                fileTypeIconView.setImageResource(ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(fileContent.fileName)))
                fileNameView.text =fileContent.fileName
                btnMain.setText(R.string.zm_btn_open_with_app_14906)

                // With no fileSize, the size label keeps whatever visibility and text it had
                // before.
                fileContent.fileSize?.let {fileSize ->
                    val totalSize = fileSize.toLong()
                    txtFileTranslateSpeed.visibility = View.VISIBLE
                    txtFileTranslateSpeed.text = ZmFileUtils.formatFileSize(activity, totalSize)
                }

            }
            else if (FileContentUtils.fileExists(fileContent.filePath)) {
                btnMain.visibility =   View.VISIBLE
                txtFileTranslateSpeed.visibility =   View.VISIBLE
                pdfView.visibility = View.GONE
                fileProgressBar.visibility = View.INVISIBLE
                btnCancel.visibility = View.INVISIBLE

                fileTypeIconView.setImageResource(ZmMimeTypeUtils.getIconRes(ZmMimeTypeUtils.getMimeTypeByPath(fileContent.fileName)))
                fileNameView.text = fileContent.fileName
                btnMain.setText(R.string.zm_btn_open_with_app_14906)

                txtFileTranslateSpeed.text = fileContent.fileSize?.let { fileSize ->
                    ZmFileUtils.formatFileSize(activity, fileSize.toLong())
                }

            }




        }
    }
    /**
     * Checks again that the file is on disk at tap time, so an action picked after the file
     * vanished does nothing. Ids that do not match 1, 5 or 7 are ignored.
     */
    private fun handleAction(item: ActionItem){

        fileInfo?.let { file ->
            file.filePath?.let { path ->
                if(FileContentUtils.fileExists(path)){
                    when(item.id) {
                        1 -> unshareFile(path)
                        5 -> FileContentUtils.shareFile(context, path)
                        7 -> FileContentUtils.openFile(path)
                        else -> {  }
                    }
                }
            }
        }

    }


    override fun onDestroyBinding() {
        // Drops the view references once the view is destroyed; later binding reads throw.
        _binding = null
    }

    /**
     * Both callbacks do nothing; loadPdf relies on the return value of load instead.
     */
    internal class PdfViewListener : PDFView.Listener {
        override fun onLoadSuccess() = Unit

        override fun onLoadFailed() = Unit
    }
}
