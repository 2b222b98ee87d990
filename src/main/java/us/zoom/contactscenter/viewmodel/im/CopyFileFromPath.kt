/*
 * Copies an existing file at a given path into a new temp file on the IO dispatcher, returning the
 * temp path, or null when the path is empty, the file is missing or the copy fails.
 */
package us.zoom.contactscenter.viewmodel.im

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmFileUtils

/**
 * 通过文件路径复制文件
 * @param srcPath 文件路径
 */
internal suspend fun copyFileFromPath(srcPath :String?) :String? = withContext(Dispatchers.IO) {
    if(srcPath.isNullOrEmpty()) return@withContext null
    val file = File(srcPath)
    if (!file.exists()) return@withContext null
    // The temp file takes the source file's name.
    val path = AppUtil.createTempFile(file.name)
    return@withContext if (ZmFileUtils.copyFile(srcPath, path)) {
        path
    } else {
        null
    }
}
