/*
 * Receives video events and request answers and passes them on to app code. Event entry points
 * such as onVideoStarted or onVideoInstruction each wrap a private Impl method in a try block. The
 * Impl parses any protobuf bytes with CCIProtos, maps them with ProtoMapper, may store the result
 * in LocalMsgRepository or VideoDataRepository, and then calls the matching method on each
 * registered ICCVideoListener. Request answers take a second path: a caller stores a lambda under
 * a request id with an addFun method, and the matching On method later looks it up by that id and
 * runs it. A Throwable raised inside these entry points goes to the thread's default uncaught
 * exception handler instead of back to the caller.
 */
package us.zoom.contactscenter

import java.lang.ref.WeakReference
import us.zoom.contactscenter.common.CCVideoUIUtils
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ProtoMapper
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerList

/**
 * 视频功能回调管理
 */
class CCVideoSink private constructor() {

    /**
     * Holds the lazily built singleton. SYNCHRONIZED mode means concurrent first reads of instance
     * still construct only one CCVideoSink, and the private constructor leaves this as the only
     * way to get one.
     */
    companion object {
        private const val TAG = "CCVideoUISink"

        val instance: CCVideoSink by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CCVideoSink()
        }
    }

    init {
        init()
    }

    private var mNativeHandle: Long = 0
    /**
     * Zero is the not-initialized value; the nativeHandle getter exposes the same field.
     */
    private fun initialized(): Boolean = mNativeHandle != 0L

    private external fun nativeInit(): Long

    private external fun nativeUninit(nativeHandle: Long)

    /**
     * Each method has an empty default body, so an implementer overrides only the events it needs.
     * Dispatch casts every entry of the listener list back to this type.
     */
    interface ICCVideoListener : IListener {

        // Reached from onVideoEnded with the engagement id as a plain string, with no parsing.
        fun onVideoEnded(appKey: String, engagementId: String) {}

        // Reached from onEngagementVideoEnded only when the bytes parse and map to a
        // CCVideoEngagementEnd; null or unreadable bytes produce no call at all.
        fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {}

        fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {}

        fun onReceiveDropInVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {}

        // Unlike the other events this one gets no appKey. The sink records the appKey and
        // engagement id pair itself before calling it.
        fun onVideoStarted(engagementId: String) {}

        // Only reached with result 0, because onEndVideoImpl drops every other result.
        fun onEndVideo(appKey: String, reqId: String, result: Long) {}

        fun onGetRejoinLink(appKey: String, reqId: String, result: Long, rejoinLink: String) {}

        fun onVideoGobackToWaitingRoom(appKey: String, waitingRoomInfo: WaitingRoomInfo) {}

        fun onVideoTransfered(appKey: String, blind: Boolean) {}

        // The list arrives filtered: it is never empty and holds no entry with a null or empty id.
        fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {}

        fun onVideoRouteToEnded(appKey: String, engagementId: String) {}

        fun onVideoWaitingRoomEWT(appKey: String, waitingRoomEWT: ZCCWaitingRoomEWT) {}

        fun onVideoDropInVideo(appKey: String, dropInSupervisorName: String) {}

        fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {}

        fun onVideoDropInVideoSupervisorLeave(appKey: String, dropInSupervisorName: String) {}

    }

    /**
     * Gives empty bodies for 14 of the 15 interface methods. onGetRejoinLink falls back to the
     * interface default, which is also empty, so a subclass may override any subset.
     */
    abstract class VideoListenerAdapter : ICCVideoListener {

        override fun onVideoEnded(appKey: String, engagementId: String) {}

        override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {}

        override fun onReceiveVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {}

        override fun onReceiveDropInVideoAccepted(appKey: String, joinVideoInfo: JoinVideoInfo) {}

        override fun onVideoStarted(engagementId: String) {}

        override fun onEndVideo(appKey: String, reqId: String, result: Long) {}

        override fun onVideoGobackToWaitingRoom(appKey: String, waitingRoomInfo: WaitingRoomInfo) {}

        override fun onVideoTransfered(appKey: String, blind: Boolean) {}

        override fun onVideoInstruction(appKey: String, instructions: List<CCVideoInstruction>) {}

        override fun onVideoRouteToEnded(appKey: String, engagementId: String) {}

        override fun onVideoWaitingRoomEWT(appKey: String, waitingRoomEWT: ZCCWaitingRoomEWT) {}

        override fun onVideoDropInVideo(appKey: String, dropInSupervisorName: String) {}

        override fun onVideoDropInChat(appKey: String, dropInSupervisorName: String) {}

        override fun onVideoDropInVideoSupervisorLeave(appKey: String, dropInSupervisorName: String) {}

    }

    /**
     * Registered listeners. Every event Impl walks this list and casts each entry to
     * ICCVideoListener.
     */
    private val mListenerList = ListenerList()

    /**
     * Callbacks keyed by reqId and held through weak references. The caller must keep its own
     * strong reference to the lambda until the answer comes back; otherwise the lambda may be
     * collected and the answer ignored.
     */
    private val funOnVideo = hashMapOf<String, WeakReference<(result: Long) -> Unit>>()

    /**
     * Storing under an existing reqId replaces the earlier callback. The entry stays in the map
     * after it runs.
     */
    fun addFunOnVideoOperated(reqId: String, callback: (result: Long) -> Unit) {
        funOnVideo[reqId] = WeakReference(callback)
    }

    /**
     * An unknown reqId or a collected lambda makes this a silent no-op. A second answer with the
     * same reqId runs the callback again while it is still reachable.
     */
    fun onVideoOperated(reqId: String, result: Long) {
        try {
            val function = funOnVideo[reqId]?.get()
            if (function != null) {
                function(result)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Uses the same weak, reqId-keyed scheme as funOnVideo, for drop-in accept answers that may
     * carry join details.
     */
    private val funOnDropInVideoAccept =
            hashMapOf<String, WeakReference<(appKey: String, reqId: String, result: Long, info: JoinVideoInfo?) -> Unit>>()

    fun addFunOnDropInVideoAccept(
            reqId: String,
            callback: (appKey: String, reqId: String, result: Long, info: JoinVideoInfo?) -> Unit
    ) {
        funOnDropInVideoAccept[reqId] = WeakReference(callback)
    }

    /**
     * The callback runs for every answer. For null or unparsable bytes its info is null.
     */
    fun OnDropInVideoAccept(appKey: String, reqId: String, result: Long, data: ByteArray?) {
        // Parse failures are caught here, not by the outer try. Bad bytes therefore still reach
        // the callback instead of going to the default handler.
        val info = data?.let {
            val protoInfo = try {
                CCIProtos.CCJoinVideoInfo.parseFrom(data)
            } catch (e: Exception) {
                null
            }
            protoInfo?.let { ProtoMapper.toSDKType(it) }
        }
        try {
            val function = funOnDropInVideoAccept[reqId]?.get()
            if (function != null) {
                function(appKey, reqId, result, info)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Uses the same weak, reqId-keyed scheme for drop-in reject answers, which carry no payload.
     */
    private val funOnDropInVideoReject =
            hashMapOf<String, WeakReference<(appKey: String, reqId: String, result: Long) -> Unit>>()

    fun addFunOnDropInVideoReject(
            reqId: String,
            callback: (appKey: String, reqId: String, result: Long) -> Unit
    ) {
        funOnDropInVideoReject[reqId] = WeakReference(callback)
    }

    /**
     * A missing reqId or a collected lambda means nothing happens. A throwing callback goes to the
     * default handler.
     */
    fun OnDropInVideoReject(appKey: String, reqId: String, result: Long) {
        try {
            val function = funOnDropInVideoReject.get(reqId)?.get()
            if (function != null) {
                function(appKey, reqId, result)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Uses the same weak, reqId-keyed scheme for drop-in leave answers.
     */
    private val funOnDropInVideoLeave =
            hashMapOf<String, WeakReference<(appKey: String, reqId: String, result: Long) -> Unit>>()

    fun addFunOnDropInVideoLeave(
            reqId: String,
            callback: (appKey: String, reqId: String, result: Long) -> Unit
    ) {
        funOnDropInVideoLeave[reqId] = WeakReference(callback)
    }

    fun OnDropInVideoLeave(appKey: String, reqId: String, result: Long) {
        try {
            val function = funOnDropInVideoLeave.get(reqId)?.get()
            if (function != null) {
                function(appKey, reqId, result)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Uses the same weak, reqId-keyed scheme. This map and the two below hold answers to device
     * and event reports.
     */
    private val funOnPostDeviceInfo =
            hashMapOf<String, WeakReference<(appKey: String, reqId: String, result: Long) -> Unit>>()

    fun addFunOnPostDeviceInfo(
            reqId: String,
            callback: (appKey: String, reqId: String, result: Long) -> Unit
    ) {
        funOnPostDeviceInfo[reqId] = WeakReference(callback)
    }

    /**
     * Looks up the callback by reqId and passes appKey, reqId and result through unchanged.
     */
    fun OnPostDeviceInfo(appKey: String, reqId: String, result: Long) {
        try {
            val function = funOnPostDeviceInfo[reqId]?.get()
            if (function != null) {
                function(appKey, reqId, result)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private val funOnReportVideoEvent =
            hashMapOf<String, WeakReference<(appKey: String, reqId: String, result: Long) -> Unit>>()

    fun addFunOnReportVideoEvent(
            reqId: String,
            callback: (appKey: String, reqId: String, result: Long) -> Unit
    ) {
        // Replaces any callback already stored under this reqId.
        funOnReportVideoEvent[reqId] = WeakReference(callback)
    }

    fun OnReportVideoEvent(appKey: String, reqId: String, result: Long) {
        try {
            val function = funOnReportVideoEvent[reqId]?.get()
            if (function != null) {
                function(appKey, reqId, result)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private val funOnPostVideoDeviceInfo =
            hashMapOf<String, WeakReference<(appKey: String, reqId: String, result: Long) -> Unit>>()

    fun addFunOnPostVideoDeviceInfo(
            reqId: String,
            callback: (appKey: String, reqId: String, result: Long) -> Unit
    ) {
        funOnPostVideoDeviceInfo[reqId] = WeakReference(callback)
    }

    /**
     * Works like OnPostDeviceInfo, but reads its own map, so a reqId stored with
     * addFunOnPostDeviceInfo is not found here.
     */
    fun OnPostVideoDeviceInfo(appKey: String, reqId: String, result: Long) {
        try {
            val function = funOnPostVideoDeviceInfo[reqId]?.get()
            if (function != null) {
                function(appKey, reqId, result)
            }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Any Throwable from nativeInit is swallowed, such as a failure to load native code.
     * Constructing the singleton therefore never fails on it.
     */
    private fun init() {
        try {
            mNativeHandle = nativeInit()
        } catch (e: Throwable) {
        }
    }

    val nativeHandle: Long
        get() {
            return mNativeHandle
        }

    /**
     * Null is ignored. Any entry that is the same object (===, not equals) is removed before
     * adding, so calling this twice with one listener does not make it hear each event twice.
     */
    fun addListener(l: ICCVideoListener?) {
        if (l == null) {
            return
        }
        mListenerList.getListeners()?.forEach {
            if (it === l) removeListener(it as ICCVideoListener)
        }
        mListenerList.add(l)
    }

    fun removeListener(l: ICCVideoListener?) {
        mListenerList.remove(l)
    }

    /**
     * Plain pass-through: no parsing and no repository write.
     */
    private fun onVideoEndedImpl(appKey: String, engagementId: String) {
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onVideoEnded(appKey, engagementId) }
    }

    /**
     * Each public entry point catches every Throwable from its Impl, including listener
     * exceptions, and hands it to the default handler. One throwing listener stops the later
     * listeners for that event but never reaches the caller.
     */
    fun onVideoEnded(appKey: String, engagementId: String) {
        try {
            onVideoEndedImpl(appKey, engagementId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Null bytes, a parse failure and a null mapping all end in the elvis return, so listeners get
     * no call. For example, data = null returns before any listener runs. OnDropInVideoAccept
     * differs: it still runs its callback with null.
     */
    private fun onEngagementVideoEndedImpl(appKey: String, data: ByteArray?) {
        val engagementEnd = data?.let {
            val protoEngagementEnd = try {
                CCIProtos.CCVideoEngagementEnd.parseFrom(data)
            } catch (e: Exception) {
                null
            }
            protoEngagementEnd?.let { ProtoMapper.toSDKType(it) }
        } ?: return

        // Calls the CCVideoEngagementEnd overload, not the String one.
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onVideoEnded(appKey, engagementEnd) }
    }

    fun onEngagementVideoEnded(appKey: String, data: ByteArray?) {
        try {
            onEngagementVideoEndedImpl(appKey, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The started mark is saved before listeners run. The device details of the engagement are sent
     * only after every listener returns, so a throwing listener also skips sending them.
     */
    private fun onVideoStartedImpl(appKey: String, engagementId: String) {
        LocalMsgRepository.instance.setEngagementId(appKey, engagementId)
        // The listener call gets only engagementId; appKey is used just for the repository write
        // above.
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onVideoStarted(engagementId) }
        CCVideoUIUtils.sendVideoDeviceInfo(engagementId)
        CCVideoUIUtils.sendDeviceInfo(engagementId)
    }

    fun onVideoStarted(appKey: String, engagementId: String) {
        try {
            onVideoStartedImpl(appKey, engagementId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Follows the same parse, map or return path as onEngagementVideoEndedImpl. An unreadable
     * payload means no listener hears of the acceptance.
     */
    private fun onReceiveVideoAcceptedImpl(appKey: String, data: ByteArray?) {
        val joinVideoInfo = data?.let {
            val protoJoinVideoInfo = try {
                CCIProtos.CCJoinVideoInfo.parseFrom(data)
            } catch (e: Exception) {
                null
            }
            protoJoinVideoInfo?.let { ProtoMapper.toSDKType(it) }
        } ?: return

        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onReceiveVideoAccepted(appKey, joinVideoInfo) }
    }

    fun onReceiveVideoAccepted(appKey: String, data: ByteArray?) {
        try {
            onReceiveVideoAcceptedImpl(appKey, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Parses exactly like onReceiveVideoAcceptedImpl. It dispatches to
     * onReceiveDropInVideoAccepted so listeners can tell a drop-in join from a normal one.
     */
    private fun OnReceiveDropInVideoAcceptedImpl(appKey: String, data: ByteArray?) {
        val joinVideoInfo = data?.let {
            val protoJoinVideoInfo = try {
                CCIProtos.CCJoinVideoInfo.parseFrom(data)
            } catch (e: Exception) {
                null
            }
            protoJoinVideoInfo?.let { ProtoMapper.toSDKType(it) }
        } ?: return

        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onReceiveDropInVideoAccepted(appKey, joinVideoInfo) }
    }


    fun onReceiveDropInVideoAccepted(appKey: String, data: ByteArray?) {
        try {
            OnReceiveDropInVideoAcceptedImpl(appKey, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }


    /**
     * Unreadable bytes skip both the store and the listeners.
     */
    private fun onVideoGobackToWaitingRoomImpl(appKey: String, data: ByteArray?) {
        val waitingRoomInfo = data?.let {
            val protoWaitingRoomInfo = try {
                CCIProtos.WaitingRoomInfo.parseFrom(it)
            } catch (e: Exception) {
                null
            }
            protoWaitingRoomInfo?.let { info -> ProtoMapper.toSDKType(info) }
        } ?: return
        // Written before listeners run, so the stored info is updated even if a listener throws.
        VideoDataRepository.putWaitingRoomInfo(appKey, waitingRoomInfo)
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onVideoGobackToWaitingRoom(appKey, waitingRoomInfo) }
    }

    fun onVideoGobackToWaitingRoom(appKey: String, data: ByteArray?) {
        try {
            onVideoGobackToWaitingRoomImpl(appKey, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The result is passed on unfiltered, unlike in onEndVideoImpl, so listeners must check it
     * themselves.
     */
    private fun OnGetRejoinLinkImpl(
            appKey: String,
            reqId: String,
            result: Long,
            rejoinLink: String
    ) {
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onGetRejoinLink(appKey, reqId, result, rejoinLink) }
    }

    fun OnGetRejoinLink(appKey: String, reqId: String, result: Long, rejoinLink: String) {
        try {
            OnGetRejoinLinkImpl(appKey, reqId, result, rejoinLink)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onEndVideoImpl(appKey: String, reqId: String, result: Long) {
        // Only a zero result counts here. Result 0 notifies every listener, while result 3, for
        // example, returns with no call and no error.
        if (result != 0L) return
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onEndVideo(appKey, reqId, result) }
    }

    fun onEndVideo(appKey: String, reqId: String, result: Long) {
        try {
            onEndVideoImpl(appKey, reqId, result)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onVideoTransferedImpl(appKey: String, blind: Boolean) {
        mListenerList.getListeners()?.forEach { (it as ICCVideoListener).onVideoTransfered(appKey, blind) }
    }

    fun onVideoTransfered(appKey: String, blind: Boolean) {
        try {
            onVideoTransferedImpl(appKey, blind)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * A parse error yields null, and the elvis check below then ends the method without calling
     * anyone.
     */
    private fun onVideoInstructionImpl(appKey: String, data: ByteArray?) {
        val instructionList = data?.let {
            val protoInstructionList = try {
                CCIProtos.CCVideoInstructionList.parseFrom(it)
            } catch (e: Exception) {
                null
            }
            protoInstructionList
        }

        instructionList ?: return
        val instructions = mutableListOf<CCVideoInstruction>()
        instructionList.instructionsList.forEach {
            val instruction = ProtoMapper.toSDKType(it)
            // Entries that map to null or have a null or empty id are skipped; return@forEach only
            // moves on to the next entry. For example, ids "a", "", "b" give the list [a, b].
            if (instruction == null || instruction.id.isNullOrEmpty()) {
                return@forEach
            }
            instructions.add(instruction)
        }

        // If every entry was dropped, neither the repository nor the listeners are touched.
        if (instructions.isEmpty()) return
        // Only the first kept instruction is stored per appKey, while listeners still get the full
        // list. In the example above the repository gets a and listeners get [a, b].
        VideoDataRepository.putInstruction(appKey, instructions.firstOrNull())
        mListenerList.getListeners()?.forEach {
            (it as ICCVideoListener).onVideoInstruction(appKey, instructions)
        }
    }

    fun onVideoInstruction(appKey: String, data: ByteArray?) {
        try {
            onVideoInstructionImpl(appKey, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Plain pass-through of appKey and engagementId, with no storage.
     */
    private fun onVideoRouteToEndedImpl(appKey: String, engagementId: String) {
        mListenerList.getListeners()?.forEach {
            (it as ICCVideoListener).onVideoRouteToEnded(appKey, engagementId)
        }
    }

    fun onVideoRouteToEnded(appKey: String, engagementId: String) {
        try {
            onVideoRouteToEndedImpl(appKey, engagementId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Null bytes or a parse failure return quietly, with no store and no listener call.
     */
    private fun OnVideoWaitingRoomEWTImpl(appKey: String, data: ByteArray?) {
        data ?: return
        val protoEWT = try {
            CCIProtos.ZCCWaitingRoomEWT.parseFrom(data) ?: return
        } catch (e: Exception) {
            return
        }
        val waitingRoomEWT = ProtoMapper.toSDKType(protoEWT)
        // Stored under appKey before listeners run, in the same order as the waiting room info in
        // onVideoGobackToWaitingRoomImpl.
        VideoDataRepository.putWaitingRoomEwt(appKey, waitingRoomEWT)
        mListenerList.getListeners()?.forEach {
            (it as ICCVideoListener).onVideoWaitingRoomEWT(appKey, waitingRoomEWT)
        }
    }

    fun OnVideoWaitingRoomEWT(appKey: String, data: ByteArray?) {
        try {
            OnVideoWaitingRoomEWTImpl(appKey, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The supervisor name is passed as given, with no storage.
     */
    private fun OnVideoDropInVideoSupervisorLeaveImpl(appKey: String, dropInSupervisorName: String) {
        mListenerList.getListeners()?.forEach {
            (it as ICCVideoListener).onVideoDropInVideoSupervisorLeave(appKey, dropInSupervisorName)
        }
    }

    fun onVideoDropInVideoSupervisorLeave(appKey: String, dropInSupervisorName: String) {
        try {
            OnVideoDropInVideoSupervisorLeaveImpl(appKey, dropInSupervisorName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Like the supervisor-leave event, this only forwards the name, with no repository write.
     */
    private fun OnVideoDropInChatImpl(appKey: String, dropInSupervisorName: String) {
        mListenerList.getListeners()?.forEach {
            (it as ICCVideoListener).onVideoDropInChat(appKey, dropInSupervisorName)
        }
    }

    fun OnVideoDropInChat(appKey: String, dropInSupervisorName: String) {
        try {
            OnVideoDropInChatImpl(appKey, dropInSupervisorName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Forwards the name to onVideoDropInVideo on each listener. A throwing listener stops the
     * rest, and the wrapper below hands the error to the default handler.
     */
    private fun OnVideoDropInVideoImpl(appKey: String, dropInSupervisorName: String) {
        mListenerList.getListeners()?.forEach {
            (it as ICCVideoListener).onVideoDropInVideo(appKey, dropInSupervisorName)
        }
    }

    fun onVideoDropInVideo(appKey: String, dropInSupervisorName: String) {
        try {
            OnVideoDropInVideoImpl(appKey, dropInSupervisorName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e)
        }
    }
}
