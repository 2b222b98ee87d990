/*
 * A shared no-op (Long, String) -> Unit function object that ignores both arguments.
 */
package us.zoom.contactscenter.viewmodel.im

/**
 * onFileUploadFailed 的空回调
 */
internal object OnFileUploadFailed : (Long, String) -> Unit {
    override fun invoke(id: Long, reqId: String) {
    }
}
