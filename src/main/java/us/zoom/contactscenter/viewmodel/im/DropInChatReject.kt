/*
 * A shared no-op (Long) -> Unit function object that ignores the id it receives.
 */
package us.zoom.contactscenter.viewmodel.im

/**
 * dropInChatReject 的空回调
 */
internal object DropInChatReject : (Long) -> Unit {
    override fun invoke(id: Long) {
    }
}
