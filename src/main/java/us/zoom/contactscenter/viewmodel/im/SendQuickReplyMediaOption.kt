/*
 * A message-sent callback that passes its stored media to option only when id is 0 and reqId is
 * non-empty; msg is ignored.
 */
package us.zoom.contactscenter.viewmodel.im

import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMMsgMedia

/**
 * 快捷回复媒体选项，消息发送成功时回调 option(media)
 */
internal class SendQuickReplyMediaOption(
    private val option: (CCIMMsgMedia) -> Unit,
    private val media: CCIMMsgMedia
) : (Long, String, CCIImMsg) -> Unit {
    override fun invoke(id: Long, reqId: String, msg: CCIImMsg) {
        if (id == 0L && reqId.isNotEmpty()) {
            option(media)
        }
    }
}
