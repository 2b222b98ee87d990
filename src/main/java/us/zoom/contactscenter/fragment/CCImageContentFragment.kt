/*
 * Shows one image file from a chat message full screen and offers a context menu to share it, save
 * it to the gallery, open it in another app or delete it. onReadArguments looks up the message in
 * LocalMsgRepository and picks the MessageFileInfo to show. refresh then renders it as a scalable
 * bitmap or as a GIF. Menu taps go through onMenuItemSelected; saving may first pass through the
 * storage permission launcher. The copy runs on the IO executor, and the outcome is posted back
 * through handler to show a snackbar.
 */
package us.zoom.contactscenter.fragment

import android.Manifest
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import lanvalor.FragmentImageContentBinding
import galdevel.AppExecutors
import galrelia.ContextMenuAdapter
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.common.ActionItem
import us.zoom.contactscenter.common.FileContentUtils
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.photopicker.ZmIMUtils
import us.zoom.contactscenter.photopicker.ZMGifView
import us.zoom.contactscenter.util.BitmapDecoder
import us.zoom.contactscenter.util.PermissionUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel
import us.zoom.contactscenter.viewmodel.im.CCChatViewModelFactory

/**
 * Displays an image sent in a chat conversation
 */
class CCImageContentFragment :
    CCBaseFragment() {

    private var _binding: FragmentImageContentBinding? = null
    /**
     * Throws if read before onCreateView or after onRelease clears _binding, so every view getter
     * below is only usable while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily and scoped to the host activity; the factory reads entryId at that moment, so
     * the first access must come after onReadArguments has assigned it or the lateinit read
     * throws.
     */
    private val viewModel: CCChatViewModel by activityViewModels {
        CCChatViewModelFactory(entryId)
    }
    private var progressDialog: ProgressDialog? = null
    /**
     * Carries save results from the IO thread back to the thread that constructed the fragment;
     * onDestroyView clears its queue.
     */
    private val handler: Handler = Handler()

    private var extraText: String? = null
    private var sentByMe = false
    private lateinit var entryId: String
    lateinit var msgId: String

    /** The message item that contains this image */
    private var messageItem: MessageItem? = null

    /** The file info for the image being displayed */
    private var fileInfo: MessageFileInfo? = null

    /**
     * Replaced by the argument value in onReadArguments, which may be null when the bundle has no
     * file key.
     */
    private var fileKey: String? = ""

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed. The callback ignores the per-permission results and re-checks through
     * PermissionUtils instead.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        // Save the image as we may have been granted access
        saveImageIfPermitted()
    }

    override fun onSetupListeners() {
        binding.btnClose.setOnClickListener { v: View? ->
            Navigation.findNavController(
                binding.btnClose
            )
                .navigateUp()
        }
        // Every menu built here contains at least the share entry, so the dialog is always
        // offered.
        binding.btnMore.setOnClickListener { v: View? -> showShareMenu() }
    }

    override fun onReadArguments() {
        val args = arguments
        if (args != null) {
            fileKey = args.getString(ARG_FILE_KEY)

            // Missing ids become empty strings so the lateinit entryId is always assigned whenever
            // a bundle exists.
            entryId = args.getString(ARG_CHAT_ENTRY_ID) ?: ""
            msgId = args.getString(ARG_MSG_ID) ?: ""
            val repo = LocalMsgRepository.instance
            messageItem = repo.getByServerMsgId(entryId, msgId)


            if (messageItem != null) {
                // With several attachments, fileKey selects the one to show; the return inside
                // forEach exits onReadArguments as soon as a match is found, and fileInfo stays
                // null if none matches.
                if ((messageItem!!.fileList?.size ?: 0) > 1) {
                    // Grab the file info from this conversation item
                    messageItem!!.fileList?.forEach {
                        if (it.fileKey == fileKey) {
                            fileInfo = it
                            return
                        }
                    }
                } else if ((messageItem!!.fileList?.size ?: 0) == 1) {
                    // Grab the file info from this conversation item
                    fileInfo = messageItem!!.fileList?.first()
                    // Incoming message id from server
                    msgId = messageItem!!.serverMsgId?:""
                    sentByMe = messageItem!!.isSendByMe
                }
            }
        }
    }

    /**
     * Remove the file from the conversation
     *
     * @param filePath The path of the shared file
     */
    fun unshareFile(filePath: String) {
        // Failure text handed to the confirm dialog; the call is skipped silently when the
        // fragment has no activity or fragment manager.
        val uiTips = getString(R.string.zm_alert_unshare_file_failed)
        val activity = activity
        if (activity != null) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                FileContentUtils.showDeleteConfirmDialog(
                    filePath,
                    messageItem?.itemId,
                    entryId,
                    uiTips,
                    Navigation.findNavController(requireView()),
                    activity,
                    fragmentManager
                )
            }
        }
    }


    /**
     * Saves the currently selected image to the gallery.
     */
    private fun saveImage(filePath: String) {
        // Three gates run in order: image MIME type, the ZmIMUtils allow check, then size. Only
        // the size gate gives feedback, for example a 60 MiB file exceeds the 52,428,800-byte
        // limit and shows the restriction message.
        if (!ZmMimeTypeUtils.isImageFile(filePath)) return
        if (!ZmIMUtils.isAllowed(activity, "", filePath, false)) {
            return
        }
        if (!ZmIMUtils.isSizeWithinLimit(MAX_FILE_SIZE, filePath)) {
            ZmIMUtils.showFileSizeRestriction(activity, MAX_FILE_SIZE)
            return
        }
        // The copy runs off the main thread; the runnable holds the fragment to read its activity
        // and post the result.
        AppExecutors.executeIo(
            SaveImageRunnable(
                filePath,
                this
            )
        )
    }

    private class SaveImageRunnable(
        private val path: String,
        private val fragment: CCImageContentFragment
    ) : Runnable {
        override fun run() {
            val file = File(path)
            // Under scoped storage the file goes through MediaStore; a null URI or a failed insert
            // falls through to the failure result at the end of run.
            if (ZmFileUtils.isScopedStorage()){
                val context = ZoomCCInterface.application?:return
                val uri = ZmFileUtils.getUri(context,file)
                if (uri != null && ZmFileUtils.insertIntoMediaStore(context,file, uri)) {
                    showResult(true)
                    return
                }
            }else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val newName = dir.path + File.separator + file.name
                val newFile = File(newName)
                // A non-empty file with the same name already in Pictures counts as saved, and no
                // copy is made.
                if (newFile.exists() && newFile.length() > 0) {
                    showResult(true)
                    return
                }
                try {
                    FileInputStream(file).use { fis ->
                        fis.channel.use { source ->
                            FileOutputStream(newFile).use { fos ->
                                fos.channel.use { target ->
                                    val size = source.size()
                                    // Copies the whole source channel from position 0; a count of
                                    // 0 is treated as failure.
                                    val transCount = target.transferFrom(source, 0, size)
                                    if (transCount > 0) {
                                        // This return leaves run entirely, so no result is posted
                                        // when the fragment has lost its activity; the use blocks
                                        // still close all streams.
                                        val activity = fragment.activity ?: return
                                        ZmMimeTypeUtils.addToGallery(
                                            activity,
                                            newFile,
                                            ZmMimeTypeUtils.getMimeTypeByPath(newName)
                                        )
                                        showResult(true)
                                        return
                                    }
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            showResult(false)
        }

        private fun showResult(ret: Boolean) {
            // Posted so the snackbar is built on the handler's thread rather than the IO thread.
            fragment.handler.post { fragment.showSaveResult(ret) }
        }
    }

    private fun showShareMenu() {
        val activity = activity
        if (activity != null) {
            val adapter = ContextMenuAdapter<ActionItem>(activity)
            val items = buildMenuItems()

            if (items.isEmpty()) return
            adapter.setData(items)

            val manager = childFragmentManager
            SimpleReactionContextMenuDialog.newBuilder(activity)
                .setAdapter(adapter) { _, i ->
                    val item = adapter.getItem(i) as ActionItem?
                    if (item != null) {
                        // Selection is handed over by menu id; the adapter item is checked for
                        // null before dispatch.
                        onMenuItemSelected(item)
                    }
                }
                .show(manager)
        }
    }

    private fun saveImageIfPermitted() {
        // Called from the permission callback, so it saves fileInfo's current path rather than the
        // path that was tapped.
        val hasGranted = PermissionUtils.ensureWritePermissions(this)
        if (hasGranted && fileInfo != null) {
            // Try to save the image again now that permission has been granted
            fileInfo!!.filePath?.let { saveImage(it)}
        }
    }

    private fun saveImageWithPermission(filePath: String) {
        // If write permission is already held the save starts at once; otherwise the launcher
        // asks, and its callback retries through saveImageIfPermitted.
        if (PermissionUtils.ensureWritePermissions(this)) {
            saveImage(filePath)
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * Return a list of the menu items that will be displayed
     *
     * Menu actions: 1 delete, 4 save image, 5 share, 7 open with app
     *
     * @return The menu items for the share menu
     */
    private fun buildMenuItems(): List<ActionItem> {
        val result = mutableListOf<ActionItem>()

        // Share (id 5) is added first and unconditionally; the other entries follow in the order
        // save, open, delete.
        result.add(ActionItem(getString(R.string.zm_btn_share), 5))

        // Without file info only share is listed, and onMenuItemSelected then returns early
        // because there is no path.
        if (fileInfo == null) return result

        // Only allow saving an image
        if (fileInfo!!.fileType == FileType.IMAGE && FileContentUtils.fileExists(fileInfo!!.filePath)) {
            if (ZmMimeTypeUtils.isImageFile(fileInfo!!.filePath)) {
                result.add(
                    ActionItem(
                        getString(R.string.zm_mm_btn_save_image),
                        4
                    )
                )
            }
        }

        // Open with app (id 7) needs the file on disk and an app able to handle it.
        if (FileContentUtils.fileExists(fileInfo!!.filePath) &&
            ZmMimeTypeUtils.canOpenFile(activity, File(fileInfo!!.filePath))
        ) {
            result.add(
                ActionItem(getString(R.string.zm_btn_open_with_app_14906), 7)
            )
        }

        // Only allow deleting sent messages with sent/failed status
        if (FileContentUtils.fileExists(fileInfo!!.filePath) &&
            sentByMe &&
            (fileInfo!!.fileStatus == FileStatus.SUCCESS || fileInfo!!.fileStatus == FileStatus.FAIL)
        ) {
            result.add(
                ActionItem(
                    getString(R.string.zm_btn_delete), 1,
                    resources.getColor(R.color.zm_v2_txt_desctructive)
                )
            )
        }

        return result
    }

    private fun onMenuItemSelected(mi: ActionItem) {
        val filePath = fileInfo?.filePath ?: return

        // Existence is checked again at tap time because the file may have been removed after the
        // menu was built.
        if (FileContentUtils.fileExists(filePath)) {
            when (mi.id) {
                1 -> unshareFile(filePath)
                5 -> FileContentUtils.shareFile(context, filePath)
                7 -> FileContentUtils.openFile(filePath)
                4 -> saveImageWithPermission(filePath)
            }
        }
    }

    override fun refresh() {
        // Files of any other type are never rendered.
        if (fileInfo != null && fileInfo!!.fileType == FileType.IMAGE) {
            showImage(fileInfo!!)
        }
    }

    private val btnShare: ImageButton
        get() = binding.btnShare

    private val imageLayout: View
        get() = binding.imageLayout

    private val txtImgDes: TextView
        get() = binding.txtImgDes

    private val imgProgressBar: ProgressBar
        get() = binding.imgProgressBar

    private val imgThumbnail: ImageView
        get() = binding.imgThumbnail

    private val imgGifView: ZMGifView
        get() = binding.imgGifView

    private val btnClose: ImageButton
        get() = binding.btnClose

    private val btnMore: ImageButton
        get() = binding.btnMore

    private val imgLayoutBottomBar: View
        get() = binding.imgLayoutBottomBar

    private val contentPanel: View
        get() = binding.panelContent

    private val txtImgName: TextView
        get() = binding.txtImgName

    private val imageProgressPanel: View
        get() = binding.imageProgressPanel

    private val imgTranslateSpeed: TextView
        get() = binding.imgTranslateSpeed

    private val txtMessage: TextView
        get() = binding.txtMessage

    private val imgLayoutTitleBar: View
        get() = binding.imgLayoutTitleBar

    val imageView: SubsamplingScaleImageView
        get() = binding.imageview

    private val txtFileSharees: TextView
        get() = binding.txtFileSharees

    private val viewPlaceHolder: View
        get() = binding.viewPlaceHolder

    /**
     * Display full screen image based off the file path
     */
    private fun showImage(fileItem: MessageFileInfo) {
        if (fileItem.filePath.isNullOrEmpty()) {
            return
        }
        // Resets visibility to the bitmap case first; the GIF branch then overrides it.
        imageLayout.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        imgGifView.visibility = View.GONE
        imageProgressPanel.visibility = View.GONE

        // Size text appears only when fileSize is known.
        fileItem.fileSize?.let {
            txtImgDes.text = ZmFileUtils.formatFileSize(activity, it.toLong())
        }

        // GIF detection uses the MIME type derived from the path, not the file contents.
        if ("image/gif" != ZmMimeTypeUtils.getMimeTypeByPath(fileItem.filePath)) {
            imageView.setMinimumDpi(MIN_DPI)
            // The whole file is decoded into one bitmap; if decoding returns null, the scale view
            // stays visible but empty.
            val bitmap = BitmapDecoder.decodeFile(
                fileItem.filePath, -1, false, false
            )
            bitmap?.let {
                imageView.setImage(ImageSource.bitmap(it))
            }

        } else {

            imageView.visibility = View.GONE
            imgGifView.setGifResourse(fileItem.filePath)
            // Only show the gif if it can be played
            val showGif = FileContentUtils.fileExists(fileItem.filePath)
            imgGifView.visibility = if (showGif) View.VISIBLE else View.GONE
            imageProgressPanel.visibility = if (showGif) View.GONE else View.VISIBLE
        }
    }

    private fun showSaveResult(bSaved: Boolean) {
        ZMSnackbarUtils.make(
            contentPanel,
            if (bSaved) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727,
            0
        ).show()
    }

    override fun onFragmentResume() {}
    override fun onRelease() {
        // After this, any binding-based getter throws until onCreateView runs again.
        _binding = null
    }

    override fun onFragmentStart() {}
    override fun onFragmentStop() {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentImageContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending save results so showSaveResult does not touch contentPanel after the view
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val TAG = "CCImageContentFragment"
        const val ARG_MSG_ID = "MSG_ID"
        const val ARG_CHAT_ENTRY_ID = "CHAT_ENTRY_ID"
        const val ARG_FILE_KEY = "FILEKEY"
        /**
         * 50 MiB, that is 50 × 1024 × 1024 = 52,428,800 bytes.
         */
        const val MAX_FILE_SIZE: Long = 50L * 1024 * 1024
        const val REQUEST_CODE_STORAGE = 3101
        /**
         * Passed to setMinimumDpi on the scale image view for non-GIF images.
         */
        const val MIN_DPI = 30

        const val DEFAULT_SIZE: Int = 200
        const val LARGE_LIMIT: Int = 1 * 1000 * 1000

        fun newInstance(
            msgId: String?,
            entryId: String,
            fileKey:String
        ): CCImageContentFragment {
            val fragment = CCImageContentFragment()
            val args = Bundle()
            // A null msgId is stored as null and read back as an empty string by onReadArguments.
            args.putString(ARG_MSG_ID, msgId)
            args.putString(ARG_CHAT_ENTRY_ID, entryId)
            args.putString(ARG_FILE_KEY, fileKey)
            fragment.arguments = args
            return fragment
        }
    }
}
