/*
 * A message-sent callback that runs option only when id is 0 and reqId is non-empty; msg is never
 * read.
 */
package us.zoom.contactscenter.viewmodel.im

import us.zoom.contactscenter.CCIImMsg

/**
 * 快捷回复文本选项，消息发送成功时回调 option
 */
internal class SendQuickReplyOption(
    private val option: () -> Unit,
) : (Long, String, CCIImMsg) -> Unit {
    override fun invoke(id: Long, reqId: String, msg: CCIImMsg) {
        if (id == 0L && reqId.isNotEmpty()) {
            option()
        }
    }
}
