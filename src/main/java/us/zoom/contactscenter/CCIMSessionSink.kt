/*
 * Routes chat-session events that arrive as primitive arguments or serialized protobuf bytes to
 * in-process observers. The data path is the same for each event: a public On* method wraps a
 * private Impl, the Impl decodes any byte payload into an SDK type with ProtoMapper, and then it
 * notifies two kinds of subscriber. The first kind is registered ICCIMSessionListener objects,
 * which get broadcast events. The second is per-request lambdas kept in reqId-keyed maps, which
 * get the result of one specific request. The single instance is created lazily and tries to
 * obtain a native handle when it is constructed; ListenerList and the callback maps are the shared
 * state every event reads.
 */
package us.zoom.contactscenter

import com.google.protobuf.InvalidProtocolBufferException

import java.lang.ref.WeakReference

import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ProtoMapper
import us.zoom.contactscenter.util.ListenerList
import us.zoom.contactscenter.util.IListener

/**
 * Process-wide event sink that can only be reached through instance. No registration method
 * requires nativeHandle to be non-zero, so listeners and callbacks can be added even when native
 * setup failed.
 */
class CCIMSessionSink private constructor() {
    /**
     * Holds the broadcast observers. Every dispatch loop casts each element back to
     * ICCIMSessionListener, so only that type should be added, which addListener enforces through
     * its parameter type.
     */
    private val listenerList = ListenerList()

    /**
     * Per-request completion callbacks, keyed by reqId, one map per event kind. Each lambda is
     * stored in a WeakReference, so the caller must keep its own strong reference until the event
     * arrives; once the lambda is collected, get() returns null and the event reaches listeners
     * only. A second add with the same reqId replaces the earlier callback, and nothing shown here
     * ever removes an entry.
     */
    private val funOnMsgSent: MutableMap<String, WeakReference<(Long, String, CCIImMsg) -> Unit>> =
        HashMap()
    private val funOnMsgFailed: MutableMap<String, WeakReference<(Long, String) -> Unit>> =
        HashMap()
    private val funOnGetFileUrl: MutableMap<String, WeakReference<(Long, Map<String, String>) -> Unit>> =
        HashMap()
    private val funOnFileUploaded: MutableMap<String, WeakReference<(Long, String, String) -> Unit>> =
        HashMap()
    private val funOnProgressUpdate: MutableMap<String, WeakReference<(String, Long, Long) -> Unit>> =
        HashMap()
    private val funOnEndChat: MutableMap<String, WeakReference<(Long) -> Unit>> =
        HashMap()
    private val funOnFileUploadFailed: MutableMap<String, WeakReference<(Long, String) -> Unit>> =
        HashMap()
    private val funOnDropInChatAccept: MutableMap<String, WeakReference<(Long) -> Unit>> =
        HashMap()
    private val funOnDropInChatReject: MutableMap<String, WeakReference<(Long) -> Unit>> =
        HashMap()
    private val funOnGetFormInfo: MutableMap<String, WeakReference<(Long, IMFormInfo) -> Unit>> =
        HashMap()
    private val funOnGetDynamicFormInfos: MutableMap<String, WeakReference<(Long, MutableList<IMFormInfo>) -> Unit>> =
        HashMap()

    /**
     * Broadcast contract for session events; every method receives the entryId of the chat the
     * event belongs to, and result values are passed through unchanged from the caller of the
     * matching On* method.
     */
    interface ICCIMSessionListener : IListener {
        fun onChatStarted(entryId: String, engagementId: String)
        fun onChatEnded(entryId: String, engagementId: String)
        fun onReceiveParticipantList(
            entryId: String,
            userProfiles: MutableList<CCUserProfile>?
        )

        fun onMsgReceived(entryId: String, msgs: MutableList<CCIImMsg>?)
        fun onGetHistoryMsgList(
            entryId: String,
            requestId: String?,
            result: Long,
            msgs: MutableList<CCIImMsg>?,
            hasMore: Boolean
        )

