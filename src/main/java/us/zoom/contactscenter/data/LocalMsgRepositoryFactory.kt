/*
 * Function object that creates a new LocalMsgRepository on every invocation.
 */
package us.zoom.contactscenter.data

internal object LocalMsgRepositoryFactory : () -> LocalMsgRepository {
    override fun invoke(): LocalMsgRepository {
        return LocalMsgRepository()
    }
}
