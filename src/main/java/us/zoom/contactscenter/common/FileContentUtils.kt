/*
 * Groups file actions behind message screens: opening, sharing, checking that a file exists and
 * deleting a file message. The delete flow runs through showDeleteConfirmDialog, whose positive
 * button calls deleteFile. deleteFile then either removes the message through LocalMsgRepository
 * and leaves the screen, or shows alertText in a MessageDialogFragment. shareFile uses fileExists
 * as its guard before building a content URI through FileProvider.
 */
package us.zoom.contactscenter.common

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import dialog.CustomAlertDialog
import java.io.File
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.util.MessageDialogFragment
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import us.zoom.contactscenter.util.ZmStringUtils

/**
 * 文件内容工具类
 * 提供文件内容相关的操作
 */
class FileContentUtils {

    companion object {

        const val TAG = "CCFileContentUtils"

        /**
         * The cancel button has an empty handler, so it only dismisses the dialog. Delete passes
         * every argument straight on to deleteFile.
         */
        fun showDeleteConfirmDialog(filePath: String, itemId: String?, entryId: String,
                                    alertText: String, nav: NavController,
                                    activity: FragmentActivity, fragmentManager: FragmentManager) {
            CustomAlertDialog.Builder(activity)
                .setTitleRes(R.string.zm_sip_title_delete_message_117773)
                .setMessageRes(R.string.zm_msg_delete_confirm_249938)
                .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> }
                .setPositiveButton(R.string.zm_btn_delete) { _, _ -> deleteFile(filePath, itemId, entryId, alertText, nav, fragmentManager)
                }
                .create()
                .show()
        }

        fun openFile(filePath: String?) {
            // Uses the application context rather than a caller's context, so it does not depend
            // on a live screen.
            ZmMimeTypeUtils.openFile(ZoomCCInterface.application, filePath, false)
        }

        fun openLocalFile(context: Context, filePath: String?) {
            // A null path does nothing; any other path, including an empty one, is handed to
            // ZmMimeTypeUtils.
            if (null != filePath) {
                val file = File(filePath)
                ZmMimeTypeUtils.openFile(context, file.path, false)
            }
        }

        fun deleteFile(filePath: String?, itemId: String?, entryId: String,
                       alertText: String, nav: NavController, fragmentManager: FragmentManager) {
            // The message and its local file are removed and the screen closed only when both
            // itemId and filePath are non-empty.
            if (!ZmStringUtils.isNullOrEmpty(itemId) && !ZmStringUtils.isNullOrEmpty(filePath)) {
                LocalMsgRepository.instance.removeFileMessage(entryId, itemId, filePath)
                nav.navigateUp()
            } else if (ZmStringUtils.isNullOrEmpty(itemId)) {
                val alertMessageFragment: MessageDialogFragment =
                    MessageDialogFragment.newInstance(alertText, false) // 创建自定义的 DialogFragment
                alertMessageFragment.show(fragmentManager, MessageDialogFragment::class.java.name)
            }
        }

        /**
         * Offers the file to the apps that can receive it; nothing happens for a missing file.
         */
        fun shareFile(context: Context?, filePath: String?) {
            // The fileExists check makes filePath non-null and non-empty, so the later !! cannot
            // throw.
            if (context == null || !fileExists(filePath)) return
            val uri = FileProvider.getUriForFile(context, AppUtil.fileProviderAuthority, File(filePath!!))
            val intent = Intent(Intent.ACTION_SEND)
                .setType(ZmMimeTypeUtils.getMimeTypeByPath(filePath) ?: "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK lets the chooser start when context is not an Activity.
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun fileExists(filePath: String?): Boolean {
            // Short-circuits, so a null or empty path returns false without touching the file
            // system.
            return filePath != null && filePath.isNotEmpty() && File(filePath).exists()
        }
    }
}
