/*
 * A shared no-op (String, Long, Long) -> Unit function object that ignores the request id and
 * progress values.
 */
package us.zoom.contactscenter.viewmodel.im

/**
 * onProgressUpdate 的空回调
 */
internal object OnProgressUpdate : (String, Long, Long) -> Unit {
    override fun invoke(reqId: String, progress: Long, total: Long) {
    }
}
