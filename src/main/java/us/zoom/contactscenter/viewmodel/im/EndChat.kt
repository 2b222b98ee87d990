/*
 * A shared no-op (Long) -> Unit function object that ignores the id it receives.
 */
package us.zoom.contactscenter.viewmodel.im

/**
 * endChat 的空回调
 */
internal object EndChat : (Long) -> Unit {
    override fun invoke(id: Long) {
    }
}
