/*
 * Receives login callbacks from native code through a single lazily created instance and passes
 * them on to registered listeners. Each public On* entry point runs its private Impl inside
 * runCatching and hands any failure to the thread's default uncaught-exception handler. Status and
 * error updates go to LoginModel first and then to each listener. Login results arrive as protobuf
 * bytes, which are parsed and mapped with ProtoMapper before dispatch. Creating the instance calls
 * nativeInit and stores the handle that nativeHandle exposes.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.model.LoginModel
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ProtoMapper
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerList

class CCIMLoginSink private constructor() {
    companion object {
        private const val TAG = "CCIMLoginUISink"
        /**
         * The synchronized lazy builds the instance once, so the init block, and with it
         * nativeInit, runs once per process.
         */
        val instance: CCIMLoginSink by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CCIMLoginSink()
        }
    }

    interface ICCIMLoginListener : IListener {
        fun onLoginResult(entryId: String, loginResult: CCLoginResult?)
        fun onIMStatus(entryId: String, status: IMStatus?)
        fun onIMError(entryId: String, error: Int, detailResult: Long)
    }

    /**
     * Empty defaults let a subclass override only the callbacks it needs.
     */
    abstract class CCIMLoginListenerAdapter : ICCIMLoginListener {
        override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {}
        override fun onIMStatus(entryId: String, status: IMStatus?) {}
        override fun onIMError(entryId: String, error: Int, detailResult: Long) {}
    }

    private val mListenerList = ListenerList()
    /**
     * Zero means nativeInit has not run or threw; initialized() tests exactly this.
     */
    private var mNativeHandle: Long = 0

    private fun init() {
        // runCatching swallows any throwable from nativeInit, leaving the handle at 0.
        runCatching { mNativeHandle = nativeInit() }
    }

    private fun initialized(): Boolean {
        return mNativeHandle != 0L
    }

    private fun OnLoginResultImpl(entryId: String, data: ByteArray?) {
        if (data == null) return
        // A parse or mapping exception is caught here and dropped, so listeners get no call and
        // the outer runCatching sees no failure.
        try {
            val result = CCIProtos.CCLoginResult.parseFrom(data) ?: return
            val cc = ProtoMapper.toSDKType(result)
            val it = mListenerList.getAll()
            it?.forEach {
                // The cast holds because addListener only accepts ICCIMLoginListener instances.
                val listener = (it as ICCIMLoginListener)
                listener.onLoginResult(entryId, cc)
            }
        } catch (e: Exception) {
        }
    }

    private fun OnIMStatusImpl(entryId: String, status: Int) {
        // Updating the model before notifying means listeners that read LoginModel already see the
        // new status.
        LoginModel.instance.setStatus(entryId, status)
        val it = mListenerList.getAll()
        it?.forEach {
            val listener = (it as ICCIMLoginListener)
            listener.onIMStatus(entryId, IMStatus.fromValue(status))
        }
    }

    private fun OnIMErrorImpl(entryId: String, error: Int, detailResult: Long) {
        LoginModel.instance.onEntryError(entryId, error, detailResult)
        val it = mListenerList.getAll()
        it?.forEach {
            val listener = (it as ICCIMLoginListener)
            listener.onIMError(entryId, error, detailResult)
        }
    }

    private fun OnRejoinFailImpl(entryId: String, error: Long) {

    }

    fun addListener(listener: ICCIMLoginListener?) {
        if (null == listener) {
            return
        }
        val it = mListenerList.getAll()
        it?.forEach {
            // The identity check removes an earlier registration of the same object before it is
            // added again.
            if (it === listener) {
                val cur = (it as ICCIMLoginListener)
                removeListener(cur)
            }
        }
        mListenerList.add(listener)
    }

    fun removeListener(listener: ICCIMLoginListener?) {
        mListenerList.remove(listener)
    }

    fun OnIMStatus(entryId: String, status: Int) {
        // A failure is passed to the default handler rather than thrown back to the native caller.
        kotlin.runCatching { OnIMStatusImpl(entryId, status) }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), it)
        }
    }

    fun OnIMError(entryId: String, error: Int, detailResult: Long) {
        kotlin.runCatching { OnIMErrorImpl(entryId, error, detailResult) }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), it)
        }
    }

    fun OnRejoinFail(entryId: String, detailResult: Long) {
        kotlin.runCatching { OnRejoinFailImpl(entryId, detailResult) }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), it)
        }
    }

    fun OnLoginResult(entryId: String, data: ByteArray?) {
        kotlin.runCatching { OnLoginResultImpl(entryId, data) }.onFailure {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), it)
        }
    }

    private external fun nativeInit(): Long
    private external fun nativeUninit(handle: Long)

    val nativeHandle
        get() = mNativeHandle


    init {
        init()
    }
}
