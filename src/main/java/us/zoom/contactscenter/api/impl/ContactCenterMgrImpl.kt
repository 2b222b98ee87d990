/*
 * Connects one contact-center entry, identified by `key`, between the shared native callback sinks
 * and the app's listeners. The constructor subscribes this object to four sink instances. Most
 * callbacks drop events whose entry id differs from `key`, then pass the data to
 * `LocalMsgRepository`, to `LoginModel`, or to listeners in `mListenerList` picked out by type.
 * `init` must run once on the main thread to pick the key and mode before native setup. Commands
 * sent to native code first check `ZoomCCInterface.isInit()`, and `unInit` removes this object
 * from the sinks.
 */
package us.zoom.contactscenter.api.impl

import android.os.Looper
import java.util.HashMap
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.ContactCenterDataSink
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.ZoomCCChatListener
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.api.ZoomCCServiceListener
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.data.CCServerType
import us.zoom.contactscenter.data.ICCUserType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.model.LoginModel
import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerList
import us.zoom.contactscenter.util.ZmStringUtils

/**
 * Abstract base that receives session, login, video and data callbacks and implements the service
 * API on top of native calls keyed by `key`.
 */
abstract class ContactCenterMgrImpl : CCIMSessionSink.ListenerAdapter(),
    ZoomCCService,
    ContactCenterMgrHelper,
    CCIMLoginSink.ICCIMLoginListener,
    CCVideoSink.ICCVideoListener,
    ContactCenterDataSink.IContactCenterDataListener {

    /**
     * Holds the API key for scheduled callbacks and the entry id for every other type, as chosen
     * in `init`. It is passed to every native call and compared against incoming entry ids.
     */
    @JvmField var key: String = ""
    /**
     * Becomes true when `loginImpl` returns 0, and any `onIMStatus` for this entry clears it.
     * While it is set, `login()` returns 0 without calling native code.
     */
    private var isAuth: Boolean = false
    /**
     * Becomes true only when native init returns 0. After that, `init` returns immediately.
     */
    @JvmField protected var isInit: Boolean = false
    /**
     * True when init succeeded with a non-empty `rejoinParams` map.
     */
    private var isRejoin: Boolean = false
    /**
     * `init` sets this to "", and it reaches `loginImpl` through `nullToEmpty`.
     */
    private var userId: String? = null

    /**
     * Native mode code from `getModeFromItem`. Code 3 (ZVA) switches on the bot typing-indicator
     * handling in `onMsgReceived` and `onTypingIndicatorReceived`.
     */
    private var mode: Int = 1
    @JvmField var serverType: CCServerType = CCServerType.CCServerWWW

    /**
     * Holds listeners of several interfaces. Each dispatch casts and skips any listener that does
     * not implement the interface it needs.
     */
    private val mListenerList = ListenerList()

    /**
     * Subscription happens at construction, before `init` has set `key`. `unInit` reverses it.
     */
    init {
        CCIMLoginSink.instance.addListener(this)
        CCIMSessionSink.instance.addListener(this)
        CCVideoSink.instance.addListener(this)
        ContactCenterDataSink.instance.addListener(this)
    }

    /**
     * Maps the SDK type to the numeric mode given to native init: chat 1, video 2, ZVA 3,
     * scheduled callback 4. The exhaustive `when` over the enum forces this map to be updated when
     * a new type is added.
     */
    private fun getModeFromItem(item: ZoomCCItem): Int {
        return when (item.sdkType) {
            ZoomCCIInterfaceType.ZVA -> 3
            ZoomCCIInterfaceType.VIDEO -> 2
            ZoomCCIInterfaceType.CHAT -> 1
            ZoomCCIInterfaceType.SCHEDULED_CALLBACK -> 4
        }
    }

    /**
     * The sinks are shared instances that can serve several managers, so events for other entries
     * are ignored here and in the handlers below.
     */
    override fun OnMsgFailed(entryId: String, result: Long, reqId: String) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LocalMsgRepository.instance.onMessageFailed(entryId, result, reqId)
    }

    override fun OnMsgSent(
        entryId: String,
        result: Long,
        reqId: String,
        msg: CCIImMsg
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LocalMsgRepository.instance.onMessageSent(entryId, result, reqId, msg)
    }

    override fun OnProgressUpdate(
        entryId: String,
        reqId: String,
        current: Long,
        total: Long
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LocalMsgRepository.instance.updateUploadProgress(entryId, reqId, current, total)
    }

    override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LocalMsgRepository.instance.setSettings(entryId, settings)
    }

    /**
     * Any registered listener that is the same reference (`===`, not `equals`) is removed first.
     * This way, adding the same listener again does not leave a second copy behind.
     */
    fun addListener(listener: ZoomCCServiceListener) {
        mListenerList.getListeners()?.forEach {
            if (it === listener) {
                removeListener(it as ZoomCCServiceListener)
            }
        }
        mListenerList.add(listener)
    }

    override fun cancelRequest(reqId: String) {
        cancelRequestImpl(key, reqId)
    }

    /**
     * Names of 1 to 34 characters return 0. Any other length notifies each `ZoomCCServiceListener`
     * with code 110000 and returns 110000. The notification is skipped when no application or
     * localized string is available.
     */
    fun checkUserName(autoCutName: Boolean): Int {
        val userName = getUserName()
        val stringLength = userName.length
        return if (stringLength !in USERNAME_LENGTH_MIN..USERNAME_LENGTH_MAX) {
            mListenerList.getListeners()?.forEach {
                if (it is ZoomCCServiceListener) {
                    val str =
                        ZoomCCInterface.getApplication()
                            ?.getString(R.string.zm_user_name_length_error) ?: return@forEach
                    it.onError(
                        CCERR_USER_NAME_LENGTH_ERROR,
                        CCERR_USER_NAME_LENGTH_ERROR_L,
                        str
                    )
                }
            }
            // With `autoCutName`, a 40-character name is cut to `substring(0..33)`, which is 34
            // characters. The call still returns 110000. Empty names are never changed.
            if (stringLength > USERNAME_LENGTH_MAX && autoCutName) {
                ZoomCCInterface.userName = userName.substring(IntRange(0, USERNAME_LENGTH_MAX - 1))
            }
            CCERR_USER_NAME_LENGTH_ERROR
        } else {
            0
        }
    }

    /**
     * Returns 0 instead of calling native code while the SDK is not initialized.
     */
    override fun getIMStatus(): Int {
        return if (ZoomCCInterface.isInit()) {
            getIMStatusImpl(key)
        } else 0
    }

    fun getListenerList(): Array<IListener>? {
        return mListenerList.getListeners()
    }

    override fun getMode(): Int {
        return mode
    }

    override fun getUserName(): String {
        return ZoomCCInterface.userName
    }

    override fun getUserZoomId(): String? {
        return if (!ZoomCCInterface.isInit()) {
            null
        } else getUserZoomIdImpl(key)
    }

    override fun goToOffline() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        goToOfflineImpl(key)
    }

    /**
     * Login state is read from `LoginModel` by key, not from `isAuth`.
     */
    override fun isAuthing(): Boolean {
        return LoginModel.instance.isEntryActive(getKey())
    }

    override fun isLogin(): Boolean {
        return LoginModel.instance.isEntryDone(getKey())
    }

    /**
     * Returns -1 before SDK init and 0 when a previous login succeeded. `checkUserName(true)`
     * shortens overlong names, so only an empty name stops the login here.
     */
    override fun login(): Int {
        if (!ZoomCCInterface.isInit()) {
            return -1
        }
        if (isAuth) {
            return 0
        }
        // For example, a 40-character name gives 110000 but is not empty. Login then continues
        // with the 34-character name, after listeners have already received `onError`.
        if (checkUserName(
                true
            ) != 0 && getUserName().isEmpty()
        ) {
            return CCERR_USER_NAME_LENGTH_ERROR
        }
        // The zoom-id argument is always an empty string.
        val result = loginImpl(
            key,
            ZmStringUtils.nullToEmpty(userId),
            ZmStringUtils.nullToEmpty(getUserName()),
            ZmStringUtils.nullToEmpty("")
        )
        if (result == 0) {
            isAuth = true
        }
        return result
    }

    override fun logoff() {
        if (ZoomCCInterface.isInit()) {
            logoffImpl(key)
        }
    }

    /**
     * Events for another entry return early. In that case neither the listeners nor the repository
     * flushes run.
     */
    override fun onChatEnded(entryId: String, engagementId: String) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        mListenerList.getListeners()?.forEach {
            (it as? ZoomCCChatListener)?.onEngagementEnd(engagementId)
        }
        // Listeners are told the engagement ended before the entry's queued form and quick-reply
        // updates are applied and its queue of delayed bot messages emptied.
        val localMsgRepository = LocalMsgRepository.instance
        localMsgRepository.flushFormUpdates(entryId)
        localMsgRepository.flushQuickReplyUpdates(entryId)
        localMsgRepository.flushQuickRepliesRead(entryId)
        localMsgRepository.clearMessages(entryId)
    }

    override fun onChatStarted(entryId: String, engagementId: String) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        mListenerList.getListeners()?.forEach {
            (it as? ZoomCCChatListener)?.onEngagementStart(engagementId)
        }
    }

    override fun onFileUploadFailed(entryId: String, result: Long, requestId: String) {
        ZmStringUtils.equalsNullSafe(entryId, key)
    }

    override fun onFileUploaded(
        entryId: String,
        result: Long,
        requestId: String,
        fileKey: String
    ) {
        ZmStringUtils.equalsNullSafe(entryId, key)
    }

    override fun onGetDynamicFormInfos(
        entryId: String,
        reqId: String,
        msgId: String,
        result: Long,
        formList: MutableList<IMFormInfo>
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LocalMsgRepository.instance
            .updateFormInfoByResult(entryId, reqId, msgId, result, formList)
    }

    override fun onGetFileUrl(
        entryId: String,
        result: Long,
        requestId: String?,
        msgId: String?,
        urlMap: Map<String, String>
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LocalMsgRepository.instance
            .updateFileUrls(entryId, result, requestId, msgId, urlMap)
    }

    /**
     * Only a successful batch that is non-null and non-empty is stored. After that, each
     * `ICCIMSessionListener` in the list is told to refresh its data source for this entry.
     */
    override fun onGetHistoryMsgList(
        entryId: String,
        requestId: String?,
        result: Long,
        msgs: MutableList<CCIImMsg>?,
        hasMore: Boolean
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        if (msgs != null && msgs.isNotEmpty() && result == 0L) {
            LocalMsgRepository.instance.addMessages(entryId, msgs)
            mListenerList.getListeners()?.forEach {
                (it as? CCIMSessionSink.ICCIMSessionListener)?.onUpdateDataSource(entryId)
            }
        }
    }

    /**
     * The error is recorded in `LoginModel` under this key before each `ZoomCCServiceListener`
     * receives `onError` with an empty message.
     */
    override fun onIMError(
        entryId: String,
        error: Int,
        detail: Long
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        LoginModel.instance.onEntryError(getKey(), error, detail)
        mListenerList.getListeners()?.forEach {
            if (it is ZoomCCServiceListener) {
                it.onError(error, detail, "")
            }
        }
    }

    /**
     * Every status report clears `isAuth`, so the next `login()` calls native code again. A null
     * status is passed on to listeners unchanged.
     */
    override fun onIMStatus(
        entryId: String,
        status: IMStatus?
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        isAuth = false
        mListenerList.getListeners()?.forEach {
            (it as? ZoomCCServiceListener)?.onLoginStatus(status)
        }
    }

    override fun onLoginResult(
        entryId: String,
        loginResult: CCLoginResult?
    ) {
        ZmStringUtils.equalsNullSafe(key, entryId)
    }

    /**
     * Null or empty lists are ignored.
     */
    override fun onMsgReceived(entryId: String, msgs: MutableList<CCIImMsg>?) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }

        if (msgs != null && msgs.isNotEmpty()) {
            // In ZVA mode the bot's answer takes the place of its typing row.
            if (getMode() == 3) {
                LocalMsgRepository.instance.removeBotTypingIndicator(entryId)
            }
            LocalMsgRepository.instance.addMessages(entryId, msgs)

            // The unread count is read after `addMessages`, so it includes the new batch. Chat
            // listeners are told only when the count is above zero.
            if (mListenerList.getListeners() != null
                && LocalMsgRepository.instance.getUnreadCount(entryId) > 0
            ) {
                mListenerList.getListeners()?.forEach {
                    (it as? ZoomCCChatListener)?.unreadMsgCountChanged(
                        LocalMsgRepository.instance.getUnreadCount(
                            entryId
                        )
                    )
                }
            }
        }
    }

    override fun onReceiveParticipantList(
        entryId: String,
        userProfiles: MutableList<CCUserProfile>?
    ) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        if (userProfiles != null && userProfiles.isNotEmpty()) {
            LocalMsgRepository.instance.prependUserProfiles(entryId, userProfiles)
        }
    }

    override fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?) {
        if (!ZmStringUtils.equalsNullSafe(entryId, key)) {
            return
        }
        info ?: return
        // In ZVA mode only indicators of unknown origin are shown, attributed to the bot
        if (getMode() == 3) {
            if (info.typingIndicatorInfoFromType == ICCUserType.ICCUserTypeUnknown) {
                // The previous bot indicator is removed before a new one is added, so repeated
                // indicators replace each other instead of piling up.
                LocalMsgRepository.instance.removeBotTypingIndicator(entryId)
                LocalMsgRepository.instance.addItem(entryId, MessageItem.fromBotTypingIndicator(entryId))
            }
        } else {
            LocalMsgRepository.instance.addTypingIndicator(entryId, info)
        }
    }

    /**
     * No entry filter applies here. Every `ZoomCCVideoListener` in the list hears about any
     * started video engagement.
     */
    override fun onVideoStarted(engagementId: String) {
        mListenerList.getListeners()?.forEach {
            (it as? ZoomCCVideoListener)?.onEngagementStart(engagementId)
        }
    }

    fun removeListener(listener: ZoomCCServiceListener?) {
        mListenerList.remove(listener)
    }

    override fun resumeFromOffline() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        resumeFromOfflineImpl(key)
    }

    override fun retry() {
        if (!ZoomCCInterface.isInit()) {
            return
        }
        retryImpl(key)
    }

    /**
     * Delivers the event only to the local `ZoomCCServiceListener`s. Nothing is sent to native
     * code.
     */
    override fun sendClientEvent(event: ClientEvent) {
        mListenerList.getListeners()?.forEach {
            (it as? ZoomCCServiceListener)?.onClientEvent(event)
        }
    }

    /**
     * Removes this object from all four sinks, after which no sink callbacks reach it. The flags
     * and `key` are left as they are.
     */
    fun unInit() {
        CCIMLoginSink.instance.removeListener(this)
        CCIMSessionSink.instance.removeListener(this)
        CCVideoSink.instance.removeListener(this)
        ContactCenterDataSink.instance.removeListener(this)
    }

    /**
     * Once init has succeeded, later calls return immediately. A call off the main thread throws
     * `IllegalStateException` before any state changes.
     */
    fun init(item: ZoomCCItem, rejoinParams: HashMap<String, String> = HashMap()) {
        if (isInit) {
            return
        }
        if (Looper.myLooper() !== Looper.getMainLooper()) {
            throw IllegalStateException("Please create ContactCenterMgr at main thread!")
        }
        if (item.sdkType == ZoomCCIInterfaceType.SCHEDULED_CALLBACK) {
            key = item.apiKey ?: ""
        }else {
            key = item.entryId ?: ""
        }
        // Mode, server type and user id are set even when the key turns out empty. In that case
        // the method returns with `isInit` still false, so a later call can try again.
        mode = getModeFromItem(item)
        serverType = item.serverType
        userId = ""
        if (key.isEmpty()) {
            return
        }
        // Native init receives the key, an empty serial string, a retry count of 3, the mode, the
        // server type's numeric value, the rejoin map and the native handles of all five sinks.
        val ret = initContactCenterMgrImpl(
            key,
            "",
            3,
            mode,
            serverType.value,
            rejoinParams,
            CCIMLoginSink.instance.nativeHandle,
            CCIMSessionSink.instance.nativeHandle,
            CCVideoSink.instance.nativeHandle,
            ContactCenterDataSink.instance.nativeHandle,
            CCScheduledCallbackSink.instance.nativeHandle
        )
        // Only on success does the manager register in `ContactCenterMgrHelper.contactMgrs`.
        // Assigning by key replaces any manager already stored under the same key.
        if(ret == 0) {
            isInit = true
            isRejoin = rejoinParams.isNotEmpty()
            ContactCenterMgrHelper.contactMgrs[key] = this
        }
    }

    /**
     * Unlike `onVideoStarted`, this filters on `appKey` before telling video listeners the
     * engagement ended.
     */
    override fun onVideoEnded(appKey: String, engagementId: String) {
        if (!ZmStringUtils.equalsNullSafe(appKey, key)) {
            return
        }
        mListenerList.getListeners()?.forEach {
            (it as? ZoomCCVideoListener)?.onEngagementEnd(engagementId)
        }
    }

    companion object {
        private const val TAG: String = "ContactCenterMgrImpl"

        /**
         * Inclusive upper bound used by `checkUserName` and as the truncation length.
         */
        private const val USERNAME_LENGTH_MAX = 34
        private const val USERNAME_LENGTH_MIN = 1

        /**
         * The same error code in two forms: the `Int` is returned, and the `Long` is the detail
         * passed to `onError`.
         */
        private const val CCERR_USER_NAME_LENGTH_ERROR = 110000
        private const val CCERR_USER_NAME_LENGTH_ERROR_L = 110000L
    }

    override fun getKey(): String = key
    override fun isRejoin(): Boolean = isRejoin
    /**
     * Returns "" when `userId` is null.
     */
    override fun getUserId(): String = userId ?: ""
    fun getServerType(): CCServerType = serverType
    fun isInit(): Boolean = isInit

    /**
     * JNI entry point. It returns 0 on success, and `init` treats any other value as failure.
     */
    private external fun initContactCenterMgrImpl(
        key:String,
        sNumber:String,
        retryTimes:Int, mode:Int, domain: Int, rejoinParams: HashMap<String, String>,
        loginSink:Long, sessionSink:Long, videoSink: Long,
        dataSink : Long,
        schedulingSink: Long): Int

    private external fun getIMStatusImpl(key: String): Int

    private external fun unInitImpl(key: String)

    private external fun isRejoinImpl(key: String): Boolean

    private external fun resumeFromOfflineImpl(key: String)

    private external fun goToOfflineImpl(key: String)

    private external fun cancelRequestImpl(key: String, reqId: String)

    private external fun retryImpl(key: String)

    /**
     * The `entryId` parameter receives `key`, which for scheduled callbacks holds the API key.
     */
    private external fun loginImpl(entryId: String, userId: String, userName: String, zoomId: String): Int

    private external fun logoffImpl(key: String)

    private external fun getUserZoomIdImpl(key: String): String
}
