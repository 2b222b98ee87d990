/*
 * Immutable download record keyed by message id, with optional local path, error text and
 * progress.
 */
package us.zoom.contactscenter.data

data class DownloadItem(
        val msgId: String,
        val localPath: String? = null,
        val errorInfo: String? = null,
        val progress: Int? = null
)
