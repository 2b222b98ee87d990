/*
 * Tests ProtoMapper.toSDKType, which turns a CCIProtos.CCIMMsg protobuf into the SDK message type.
 * Header fields are copied across, and the numeric content type decides which content class is
 * built and which proto field it reads. message builds the shared header, and each test adds a
 * content type and a body before building.
 */
package us.zoom.contactscenter.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMFormContent
import us.zoom.contactscenter.CCIMQuickReplyContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCTemplateParam
import us.zoom.contactscenter.CCUserVariable
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMMsgType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.protos.CCIProtos

@RunWith(RobolectricTestRunner::class)
class ProtoMapperTest {

    /**
     * This header is shared by every test. Message type 2 is expected to map to ICCIMMsgTypeBot,
     * and timestamp 1000 to come back as 1000L.
     */
    private fun message(contentType: Int) = CCIProtos.CCIMMsg.newBuilder()
        .setMsgId("m1").setMsgType(2).setTimeStamp(1000).setFromId("bot").setFromName("Bot")
        .setContentType(contentType)

    @Test
    fun textMessageKeepsItsHeaderAndTemplate() {
        // Content type 1 with text set gives CCIMTextContent. Each proto template param's key and
        // value become a CCTemplateParam's key and nameValue.
        val msg = ProtoMapper.toSDKType(
            message(1).setText("hello").setTemplateKey("join")
                .addTemplateParams(CCIProtos.IMTemplateParam.newBuilder().setKey("name").setValue("Ann"))
                .build()
        )

        assertEquals("m1", msg.msgId)
        assertEquals(ICCIMMsgType.ICCIMMsgTypeBot, msg.msgType)
        assertEquals(1000L, msg.timeStamp)
        assertEquals("bot", msg.fromId)
        val content = msg.content as CCIMTextContent
        assertEquals("hello", content.text)
        assertEquals("join", content.templateKey)
        assertEquals(listOf(CCTemplateParam(key = "name", nameValue = "Ann")), content.templateParams)
    }

    @Test
    fun quickRepliesTakeTheMessageTypeAndInteractiveOnesKeepTheirContentType() {
        // Quick-reply type 1 is expected to map each media entry to ICCIMQuickReplyTypeButton. The
        // formatted-text list keeps both its text and its bold flag.
        val reply = CCIProtos.IMQuickReply.newBuilder().setType(1)
            .addQuickReplyList(CCIProtos.IMMsgMedia.newBuilder().setId("b1").setButtonText("Yes"))
            .addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText("Pick one").setIsBold(true))

        val plain = ProtoMapper.toSDKType(message(7).setQuickReply(reply).build()).content as CCIMQuickReplyContent
        val media = plain.quickReplyMediaList!!.single()
        assertEquals("Yes", media.buttonText)
        assertEquals(ICCIMQuickReplyType.ICCIMQuickReplyTypeButton, media.quickReplyType)
        assertEquals("Pick one", plain.formattedText!!.single().text)
        assertEquals(true, plain.formattedText!!.single().isBold)
        assertEquals(ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply, plain.contentType)

        // The same quick-reply body under content type 15 still builds CCIMQuickReplyContent, but
        // its contentType becomes the interactive kind instead of plain quick reply.
        val interactive = ProtoMapper.toSDKType(message(15).setQuickReply(reply).build()).content as CCIMQuickReplyContent
        assertEquals(ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply, interactive.contentType)
    }

    @Test
    fun formsCarryTheirIdsAndVariablesAndUnknownContentIsDropped() {
        // Content type 12 reads formContent, keeping the form and integration ids, the dynamic
        // flag and each user variable's name and value.
        val form = ProtoMapper.toSDKType(
            message(12).setFormContent(
                CCIProtos.IMFormContent.newBuilder().setFormId("f").setIntegrationId("i").setIsDynamicForm(true)
                    .addUserVariables(CCIProtos.IMUserVariable.newBuilder().setName("email").setValue("a@b.c"))
            ).build()
        ).content as CCIMFormContent
        assertEquals("f", form.formId)
        assertEquals("i", form.integrationId)
        assertEquals(true, form.isDynamicForm)
        assertEquals(listOf(CCUserVariable(name = "email", value = "a@b.c")), form.userVariables)

        // Content type 6 with no body still maps the header, but content comes back null.
        val unknown = ProtoMapper.toSDKType(message(6).build())
        assertEquals("m1", unknown.msgId)
        assertNull(unknown.content)
    }

    @Test
    fun eachFileMessageTypeKeepsTheFilesSize() {
        // One file proto is reused under content types 3, 5 and 4: a single file, text with an
        // image, and a file list.
        val file = CCIProtos.IMFileContent.newBuilder().setFileKey("k").setFileName("terms.pdf").setFileSize(72)
        val single = ProtoMapper.toSDKType(message(3).setFileContent(file).build()).content as CCIMFileContent
        val withText = ProtoMapper.toSDKType(message(5).setFileContent(file).build()).content as CCIMTextImageContent
        val list = ProtoMapper.toSDKType(message(4).addFileList(file).build()).content as CCIMFileListContent
        // Each size goes through toLong, so all three compare with 72L whatever numeric type their
        // fields hold.
        assertEquals(listOf(72L, 72L, 72L), listOf(single.fileSize, withText.imageContent!!.fileSize, list.fileList!!.single().fileSize).map { it?.toLong() })
    }
}
