// Stand-in for the vendor's native contact-center engine (libzCCLoader with its libraries) and the
// contact-center server behind it, which can't be had. The Robolectric shadows in this folder route
// each `external fun` of the SDK here. It keeps every entry's state in memory and answers on the
// main looper through the SDK's own sinks, with protobuf payloads built from what the SDK sent:
// a login connects, a message comes back as sent and stays in the history, an upload is stored
// under a new file key, a booking holds the slot asked for. Nothing leaves this process: the
// uploaded files are served to the SDK's downloader by a server on the loopback address, and the
// translation CDN is whatever the `ccengine.cdn` system property names (none when unset).
// What a real agent, bot or contact-center admin would do (write, type, send a form, accept a
// video call, offer callback slots) is done through the functions under "the other side".
package ccengine

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.ContactCenterDataSink
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.sdk.ZoomVideoSDK

object CCEngine {
    /** The engine's error code for a request it refuses (kIMErrorInvalidParam). */
    const val ERROR = 100002L

    private const val CONNECTING = 1
    private const val CONNECTED = 2
    private const val DISCONNECTED = 3
    private const val CUSTOMER = 2

    class Entry(val key: String, val mode: Int, val serverType: Int, val rejoin: Map<String, String>, val handles: LongArray) {
        var status = 0
        var userName = ""
        var zoomId = ""
        var engagementId = ""
        var chatSessionId = ""
        var videoSessionId = ""
        val history = ArrayList<CCIProtos.CCIMMsg>()
        val forms = LinkedHashMap<String, CCIProtos.IMFormInfo>()
        val tasks = HashSet<String>()
        /** The customer's last answer to an interactive quick reply: a verification code or "resend". */
        var interactiveReply = ""
        val posted = ArrayList<ByteArray>()
        var waiting = false
    }

    /** [codes]: the verification code last mailed to each booker's email, for an offer that asks for one. */
    class Offer(val name: String, val appointmentId: String, val userSlug: String, val minutes: Int, val verify: Boolean) {
        val codes = HashMap<String, String>()
    }
    class Booking(val attendeeId: String, val offer: Offer, var start: Long, val booker: CCIProtos.Booker)
    private class Stored(val name: String, val bytes: ByteArray)
    private class Room(val title: String, val description: String, val waitMessage: String, val minutesEach: Int)

    private val main = Handler(Looper.getMainLooper())
    private val sinks = HashMap<Long, Any>()
    private var nextHandle = 0L
    private val entries = HashMap<String, Entry>()
    private val files = HashMap<String, Stored>()
    private val offers = HashMap<String, MutableList<Offer>>()
    private val bookings = HashMap<String, MutableList<Booking>>()
    private val rooms = HashMap<String, Room>()
    private val roomMedia = HashMap<String, CCIProtos.WaitingRoomInfo>()
    private var fileServer: HttpServer? = null
    private var dataPath: String? = null
    private var plainLog: File? = null
    private var engineLog: File? = null
    var appActive = false
        private set

    /**
     * Forgets everything, as a new process would, but the sinks: they are the SDK's process-wide
     * singletons, registered once.
     */
    fun reset() {
        main.removeCallbacksAndMessages(null)
        listOf(entries, files, offers, bookings, rooms, roomMedia).forEach { it.clear() }
        fileServer?.stop(0)
        fileServer = null
        dataPath = null
        plainLog = null
        engineLog = null
        appActive = false
    }

    fun entry(key: String): Entry? = entries[key]

    private fun newId() = UUID.randomUUID().toString()

    /** Every answer reaches the SDK later, on the main looper; [token] lets a request be cancelled. */
    private fun post(token: Any? = null, block: () -> Unit) {
        main.postAtTime(block, token, SystemClock.uptimeMillis())
    }

    private fun Entry.login() = sinks[handles[0]] as? CCIMLoginSink
    private fun Entry.session() = sinks[handles[1]] as? CCIMSessionSink
    private fun Entry.video() = sinks[handles[2]] as? CCVideoSink
    private fun Entry.data() = sinks[handles[3]] as? ContactCenterDataSink
    private fun Entry.scheduling() = sinks[handles[4]] as? CCScheduledCallbackSink

    private fun log(line: String) {
        engineLog?.appendText("${System.currentTimeMillis()} $line\n")
    }

    // ---- process: ZoomCCInterface, CCITimer, the sinks, Logger ----

    fun init(path: String) {
        dataPath = path
        File(path).mkdirs()
        log("init $path")
    }

    fun registerSink(sink: Any): Long {
        sinks[++nextHandle] = sink
        return nextHandle
    }

    fun unregisterSink(handle: Long) {
        sinks.remove(handle)
    }

