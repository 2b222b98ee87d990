/*
 * A shared no-op (Long, String, CCIImMsg) -> Unit function object that ignores every argument.
 */
package us.zoom.contactscenter.viewmodel.im

import us.zoom.contactscenter.CCIImMsg

/**
 * onMsgSent 的空回调
 */
internal object OnMsgSent : (Long, String, CCIImMsg) -> Unit {
    override fun invoke(id: Long, reqId: String, msg: CCIImMsg) {
    }
}
