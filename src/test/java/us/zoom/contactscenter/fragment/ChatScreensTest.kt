/*
 * Drives the chat screen the way an embedding app reaches it, with a fresh entry id and a new
 * CCMainActivity for every test. openChat calls init, service init, login and fetchUI in that
 * order, idling between them, and builds the activity from the intent that fetchUI started. After
 * that, the helpers look up views under the nav host's current fragment, and waitFor polls until
 * the screen or LocalMsgRepository catches up. CCEngine delivers the agent's messages, forms,
 * settings and code answers, and records the customer's history and posted forms for the asserts.
 */
package us.zoom.contactscenter.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import java.io.File
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ccengine.CCEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs.waitFor
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.data.FileStatus
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuDialog
import us.zoom.contactscenter.protos.CCIProtos

/**
 * A file-level counter shared by every instance; each new test instance raises it, so no entry id
 * repeats within a run.
 */
private var opened = 0

/**
 * The chat as an embedding app opens it: init, the chat service of an entry, login, fetchUI, and
 * CCMainActivity on the chat screen, with the engine stand-in answering and playing the agent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The increment comes first, so the first test uses chat-entry-1.
     */
    private val entryId = "chat-entry-" + ++opened
    private lateinit var activity: CCMainActivity

    @Before
    fun openChat() {
        ZoomCCInterface.init(app, "Test user")
        val service = ZoomCCInterface.getZoomCCChatService()
        service.init(ZoomCCItem(entryId = entryId, apiKey = entryId, sdkType = ZoomCCIInterfaceType.CHAT))
        service.login()
        // Runs what login posted before fetchUI asks for the UI.
        idle()
        service.fetchUI()
        // Consumes the activity start that fetchUI recorded on the application's shadow.
        activity = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
    }

    /** Runs the main looper, with its clock moved on a little for the views' delayed posts. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
    private val destination get() = navHost.navController.currentDestination?.id
    /**
     * Re-read on every access, so after navigation it names the new destination's fragment.
     */
    private val screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> find(id: Int): T = screen.requireView().findViewById(id)

    /**
     * Collects texts depth-first, hidden views included, skipping null texts.
     */
    private fun texts(view: View = screen.requireView()): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, in child order, whose text equals text exactly. A branch that
     * finds nothing throws, and runCatching turns that into null so the search moves on; only the
     * top-level call's throw escapes.
     */
    private fun textView(view: View, text: String): View = when (view) {
        is TextView -> view.takeIf { it.text?.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { runCatching { textView(view.getChildAt(it), text) }.getOrNull() }
        else -> null
    } ?: throw NoSuchElementException(text)

    /**
     * Stamps a builder with the message type, sender id and name used for every agent message
     * here.
     */
    private fun agent(msg: CCIProtos.CCIMMsg.Builder = CCIProtos.CCIMMsg.newBuilder()) = msg.setMsgType(3).setFromId("agent-1").setFromName("Agent")

    private fun agentSays(msg: CCIProtos.CCIMMsg.Builder) {
        CCEngine.deliver(entryId, agent(msg))
    }

    /** The customer's own messages in the list, once the service has echoed them as sent. */
    private fun sent() = LocalMsgRepository.instance.getMessages(entryId).filter { it.isSendByMe && it.serverMsgId != null }

    /** Answers the activity that the screen started for a result, as the picker would. */
    private fun pickerReturns(result: Intent) {
        // Takes the latest start-for-result from the activity's shadow, so the screen must have
        // started one first.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /** Chooses compose option [index] (0 photos, 2 file), the picker returning [result], and sends. */
    private fun sendPicked(index: Int, result: Intent) {
        find<View>(R.id.btnMoreOpts).performClick()
        val options = find<ViewGroup>(R.id.listOpt)
        // The option list fills in asynchronously, so the test waits for its three entries before
        // clicking one by position.
        waitFor { options.childCount == 3 }
        options.getChildAt(index).performClick()
        pickerReturns(result)
        waitFor { find<View>(R.id.btnSend).isEnabled }
        find<View>(R.id.btnSend).performClick()
        // Finished once the upload has given the sent file a key.
        waitFor { sent().any { it.fileList?.single()?.fileKey != null } }
    }

    /** The titles of the menu that the screen opened last. */
    private fun menuTitles(): List<String?> {
        var menu: BaseReactionContextMenuDialog? = null
        // The menu dialog may not be attached at once, so the test waits for the latest one among
        // the screen's children.
        waitFor { menu = screen.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().lastOrNull(); menu != null }
        // The titles come from the menu adapter's data, in display order.
        return menu!!.adapter!!.data.map { it.title }
    }

    /** The first view of the message list with this id, once the list shows it. */
    private fun <T : View> row(id: Int): T {
        var found: T? = null
        // The lookup returns the first view with this id under the list, retried until a row binds
        // it.
        waitFor { found = find<View>(R.id.listMessage).findViewById(id); found != null }
        return found!!
    }

    /** Types into the text box of the form row titled [title]. */
    private fun fill(title: String, text: String) {
        var input: TextView? = null
        waitFor {
            val rows = find<ViewGroup>(R.id.formList)
            // Matches a row by its title text and takes that row's editText; rows not yet bound
            // just make the wait retry.
            input = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }?.findViewById(R.id.editText)
            input != null
        }
        // The field gets focus before the text is set, as it would when typed.
        input!!.requestFocus()
        input!!.text = text
    }

    private fun type(text: String) {
        val input = find<TextView>(R.id.edtMessage)
        input.requestFocus()
        input.text = text
    }

    @Test
    fun sentMessageShowsInTheList() {
        type("Hello agent")
        us.zoom.contactscenter.api.Jobs.tap(find(R.id.btnSend))
        waitFor { "Hello agent" in texts(find(R.id.listMessage)) }
        // The engine's history must end with the text, so the message was sent and not only shown
        // locally.
        assertEquals("Hello agent", CCEngine.entry(entryId)!!.history.last().text)
    }

    @Test
    fun receivedMessageShowsInTheList() {
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(1).setText("How can I help?"))
        waitFor { "How can I help?" in texts(find(R.id.listMessage)) }
    }

    @Test
    fun emptyMessageIsRefusedByTheComposeBox() {
        // Whitespace only counts as empty: Send stays disabled, and even a forced click reaches
        // neither the engine nor the repository.
        type("   ")
        val send = find<View>(R.id.btnSend)
        assertFalse(send.isEnabled)
        send.performClick()
        idle()
        assertTrue(CCEngine.entry(entryId)!!.history.isEmpty())
        assertTrue(LocalMsgRepository.instance.getMessages(entryId).none { it.isSendByMe })
    }

    @Test
    fun composeOptionsFollowTheUploadSetting() {
        val options = find<ViewGroup>(R.id.listOpt)
        find<View>(R.id.btnMoreOpts).performClick()
        waitFor { options.isShown && options.childCount == 3 }
        // With uploads allowed, all three options are enabled.
        assertTrue((0 until 3).all { options.getChildAt(it).isEnabled })

        // New settings that turn uploads off must hide the more-options button and its list.
        CCEngine.settings(entryId, CCIProtos.CCSettings.newBuilder().setTextInputLimit(100)
            .setUploadFileInfo(CCIProtos.CCUploadFileInfo.newBuilder().setCanUploadFile(false)).build())
        waitFor { !find<View>(R.id.btnMoreOpts).isShown && !options.isShown }
    }

    @Test
    fun faqCardOpensItsArticle() {
        agentSays(
            CCIProtos.CCIMMsg.newBuilder().setContentType(11).setFaqContent(
                CCIProtos.IMFAQContent.newBuilder().setTitle("Reset a password").setContent("<p>Open settings.</p>")
            )
        )
        // The FAQ card's link shows the read-full-article label, and tapping it opens the article
        // screen with its title.
        assertEquals(app.getString(R.string.zm_chat_read_full_article), row<TextView>(R.id.textFullArticle).text.toString())
        row<View>(R.id.textFullArticle).performClick()
        waitFor { destination == R.id.CCFAQFragment }
        assertTrue("Reset a password" in texts())
    }

    @Test
    fun formWithAnAttachmentPostsAndItsCardShowsIt() {
        // One required, editable field with id name that is visible to the customer.
        val field = CCIProtos.IMFormField.newBuilder().setId("name").setName("Name").setType(3)
            .setIsRequired(true).setIsEditable(true).setIsVisible(true).setIsVisibleToCustomer(true)
        // isAttachmentSupport adds the attachment row that the test later scrolls to.
        CCEngine.publishForm(entryId, CCIProtos.IMFormInfo.newBuilder().setFormId("form-1").setIntegrationId("int-1").setName("Contact")
            .setIsAttachmentSupport(true).addFieldList(field).build())
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(12).setFormContent(
            CCIProtos.IMFormContent.newBuilder().setFormId("form-1").setIntegrationId("int-1")
        ))
        row<View>(R.id.join_btn).performClick()
        waitFor { destination == R.id.CCFormFragment }
        fill("Name", "Ann")
        // The email row is supplied by the form screen, titled with zm_form_title_email, in
        // addition to the published field.
        fill(app.getString(R.string.zm_form_title_email), "ann@example.com")
        val rows = find<RecyclerView>(R.id.formList)
        // Once both fields are filled, no row may show a required alert.
        assertTrue((0 until rows.childCount).none { rows.getChildAt(it).findViewById<View>(R.id.requireAlertTitle)?.isShown == true })

        val receipt = File(app.cacheDir, "receipt.txt").apply { writeText("Paid") }
        // Scrolls to the last row, so the attachment's chooseTxt gets bound.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitFor { rows.findViewById<View>(R.id.chooseTxt) != null }
        rows.findViewById<View>(R.id.chooseTxt).performClick()
        pickerReturns(Intent().setData(Uri.fromFile(receipt)))
        // The attachment counts as done once its status is SUCCESS, and it must keep the picked
        // name and have a non-empty key.
        waitFor { attachment()?.fileStatus == FileStatus.SUCCESS }
        assertEquals("receipt.txt", attachment()!!.fileName)
        assertTrue(attachment()!!.fileKey!!.isNotEmpty())

        find<View>(R.id.btnSubmit).performClick()
        waitFor { destination == R.id.CCChatFragment }
        // The engine records the posted bytes, parsed here as PostFormParam; single requires
        // exactly one post.
        val posted = CCIProtos.PostFormParam.parseFrom(CCEngine.entry(entryId)!!.posted.single())
        assertEquals("form-1", posted.formId)
        assertEquals("Ann", posted.fieldsList.single { it.id == "name" }.value)
        assertEquals("ann@example.com", posted.fieldsList.single { it.id == "FORM_EMAIL_ID" }.value)
        // The chat then shows the submitted line carrying the form's name.
        waitFor { app.getString(R.string.zm_form_submitted_title, "Contact") in texts(find(R.id.listMessage)) }
    }

    /**
     * The first attachment of the first form info on any message, or null.
     */
    private fun attachment() = LocalMsgRepository.instance.getMessages(entryId).firstNotNullOfOrNull { it.formInfoList?.firstOrNull()?.attachmentFileList?.firstOrNull() }

    /** The bot's card that asks for a verification code, opened on the code screen. */
    private fun openCodeScreen() {
        // Delivers the card whose one quick reply is a Verify button.
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(15).setQuickReply(
            CCIProtos.IMQuickReply.newBuilder().setType(2).addQuickReplyList(CCIProtos.IMMsgMedia.newBuilder().setId("otp").setButtonText("Verify"))
        ))
        waitFor { "Verify" in texts(find(R.id.listMessage)) }
        textView(find(R.id.listMessage), "Verify").performClick()
        waitFor { destination == R.id.CCQuickReplyInteractiveResponseFragment }
        assertEquals(app.getString(R.string.zm_btn_verify), find<TextView>(R.id.btnVerify).text.toString())
    }

    /** Types [code] and verifies it; the bot had sent 482913. */
    private fun enterCode(code: String) {
        find<TextView>(R.id.codeView).text = code
        find<View>(R.id.btnVerify).performClick()
        // The engine's answer comes after the tap and always carries 482913, so only that code
        // passes.
        CCEngine.answerCode(entryId, "482913")
    }

    @Test
    fun verificationCodeIsCheckedByTheBot() {
        openCodeScreen()
        enterCode("111111")
        // A wrong code shows the incorrect-code notice in the alert.
        waitFor { find<TextView>(R.id.requireAlertTitle).let { it.isShown && app.getString(R.string.zm_verify_incorrect_notice_730677) in it.text.toString() } }

        // Resend is answered in turn, and a countdown appears in timeTxt.
        find<View>(R.id.sendCodeText).performClick()
        CCEngine.answerCode(entryId, "482913")
        waitFor { find<View>(R.id.timeout).isShown && find<TextView>(R.id.timeTxt).text.isNotEmpty() }

        enterCode("482913")
        waitFor { destination == R.id.CCChatFragment }
        // The right code returns to the chat with a verify-end item, and neither code nor resend
        // ever enters the chat history.
        assertTrue(LocalMsgRepository.instance.getMessages(entryId).any { it.isInteractiveQuickReplyVerifyEnd })
        assertTrue(CCEngine.entry(entryId)!!.history.none { it.text in listOf("111111", "482913", "resend") })
    }

    @Test
    fun agentEndingTheChatClosesTheCodeScreenForTheSurvey() {
        openCodeScreen()
        // The agent ending the chat takes the screen from the code screen straight to the survey.
        CCEngine.agentEndsChat(entryId)
        waitFor { destination == R.id.CCChatSurveyFragment }
    }

    @Test
    fun chosenQuickReplyShowsInTheList() {
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(7).setQuickReply(
            CCIProtos.IMQuickReply.newBuilder().setType(1).addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText("Which plan?"))
                .addQuickReplyList(CCIProtos.IMMsgMedia.newBuilder().setId("premium").setButtonText("Premium"))
        ))
        waitFor { texts(find(R.id.listMessage)).containsAll(listOf("Which plan?", "Premium")) }
        textView(find(R.id.listMessage), "Premium").performClick()
        // The sent reply is echoed, and afterwards the question and the chip still both show.
        waitFor { sent().any { it.text == "Premium" } }
        waitFor { texts(find(R.id.listMessage)).containsAll(listOf("Which plan?", "Premium")) }
        assertEquals("Premium", CCEngine.entry(entryId)!!.history.last().text)
    }

    /** A carousel of two cards, each with an image, a title and a button. */
    private fun carousel() = CCIProtos.CCIMMsg.newBuilder().setContentType(8).setCarouselCardList(CCIProtos.IMCarouselCardList.newBuilder().apply {
        // Each card gets an image file in the cache given as a file Uri, the plan title, and a
        // Choose button whose value is the plan.
        listOf("Basic", "Premium").forEach { plan ->
            val image = File(app.cacheDir, "$plan.png").apply { writeBytes(png()) }
            addCardList(CCIProtos.IMCarouselCard.newBuilder()
                .addItemList(CCIProtos.IMCarouselItem.newBuilder().setType(1).setValue(Uri.fromFile(image).toString()))
                .addItemList(CCIProtos.IMCarouselItem.newBuilder().setType(2).setValue(plan))
                .addItemList(CCIProtos.IMCarouselItem.newBuilder().setType(7).addButtonList(CCIProtos.IMCarouselItem.newBuilder().setText("Choose $plan").setValue(plan))))
        }
    })

    @Test
    fun carouselShowsItsCardsAndOpensAnImage() {
        agentSays(carousel())
        val pager = row<ViewPager2>(R.id.viewPager)
        // The pager must have a height before its first page can show text.
        waitFor { pager.isShown && pager.height > 0 && "Basic" in texts(pager) }
        // Moving to page 1 brings Premium's button into view.
        pager.currentItem = 1
        waitFor { "Choose Premium" in texts(pager) }
        textView(pager, "Choose Premium").performClick()
        waitFor { sent().any { it.text == "Choose Premium" } }

        (row<View>(R.id.image).parent as View).performClick()
        waitFor { destination == R.id.CCCarouselImageFragment }
    }

    /**
     * An 8x8 bitmap compressed to PNG bytes, which image decoders accept.
     */
    private fun png() = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test
    fun customersPickedFileShowsAndOpensWithItsDelete() {
        val hours = File(app.cacheDir, "hours.txt").apply { writeText("Open 9 to 5") }
        sendPicked(2, Intent().setData(Uri.fromFile(hours)))
        waitFor { "hours.txt" in texts(find(R.id.listMessage)) }
        // The engine's last history entry is a file message named hours.txt.
        assertEquals("hours.txt", CCEngine.entry(entryId)!!.history.last().fileContent.fileName)
        (row<View>(R.id.imgFileIcon).parent as View).performClick()
        waitFor { destination == R.id.CCFileContentFragment }
        find<View>(R.id.btnMoreOption).performClick()
        // The file viewer's more menu offers Delete for the customer's own file.
        assertTrue(app.getString(R.string.zm_btn_delete) in menuTitles())
    }

    @Test
    fun customersPhotoShowsAndOpensInTheImageViewer() {
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(png()) }
        sendPicked(0, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(photo.path)))
        row<View>(R.id.imgContent).performClick()
        waitFor { destination == R.id.CCImageListFragment }
    }

    @Test
    fun imageOpensInTheViewer() {
        // A file message with only a key, a name and a size, and no bytes; tapping it still opens
        // the image viewer.
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(3).setFileContent(
            CCIProtos.IMFileContent.newBuilder().setFileKey("image-key").setFileName("photo.png").setFileSize(1024)
        ))
        row<View>(R.id.imgContent).performClick()
        waitFor { destination == R.id.CCImageListFragment }
    }

    @Test
    fun agentsPdfOpensInTheFileViewer() {
        val pdf = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 200 300] >> endobj\n%%EOF\n"
        // deliverFile gives the engine the PDF bytes, and the wait is for the message to carry a
        // fileUrl.
        CCEngine.deliverFile(entryId, "terms.pdf", pdf.toByteArray(), agent())
        waitFor { LocalMsgRepository.instance.getMessages(entryId).any { it.fileList?.firstOrNull()?.fileUrl != null } }
        (row<View>(R.id.imgFileIcon).parent as View).performClick()
        waitFor { destination == R.id.CCFileContentFragment }
        // Before download the viewer shows the name and Download; btnMain then shows the PDF view
        // with no Cancel button.
        assertTrue("terms.pdf" in texts())
        assertTrue(app.getString(R.string.zm_btn_download) in texts())
        find<View>(R.id.btnMain).performClick()
        waitFor { find<View>(R.id.pdfView).isShown }
        assertFalse(find<View>(R.id.btnCancel).isShown)
    }

    @Test
    fun endChatLeadsToTheSurvey() {
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(1).setText("Anything else?"))
        waitFor { "Anything else?" in texts(find(R.id.listMessage)) }
        // Fires the toolbar action by its id, which opens the menu holding End chat.
        find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(1, 0)
        var menu: BaseReactionContextMenuDialog? = null
        waitFor { menu = screen.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().firstOrNull(); menu != null }
        // End chat is found by its title rather than by position.
        val endChat = menu!!.adapter!!.data.indexOfFirst { it.title == app.getString(R.string.zm_menu_label_end_chat) }
        // onItemClick is called directly, with no view.
        menu!!.onItemClick(null, endChat)
        waitFor { destination == R.id.CCChatSurveyFragment }
        // The survey's back arrow reaches its navigation handler, which closes the screen.
        val back = ArrayList<View>()
        // The back arrow has no text, so it is found by its content description.
        find<View>(R.id.toolbar).findViewsWithText(back, app.getString(R.string.zm_btn_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        back.single().performClick()
        // Reaching the navigation handler finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun upgradeToVideoCardShowsItsTextAndJoin() {
        // The upgrade card must show the delivered text together with a Join button.
        agentSays(CCIProtos.CCIMMsg.newBuilder().setContentType(10).setText("Shall we switch to video?"))
        assertEquals("Shall we switch to video?", row<TextView>(R.id.content_text).text.toString())
        assertEquals(app.getString(R.string.zm_btn_join), row<TextView>(R.id.join_btn).text.toString())
    }
}
