package us.zoom.contactscenter.util

/**
 * The form in which a message id reaches the engine: the engine keys messages by the ids it gave
 * them, so an id goes as it is and a missing one stays missing.
 */
object MsgIdCodec {
    val codec get() = this

    fun encode(msgId: String?): String? = msgId
}

/** The form in which a virtual agent's token reaches the engine: the token as the agent issued it. */
object ZvaTokenUtil {
    val encoder get() = this

    fun encode(token: String?): String? = token
}
