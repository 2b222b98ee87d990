/*
 * Receives scheduled-callback results through its public on* methods and passes each one to every
 * registered ScheduledCallListener. One lazily built instance gets a native handle when it is
 * constructed and keeps one shared listener list, which all callbacks read and which addListener
 * and removeListener change. Each public on* method runs its Impl counterpart inside a catch-all
 * that hands any Throwable to the default uncaught-exception handler. Impl methods that carry a
 * byte payload parse it as a protobuf message, convert it with ProtoMapper and pass the result on,
 * while a null payload is passed on as null.
 */
package us.zoom.contactscenter

import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ProtoMapper
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerList

/**
 * The private constructor makes every caller go through instance, so they all share one native
 * handle and one listener list.
 */
class CCScheduledCallbackSink private constructor() {

    companion object{
        /**
         * With SYNCHRONIZED lazy, the constructor, and so nativeInit, runs only once on first
         * access, even if several threads reach it at the same time.
         */
        val instance :CCScheduledCallbackSink by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CCScheduledCallbackSink()
        }
    }

    /**
     * Stays 0 until nativeInit returns, and stays 0 if nativeInit throws; initialized() and
     * nativeHandle read it.
     */
    private var mNativeHandle: Long = 0

    private external fun nativeInit(): Long

    private external fun nativeUninit(handle: Long)

    private fun init() {
        try {
            // Any Throwable, for example UnsatisfiedLinkError when the native library is not
            // loaded, is swallowed, so building the singleton never fails; the handle then stays
            // 0.
            mNativeHandle = nativeInit()
        } catch (ignored: Throwable) {
        }
    }

    init {
        init()
    }

    private val mListenerList = ListenerList()

    private fun onCancelAppointmentImpl(
        apiKey: String,
        requestId: String?,
        result: Long,
        errorMessage: String
    ) {
        // The cast relies on the list holding only ScheduledCallListener objects, which holds
        // because addListener, the only place that adds, accepts just that type.
        mListenerList.listeners?.forEach {
            (it as ScheduledCallListener).onCancelAppointment(
                apiKey,
                requestId,
                result,
                errorMessage
            )
        }
    }

    /**
     * An exception thrown by a listener does not reach the caller; it goes to the default
     * uncaught-exception handler if one is set, and any listeners after it in the loop are not
     * called.
     */
    fun onCancelAppointment( apiKey: String, requestId: String?, result: Long, errorMessage: String) {
        try{
            onCancelAppointmentImpl(apiKey, requestId, result, errorMessage)
        } catch (e: Throwable){
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }



    private fun onBookValidatorImpl(
        apiKey: String,
        requestId: String?,
        result: Long,
        errorMessage: String
    ) {
        // Listeners receive this result through onBookValidator2; the listener interface has no
        // method named onBookValidator.
        mListenerList.listeners?.forEach {
            (it as ScheduledCallListener).onBookValidator2(
                apiKey,
                requestId,
                result,
                errorMessage
            )
        }
    }

    fun onBookValidator(apiKey: String, requestId: String?, result: Long, errorMessage: String) {
        try{
            onBookValidatorImpl(apiKey, requestId, result, errorMessage)
        } catch (e: Throwable){
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }


    private fun onGetAvailableAppointmentsImpl(
        apiKey: String,
        requestId: String?,
        result: Long,
        data: ByteArray?,
        errorMessage: String
    ) {
        // A null payload still notifies listeners, with null data, so they can read result and
        // errorMessage.
        if (data == null) {
            mListenerList.listeners?.forEach {
                (it as ScheduledCallListener).onGetAvailableAppointments(
                    apiKey,
                    requestId,
                    result,
                    null,
                    errorMessage
                )
            }
            return
        }

        // Malformed bytes end the call with no listener notified, unlike a null payload: data =
        // null gives each listener (result, null, errorMessage), while truncated bytes give
        // nothing at all.
        val response = try {
            CCIProtos.ScheduledCallbacksAppointment.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            return
        } ?: return
        // The converted object is built once, and the same instance goes to every listener.
        val appointmentDataList = ProtoMapper.toSDKType(response)

        mListenerList.listeners?.forEach {
            (it as ScheduledCallListener).onGetAvailableAppointments(
                apiKey, requestId, result,
                appointmentDataList, errorMessage
            )
        }
    }

    fun onGetAvailableAppointments(
        apiKey: String,
        requestId: String?,
        result: Long,
        data: ByteArray?,
        errorMessage: String
    ) {
        try{
            onGetAvailableAppointmentsImpl(apiKey, requestId, result, data, errorMessage)
        } catch (e: Throwable){
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }



    private fun onGetAppointmentsImpl(
        apiKey: String,
        requestId: String?,
        result: Long,
        data: ByteArray?,
        errorMessage: String
    ) {
        // The same rules apply as in onGetAvailableAppointmentsImpl: null data is passed on as
        // null, and a parse failure notifies no one.
        if (data == null) {
            mListenerList.listeners?.forEach {
                (it as ScheduledCallListener).onGetAppointments(
                    apiKey,
                    requestId,
                    result,
                    null,
                    errorMessage
                )
            }
            return
        }

        val response = try {
            CCIProtos.ScheduledCallbacksInstanceResponse.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            return
        } ?: return
        // ProtoMapper turns the protobuf message into the ScheduledCallbacksInstanceResponse type
        // that the listener method declares.
        val instancesResponse = ProtoMapper.toSDKType(response)

        mListenerList.listeners?.forEach {
            (it as ScheduledCallListener).onGetAppointments(
                apiKey, requestId, result,
                instancesResponse, errorMessage
            )
        }
    }

    fun onGetAppointments(
        apiKey: String,
        requestId: String?,
        result: Long,
        data: ByteArray?,
        errorMessage: String
    ) {
        try{
            onGetAppointmentsImpl(apiKey, requestId, result, data, errorMessage)
        } catch (e: Throwable){
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }


    private fun onBookAppointmentImpl(
        apiKey: String,
        requestId: String?,
        result: Long,
        data: ByteArray?,
        errorMessage: String
    ) {
        // A null booking payload still reaches listeners, so they learn the result code even when
        // there is no ScheduledCallbackBookResult.
        if (data == null) {
            mListenerList.listeners?.forEach {
                (it as ScheduledCallListener).onBookAppointment(
                    apiKey,
                    requestId,
                    result,
                    null,
                    errorMessage
                )
            }
            return
        }

        val response = try {
            CCIProtos.ScheduledCallbackBookResult.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            return
        } ?: return
        val bookResult = ProtoMapper.toSDKType(response)

        mListenerList.listeners?.forEach {
            (it as ScheduledCallListener).onBookAppointment(
                apiKey, requestId, result,
                bookResult, errorMessage
            )
        }
    }

    fun onBookAppointment(
        apiKey: String,
        requestId: String?,
        result: Long,
        data: ByteArray?,
        errorMessage: String
    ) {
        try {
            onBookAppointmentImpl(apiKey, requestId, result, data, errorMessage)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Unlike the other callbacks, this one carries no errorMessage.
     */
    private fun onRequestScheduledCallbacksImpl(
        apiKey: String, requestId: String?, result: Long, data: ByteArray?
    ) {
        if (data == null) {
            mListenerList.listeners?.forEach{
                (it as ScheduledCallListener).onRequestScheduledCallbacks(
                    apiKey, requestId, result, null
                )
            }
            return
        }

        val zccScheduledCallbacksDataList = try {
            CCIProtos.ZCCScheduledCallbacksDataList.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            return
        } ?: return
        // The proto entries are mapped one by one, in order; a message with zero entries gives an
        // empty list, so listeners see null only when data itself was null.
        val scheduledCallbacksDataList = mutableListOf<ZCCScheduledCallbacksData>().apply {
            for (callbacksData in zccScheduledCallbacksDataList.dataListList) {
                add(ProtoMapper.toSDKType(callbacksData))
            }
        }

        mListenerList.listeners?.forEach {
            (it as ScheduledCallListener).onRequestScheduledCallbacks(
                apiKey,
                requestId,
                result,
                scheduledCallbacksDataList
            )
        }
    }

    fun onRequestScheduledCallbacks(
        apiKey: String, requestId: String?, result: Long, data: ByteArray?
    ) {
        try {
            onRequestScheduledCallbacksImpl(apiKey, requestId, result, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * A null listener is ignored.
     */
    fun addListener(l: ScheduledCallListener?) {
        if (l == null) {
            return
        }
        // An instance that is already registered is removed first and then added once, so
        // registering the same object twice leaves a single entry; the check uses identity (===),
        // not equals.
        mListenerList.listeners?.forEach {
            if (it === l) {
                removeListener(it as ScheduledCallListener)
            }
        }

        mListenerList.add(l)
    }

    fun removeListener(l: ScheduledCallListener?) {
        mListenerList.remove(l)
    }

    private fun initialized(): Boolean {
        return mNativeHandle != 0L
    }

    /**
     * Gives the raw native handle; 0 means nativeInit threw or returned 0.
     */
    val nativeHandle: Long
        get() = mNativeHandle

    interface ScheduledCallListener : IListener {
        @Suppress("UNUSED_PARAMETER")
        fun onRequestScheduledCallbacks(
            apiKey: String,
            requestId: String?,
            result: Long,
            data: MutableList<ZCCScheduledCallbacksData>?
        ) {
        }

        @Suppress("UNUSED_PARAMETER")
        fun onCancelAppointment(
            apiKey: String, requestId: String?, result: Long, errorMessage: String,
        ) {
        }

        @Suppress("UNUSED_PARAMETER")
        fun onBookAppointment(
            apiKey: String,
            requestId: String?,
            result: Long,
            data: ScheduledCallbackBookResult?,
            errorMessage: String
        ){

        }

        @Suppress("UNUSED_PARAMETER")
        fun onGetAvailableAppointments(
            apiKey: String, requestId: String?, result: Long, data: ScheduledCallbacksAppointment?, errorMessage: String
        ) {
        }

        @Suppress("UNUSED_PARAMETER")
        fun onGetAppointments(
            apiKey: String,
            requestId: String?,
            result: Long,
            data: ScheduledCallbacksInstanceResponse?,
            errorMessage: String
        ) {
        }
        @Suppress("UNUSED_PARAMETER")
        fun onBookValidator2(apiKey: String, requestId: String?, result: Long, errorMessage: String) {
        }
    }

    /**
     * Each override only calls the interface default, which does nothing, so subclasses get open
     * members to override and no behaviour changes.
     */
    abstract class AbstractScheduledCallListener : ScheduledCallListener {
        override fun onRequestScheduledCallbacks(
            apiKey: String, requestId: String?, result: Long, data: MutableList<ZCCScheduledCallbacksData>?
        ) {
            super.onRequestScheduledCallbacks(apiKey, requestId, result, data)
        }

        override fun onCancelAppointment(
            apiKey: String, requestId: String?, result: Long, errorMessage: String
        ) {
            super.onCancelAppointment(apiKey, requestId, result, errorMessage)
        }

        override fun onBookAppointment(
            apiKey: String,
            requestId: String?,
            result: Long,
            data: ScheduledCallbackBookResult?,
            errorMessage: String
        ) {
            super.onBookAppointment(apiKey, requestId, result, data, errorMessage)
        }

        override fun onGetAvailableAppointments(
            apiKey: String, requestId: String?, result: Long, data: ScheduledCallbacksAppointment?, errorMessage: String
        ) {
            super.onGetAvailableAppointments(apiKey, requestId, result, data, errorMessage)
        }

        override fun onGetAppointments(
            apiKey: String,
            requestId: String?,
            result: Long,
            data: ScheduledCallbacksInstanceResponse?,
            errorMessage: String
        ) {
            super.onGetAppointments(apiKey, requestId, result, data, errorMessage)
        }

        override fun onBookValidator2(
            apiKey: String,
            requestId: String?,
            result: Long,
            errorMessage: String
        ) {
            super.onBookValidator2(apiKey,requestId, result, errorMessage)
        }
    }
}
