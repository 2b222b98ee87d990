/*
 * Drives a chat engagement end to end under Robolectric. Each test starts a chat service for its
 * own entry id through Jobs.start and plays the agent's side by calling CCEngine directly (join,
 * typing, deliver, settings, publishForm). It then runs the main looper with idle so the posted
 * callbacks land before it asserts. Outcomes are read from the Recorder's event list, from lambdas
 * handed to the service's calls, and from listeners added to CCIMSessionSink, which each test
 * removes after its asserts. Messages the SDK keeps are read back from the LocalMsgRepository
 * singleton by entry id, and every test uses a different entry id.
 */
package us.zoom.contactscenter.api

import android.view.View
import ccengine.CCEngine
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCUpgradeToVideoResultInfo
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs.app
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.Jobs.start
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.im.view.message.CCTypingIndicatorView
import us.zoom.contactscenter.protos.CCIProtos

/** J5–J12: a chat engagement driven through the chat service, the engine stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * event list.
     */
    private val recorder = Jobs.Recorder()

    /** Logged in, the app's listener added and the chat started, as the chat screen does. */
    private fun chat(entry: String): CCIMSessionMgr {
        // Order matters here. The listener is added only after Jobs.start has already idled, so
        // login statuses are flushed before the recorder listens. The tests then expect
        // chatIncoming plus idle to leave "start <engagement>" as the last event.
        val chat = Jobs.start<CCIMSessionMgr>({ ZoomCCInterface.getZoomCCChatService() }, ZoomCCItem(entryId = entry, sdkType = ZoomCCIInterfaceType.CHAT))
        chat.addListener(recorder)
        chat.chatIncoming(CCIProtos.ChatDeviceInfo.newBuilder().setOs("Android").build())
        idle()
        return chat
    }

    /**
     * Returned unbuilt, because CCEngine.deliver is handed builders throughout these tests; fromId
     * and fromName match the profile that joins as the agent.
     */
    private fun agentText(text: String) = CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Bea")
        .setContentType(1).setText(text)

    /**
     * Meant for CCIImMsg values from callbacks. A message whose content isn't CCIMTextContent
     * makes the cast throw ClassCastException.
     */
    private val CCIImMsg.text get() = (content as CCIMTextContent).text

    /**
     * This is how tests see incoming messages, typing rows, task ids and downloaded file paths,
     * once idle has let the SDK store them.
     */
    private fun messages(entry: String) = LocalMsgRepository.instance.getMessages(entry)

    @Test
    fun aChatStartsAndEnds() {
        val chat = chat("e-j5")
        // The id exists only once chat() has started the engagement; !! fails the test otherwise.
        val engagement = chat.getCurrentEngagementId()!!
        assertEquals("start $engagement", recorder.events.last())

        var ended: Long? = null
        val onEnded = { result: Long -> ended = result }
        // endChat returns 0 at once, but the callback runs only at idle, so ended stays null until
        // the next line.
        assertEquals(0, chat.endChat(onEnded))
        idle()

        assertEquals(0L, ended)
        assertEquals("end $engagement", recorder.events.last())
        // Once the chat has ended, no engagement is current.
        assertNull(chat.getCurrentEngagementId())
    }

    @Test
    fun aSentMessageComesBackAsSent() {
        val chat = chat("e-j6")
        var sent: CCIImMsg? = null
        // Only a zero result is kept, so a failed send leaves sent null and the !! below fails the
        // test.
        val onSent = { result: Long, _: String, msg: CCIImMsg -> if (result == 0L) sent = msg }
        val onFailed = { _: Long, _: String -> }

        assertNotNull(chat.sendMsg("hello", onSent, onFailed))
        idle()

        assertEquals("hello", sent!!.text)
        // The echoed message counts as the user's own, its fromId being the logged-in user's id.
        assertEquals(chat.getUserZoomId(), sent!!.fromId)
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val chat = chat("e-empty")
        var answered = false
        val onSent = { _: Long, _: String, _: CCIImMsg -> answered = true }
        val onFailed = { _: Long, _: String -> answered = true }

        // An empty text returns null, and neither callback runs even after idle. The engine's
        // history for the entry stays empty, which shows nothing was passed on.
        assertNull(chat.sendMsg("", onSent, onFailed))
        idle()

        assertEquals(false, answered)
        assertTrue(CCEngine.entry("e-empty")!!.history.isEmpty())
    }

    @Test
    fun theAgentsMessagesTypingAndSettingsReachTheChat() {
        chat("e-j7")
        // The profile joins first, under the same user id that the typing call names.
        CCEngine.join("e-j7", CCIProtos.CCUserProfile.newBuilder().setUserType(1).setUserId("agent-1").setDisplayName("Bea").build())
        CCEngine.typing("e-j7", "agent-1", 1)
        idle()
        // The agent typing shows up as a typing-indicator entry in the stored list.
        assertTrue(messages("e-j7").any { it.isTypingIndicator })

        CCEngine.deliver("e-j7", agentText("Hi Ann"))
        CCEngine.settings("e-j7", CCIProtos.CCSettings.newBuilder().setTextInputLimit(200).build())
        idle()

        // single also proves the text was stored exactly once.
        val received = messages("e-j7").single { it.text == "Hi Ann" }
        assertEquals("Bea", received.fromUser.displayName)
        // The settings delivered afterwards add no event, so the unread count for the one agent
        // message is still last.
        assertEquals("unread 1", recorder.events.last())
        assertEquals(200, LocalMsgRepository.instance.getSettings("e-j7").textInputLimit)
    }

    @Test
    fun theVirtualAgentsTypingRowGivesWayToItsAnswer() {
        // The virtual agent's service opens its screen for real: fetchUI records an intent, and
        // Robolectric builds CCMainActivity from it so the message list can be checked as views.
        val zva = start<ZoomCCService>({ ZoomCCInterface.getZoomCCZVAService() }, ZoomCCItem(entryId = "e-zva", sdkType = ZoomCCIInterfaceType.ZVA))
        zva.fetchUI()
        val activity = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<View>(R.id.listMessage)
        // Counts only CCTypingIndicatorView rows that are shown, anywhere under the list.
        val typingRows = { Jobs.views(list).count { it is CCTypingIndicatorView && it.isShown } }
        // A typing of unknown origin is the bot's: one row, however often it comes.
        repeat(2) {
            CCEngine.typing("e-zva", "", 0)
            // waitFor rather than idle, because the list's diffing runs on another thread. The
            // second typing must still leave exactly one row.
            Jobs.waitFor { typingRows() == 1 }
        }
        CCEngine.deliver("e-zva", CCIProtos.CCIMMsg.newBuilder().setMsgType(2).setFromId("bot").setContentType(1).setText("How can I help?"))
        // The answer replaces the typing row: the count drops to 0 once the bot's text is stored.
        Jobs.waitFor { typingRows() == 0 && messages("e-zva").any { it.text == "How can I help?" } }
        CCEngine.typing("e-zva", "", 0)
        // A later typing brings one row back.
        Jobs.waitFor { typingRows() == 1 }
    }

    @Test
    fun theHistoryHoldsWhatWasSent() {
        val chat = chat("e-j8")
        val pages = ArrayList<Pair<List<String?>, Boolean>>()
        // Records each history page as its texts plus the hasMore flag, in arrival order.
        val history = object : CCIMSessionSink.ListenerAdapter() {
            override fun onGetHistoryMsgList(entryId: String, requestId: String?, result: Long, msgs: MutableList<CCIImMsg>?, hasMore: Boolean) {
                pages += msgs.orEmpty().map { it.text } to hasMore
            }
        }
        CCIMSessionSink.instance.addListener(history)
        val onSent = { _: Long, _: String, _: CCIImMsg -> }
        val onFailed = { _: Long, _: String -> }
        chat.sendMsg("one", onSent, onFailed)
        chat.sendMsg("two", onSent, onFailed)
        idle()

        // Two pages are expected. The one from queryHistory holds "one" and "two" with hasMore
        // false; getMsgList, given 1 as its last argument, yields only "two" with hasMore true.
        assertEquals(0, chat.queryHistory(chat.getCurrentEngagementId()!!, 10, 0, 0))
        chat.getMsgList(null, null, 1)
        idle()

        assertEquals(listOf(listOf("one", "two") to false, listOf("two") to true), pages)
        // The local store keeps both texts in the order they were sent.
        assertEquals(listOf("one", "two"), messages("e-j8").mapNotNull { it.text })
        // The sink is a shared singleton; left registered, this listener would keep collecting
        // pages in later tests.
        CCIMSessionSink.instance.removeListener(history)
    }

    @Test
    fun aFileIsUploadedSentAndDownloaded() {
        val chat = chat("e-j9")
        // Four known bytes, so the downloaded copy can be compared byte for byte.
        val image = File(app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var fileKey: String? = null
        val onUploaded = { result: Long, _: String, key: String -> if (result == 0L) fileKey = key }
        // uploadFile and sendFileMsg are both queued before one idle. The key that the agent's
        // message refers to comes from uploadFile's callback.
        chat.uploadFile(image.path, "photo.png", onUploaded)
        var sent: CCIImMsg? = null
        val onSent = { _: Long, _: String, msg: CCIImMsg -> sent = msg }
        chat.sendFileMsg(image.path, "photo.png", onSent, { _, _ -> }, { _, _, _ -> })
        idle()
        assertEquals("photo.png", (sent!!.content as CCIMFileContent).fileName)

        // The agent shares the image; its URL is asked for and the SDK downloads it.
        CCEngine.deliver("e-j9", CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setContentType(3)
            .setFileContent(CCIProtos.IMFileContent.newBuilder().setFileKey(fileKey).setFileName("photo.png").setFileSize(4)))
        idle()
        // The server id of the agent's file message; getFileUrl needs it together with the key.
        val msgId = messages("e-j9").last().serverMsgId!!
        var urls: Map<String, String>? = null
        val onUrls = { _: Long, map: Map<String, String> -> urls = map }
        chat.getFileUrl(fileKey!!, msgId, onUrls)
        idle()

        // Once the URL is handed out, the SDK downloads it off the main thread and sets the file
        // path when done.
        assertTrue(urls!!.getValue(fileKey!!).startsWith("http://"))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling between sleeps so the download's completion reaches
        // the stored message. On timeout filePath stays null and the !! below fails.
        while (messages("e-j9").last().fileList!!.first().filePath == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        assertArrayEquals(image.readBytes(), File(messages("e-j9").last().fileList!!.first().filePath!!).readBytes())
    }

    @Test
    fun formsAreFetchedPostedAndTakeAttachments() {
        val chat = chat("e-j10")
        // Published before any query, so getFormInfo and getDynamicFormInfos find the form by f1
        // and i1.
        CCEngine.publishForm("e-j10", CCIProtos.IMFormInfo.newBuilder().setFormId("f1").setIntegrationId("i1").setName("Contact").build())
        var form: IMFormInfo? = null
        val onForm = { result: Long, info: IMFormInfo? -> if (result == 0L) form = info }
        var dynamic: List<IMFormInfo>? = null
        val onDynamic = { _: Long, list: List<IMFormInfo> -> dynamic = list }
        var attachment: String? = null
        val onAttached = { result: Long, _: String, key: String -> if (result == 0L) attachment = key }
        val file = File(app.cacheDir, "id.pdf").apply { writeText("pdf") }

        // All four calls return 0 at once. Their results come through callbacks and the engine's
        // posted list only after idle.
        assertEquals(0, chat.getFormInfo("f1", "i1", "token", onForm))
        assertEquals(0, chat.getDynamicFormInfos("m1", "i1", "ann@example.com", "billing", onDynamic))
        assertEquals(0, chat.postForm(CCIProtos.PostFormParam.getDefaultInstance()))
        chat.uploadZVAFormAttachment("i1", file.path, "id.pdf", "token", onAttached, { _, _ -> }, { _, _, _ -> })
        idle()

        assertEquals("Contact", form!!.name)
        assertEquals(listOf("Contact"), dynamic!!.map { it.name })
        // Even the default PostFormParam is recorded as one posting.
        assertEquals(1, CCEngine.entry("e-j10")!!.posted.size)
        assertTrue(attachment!!.isNotEmpty())
    }

    @Test
    fun aDropInIsAcceptedOrRejected() {
        val chat = chat("e-j11")
        val results = ArrayList<Long>()
        val onResult = { result: Long -> results += result }

        // Both calls are made back to back in the same engagement, and each callback reports 0.
        assertEquals(0, chat.dropInChatAccept(onResult))
        assertEquals(0, chat.dropInChatReject(onResult))
        idle()

        assertEquals(listOf(0L, 0L), results)
    }

    @Test
    fun theChatIsUpgradedToVideoByTheOfferedTask() {
        val chat = chat("e-j12")
        var upgraded: Pair<Long, CCUpgradeToVideoResultInfo>? = null
        val session = object : CCIMSessionSink.ListenerAdapter() {
            override fun onUpgradeToVideoResult(entryId: String, result: Long, reqId: String, upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo) {
                upgraded = result to upgradeToVideoResultInfo
            }
        }
        CCIMSessionSink.instance.addListener(session)
        CCEngine.deliver("e-j12", CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setContentType(10))
        idle()

        // The agent's message stored last carries the task id that upgradeToVideo is given.
        val taskId = messages("e-j12").last().taskId!!
        assertEquals(0, chat.upgradeToVideo(taskId))
        idle()

        assertEquals(0L, upgraded!!.first)
        // The upgrade's result carries the chat's current engagement id.
        assertEquals(chat.getCurrentEngagementId(), upgraded!!.second.engagementId)
        CCIMSessionSink.instance.removeListener(session)
    }
}
