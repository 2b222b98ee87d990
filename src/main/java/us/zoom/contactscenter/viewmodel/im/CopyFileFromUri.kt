/*
 * Copies the content behind a Uri into a temp file on the IO dispatcher and returns that file's
 * path. It returns null when there is no application, no Uri or no file info, or when the copy
 * fails.
 */
package us.zoom.contactscenter.viewmodel.im

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmFileUtils

/**
 * 通过Uri复制文件
 * @param uri 文件Uri
 * @return 复制到APP内部的文件路径
 */
internal suspend fun copyFileFromUri(uri: Uri?, isSend:Boolean): String? = withContext(Dispatchers.IO) {
    val context = ZoomCCInterface.application ?: return@withContext null
    var newFilePath: String? = null
     if (uri == null) return@withContext null
     val fileInfo = ZmFileUtils.getFileInfo(context, uri)
     fileInfo?.let{
         // The temp name comes from the Uri's display name, and isSend is passed through to
         // createTempFile.
         val path = AppUtil.createTempFile(it.displayName, true, isSend)
         if (ZmFileUtils.copyUriToFile(context, uri, path)) {
             newFilePath = path
         }
     }
    newFilePath
}