        fun onTypingIndicator(entryId: String, result: Long)
        fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?)
        fun OnMsgSent(entryId: String, result: Long, reqId: String, msg: CCIImMsg)
        fun OnMsgFailed(entryId: String, result: Long, reqId: String)
        fun OnSendFormAction(entryId: String, result: Long, reqId: String)
        fun onFileUploaded(entryId: String, result: Long, requestId: String, fileKey: String)
        fun onFileUploadFailed(entryId: String, result: Long, requestId: String)
        fun onUpgradeToVideoResult(
            entryId: String,
            result: Long,
            reqId: String,
            upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo
        )

        fun onReceiveQuickReplyInteractResponse(
            entryId: String,
            response: CCIMQuickReplyInteractiveResponse
        )

        fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long)
        fun onGetUploadFileInfo(entryId: String, result: Long)
        fun OnSettingsUpdated(entryId: String, settings: CCSettings)
        fun onUpdateDataSource(entryId: String)
        fun OnPostDeviceInfo(entryId: String, result: Long, reqId: String)
        fun onGetFileUrl(
            entryId: String,
            result: Long,
            requestId: String?,
            msgId: String?,
            urlMap: Map<String, String>
        )

        fun onGetDynamicFormInfos(
            entryId: String,
            reqId: String,
            msgId: String,
            result: Long,
            formList: MutableList<IMFormInfo>
        )

        fun onPostForm(entryId: String, result: Long, reqId: String)
    }

    /**
     * No-op implementation of every listener method, so a subscriber can extend it and override
     * only the events it handles without having to track the full interface.
     */
    abstract class ListenerAdapter : ICCIMSessionListener {
        override fun onChatStarted(entryId: String, engagementId: String) {}
        override fun onChatEnded(entryId: String, engagementId: String) {}
        override fun onReceiveParticipantList(
            entryId: String,
            userProfiles: MutableList<CCUserProfile>?
        ) {
        }

        override fun onMsgReceived(entryId: String, msgs: MutableList<CCIImMsg>?) {}
        override fun onGetHistoryMsgList(
            entryId: String,
            requestId: String?,
            result: Long,
            msgs: MutableList<CCIImMsg>?,
            hasMore: Boolean
        ) {
        }

        override fun onTypingIndicator(entryId: String, result: Long) {}
        override fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?) {}
        override fun OnMsgSent(entryId: String, result: Long, reqId: String, msg: CCIImMsg) {}
        override fun OnMsgFailed(entryId: String, result: Long, reqId: String) {}
        override fun OnSendFormAction(entryId: String, result: Long, reqId: String) {}
        override fun onFileUploaded(
            entryId: String,
            result: Long,
            requestId: String,
            fileKey: String
        ) {
        }

        override fun onFileUploadFailed(entryId: String, result: Long, requestId: String) {}
        override fun onUpgradeToVideoResult(
            entryId: String,
            result: Long,
            reqId: String,
            upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo
        ) {
        }

        override fun onReceiveQuickReplyInteractResponse(
            entryId: String,
            response: CCIMQuickReplyInteractiveResponse
        ) {
        }

        override fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) {}
        override fun onGetUploadFileInfo(entryId: String, result: Long) {}
        override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {}
        override fun onUpdateDataSource(entryId: String) {}
        override fun OnPostDeviceInfo(entryId: String, result: Long, reqId: String) {}
        override fun onGetFileUrl(
            entryId: String,
            result: Long,
            requestId: String?,
            msgId: String?,
            urlMap: Map<String, String>
        ) {
        }

        override fun onGetDynamicFormInfos(
            entryId: String,
            reqId: String,
            msgId: String,
            result: Long,
            formList: MutableList<IMFormInfo>
        ) {
        }

        override fun onPostForm(entryId: String, result: Long, reqId: String) {}
    }

    /**
     * Zero means native setup did not happen or failed; any other value is whatever nativeInit
     * returned, and only this class can change it.
     */
    var nativeHandle: Long = 0
        private set

    /**
     * Declared JNI hooks; nativeInit is called once from the constructor path, and no shown code
     * calls nativeUninit.
     */
    private external fun nativeInit(): Long
    private external fun nativeUninit(handle: Long)

    /**
     * Uses the zero sentinel of nativeHandle as the initialization test.
     */
    private fun initialized(): Boolean {
        return nativeHandle != 0L
    }

    companion object {
        private const val TAG = "CCIMSessionUISink"
        /**
         * SYNCHRONIZED lazy initialization means that concurrent first accesses still build
         * exactly one sink, so nativeInit runs at most once per process through this path.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CCIMSessionSink()
        }
    }

    /**
     * Runs during construction, so the first read of instance triggers the native setup attempt.
     */
    init {
        init()
    }

    /**
     * Catches Throwable, not just Exception, so that errors such as UnsatisfiedLinkError from a
     * missing native library do not abort construction; in that case nativeHandle stays 0 and the
     * sink still dispatches events.
     */
    private fun init() {
        try {
            nativeHandle = nativeInit()
        } catch (e: Throwable) {
        }
    }

    /**
     * Registers the reqId callback used by OnDropInChatAccept. The same pattern is followed by
     * every add* method below, each writing to its own map.
     */
    fun addFunOnDropInChatAccept(reqId: String, callback: (Long) -> Unit) {
        funOnDropInChatAccept[reqId] = WeakReference(callback)
    }

    fun addFunOnDropInChatReject(reqId: String, callback: (Long) -> Unit) {
        funOnDropInChatReject[reqId] = WeakReference(callback)
    }

    fun addFunOnEndChat(reqId: String, callback: (Long) -> Unit) {
        funOnEndChat[reqId] = WeakReference(callback)
    }

    /**
     * The callback receives (result, reqId, msg) after every listener has been told through
     * OnMsgSent.
     */
    fun addFunOnMsgSent(reqId: String, callback: (Long, String, CCIImMsg) -> Unit) {
        funOnMsgSent[reqId] = WeakReference(callback)
    }

    fun addFunOnMsgFailed(reqId: String, callback: (Long, String) -> Unit) {
        funOnMsgFailed[reqId] = WeakReference(callback)
    }

    fun addFunOnFileUploadFailed(reqId: String, callback: (Long, String) -> Unit) {
        funOnFileUploadFailed[reqId] = WeakReference(callback)
    }

    fun addFunOnFileUploaded(reqId: String, callback: (Long, String, String) -> Unit) {
        funOnFileUploaded[reqId] = WeakReference(callback)
    }

    fun addFunOnProgressUpdate(reqId: String, callback: (String, Long, Long) -> Unit) {
        funOnProgressUpdate[reqId] = WeakReference(callback)
    }

    fun addFunOnGetFileUrl(reqId: String, callback: (Long, Map<String, String>) -> Unit) {
        funOnGetFileUrl[reqId] = WeakReference(callback)
    }

    fun addFunOnGetFormInfo(reqId: String, callback: (Long, IMFormInfo) -> Unit) {
        funOnGetFormInfo[reqId] = WeakReference(callback)
    }

    fun addFunOnGetDynamicFormInfos(reqId: String, callback: (Long, MutableList<IMFormInfo>) -> Unit) {
        funOnGetDynamicFormInfos[reqId] = WeakReference(callback)
    }

    /**
     * Null is ignored. When the same instance is already registered, it is passed to
     * removeListener before being added again, so registering twice goes through remove-then-add
     * instead of calling add on an existing entry.
     */
    fun addListener(l: ICCIMSessionListener?) {
        if (l == null) {
            return
        }

        // Compares by identity (===), not equals, so two distinct listener objects that compare
        // equal are both kept.
        listenerList.listeners()?.forEach {
            if (it === l) {
                removeListener(it as ICCIMSessionListener)
            }
        }

        listenerList.add(l)
    }

    fun removeListener(l: ICCIMSessionListener?) {
        listenerList.remove(l)
    }

    /**
     * Handles chat start in three steps. It stores the optional delay config, records the
     * engagement id, and then notifies listeners. Listeners run last, so they can already read
     * both values from LocalMsgRepository.
     */
    private fun OnChatStartedImpl(entryId: String, engagementId: String, data: ByteArray?) {

        var chatDelayConfig: CCIProtos.ChatDelayConfig? = null
        // A null payload and an unparsable payload both leave chatDelayConfig null. A parse
        // failure is swallowed so that it cannot stop the engagement id from being recorded or the
        // listeners from being notified.
        try {
            chatDelayConfig = data?.let { CCIProtos.ChatDelayConfig.parseFrom(it) }
        } catch (exception: InvalidProtocolBufferException) {
        }

        // The chat config is stored only when a payload decoded; otherwise any earlier config for
        // this entryId is left as it was.
        chatDelayConfig?.let {
            val delayConfig = ProtoMapper.toSDKType(it)

            LocalMsgRepository.instance.setChatConfig(
                entryId,
                delayConfig
            )
        }

        // Runs whether or not the config decoded.
        LocalMsgRepository.instance.let {
            it.setEngagementId(
                entryId,
                engagementId
            )
        }

        // Every listener is told in registration order; an exception from one skips the rest and
        // reaches the wrapper's handler.
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).onChatStarted(entryId, engagementId)
        }
    }

    /**
     * Public entry points all follow this wrapper shape: any Throwable from the Impl, including
     * one thrown by a listener, is handed to the thread's default uncaught-exception handler
     * instead of propagating to the caller. If no default handler is set, the throwable is
     * dropped.
     */
    fun OnChatStarted(entryId: String, engagementId: String, data: ByteArray?) {
        try {
            OnChatStartedImpl(entryId, engagementId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnChatEndedImpl(entryId: String, engagementId: String) {
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).onChatEnded(entryId, engagementId)
        }
    }

    fun OnChatEnded(entryId: String, engagementId: String) {
        try {
            OnChatEndedImpl(entryId, engagementId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Null data means no notification at all. A payload that decodes but holds no profiles still
     * notifies listeners, with an empty list.
     */
    private fun OnReceiveParticipantListImpl(entryId: String, data: ByteArray?) {
        data?.let {
            try {
                val list = CCIProtos.UserProfileList.parseFrom(it)
                // Builds a fresh ArrayList per event, so the same list instance is shared by every
                // listener called for that event.
                val userProfiles = list.listList.mapTo(ArrayList<CCUserProfile>()) { ProtoMapper.toSDKType(it) }
                listenerList.listeners()?.forEach {
                    (it as ICCIMSessionListener).onReceiveParticipantList(entryId, userProfiles)
                }
            } catch (exception: InvalidProtocolBufferException) {
            }
        }
    }

    fun OnReceiveParticipantList(entryId: String, data: ByteArray?) {
        try {
            OnReceiveParticipantListImpl(entryId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Decodes a batch of incoming messages, converts each one with ProtoMapper, and broadcasts the
     * whole batch once. Null or undecodable data produces no callback.
     */
    private fun OnMsgReceivedImpl(entryId: String, data: ByteArray?) {
        data?.let {
            try {
                val msgList = CCIProtos.MsgList.parseFrom(it)
                val msgs = msgList.listList.mapTo(ArrayList<CCIImMsg>()) { ProtoMapper.toSDKType(it) }
                listenerList.listeners()?.forEach {
                    (it as ICCIMSessionListener).onMsgReceived(entryId, msgs)
                }
            } catch (exception: InvalidProtocolBufferException) {
            }
        }
    }

    fun OnMsgReceived(entryId: String, data: ByteArray?) {
        try {
            OnMsgReceivedImpl(entryId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Inside this method the first two parameters arrive swapped: the wrapper passes requestId
     * into entryId and entryId into requestId.
     */
    private fun OnGetHistoryMsgListImpl(
        entryId: String,
        requestId: String,
        result: Long,
        data: ByteArray?,
        hasMore: Boolean
    ) {
        data?.let {
            try {
                val msgList = CCIProtos.MsgList.parseFrom(it)

                val msgs = msgList.listList.mapTo(ArrayList<CCIImMsg>()) { ProtoMapper.toSDKType(it) }
                // Passes requestId first and entryId second, which undoes the wrapper's swap. For
                // example, OnGetHistoryMsgList(entryId="e1", requestId="r9") reaches the Impl as
                // entryId="r9", requestId="e1", and the listener is called with entryId="e1",
                // requestId="r9". Changing only one of the two swaps would hand listeners the ids
                // reversed.
                listenerList.listeners()?.forEach {
                    (it as ICCIMSessionListener).onGetHistoryMsgList(
                        requestId,
                        entryId,
                        result,
                        msgs,
                        hasMore
                    )
                }
            } catch (exception: InvalidProtocolBufferException) {
            }
        }
    }

    fun OnGetHistoryMsgList(
        entryId: String,
        requestId: String,
        result: Long,
        data: ByteArray?,
        hasMore: Boolean
    ) {
        try {
            // Argument order here is paired with the reversed order in the Impl's listener call;
            // keep the two in sync.
            OnGetHistoryMsgListImpl(
                requestId,
                entryId,
                result,
                data,
                hasMore
            )
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Passes the result code straight to every listener with no decoding.
     */
    private fun OnTypingIndicatorImpl(entryId: String, result: Long) {
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).onTypingIndicator(entryId, result)
        }
    }

    fun OnTypingIndicator(entryId: String, result: Long) {
        try {
            OnTypingIndicatorImpl(entryId, result)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * The payload is parsed again for each listener rather than once. With no listeners, nothing
     * is parsed.
     */
    private fun OnTypingIndicatorReceivedImpl(entryId: String, data: ByteArray?) {
        listenerList.listeners()?.forEach {
            val listener = it as ICCIMSessionListener
            // A null payload returns from the whole method, not just this iteration, so no
            // listener is called. A parse failure is not caught here and reaches the wrapper,
            // which hands it to the default uncaught-exception handler.
            val info = CCIProtos.CCTypingIndicatorInfo.parseFrom(data ?: return) ?: return
            listener.onTypingIndicatorReceived(
                entryId,
                ProtoMapper.toSDKType(info)
            )
        }
    }

    fun OnTypingIndicatorReceived(entryId: String, data: ByteArray?) {
        try {
            OnTypingIndicatorReceivedImpl(entryId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Unlike the participant and message-list handlers, this one catches every Exception. A
     * listener that throws therefore skips any remaining listeners and the reqId callback without
     * reaching the uncaught-exception handler.
     */
    private fun OnMsgSentImpl(entryId: String, result: Long, reqId: String, data: ByteArray?) {
        data?.let {
            try {
                val ccimMsg = CCIProtos.CCIMMsg.parseFrom(it)
                ccimMsg?.let { ccimMsg ->
                    val msg = ProtoMapper.toSDKType(ccimMsg)
                    listenerList.listeners()?.forEach {
                        (it as ICCIMSessionListener).OnMsgSent(entryId, result, reqId, msg)
                    }

                    // Runs after all listeners. It calls the callback registered under this exact
                    // reqId, if one exists and has not been garbage-collected.
                    funOnMsgSent[reqId]?.get()?.let { it -> it(result, reqId, msg) }
                }
            } catch (exception: Exception) {
            }
        }
    }

    fun OnMsgSent(entryId: String, result: Long, reqId: String, data: ByteArray?) {
        try {
            OnMsgSentImpl(entryId, result, reqId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * The failure path has no payload. Listeners are told first, then the reqId callback, with the
     * same WeakReference lookup as the success path.
     */
    private fun OnMsgFailedImpl(entryId: String, result: Long, reqId: String) {
        try {
            listenerList.listeners()?.forEach {
                (it as ICCIMSessionListener).OnMsgFailed(entryId, result, reqId)
            }

            funOnMsgFailed[reqId]?.get()?.let { it -> it(result, reqId) }
        } catch (exception: Exception) {
        }
    }

    fun OnMsgFailed(entryId: String, result: Long, reqId: String) {
        try {
            OnMsgFailedImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnSendFormActionImpl(entryId: String, result: Long, reqId: String) {
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).OnSendFormAction(entryId, result, reqId)
        }
    }

    fun OnSendFormAction(entryId: String, result: Long, reqId: String) {
        try {
            OnSendFormActionImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * The file key from the caller is forwarded as-is, first to listeners and then to the reqId
     * callback as (result, reqId, fileKey).
     */
    private fun OnFileUploadedImpl(
        entryId: String,
        result: Long,
        reqId: String,
        fileKey: String
    ) {
        try {
            listenerList.listeners()?.forEach {
                (it as ICCIMSessionListener).onFileUploaded(entryId, result, reqId, fileKey)
            }

            funOnFileUploaded[reqId]?.get()?.let { it -> it(result, reqId, fileKey) }
        } catch (exception: Exception) {
        }
    }

    fun OnFileUploaded(entryId: String, result: Long, reqId: String, fileKey: String) {
        try {
            OnFileUploadedImpl(entryId, result, reqId, fileKey)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Mirrors OnMsgFailedImpl for uploads: listeners first, then the reqId callback, and any
     * Exception stops the sequence silently.
     */
    fun OnFileUploadFailedImpl(entryId: String, result: Long, reqId: String) {
        try {
            listenerList.listeners()?.forEach {
                (it as ICCIMSessionListener).onFileUploadFailed(entryId, result, reqId)
            }

            funOnFileUploadFailed[reqId]?.get()?.let { it -> it(result, reqId) }
        } catch (exception: Exception) {
        }
    }

    fun OnFileUploadFailed(entryId: String, result: Long, reqId: String) {
        try {
            OnFileUploadFailedImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Decodes the upgrade result, converts it once, and broadcasts it. There is no per-request
     * callback map for this event, so reqId only travels to listeners.
     */
    private fun OnUpgradeToVideoImpl(entryId: String, result: Long, reqId: String, data: ByteArray?) {
        data?.let {
            try {
                val info = CCIProtos.CCUpgradeToVideoResultInfo.parseFrom(it)
                val resultInfo = ProtoMapper.toSDKType(info)
                listenerList.listeners()?.forEach {
                    (it as ICCIMSessionListener).onUpgradeToVideoResult(
                        entryId,
                        result,
                        reqId,
                        resultInfo
                    )
                }
            } catch (exception: InvalidProtocolBufferException) {
            }
        }
    }

    fun OnUpgradeToVideo(entryId: String, result: Long, reqId: String, data: ByteArray?) {
        try {
            OnUpgradeToVideoImpl(entryId, result, reqId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * This handler calls the reqId callback before any listener, the reverse of the message and
     * upload handlers. The callback gets only (result, urlMap), while listeners also receive reqId
     * and msgId.
     */
    private fun OnGetFileUrlImpl(
        entryId: String,
        result: Long,
        reqId: String,
        msgId: String,
        urlMap: Map<String, String>
    ) {
        try {
            // A callback that throws here also prevents every listener from being notified,
            // because both share one try block.
            funOnGetFileUrl[reqId]?.get()?.let { it -> it(result, urlMap) }

            listenerList.listeners()?.forEach {
                (it as ICCIMSessionListener).onGetFileUrl(
                    entryId,
                    result,
                    reqId,
                    msgId,
                    urlMap
                )
            }
        } catch (exception: Exception) {
        }
    }

    fun OnGetFileUrl(
        entryId: String,
        result: Long,
        reqId: String,
        msgId: String,
        urlMap: Map<String, String>
    ) {
        try {
            OnGetFileUrlImpl(entryId, result, reqId, msgId, urlMap)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Forwards only the result code; no payload is decoded for this event.
     */
    private fun OnGetUploadFileInfoImpl(entryId: String, result: Long) {
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).onGetUploadFileInfo(entryId, result)
        }
    }

    fun OnGetUploadFileInfo(entryId: String, result: Long) {
        try {
            OnGetUploadFileInfoImpl(entryId, result)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Listeners do not receive the decoded form. They get only onUpdateDataSource(entryId), after
     * the reqId callback has been handed the IMFormInfo, so they must fetch any new data
     * themselves.
     */
    private fun OnGetFormInfoImpl(entryId: String, result: Long, reqId: String, data: ByteArray?) {
        data?.let {
            try {
                val formInfo = CCIProtos.IMFormInfo.parseFrom(it)
                formInfo?.let { formInfo ->
                    val info = ProtoMapper.toSDKType(formInfo)

                    // The reqId callback runs first, so by the time listeners are told to refresh,
                    // the requester has already received the form.
                    funOnGetFormInfo[reqId]?.get()?.let { it -> it(result, info) }
                    listenerList.listeners()?.forEach {
                        (it as ICCIMSessionListener).onUpdateDataSource(entryId)
                    }
                }
            } catch (exception: Exception) {
            }
        }
    }

    fun OnGetFormInfo(entryId: String, result: Long, reqId: String, data: ByteArray?) {
        try {
            OnGetFormInfoImpl(entryId, result, reqId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Decodes a list of forms and delivers it three ways, in order. Each listener gets a refresh
     * signal and then the list; after all listeners, the reqId callback gets the list.
     */
    private fun OnGetDynamicFormInfosImpl(
        entryId: String,
        result: Long,
        reqId: String,
        msgId: String,
        data: ByteArray?
    ) {
        data?.let {
            try {
                val formInfoList = CCIProtos.IMFormInfoList.parseFrom(it)

                formInfoList?.let { info ->
                    val infoList = mutableListOf<IMFormInfo>()
                    // Converts each proto form in payload order; an empty proto list yields an
                    // empty infoList, which is still delivered.
                    info.listList.let { list ->
                        list.forEach { formInfo ->
                            infoList.add(ProtoMapper.toSDKType(formInfo))
                        }
                    }

                    // For each listener, onUpdateDataSource is called before
                    // onGetDynamicFormInfos, so a refresh triggered by the first call runs before
                    // the list arrives.
                    listenerList.listeners()?.forEach {
                        (it as ICCIMSessionListener).onUpdateDataSource(entryId)
                        // it is already smart-cast to ICCIMSessionListener by the cast on the line
                        // above, so no second cast is needed.
                        it.onGetDynamicFormInfos(entryId, reqId, msgId, result, infoList)
                    }
                    // Every listener and the callback receive the same mutable infoList instance,
                    // so changes one of them makes are visible to the others.
                    funOnGetDynamicFormInfos[reqId]?.get()?.let { it(result, infoList) }
                }
            } catch (exception: Exception) {
            }
        }
    }

    fun OnGetDynamicFormInfos(
        entryId: String,
        result: Long,
        reqId: String,
        msgId: String,
        data: ByteArray?
    ) {
        try {
            OnGetDynamicFormInfosImpl(entryId, result, reqId, msgId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Forwards only the result code and reqId; form posting has no per-request callback map.
     */
    private fun OnPostFormImpl(entryId: String, result: Long, reqId: String) {
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).onPostForm(entryId, result, reqId)
        }
    }

    fun OnPostForm(entryId: String, result: Long, reqId: String) {
        try {
            OnPostFormImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Decodes a quick-reply interaction response and broadcasts the converted object. Null data,
     * or any Exception during parse, conversion or listener calls, ends the dispatch silently.
     */
    private fun OnReceiveQuickReplyInteractResponseImpl(entryId: String, data: ByteArray?) {
        data?.let {
            try {
                val response = CCIProtos.IMQuickReplyInteractiveResponse.parseFrom(it)
                response?.let { response ->
                    val ccQuickReplyInteractResponse =
                        ProtoMapper.toSDKType(response)

                    listenerList.listeners()?.forEach {
                        (it as ICCIMSessionListener).onReceiveQuickReplyInteractResponse(
                            entryId,
                            ccQuickReplyInteractResponse
                        )
                    }
                }
            } catch (exception: Exception) {
            }
        }
    }

    fun OnReceiveQuickReplyInteractResponse(entryId: String, data: ByteArray?) {
        try {
            OnReceiveQuickReplyInteractResponseImpl(entryId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Progress values are passed on as given, with no ratio computed. For example, current=512 and
     * total=2048 reach every listener and then the reqId callback as (reqId, 512, 2048).
     */
    private fun OnProgressUpdateImpl(entryId: String, reqId: String, current: Long, total: Long) {
        try {
            listenerList.listeners()?.forEach {
                (it as ICCIMSessionListener).OnProgressUpdate(entryId, reqId, current, total)
            }

            // The progress callback receives reqId as its first argument, unlike the other
            // callbacks, which take result first.
            funOnProgressUpdate[reqId]?.get()?.let { it -> it(reqId, current, total) }
        } catch (exception: Exception) {
        }
    }

    fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) {
        try {
            OnProgressUpdateImpl(entryId, reqId, current, total)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same per-listener parse pattern as OnTypingIndicatorReceivedImpl: the settings are decoded
     * inside the loop, once for each listener.
     */
    private fun OnSettingsUpdatedImpl(entryId: String, data: ByteArray?) {
        listenerList.listeners()?.forEach {
            val listener = it as ICCIMSessionListener
            // A null payload returns before any listener is told, and a decode failure propagates
            // to the wrapper's uncaught-exception path.
            val settings = CCIProtos.CCSettings.parseFrom(data ?: return) ?: return
            listener.OnSettingsUpdated(
                entryId,
                ProtoMapper.toSDKType(settings)
            )
        }
    }

    fun OnSettingsUpdated(entryId: String, data: ByteArray?) {
        try {
            OnSettingsUpdatedImpl(entryId, data)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Forwards the device-info post result to listeners only; there is no reqId callback for this
     * event.
     */
    private fun OnPostDeviceInfoImpl(entryId: String, result: Long, reqId: String) {
        listenerList.listeners()?.forEach {
            (it as ICCIMSessionListener).OnPostDeviceInfo(entryId, result, reqId)
        }
    }

    fun OnPostDeviceInfo(entryId: String, result: Long, reqId: String) {
        try {
            OnPostDeviceInfoImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * End-chat results go only to the reqId callback, which receives just the result code. No
     * listener method is called here; listeners learn of chat end through OnChatEnded.
     */
    private fun OnEndChatImpl(entryId: String, result: Long, reqId: String) {
        try {
            funOnEndChat[reqId]?.get()?.let { it -> it(result) }
        } catch (exception: Exception) {
        }
    }

    fun OnEndChat(entryId: String, result: Long, reqId: String) {
        try {
            OnEndChatImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Drop-in acceptance is delivered only to the callback registered through
     * addFunOnDropInChatAccept for this reqId. If no callback is registered, or it has been
     * collected, nothing happens.
     */
    private fun OnDropInChatAcceptImpl(entryId: String, result: Long, reqId: String) {
        try {
            funOnDropInChatAccept[reqId]?.get()?.let { it -> it(result) }
        } catch (exception: Exception) {
        }
    }

    fun OnDropInChatAccept(entryId: String, result: Long, reqId: String) {
        try {
            OnDropInChatAcceptImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Rejection mirrors acceptance but reads its own map, so a reqId can have separate accept and
     * reject callbacks registered at the same time.
     */
    private fun OnDropInChatRejectImpl(entryId: String, result: Long, reqId: String) {
        try {
            funOnDropInChatReject[reqId]?.get()?.let { it -> it(result) }
        } catch (exception: Exception) {
        }
    }

    fun OnDropInChatReject(entryId: String, result: Long, reqId: String) {
        try {
            OnDropInChatRejectImpl(entryId, result, reqId)
        } catch (t: Throwable) {
            // Delegate to the default exception handler
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }
}
