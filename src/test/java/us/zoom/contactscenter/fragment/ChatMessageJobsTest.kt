/*
 * Exercises the chat screen end to end through the Jobs helpers. Each test starts the chat service
 * for a new entry id, builds CCMainActivity from the intent that fetchUI started, and then acts
 * through taps while CCEngine delivers agent messages, forms and files. Every wait goes through
 * settle, which polls its condition while pending work runs, so no step proceeds until the screen
 * or LocalMsgRepository reflects the one before. Screen lookups resolve against the nav host's
 * current destination, so they are only meaningful after navigation has settled.
 */
package us.zoom.contactscenter.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import ccengine.CCEngine
import dialog.CustomAlertDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuDialog
import us.zoom.contactscenter.im.view.message.CCMessageItemView
import us.zoom.contactscenter.im.view.message.CCTypingIndicatorView
import us.zoom.contactscenter.photopicker.ZMMediaPlayerActivity
import us.zoom.contactscenter.protos.CCIProtos

/**
 * The customer's file messages, the form's email, the carousel, quick replies and typing, and the own PDF, from the chat
 * service's fetchUI and CCMainActivity, the engine stand-in playing the agent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageJobsTest {
    private val app = Jobs.app
    /**
     * System.nanoTime gives every instance a fresh entry id, so the repository and CCEngine state
     * left by earlier tests never shows up here.
     */
    private val entryId = "message-entry-" + System.nanoTime()
    private lateinit var activity: CCMainActivity

    @Before
    fun openChat() {
        // Jobs.start receives a supplier of the chat service and the item. Calling fetchUI on its
        // result queues the activity start that the next line reads from the application's shadow.
        Jobs.start<ZoomCCService>({ ZoomCCInterface.getZoomCCChatService() }, ZoomCCItem(entryId = entryId, apiKey = entryId, sdkType = ZoomCCIInterfaceType.CHAT)).fetchUI()
        activity = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // A condition that always holds just drains the pending work once before the test acts.
        settle { true }
    }

    /** Runs the main looper (and the lists' background diffing) until [done] holds. */
    private fun settle(done: () -> Boolean) = Jobs.waitFor(done = done)

    /**
     * Re-read on every access, so after navigation it names the new destination's fragment.
     */
    private val screen: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Goes through screen's parent so it checks the same nav host whose fragment the helpers
     * search.
     */
    private fun on(destination: Int) = settle { (screen.parentFragment as NavHostFragment).navController.currentDestination?.id == destination }

    private fun <T : View> find(id: Int): T = screen.requireView().findViewById(id)

    /** The first view of the message list with this id, once shown. */
    private fun <T : View> shown(id: Int): T {
        // Waits for isShown rather than mere presence, so a row that exists but is not displayed
        // does not count.
        settle { find<View>(R.id.listMessage).findViewById<View>(id)?.isShown == true }
        return find<View>(R.id.listMessage).findViewById(id)
    }

    /**
     * first throws when no TextView has exactly this text, which fails the test at the lookup.
     */
    private fun withText(root: View, text: String) = Jobs.views(root).first { it is TextView && it.text.toString() == text }

    private fun messages() = LocalMsgRepository.instance.getMessages(entryId)

    /** Picks [file] through compose option [option] (0 photos, 2 file), until Send takes it. */
    private fun pick(option: Int, file: File) {
        Jobs.tap(find(R.id.btnMoreOpts))
        // The options list must hold its three entries before one can be tapped by position.
        settle { find<ViewGroup>(R.id.listOpt).childCount == 3 }
        Jobs.tap(find<ViewGroup>(R.id.listOpt).getChildAt(option))
        // Option 0 is answered as the photo picker would, with paths under SELECTED_PHOTOS. Any
        // other option is answered with a data Uri of the file.
        val result = if (option == 0) Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(file.path)) else Intent().setData(Uri.fromFile(file))
        // Answers the pending start-for-result with RESULT_OK and the picked file.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        // Send enables only once the picked file is attached, which shows the result was taken.
        settle { find<View>(R.id.btnSend).isEnabled }
    }

    /** Picks [file] through compose option [option], sends it and returns the sent copy's path. */
    private fun send(option: Int, file: File): String {
        pick(option, file)
        Jobs.tap(find(R.id.btnSend))
        // A fileKey on the sent message's single file marks its upload as done.
        settle { messages().any { it.isSendByMe && it.fileList?.single()?.fileKey != null } }
        // single fails if two file messages are listed, so each test deletes one file message
        // before sending the next.
        return messages().single { it.fileList != null }.fileList!!.single().filePath!!
    }

    private fun file(name: String, text: String) = File(app.cacheDir, name).apply { writeText(text) }

    /** Taps Delete in the menu that the screen opened last. */
    private fun tapDelete(host: Fragment) {
        var menu: BaseReactionContextMenuDialog? = null
        // The menu is the last reaction menu dialog among host's children, and the wait also
        // requires its dialog to be showing before its window can be searched.
        settle { menu = host.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().lastOrNull(); menu?.dialog?.isShowing == true }
        // Delete is found by its string resource in the dialog's window.
        Jobs.tap(withText(menu!!.dialog!!.window!!.decorView, app.getString(R.string.zm_btn_delete)))
    }

    /** Answers "Delete this message?" with Delete. */
    private fun confirm() = Jobs.tap((ShadowDialog.getLatestDialog() as CustomAlertDialog).positiveButton)

    /** The chat is back, its list without the file's message, and its copy is off the device. */
    private fun assertDeleted(path: String) {
        on(R.id.CCChatFragment)
        // The list's child count must equal the repository's item count, so the view has caught up
        // with the data and not only the repository.
        settle { messages().none { it.fileList != null } && find<RecyclerView>(R.id.listMessage).childCount == messages().size }
        assertFalse(File(path).exists())
    }

    @Test
    fun deleteTakesTheFileMessageAndItsCopyAwayFromEachPlace() {
        // The file viewer's Delete.
        var path = send(2, file("hours.txt", "Open 9 to 5"))
        // The file icon's parent row is the view whose tap opens the viewer.
        Jobs.tap(shown<View>(R.id.imgFileIcon).parent as View)
        on(R.id.CCFileContentFragment)
        Jobs.tap(find(R.id.btnMoreOption))
        // In the file viewer the menu belongs to the screen itself.
        tapDelete(screen)
        confirm()
        assertDeleted(path)

        // The image viewer's Delete: the sent copy goes, the gallery's photo stays.
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(android.util.Base64.decode(PNG, 0)) }
        path = send(0, photo)
        Jobs.tap(shown(R.id.imgContent))
        on(R.id.CCImageListFragment)
        Jobs.tap(find(R.id.btnMore))
        // In the image viewer the menu is hosted by the CCImageContentFragment inside the list
        // screen, not by the screen.
        tapDelete(screen.childFragmentManager.fragments.single { it is CCImageContentFragment })
        confirm()
        assertDeleted(path)
        assertTrue(photo.exists())

        // The long-press menu's Delete, of a message that a system line follows.
        path = send(2, file("menu.txt", "Soup"))
        // A text message is delivered after the file, and the test waits until a system message
        // other than a time line is in the list.
        CCEngine.deliver(entryId, CCIProtos.CCIMMsg.newBuilder().setMsgType(1).setContentType(1).setText("Ilse Marr joined the chat"))
        settle { messages().any { it.isSystemMsg && !it.isTimeSystemMsg } }
        Jobs.tap(shown<View>(R.id.imgFileIcon).parent as View, long = true)
        // The long-press route has no confirm step: assertDeleted follows the Delete tap directly.
        tapDelete(screen)
        assertDeleted(path)
    }

    @Test
    fun formWithABadEmailIsNotPostedUntilItIsMended() {
        // The form is published first, so the message that follows can name form-2 and int-2.
        CCEngine.publishForm(entryId, CCIProtos.IMFormInfo.newBuilder().setFormId("form-2").setIntegrationId("int-2").setName("Callback").build())
        CCEngine.deliver(entryId, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent").setContentType(12)
            .setFormContent(CCIProtos.IMFormContent.newBuilder().setFormId("form-2").setIntegrationId("int-2")))
        Jobs.tap(shown(R.id.join_btn))
        on(R.id.CCFormFragment)
        // A lambda, so every use waits for the email field and finds it anew in the form list.
        val email = { settle { find<View>(R.id.formList).findViewById<View>(R.id.editText) != null }; find<View>(R.id.formList).findViewById<TextView>(R.id.editText) }
        email().requestFocus()
        // An address with no domain after the at sign, which must bring up the valid-email alert.
        email().text = "jonas.berg@"
        val alert = find<View>(R.id.formList).findViewById<TextView>(R.id.requireAlertTitle)
        settle { alert.isShown && alert.text.toString() == app.getString(R.string.zm_form_valid_email_alert) }

        // With the alert up, Submit posts nothing to the engine and the alert stays shown.
        Jobs.tap(find(R.id.btnSubmit))
        settle { true }
        assertTrue(CCEngine.entry(entryId)!!.posted.isEmpty())
        assertTrue(alert.isShown)

        // Once the address is corrected, the same Submit posts the form and returns to the chat.
        email().text = "jonas.berg@example.com"
        Jobs.tap(find(R.id.btnSubmit))
        on(R.id.CCChatFragment)
        val posted = CCIProtos.PostFormParam.parseFrom(CCEngine.entry(entryId)!!.posted.single())
        // The email is posted under FORM_EMAIL_ID, a field id the form did not publish.
        assertEquals("jonas.berg@example.com", posted.fieldsList.single { it.id == "FORM_EMAIL_ID" }.value)
    }

    @Test
    fun carouselIsAnsweredOnce() {
        CCEngine.deliver(entryId, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("bot-1").setFromName("Bot").setContentType(8)
            .setCarouselCardList(CCIProtos.IMCarouselCardList.newBuilder().apply {
                // Two cards, each with a title item and an item holding one button whose value is
                // the plan name.
                for (plan in listOf("Basic", "Premium")) addCardList(CCIProtos.IMCarouselCard.newBuilder()
                    .addItemList(CCIProtos.IMCarouselItem.newBuilder().setType(2).setValue(plan))
                    .addItemList(CCIProtos.IMCarouselItem.newBuilder().setType(7).addButtonList(CCIProtos.IMCarouselItem.newBuilder().setText("Take $plan").setValue(plan))))
            }))
        val pager = { shown<ViewPager2>(R.id.viewPager) }
        // Pages bind after the row appears, so the test waits for a shown button.
        settle { Jobs.views(pager()).any { it is Button && it.isShown } }
        Jobs.tap(withText(pager(), "Take Basic"))
        // The chosen button's text is sent as the customer's message.
        settle { messages().any { it.isSendByMe && it.text == "Take Basic" } }

        // Both pages are checked, including the Premium card that was never chosen.
        for (page in 0..1) {
            pager().currentItem = page
            // The list rebinds the answered carousel in the background: wait for the page's button, disabled.
            settle {
                val buttons = Jobs.views(pager()).filterIsInstance<Button>().filter { it.isShown }
                // Page 0 must show Take Basic and page 1 Take Premium, and no shown button on
                // either page may be enabled.
                buttons.any { it.text == listOf("Take Basic", "Take Premium")[page] } && buttons.none { it.isEnabled }
            }
        }
    }

    @Test
    fun quickRepliesStandBelowTheirQuestionAndATypingRowShowsNoName() {
        CCEngine.deliver(entryId, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent").setContentType(7).setQuickReply(
            CCIProtos.IMQuickReply.newBuilder().setType(1).addFormatTextList(CCIProtos.ICCFormatedText.newBuilder().setText("Which plan?"))
                .addQuickReplyList(CCIProtos.IMMsgMedia.newBuilder().setId("premium").setButtonText("Premium"))))
        CCEngine.typing(entryId, "agent-1", 1)
        settle { Jobs.views(find(R.id.listMessage)).any { it is CCTypingIndicatorView } }
        val list = find<View>(R.id.listMessage)
        // The second value from getLocationInWindow is the view's top edge in window coordinates.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val question = withText(list, "Which plan?")
        val chip = withText(list, "Premium")
        // The chip must start at or below the question's bottom edge and end within the window's
        // height.
        assertTrue(top(chip) >= top(question) + question.height && top(chip) + chip.height <= activity.window.decorView.height)
        // The single message row that holds a typing indicator.
        val typing = Jobs.views(list).filterIsInstance<CCMessageItemView>().single { row -> Jobs.views(row).any { it is CCTypingIndicatorView } }
        assertFalse(typing.findViewById<View>(R.id.txtScreenName).isShown)

        // Tapping the chip sends its button text, Premium, as the customer's message.
        Jobs.tap(chip)
        settle { messages().any { it.isSendByMe && it.text == "Premium" } }
    }

    @Test
    fun anAttachedVideoOpensInThePlayerAndItsDeleteTakesItOut() {
        // Registers mp4 as video/mp4, so the picked clip is typed as a video.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        pick(2, file("clip.mp4", "a video"))
        val attached = find<View>(R.id.viewFilePreSend)
        Jobs.tap(attached.findViewById(R.id.txtFileName))
        // The player is started from the application with the file in EXTRA_PATH, and that path
        // must still end in clip.mp4.
        val player = shadowOf(app).nextStartedActivity
        assertEquals(ZMMediaPlayerActivity::class.java.name, player.component?.className)
        assertEquals("clip.mp4", File(player.getStringExtra(ZMMediaPlayerActivity.EXTRA_PATH)!!).name)

        // Delete on the preview hides it and disables Send, leaving nothing to send.
        Jobs.tap(attached.findViewById(R.id.btnDelete))
        settle { !attached.isShown && !find<View>(R.id.btnSend).isEnabled }
    }

    @Test
    fun ownPdfShowsItsNameAsTitle() {
        // The file holds a tiny PDF text, so the viewer has a page to show.
        send(2, file("plan.pdf", "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 200 300] >> endobj\n%%EOF\n"))
        Jobs.tap(shown<View>(R.id.imgFileIcon).parent as View)
        on(R.id.CCFileContentFragment)
        settle { find<View>(R.id.pdfView).isShown }
        val title = find<TextView>(R.id.txtTitle)
        Jobs.assertInWindow(title)
        assertEquals("plan.pdf", title.text.toString())
    }

    /** With the customer's photo unsent, tapping the agent's image opens the viewer on that one image. */
    @Test
    fun agentImageOpensBesideAnUnsentPhoto() {
        // The agent's image is delivered with its bytes as a file message.
        CCEngine.deliverFile(entryId, "map.png", android.util.Base64.decode(PNG, 0), CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent"))
        val agentImage = shown<View>(R.id.imgContent)
        // After logoff the photo's send fails: the wait below looks for an error message whose
        // file has no fileKey.
        CCEngine.logoff(entryId)
        pick(0, File(app.cacheDir, "photo.png").apply { writeBytes(android.util.Base64.decode(PNG, 0)) })
        Jobs.tap(find(R.id.btnSend))
        settle { messages().any { it.isSendByMe && it.isError && it.fileList?.single()?.fileKey == null } }
        // The viewer opens on the agent's image alone, so its pager holds exactly one page and not
        // the failed photo.
        Jobs.tap(agentImage)
        on(R.id.CCImageListFragment)
        settle { find<ViewPager>(R.id.mm_image_list_viewPager).adapter?.count == 1 }
    }

    /** An agent's file-list message without files leaves the chat up, its row in the list. */
    @Test
    fun emptyFileListMessageKeepsTheChatUp() {
        // An agent file-list message with no files; the list must still show one row per
        // repository item.
        CCEngine.deliver(entryId, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent").setContentType(4))
        settle { messages().any { it.fileList?.isEmpty() == true } && find<RecyclerView>(R.id.listMessage).childCount == messages().size }
        Jobs.assertInWindow(find(R.id.listMessage))
    }

    private companion object {
        /** A 1x1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
