/*
 * A shared no-op (Long, String, String) -> Unit function object that ignores all arguments.
 */
package us.zoom.contactscenter.viewmodel.im

/**
 * onFileUploaded 的空回调
 */
internal object OnFileUploaded : (Long, String, String) -> Unit {
    override fun invoke(id: Long, reqId: String, fileId: String) {
    }
}
