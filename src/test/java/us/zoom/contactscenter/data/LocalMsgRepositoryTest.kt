/*
 * Drives the LocalMsgRepository singleton directly: messages and typing indicators are added per
 * entry id, and the list the repository builds from them is read back and checked. Every test uses
 * its own entry id, so the one shared instance holds each test's state apart.
 */
package us.zoom.contactscenter.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMFormSubmitContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCTemplateParam
import us.zoom.contactscenter.CCTypingIndicatorInfo

@RunWith(RobolectricTestRunner::class)
class LocalMsgRepositoryTest {
    /**
     * One process-wide instance for every test; only the distinct entry ids keep the tests from
     * seeing each other's items.
     */
    private val repository = LocalMsgRepository.instance

    /**
     * Builds an agent text message whose text defaults to its id, so serverMsgId and text can be
     * matched the same way in the asserts.
     */
    private fun agentText(id: String, from: String, time: Long, text: String = id) = CCIImMsg(
        msgType = ICCIMMsgType.ICCIMMsgTypeAgent, msgId = id, timeStamp = time, fromId = from,
        content = CCIMTextContent(text = text)
    )

    @Test
    fun incomingMessagesAreDedupedSeparatedByTimeAndGroupedBySender() {
        val entry = "entry-order"
        // m1 arrives twice, at 1000 and at 3000 ms. m3 comes from sender b at 2000 + 180000 + 1
        // ms, just over three minutes after m2. The last message is a form submit with no fromId.
        repository.addMessages(entry, listOf(
            agentText("m1", "a", 1_000),
            agentText("m2", "a", 2_000),
            agentText("m1", "a", 3_000),
            agentText("m3", "b", 2_000 + 3 * 60_000 + 1),
            CCIImMsg(msgType = ICCIMMsgType.ICCIMMsgTypeAgent, msgId = "f", timeStamp = 5_000, content = CCIMFormSubmitContent())
        ))

        val items = repository.getMessages(entry)
        // Time lines carry no server id, hence the nulls. The second m1 is dropped as a duplicate,
        // and the form-submit message does not appear at all.
        assertEquals(listOf(null, "m1", "m2", null, "m3"), items.map { it.serverMsgId })
        assertTrue(items[0].isTimeSystemMsg && items[3].isTimeSystemMsg)
        // Within one sender's run only the later message is shown without a header: m1 starts a's
        // group and m2 joins it. m3, after a new time line and from b, starts its own group.
        assertEquals(listOf(false, true), listOf(items[1].onlyMessageShow, items[2].onlyMessageShow))
        assertFalse(items[4].onlyMessageShow)
        // The count is the three kept agent messages; the time lines do not count, and markAllRead
        // brings it to zero.
        assertEquals(3, repository.getUnreadCount(entry))
        repository.markAllRead(entry)
        assertEquals(0, repository.getUnreadCount(entry))
    }

    @Test
    fun aSendersMessageReplacesItsTypingIndicatorAndGoesAboveOthers() {
        val entry = "entry-typing"
        repository.addTypingIndicator(entry, CCTypingIndicatorInfo(fromUserId = "a", sendTime = 1_000))
        repository.addTypingIndicator(entry, CCTypingIndicatorInfo(fromUserId = "b", sendTime = 1_100))
        assertEquals(2, repository.getMessages(entry).count { it.isTypingIndicator })

        // m1 comes from a, so it is expected to take the place of a's typing row.
        repository.addMessages(entry, listOf(agentText("m1", "a", 1_200)))

        val items = repository.getMessages(entry)
        // Expected order: a time line, then m1 where a's indicator stood, then b's indicator still
        // a typing row below it.
        assertEquals(listOf(true, false, false), listOf(items[0].isTimeSystemMsg, items[1].isTypingIndicator, items[2].isTimeSystemMsg))
        assertEquals("m1", items[1].serverMsgId)
        assertEquals("b", items[2].fromUser.userId)
        assertTrue(items[2].isTypingIndicator)
    }

    @Test
    fun templatedTextIsTaggedWithItsFirstParameter() {
        val entry = "entry-template"
        repository.addMessages(entry, listOf(
            CCIImMsg(
                msgType = ICCIMMsgType.ICCIMMsgTypeAgent, msgId = "t", timeStamp = 1_000, fromId = "a",
                content = CCIMTextContent(text = "joined", templateKey = "join",
                    templateParams = listOf(CCTemplateParam(key = "name", nameValue = "Ann")))
            )
        ))

        // A templated text comes back as a local-text system message, with the first parameter's
        // nameValue as the display name and its templateKey kept.
        val info = repository.getMessages(entry).single { it.serverMsgId == "t" }.systemMessageInfo!!
        assertEquals(SystemMessageType.SystemMessageWithLocalTextType, info.systemMsgType)
        assertEquals("Ann", info.systemMsgDisplayName)
        assertEquals("join", info.templateKey)
    }
}