    fun appActive(active: Boolean) {
        appActive = active
    }

    fun writeLog(line: String) {
        plainLog?.appendText(line + "\n")
    }

    fun enablePlainLog(path: String) {
        plainLog = File(path)
    }

    fun enableEngineLog(path: String) {
        engineLog = File(path)
    }

    // ---- entries and login: ContactCenterMgrImpl ----

    /** 0 once the entry is known; refused before the engine is initialised or for an empty key. */
    fun initEntry(key: String, mode: Int, serverType: Int, rejoin: Map<String, String>?, handles: LongArray): Int {
        if (dataPath == null || key.isEmpty()) return ERROR.toInt()
        val e = Entry(key, mode, serverType, HashMap(rejoin.orEmpty()), handles)
        // The customer's id outlives the process: it is kept in the SDK's store through the data sink.
        val stored = e.data()?.GetValueForKey("ccengine.zoomId.$key").orEmpty()
        e.zoomId = stored.ifEmpty { newId().also { e.data()?.SetValueForKey("ccengine.zoomId.$key", it) } }
        entries[key] = e
        log("entry $key mode $mode")
        return 0
    }

    /** The released entry's connection closes. */
    fun release(key: String) {
        val e = entries.remove(key) ?: return
        post { e.status(DISCONNECTED) }
    }

    private fun Entry.status(status: Int) {
        this.status = status
        login()?.OnIMStatus(key, status)
    }

    fun login(key: String, userName: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        e.userName = userName
        post { e.status(CONNECTING) }
        post {
            val cdn = System.getProperty("ccengine.cdn").orEmpty()
            e.login()?.OnLoginResult(key, CCIProtos.CCLoginResult.newBuilder().setI18CdnUrl(cdn).setI18CdnVersion(if (cdn.isEmpty()) 0 else 1).build().toByteArray())
            e.status(CONNECTED)
        }
        log("login $key as $userName")
        return 0
    }

    fun logoff(key: String) {
        val e = entries[key] ?: return
        post { e.status(DISCONNECTED) }
    }

    fun goOffline(key: String) = logoff(key)

    fun resume(key: String) {
        val e = entries[key] ?: return
        if (e.status == CONNECTED) return
        post { e.status(CONNECTING) }
        post { e.status(CONNECTED) }
    }

    fun cancel(reqId: String) {
        main.removeCallbacksAndMessages(reqId)
    }

    // ---- chat: CCIMSessionMgrImpl ----

    private fun Entry.profile(): CCIProtos.CCUserProfile = CCIProtos.CCUserProfile.newBuilder()
        .setUserType(CUSTOMER).setUserId(zoomId).setName(userName).setDisplayName(userName).setEnterId(key).build()

    /** Starts an engagement if none runs; the participants are the customer and whoever joined. */
    private fun Entry.startChat(): String {
        if (engagementId.isEmpty()) {
            engagementId = newId()
            chatSessionId = newId()
            val id = engagementId
            post {
                session()?.OnChatStarted(key, id, CCIProtos.ChatDelayConfig.getDefaultInstance().toByteArray())
                session()?.OnReceiveParticipantList(key, CCIProtos.UserProfileList.newBuilder().addList(profile()).build().toByteArray())
            }
            log("chat $key engagement $id")
        }
        return engagementId
    }

    fun chatIncoming(key: String) {
        val e = entries[key] ?: return
        if (e.status == CONNECTED) e.startChat()
    }

    private fun Entry.stamp(msg: CCIProtos.CCIMMsg.Builder): CCIProtos.CCIMMsg {
        val now = System.currentTimeMillis()
        if (msg.msgId.isEmpty()) msg.msgId = newId()
        msg.setTimeStamp(now).setQueryTimeStamp(now).setEngagementId(startChat())
        return msg.build().also { history.add(it) }
    }

    /** A customer's message: refused while not connected, else stored and echoed as sent. */
    private fun Entry.send(reqId: String, msg: CCIProtos.CCIMMsg.Builder) {
        if (status != CONNECTED) {
            post(reqId) { session()?.OnMsgFailed(key, ERROR, reqId) }
            return
        }
        val sent = stamp(msg.setFromId(zoomId).setFromName(userName))
        post(reqId) { session()?.OnMsgSent(key, 0, reqId, sent.toByteArray()) }
    }

    private fun text(text: String) = CCIProtos.CCIMMsg.newBuilder().setContentType(1).setText(text)

    fun sendText(key: String, text: String): String {
        val reqId = newId()
        entries[key]?.send(reqId, text(text))
        return reqId
    }

    fun typing(key: String) {
        val e = entries[key] ?: return
        post { e.session()?.OnTypingIndicator(key, if (e.engagementId.isEmpty()) ERROR else 0) }
    }

