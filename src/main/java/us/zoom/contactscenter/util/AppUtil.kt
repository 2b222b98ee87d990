/*
 * Helpers that derive file and directory paths from the application held by ZoomCCInterface,
 * create temp files through ZmFileUtils, and build the FileProvider authority. Every member reads
 * ZoomCCInterface.application each time it is called, so results follow whatever application is
 * set at that moment. When no application is set, most members return an empty string instead of
 * throwing. The share temp path and delShareTmp work as a pair: delShareTmp deletes only paths
 * that begin with the path shareTmpPath computes.
 */
package us.zoom.contactscenter.util

import android.content.Context
import java.util.UUID
import us.zoom.contactscenter.ZoomCCInterface

internal class AppUtil {
    companion object {
        /**
         * Empty string when no application is set.
         */
        val appPackageName: String
            get() = ZoomCCInterface.application?.packageName ?: ""

        /**
         * Delegates with a null extension.
         */
        fun createTempFile(prefix: String?, dir: String?): String {
            return createTempFile(prefix, dir, null)
        }

        fun createTempFile(prefix: String?, dir: String?, ext: String?): String {
            return ZoomCCInterface.application?.run {
                ZmFileUtils.createTempFile(this, prefix, dir, ext)
            } ?: ""
        }

        /**
         * This method is used to get the appropriate save location of storing the anything non-log files
         * @return String absolute path.
         */
        fun getDataPath(): String? = getDataPath(false, false)

        /**
         * This method is used to get the appropriate save location to make sure that all the
         * non-log files will be stored as expected.
         * @param isPrivate Boolean
         * @return String absolute path.
         */
        fun getDataPath(createIfNotExist: Boolean, isPrivate: Boolean): String? {
            // Argument order differs from this method's own: isPrivate comes before
            // createIfNotExist.
            return ZmFileUtils.getDataPath(ZoomCCInterface.application, isPrivate, createIfNotExist)
        }

        fun createTempFile(
            fileNameWithExt: String?,
            withRandomParentFolder: Boolean = true,
            replaceIllegalCorrect: Boolean = false
        ): String {
            // The return inside run returns from createTempFile itself, so a null name gives ""
            // even when an application exists.
            return ZoomCCInterface.application?.run {
                if (fileNameWithExt == null) {
                    return ""
                }
                // Unless replaceIllegalCorrect is true, each character other than a letter, digit,
                // dot or hyphen becomes an underscore, so "my report(1).pdf" is passed on as
                // "my_report_1_.pdf" under "cc_sdk_files".
                ZmFileUtils.createTempFile(
                    this,
                    if (replaceIllegalCorrect) fileNameWithExt else fileNameWithExt.replace(
                        "[^a-zA-Z\\d\\.\\-]".toRegex(), "_"),
                    "cc_sdk_files",
                    withRandomParentFolder
                )
            } ?: ""
        }

        /**
         * Same name handling as the overload above, but takes an explicit context and directory; a
         * null context or name gives "".
         */
        fun createTempFile(context: Context?,
        directoryName: String,
        fileNameWithExt: String?,
        withRandomParentFolder: Boolean = true,
        replaceIllegalCorrect: Boolean = false): String {
            if (context == null) {
                return ""
            }
            if (fileNameWithExt == null) {
                return ""
            }
            return ZmFileUtils.createTempFile(context,
                if(replaceIllegalCorrect) fileNameWithExt else fileNameWithExt.replace("[^a-zA-Z\\d\\.\\-]".toRegex(), "_"),
                directoryName, withRandomParentFolder)
        }

        /**
         * Uses getDataPath() without creating the directory, and falls back to
         * "/data/data/<package>/data" when it is null or empty.
         */
        fun getLogParentPath(context: Context): String? {
            val path = getDataPath()
            return if (path.isNullOrEmpty()) {
                "/data/data/${context.packageName}/data"
            } else {
                path
            }
        }

        val tempPath: String
            get() = ZoomCCInterface.application?.run {
                ZmFileUtils.getAttachmentDir(this)
            } ?: ""

        /**
         * Recomputed on each read: the cache dir's absolute path, or "/data/data/<package>/cache"
         * when there is none, with "/share" appended.
         */
        val shareTmpPath: String
            get() = "${ZoomCCInterface.application?.cacheDir?.takeIf {
                !ZmStringUtils.isNullOrEmpty(it.absolutePath)
            }?.absolutePath ?: "/data/data/${appPackageName}/cache"
            }/share"

        fun delShareTmp(path: String) {
            if (ZmStringUtils.isNullOrEmpty(path)) {
                return
            }
            // A path outside the share temp area is left alone.
            if (path.startsWith(shareTmpPath)) {
                ZmFileUtils.deleteFile(path)
            }
        }

        /**
         * Empty when no application is set, else for example "com.example.app.cci.CCFileProvider".
         */
        val fileProviderAuthority: String
            get() = ZoomCCInterface.application?.let { "${it.packageName}.cci.CCFileProvider" } ?: ""

        @JvmStatic
        fun getGUID(): String {
            return UUID.randomUUID().toString()
        }
    }
}