    fun endChat(key: String, reqId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val id = e.engagementId
        if (id.isEmpty()) return ERROR.toInt()
        e.engagementId = ""
        e.chatSessionId = ""
        post(reqId) {
            e.session()?.OnEndChat(key, 0, reqId)
            e.session()?.OnChatEnded(key, id)
        }
        return 0
    }

    private fun page(list: List<CCIProtos.CCIMMsg>, count: Int) =
        CCIProtos.MsgList.newBuilder().addAllList(list.takeLast(count)).build().toByteArray() to (list.size > count)

    fun queryHistory(key: String, reqId: String, engagementId: String, count: Int, from: Long, to: Long): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val found = e.history.filter {
            (engagementId.isEmpty() || it.engagementId == engagementId) && it.timeStamp >= from && (to <= 0 || it.timeStamp <= to)
        }
        val (bytes, more) = page(found, count)
        post(reqId) { e.session()?.OnGetHistoryMsgList(key, reqId, 0, bytes, more) }
        return 0
    }

    /** The page of up to [count] messages before [lastId] (or the newest ones), after [firstId]. */
    fun messages(key: String, lastId: String?, firstId: String?, count: Int): String? {
        val e = entries[key] ?: return null
        val ids = e.history.map { it.msgId }
        val end = lastId?.let { ids.indexOf(it) }?.takeIf { it >= 0 } ?: ids.size
        val start = firstId?.let { ids.indexOf(it) + 1 } ?: 0
        val (bytes, more) = page(e.history.subList(minOf(start, end), end), count)
        val reqId = newId()
        post(reqId) { e.session()?.OnGetHistoryMsgList(key, reqId, 0, bytes, more) }
        return reqId
    }

    fun latest(key: String): ByteArray? = entries[key]?.history?.lastOrNull()?.toByteArray()

    fun engagementId(key: String): String? = entries[key]?.engagementId?.ifEmpty { null }

    fun chatSessionId(key: String): String? = entries[key]?.chatSessionId?.ifEmpty { null }

    // ---- files ----

    /** The upload rules the engine applies: the SDK's own default upload policy. */
    val uploadPolicy = CCUploadFileInfo()

    fun uploadPolicyBytes(): ByteArray = CCIProtos.CCUploadFileInfo.newBuilder().setFileMaxSize(uploadPolicy.fileMaxSize)
        .setCanUploadFile(uploadPolicy.canUploadFile).setFileCount(uploadPolicy.fileCount)
        .addAllFileBlockExts(uploadPolicy.fileBlockExts.orEmpty()).build().toByteArray()

    fun uploadInfo(key: String) {
        val e = entries[key] ?: return
        post { e.session()?.OnGetUploadFileInfo(key, 0) }
    }

    /** Reads the file and keeps it under a new file key; null when it is missing or against the policy. */
    private fun Entry.store(reqId: String, path: String, name: String): CCIProtos.IMFileContent? {
        val file = File(path)
        val ext = name.substringAfterLast('.', "").lowercase()
        if (status != CONNECTED || !file.isFile || file.length() > uploadPolicy.fileMaxSize ||
            uploadPolicy.fileBlockExts.orEmpty().contains(ext)) return null
        val fileKey = keep(name, file.readBytes())
        val size = file.length()
        post(reqId) { session()?.OnProgressUpdate(key, reqId, size, size) }
        log("upload $key $name as $fileKey")
        return CCIProtos.IMFileContent.newBuilder().setFileKey(fileKey).setFileName(name).setFileSize(size).build()
    }

    private fun keep(name: String, bytes: ByteArray): String = newId().also { files[it] = Stored(name, bytes) }

    fun upload(key: String, path: String, name: String): String {
        val reqId = newId()
        val e = entries[key] ?: return reqId
        val stored = e.store(reqId, path, name)
        post(reqId) {
            if (stored == null) e.session()?.OnFileUploadFailed(key, ERROR, reqId)
            else e.session()?.OnFileUploaded(key, 0, reqId, stored.fileKey)
        }
        return reqId
    }

    fun sendFile(key: String, path: String, name: String): String {
        val reqId = newId()
        val e = entries[key] ?: return reqId
        val stored = e.store(reqId, path, name)
        if (stored == null) post(reqId) { e.session()?.OnMsgFailed(key, ERROR, reqId) }
        else e.send(reqId, CCIProtos.CCIMMsg.newBuilder().setContentType(3).setFileContent(stored))
        return reqId
    }

    fun fileUrls(key: String, msgId: String, fileKeys: List<String>): String {
        val reqId = newId()
        val e = entries[key] ?: return reqId
        val urls = fileKeys.filter { files.containsKey(it) }.associateWith { "${fileHost()}/files/$it" }
        post(reqId) { e.session()?.OnGetFileUrl(key, if (urls.isEmpty()) ERROR else 0, reqId, msgId, urls) }
        return reqId
    }

    /** Serves the stored files by key, as the signed URLs of the real service would. */
    private fun fileHost(): String {
        val server = fileServer ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/files/") { x ->
                val stored = files[x.requestURI.path.substringAfterLast('/')]
                if (stored == null) {
                    x.sendResponseHeaders(404, -1)
                } else {
                    x.responseHeaders.add("Zoom-File-Name", stored.name)
                    x.sendResponseHeaders(200, stored.bytes.size.toLong())
                    x.responseBody.write(stored.bytes)
                }
                x.close()
            }
            it.start()
            fileServer = it
        }
        return "http://${server.address.hostString}:${server.address.port}"
    }

    // ---- forms, device reports, drop-in, upgrade ----

    fun formInfo(key: String, reqId: String, formId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val form = e.forms[formId]
        post(reqId) { e.session()?.OnGetFormInfo(key, if (form == null) ERROR else 0, reqId, form?.toByteArray()) }
        return 0
    }

    fun dynamicForms(key: String, reqId: String, msgId: String, integrationId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val forms = e.forms.values.filter { it.integrationId == integrationId }
        val bytes = CCIProtos.IMFormInfoList.newBuilder().addAllList(forms).build().toByteArray()
        post(reqId) { e.session()?.OnGetDynamicFormInfos(key, if (forms.isEmpty()) ERROR else 0, reqId, msgId, bytes) }
        return 0
    }

    fun postForm(key: String, reqId: String, form: ByteArray): Int {
        val e = entries[key] ?: return ERROR.toInt()
        e.posted.add(form)
        post(reqId) { e.session()?.OnPostForm(key, 0, reqId) }
        return 0
    }

    fun formAction(key: String, reqId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        post(reqId) { e.session()?.OnSendFormAction(key, if (e.engagementId.isEmpty()) ERROR else 0, reqId) }
        return 0
    }

    /** A device report; a video manager's report is answered on both sinks, as either may have asked. */
    fun deviceInfo(key: String, reqId: String, info: ByteArray?, video: Boolean): Int {
        val e = entries[key] ?: return ERROR.toInt()
        info?.let { e.posted.add(it) }
        post(reqId) {
            e.session()?.OnPostDeviceInfo(key, 0, reqId)
            if (video) e.video()?.OnPostDeviceInfo(key, reqId, 0)
        }
        return 0
    }

    fun dropInChat(key: String, reqId: String, accept: Boolean): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val result = if (e.engagementId.isEmpty()) ERROR else 0
        post(reqId) {
            if (accept) e.session()?.OnDropInChatAccept(key, result, reqId) else e.session()?.OnDropInChatReject(key, result, reqId)
        }
        return 0
    }

    /** Only a task that an upgrade-to-video message offered can be taken up. */
    fun upgradeToVideo(key: String, reqId: String, taskId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val ok = e.tasks.remove(taskId)
        if (ok) e.videoSessionId = newId()
        val info = CCIProtos.CCUpgradeToVideoResultInfo.newBuilder().setEngagementId(e.engagementId)
            .setSessionId(e.videoSessionId).setRoomId(taskId).setEnterId(key).build()
        post(reqId) { e.session()?.OnUpgradeToVideo(key, if (ok) 0 else ERROR, reqId, info.toByteArray()) }
        return 0
    }

    // ---- video: CCVideoMgrImpl ----

    /** Queues the customer in the waiting room until [acceptVideo]. */
    fun requestVideo(key: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        if (e.status != CONNECTED) return ERROR.toInt()
        e.startChat()
        routeTo(key)
        return 0
    }

    private fun Entry.joinInfo(captions: Map<Int, String> = emptyMap()) = CCIProtos.CCJoinVideoInfo.newBuilder()
        .setSessionName(videoSessionId).setSessionTNumber(videoSessionId).setIsEnableAutoCaptions(captions.isNotEmpty())
        .addAllLanguageInfos(captions.map { (id, name) -> CCIProtos.CCTranscriptionLanguageInfo.newBuilder().setLanguageKey(id).setLanguageName(name).build() })
        .build().toByteArray()

    fun operated(key: String, reqId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        post(reqId) { e.video()?.onVideoOperated(reqId, 0) }
        return 0
    }

    /** Ends the video session, or withdraws a customer still waiting for one from the queue. */
    fun endVideo(key: String, reqId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val id = e.engagementId
        if (e.videoSessionId.isEmpty() && !e.waiting) return ERROR.toInt()
        e.videoSessionId = ""
        e.waiting = false
        post(reqId) {
            e.video()?.onEndVideo(key, reqId, 0)
            e.video()?.onVideoEnded(key, id)
        }
        return 0
    }

    fun sessionInfo(key: String): ByteArray? {
        val e = entries[key] ?: return null
        return CCIProtos.CCVideoSessionInfo.newBuilder().setEngagementId(e.engagementId).setSessionId(e.videoSessionId)
            .setEnterId(key).setRoomId(e.videoSessionId).build().toByteArray()
    }

    /** A link that CCRejoinActivity takes back: the entry, its server and the session to rejoin. */
    fun rejoinLink(key: String, meetingUserId: String): String? {
        val e = entries[key] ?: return null
        if (e.videoSessionId.isEmpty()) return null
        return "ccengine://rejoin?mobileEntryId=$key&mobileServerType=${e.serverType}&session=${e.videoSessionId}&user=$meetingUserId"
    }

    fun reportVideoEvent(key: String, reqId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        post(reqId) { e.video()?.OnReportVideoEvent(key, reqId, 0) }
        return 0
    }

    fun videoDeviceInfo(key: String, reqId: String, info: ByteArray?): Int {
        val e = entries[key] ?: return ERROR.toInt()
        info?.let { e.posted.add(it) }
        post(reqId) { e.video()?.OnPostVideoDeviceInfo(key, reqId, 0) }
        return 0
    }

    /** 0: accept, 1: reject, 2: leave a supervisor's drop-in to the engagement. */
    fun dropInVideo(key: String, reqId: String, engagementId: String, action: Int): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val result = if (engagementId == e.engagementId) 0 else ERROR
        post(reqId) {
            when (action) {
                0 -> e.video()?.OnDropInVideoAccept(key, reqId, result, e.joinInfo())
                1 -> e.video()?.OnDropInVideoReject(key, reqId, result)
                else -> e.video()?.OnDropInVideoLeave(key, reqId, result)
            }
        }
        return 0
    }

    // ---- scheduled callbacks: CCScheduledCallbackMgrImpl ----

    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun time(ms: Long, zone: String) = CCIProtos.BookTimeObject.newBuilder().setDateTime(utc.format(Date(ms))).setTimeZone(zone)

    private fun offer(key: String, appointmentId: String) = offers[key]?.firstOrNull { it.appointmentId == appointmentId }

    fun requestCallbacks(key: String, reqId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val list = CCIProtos.ZCCScheduledCallbacksDataList.newBuilder()
        offers[key].orEmpty().forEach {
            list.addDataList(CCIProtos.ZCCScheduledCallbacksData.newBuilder().setName(it.name).setLink("ccengine://callbacks/${it.appointmentId}/${it.userSlug}"))
        }
        post(reqId) { e.scheduling()?.onRequestScheduledCallbacks(key, reqId, 0, list.build().toByteArray()) }
        return 0
    }

    /**
     * Every slot of the offer's length from the first day to the end of the last, in [zone], that starts after
     * the current time; booked ones are unavailable.
     */
    fun availableAppointments(key: String, reqId: String, minDay: String, maxDay: String, zone: String, appointmentId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val offer = offer(key, appointmentId)
        val days = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone(zone) }
        val from = runCatching { days.parse(minDay)!!.time }.getOrNull()
        val to = runCatching { days.parse(maxDay)!!.time + 24 * 3600_000L }.getOrNull()
        if (offer == null || from == null || to == null || to <= from) {
            post(reqId) { e.scheduling()?.onGetAvailableAppointments(key, reqId, ERROR, null, "no such appointment or days") }
            return 0
        }
        val step = offer.minutes * 60_000L
        val taken = bookings[key].orEmpty().filter { it.offer === offer }.map { it.start }.toSet()
        val appointment = CCIProtos.ScheduledCallbacksAppointment.newBuilder().setId(offer.appointmentId)
            .setAppointmentsBookLink("ccengine://callbacks/${offer.appointmentId}/${offer.userSlug}").setStatus("active")
            .setDuration(offer.minutes).setVerify(offer.verify).setStart(time(from, zone)).setEnd(time(to, zone))
        val now = System.currentTimeMillis()
        (from until to step step).filter { it > now }.groupBy { days.format(Date(it)) }.forEach { (day, starts) ->
            val spots = starts.map { CCIProtos.BookingSpot.newBuilder().setStartTime(utc.format(Date(it))).setStatus(if (it in taken) "unavailable" else "available").build() }
            appointment.addDays(CCIProtos.BookingDay.newBuilder().setDate(day).addAllSpots(spots).setStatus(if (spots.any { it.status == "available" }) "available" else "unavailable"))
        }
        post(reqId) { e.scheduling()?.onGetAvailableAppointments(key, reqId, 0, appointment.build().toByteArray(), "") }
        return 0
    }

    /**
     * Books the slot asked for, or moves [attendeeId]'s booking there; a taken, past or unknown slot is refused, and
     * so is a booking of an offer that asks for verification without the code last mailed to the booker.
     */
    fun book(key: String, reqId: String, params: ByteArray, attendeeId: String?): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val param = runCatching { CCIProtos.ScheduledCallbackBookParam.parseFrom(params) }.getOrNull() ?: return ERROR.toInt()
        val offer = offer(key, param.appointmentId)
        val start = runCatching { utc.parse(param.start.dateTime)!!.time }.getOrNull()
        val mine = bookings.getOrPut(key) { ArrayList() }
        val moving = attendeeId?.let { id -> mine.firstOrNull { it.attendeeId == id } }
        val free = offer != null && start != null && start > System.currentTimeMillis() &&
            mine.none { it !== moving && it.offer === offer && it.start == start }
        if (!free || (attendeeId != null && moving == null)) {
            post(reqId) { e.scheduling()?.onBookAppointment(key, reqId, ERROR, null, "slot not free") }
            return 0
        }
        if (offer!!.verify && moving == null && offer.codes[param.booker.email] != param.verificationCode) {
            post(reqId) { e.scheduling()?.onBookAppointment(key, reqId, ERROR, null, "wrong verification code") }
            return 0
        }
        val booking = moving?.also { it.start = start!! } ?: Booking(newId(), offer!!, start!!, param.booker).also { mine.add(it) }
        val zone = param.start.timeZone
        val result = CCIProtos.ScheduledCallbackBookResult.newBuilder().setId(newId()).setAppointmentId(offer!!.appointmentId)
            .setSummary(offer.name).setStatus("booked").setStart(time(booking.start, zone)).setEnd(time(booking.start + offer.minutes * 60_000L, zone))
            .addAttendees(CCIProtos.ScheduleAttendee.newBuilder().setId(booking.attendeeId).setDisplayName("${booking.booker.firstName} ${booking.booker.lastName}".trim()))
        post(reqId) { e.scheduling()?.onBookAppointment(key, reqId, 0, result.build().toByteArray(), "") }
        return 0
    }

    fun cancelBooking(key: String, reqId: String, attendeeId: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val removed = bookings[key]?.removeAll { it.attendeeId == attendeeId } == true
        post(reqId) { e.scheduling()?.onCancelAppointment(key, reqId, if (removed) 0 else ERROR, if (removed) "" else "no such booking") }
        return 0
    }

    /** A valid email is mailed a new verification code for each of the entry's offers that ask for one. */
    fun validateBooker(key: String, reqId: String, email: String): Int {
        val e = entries[key] ?: return ERROR.toInt()
        val ok = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)
        if (ok) offers[key].orEmpty().filter { it.verify }.forEach { it.codes[email] = "%06d".format((0 until 1_000_000).random()) }
        post(reqId) { e.scheduling()?.onBookValidator(key, reqId, if (ok) 0 else ERROR, if (ok) "" else "invalid email") }
        return 0
    }

    // ---- the other side: agents, bots and the contact-center admin ----

    /** An agent or bot message reaches the customer; an upgrade-to-video message offers its task. */
    fun deliver(key: String, msg: CCIProtos.CCIMMsg.Builder) {
        val e = entries[key] ?: return
        if (msg.contentType == 10) {
            if (msg.taskId.isEmpty()) msg.taskId = newId()
            e.tasks.add(msg.taskId)
        }
        val stamped = e.stamp(msg)
        post { e.session()?.OnMsgReceived(key, CCIProtos.MsgList.newBuilder().addList(stamped).build().toByteArray()) }
    }

    fun join(key: String, vararg profiles: CCIProtos.CCUserProfile) {
        val e = entries[key] ?: return
        val list = CCIProtos.UserProfileList.newBuilder().addList(e.profile()).addAllList(profiles.toList()).build()
        post { e.session()?.OnReceiveParticipantList(key, list.toByteArray()) }
    }

    fun typing(key: String, fromUserId: String, fromType: Int) {
        val e = entries[key] ?: return
        val info = CCIProtos.CCTypingIndicatorInfo.newBuilder().setFromUserId(fromUserId).setTypingIndicatorInfoFromType(fromType)
            .setSendTime(System.currentTimeMillis()).build()
        post { e.session()?.OnTypingIndicatorReceived(key, info.toByteArray()) }
    }

    fun settings(key: String, settings: CCIProtos.CCSettings) {
        val e = entries[key] ?: return
        post { e.session()?.OnSettingsUpdated(key, settings.toByteArray()) }
    }

    /** A form the entry's bot may ask for; it is then sent by [deliver] as a form message. */
    fun publishForm(key: String, form: CCIProtos.IMFormInfo) {
        entries[key]?.forms?.put(form.formId, form)
    }

    // ---- the other side: chat ----

    private const val INTERACTIVE = 2
    private const val RESEND = "resend"

    /** A quick reply of the customer; an interactive one goes to the bot alone, which answers by [answerCode]. */
    fun quickReply(key: String, type: Int, buttonText: String): String {
        if (type != INTERACTIVE) return sendText(key, buttonText)
        val reqId = newId()
        val e = entries[key] ?: return reqId
        if (e.status != CONNECTED) post(reqId) { e.session()?.OnMsgFailed(key, ERROR, reqId) } else e.interactiveReply = buttonText
        return reqId
    }

    /**
     * The bot checks the customer's last interactive reply against the [code] it sent: "resend" sends
     * a new code, valid for five minutes; the code ends the verification; any other answer is wrong.
     */
    fun answerCode(key: String, code: String) {
        val e = entries[key] ?: return
        val reply = e.interactiveReply
        val response = CCIProtos.IMQuickReplyInteractiveResponse.newBuilder()
            .setIsInteractionSuccess(reply == code || reply == RESEND).setIsVerifyEnd(reply == code)
        if (reply == RESEND) response.expiredTime = System.currentTimeMillis() + 5 * 60_000L
        post { e.session()?.OnReceiveQuickReplyInteractResponse(key, response.build().toByteArray()) }
    }

    /** An agent's file or image, kept under a new file key as an upload is, reaches the customer as a file message. */
    fun deliverFile(key: String, name: String, bytes: ByteArray, msg: CCIProtos.CCIMMsg.Builder) {
        val fileKey = keep(name, bytes)
        val content = CCIProtos.IMFileContent.newBuilder().setFileKey(fileKey).setFileName(name).setFileSize(bytes.size.toLong())
        deliver(key, msg.setContentType(3).setFileContent(content))
    }

    /** The agent ends the engagement: the customer's side learns it as the chat's end. */
    fun agentEndsChat(key: String) {
        val e = entries[key] ?: return
        val id = e.engagementId.ifEmpty { return }
        e.engagementId = ""
        e.chatSessionId = ""
        post { e.session()?.OnChatEnded(key, id) }
    }

    /** An agent accepts the waiting customer's call; the session offers captions in [captions] (the video SDK's language ids and names). */
    fun acceptVideo(key: String, captions: Map<Int, String> = emptyMap()) {
        val e = entries[key] ?: return
        if (!e.waiting) return
        if (e.videoSessionId.isEmpty()) e.videoSessionId = newId()
        e.waiting = false
        val id = e.engagementId
        post {
            e.video()?.onReceiveVideoAccepted(key, e.joinInfo(captions))
            e.video()?.onVideoStarted(key, id)
        }
    }

    // ---- the other side of a video engagement: its admin, flow, agents and supervisors ----

    /**
     * The admin's waiting room of entry [key]: its title, description and wait-time message, in which
     * {{customerPosition}} is the customer's place in the queue and {{waitTime}} the minutes, [minutesEach]
     * for each customer up to and including this one.
     */
    fun waitingRoom(key: String, title: String, description: String, waitMessage: String, minutesEach: Int) {
        rooms[key] = Room(title, description, waitMessage, minutesEach)
    }

    /**
     * The admin's media in the waiting room of entry [key], sent with the route: of [type] (0 an image, 2 audio,
     * 3 a document), the [media] files, each the file: address of a file of the admin's, kept under a new file key
     * and served from the loopback address as an upload is, or the address of a file hosted elsewhere, sent as it
     * is; [autoPlay]: the audio starts by itself, [audioOn]: with its sound on.
     */
    fun waitingRoomMedia(key: String, type: Int, media: List<URI>, autoPlay: Boolean = false, audioOn: Boolean = false) {
        roomMedia[key] = CCIProtos.WaitingRoomInfo.newBuilder().setType(type).addAllMediaList(media.map { roomFile(it) })
            .setIsAutoPlayEnabled(autoPlay).setIsAutoAudioEnabled(audioOn).build()
    }

    private fun roomFile(address: URI): CCIProtos.IMFileContent {
        val file = CCIProtos.IMFileContent.newBuilder().setFileName(address.path.substringAfterLast('/'))
        if (address.scheme != "file") return file.setSignedUrl(address.toString()).build()
        val bytes = File(address).readBytes()
        val fileKey = keep(file.fileName, bytes)
        return file.setFileKey(fileKey).setFileSize(bytes.size.toLong()).setSignedUrl("${fileHost()}/files/$fileKey").build()
    }

    private fun Entry.instruct(type: Int, attr: CCIProtos.CCVideoInstructionAttr.Builder) {
        val instruction = CCIProtos.CCVideoInstruction.newBuilder().setType(type).setId(newId()).setAttr(attr)
        val bytes = CCIProtos.CCVideoInstructionList.newBuilder().addInstructions(instruction).build().toByteArray()
        post { video()?.onVideoInstruction(key, bytes) }
    }

    /** The flow asks the customer [question], to be answered with one of [replies]. */
    fun collectInput(key: String, question: String, vararg replies: String) {
        val attr = CCIProtos.CCVideoInstructionAttr.newBuilder().setInputType(1).setQuickReplyType(1)
            .addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText(question))
        replies.forEach { attr.addQuickReplyList(CCIProtos.IMMsgMedia.newBuilder().setId(newId()).setButtonText(it)) }
        entries[key]?.instruct(1, attr)
    }

    /** The flow shows the customer [pages], one text each. */
    fun sendMedia(key: String, vararg pages: String) {
        val attr = CCIProtos.CCVideoInstructionAttr.newBuilder().setMediaType(2)
        pages.forEach {
            attr.addMediaList(CCIProtos.CCVideoInstructionMedia.newBuilder().addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText(it)))
        }
        entries[key]?.instruct(2, attr)
    }

    /** The flow routes the customer to the waiting room the admin set, with its media, queued behind those already waiting. */
    fun routeTo(key: String) {
        val e = entries[key] ?: return
        val room = rooms[key] ?: Room("", "", "", 0)
        e.waiting = true
        val position = entries.values.count { it.waiting }
        val minutes = position * room.minutesEach
        val info = (roomMedia[key]?.toBuilder() ?: CCIProtos.WaitingRoomInfo.newBuilder()).setIsEnableWaitingRoom(true).setTitle(room.title).setDescription(room.description)
        e.instruct(3, CCIProtos.CCVideoInstructionAttr.newBuilder().setRouteToType(1).setWaitingRoomInfo(info))
        val ewt = CCIProtos.ZCCWaitingRoomEWT.newBuilder().setTemplateStr(room.waitMessage).setCustomerPosition(position).setEstimateWaitingTime(minutes)
            .setMessage(room.waitMessage.replace("{{customerPosition}}", "$position").replace("{{waitTime}}", "$minutes")).build()
        post { e.video()?.OnVideoWaitingRoomEWT(key, ewt.toByteArray()) }
    }

    /** The agent ends the engagement with [text]; the session, which the agent hosts, ends on this device too. */
    fun endEngagement(key: String, text: String) {
        val e = entries[key] ?: return
        val id = e.engagementId
        if (id.isEmpty()) return
        e.engagementId = ""
        e.chatSessionId = ""
        e.videoSessionId = ""
        e.waiting = false
        val end = CCIProtos.CCVideoEngagementEnd.newBuilder().setEngagementId(id).addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText(text))
        post {
            ZoomVideoSDK.getInstance().leaveSession(true)
            e.video()?.onEngagementVideoEnded(key, end.build().toByteArray())
            e.video()?.onVideoEnded(key, id)
        }
    }

    /** The agent transfers the call: the customer waits in the room again, in the same session, for the next agent. */
    fun transfer(key: String, blind: Boolean) {
        val e = entries[key] ?: return
        if (e.videoSessionId.isEmpty()) return
        e.waiting = true
        post { e.video()?.onVideoTransfered(key, blind) }
    }

    /** A supervisor drops in on the engagement, into its video or its chat. */
    fun dropIn(key: String, supervisor: String, video: Boolean) {
        val e = entries[key] ?: return
        if (e.engagementId.isEmpty()) return
        post { if (video) e.video()?.onVideoDropInVideo(key, supervisor) else e.video()?.OnVideoDropInChat(key, supervisor) }
    }

    /** [verify]: a booking must carry the code that the validator mails to the booker. */
    fun offerCallbacks(apiKey: String, name: String, appointmentId: String, userSlug: String, minutes: Int, verify: Boolean = false) {
        offers.getOrPut(apiKey) { ArrayList() }.add(Offer(name, appointmentId, userSlug, minutes, verify))
    }

    /** The verification code last mailed to [email] for [appointmentId], as the booker reads it. */
    fun mailedCode(apiKey: String, appointmentId: String, email: String): String? = offer(apiKey, appointmentId)?.codes?.get(email)
}
