/*
 * Drives the call screen end to end on Robolectric. openCall starts the video service, builds
 * CCMainActivity from the intent its fetchUI starts, accepts the call through CCEngine and taps
 * into the call with video. Each test then taps the call's controls and checks what is shown,
 * which destination the nav host reaches, or what the video SDK singleton reports. Because that
 * singleton outlives a test, leaveSession destroys the opened activity and ends its session. Each
 * instance takes its own entry id from a counter in the companion.
 */
package us.zoom.contactscenter.video

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import java.io.File
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import ccengine.CCEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.assertInWindow
import us.zoom.contactscenter.api.Jobs.idle
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuDialog
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper

/**
 * The call screen as a finger meets it on Robolectric's default window: its title bar, the video
 * page and the toolbar's buttons, the words and descriptions of audio and video, what opens over
 * the call, and the labels and panels that stay hidden until the code shows them.
 */
@RunWith(RobolectricTestRunner::class)
class CallLayoutTest {
    /**
     * The counter sits in the companion, so each new test instance takes the next number and no
     * two tests of this class share an entry.
     */
    private val entry = "call-layout-${++count}"
    /**
     * Null until openCall builds the activity; leaveSession reads it to tear that activity down.
     */
    private var opened: ActivityController<CCMainActivity>? = null

    companion object {
        private var count = 0
    }

    @Before
    fun allowCameraAndMicrophone() {
        // Marks both permissions as granted on the application's shadow before any screen opens,
        // so checks for camera and microphone pass.
        shadowOf(Jobs.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun leaveSession() {
        // An activity already destroyed, as after a leave, is left alone. Otherwise the controller
        // walks it through pause and stop before destroy, in lifecycle order.
        opened?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ZoomVideoSDK.getInstance().leaveSession(false)
    }

    /** From the video service's fetchUI through the waiting room and the preview into the call. */
    private fun openCall(): CCMainActivity {
        // The item uses this test's entry as both entry id and api key, typed VIDEO, so engine
        // calls below that take entry reach this session.
        val video = Jobs.start<CCVideoMgrImpl>({ ZoomCCInterface.getZoomCCVideoService() },
            ZoomCCItem(entryId = entry, apiKey = entry, sdkType = ZoomCCIInterfaceType.VIDEO))
        // fetchUI does not build the screen itself here; it only leaves the intent it started on
        // the application's shadow, and the next line builds the activity from that intent.
        assertEquals(0, video.fetchUI())
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before any lookup.
        opened = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(Jobs.app).nextStartedActivity).setup()
        val activity = opened!!.get().also { idle() }
        // Accepts the call with one caption language, 0 to English, which moves the screen from
        // the waiting room to the preview.
        CCEngine.acceptVideo(entry, mapOf(0 to "English"))
        idle()
        // Checked on the preview, before joining, so a label left empty there fails here rather
        // than in a later test.
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
        // The self view fills the preview's foot.
        val preview = activity.findViewById<View>(R.id.previewLayout)
        assertInWindow(preview)
        // The preview must take more than half the decor view's height.
        assertTrue(preview.height > activity.window.decorView.height / 2)
        Jobs.tap(activity.findViewById(R.id.btnWithVideo))
        return activity
    }

    /**
     * The cast fails if the container holds no NavHostFragment.
     */
    private fun host(activity: CCMainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

    /**
     * Null while the nav graph has no current destination.
     */
    private fun destination(activity: CCMainActivity) = host(activity).navController.currentDestination?.id

    /** The ids of the labels shown with nothing in them. */
    private fun blanks(view: View): List<Int> = when {
        !view.isShown -> emptyList()
        // A shown TextView yields its own id only when its text is null or blank. A hidden view
        // prunes its whole subtree, since isShown is false under a hidden ancestor.
        view is TextView -> listOf(view.id).filter { view.text.isNullOrBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { blanks(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Throws if the button has no child with id title, because findViewById then returns null.
     */
    private fun title(button: View) = button.findViewById<TextView>(R.id.title).text.toString()

    /** A button's description tells what tapping it does, as its word does. */
    private fun assertDescribed(button: View) =
        assertTrue("${title(button)} / ${button.contentDescription}", button.contentDescription.startsWith(title(button), ignoreCase = true))

    private fun agentSays(text: String) {
        // The message is built from agent-1 with the name Agent and delivered to this test's
        // entry. Idling afterwards lets the tip appear before the caller asserts.
        CCEngine.deliver(entry, CCIProtos.CCIMMsg.newBuilder().setMsgType(3).setFromId("agent-1").setFromName("Agent")
            .setContentType(1).setText(text))
        idle()
    }

    @Test
    fun theToolbarsButtonsShareItsRowAndSayWhatATapDoes() {
        val activity = openCall()
        // Nothing opens over the call: its pager's pages are plain fragments, not dialogs.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // The primary navigation fragment of the nav host is the call's own fragment, whose child
        // manager holds the pager's pages and any sheet opened over them.
        val call = host(activity).childFragmentManager.primaryNavigationFragment!!
        assertTrue(call.childFragmentManager.fragments.filterIsInstance<CCVideoBaseFragment>().none { it.showsDialog })

        // The six toolbar buttons, in the order they are looked up; the order does not matter to
        // the checks below.
        val row = listOf(R.id.btnAudio, R.id.btnChats, R.id.btnMore, R.id.btnPList, R.id.btnShare, R.id.btnVideo)
            .map { activity.findViewById<View>(it) }
        assertTrue(row.all { it.isShown && it.height > 0 })
        // The widths must add up to the toolbar's width exactly, so the buttons fill the row with
        // no gap and none spills past its end.
        assertEquals(activity.findViewById<View>(R.id.confToolBar).width, row.sumOf { it.width })

        // Mute and video turn over with each tap, each word described as it reads.
        val audio = activity.findViewById<View>(R.id.btnAudio)
        val video = activity.findViewById<View>(R.id.btnVideo)
        val words = ArrayList<String>()
        // Each round records both words before tapping. With the words read after the loop, every
        // button is seen in three states, which must cover both of its words.
        repeat(2) {
            words += listOf(title(audio), title(video))
            assertDescribed(audio)
            assertDescribed(video)
            Jobs.tap(audio)
            Jobs.tap(video)
            // The toolbar takes a second tap on a button half a second on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // Set equality: all four words appear, and no other word does.
        val said = listOf(R.string.zm_btn_mute_61381, R.string.zm_btn_unmute_61381, R.string.zm_btn_start_video_274734,
            R.string.zm_btn_stop_video_120444).map { activity.getString(it) }
        assertEquals(said.toSet(), (words + title(audio) + title(video)).toSet())
    }

    @Test
    fun theToolbarsButtonsOpenWhatTheySay() {
        val activity = openCall()
        // Each share choice says what it shares and starts it: the photo picker, then the screen capture.
        val choices = mapOf(R.id.group_picture_share to R.string.zm_video_share_photo, R.id.group_screen_share to R.string.zm_video_share_screen)
        val started = choices.map { (choice, word) ->
            Jobs.tap(activity.findViewById(R.id.btnShare))
            val group = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(choice)
            assertEquals(activity.getString(word), (group.getChildAt(0) as TextView).text.toString())
            Jobs.tap(group)
            // Null when the choice started no activity.
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(Intent.ACTION_PICK, started[0].action)
        // Screen share must start something and close the sheet.
        assertTrue(started[1] != null && !ShadowDialog.getLatestDialog().isShowing)

        Jobs.tap(activity.findViewById(R.id.btnMore))
        val call = host(activity).childFragmentManager.primaryNavigationFragment!!
        // single() fails if the More tap opened no menu sheet or more than one.
        val menu = call.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().single()
        assertTrue(activity.getString(R.string.zm_show_captions) in menu.adapter!!.data.map { it.title })
        // The sheet shows every row in the window, the language's last; a tap on it opens the choice.
        val rows = menu.requireView().findViewById<ViewGroup>(R.id.menu_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // One child per adapter item, so every row is bound at once and none waits to be recycled
        // into view.
        assertEquals(menu.adapter!!.data.size, rows.size)
        rows.forEach { assertInWindow(it) }
        // A row without menu_text counts as empty text, so it cannot match.
        Jobs.tap(rows.last { row -> (row.findViewById<TextView>(R.id.menu_text)?.text ?: "").startsWith("Language") })
        assertEquals(R.id.CCLanguageSelectedFragment, destination(activity))
        // Back from the language choice returns to the call before the next button is tried.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        Jobs.tap(activity.findViewById(R.id.btnPList))
        assertEquals(R.id.PListFragment, destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The call screen must be on top again, so a back press from the participants list does
        // not leave the call.
        assertEquals(R.id.CCVideoFragment, destination(activity))

        Jobs.tap(activity.findViewById(R.id.btnChats))
        // The chat button is tried last, with nothing left to undo after it.
        assertEquals(R.id.CCChatFragment, destination(activity))
    }

    @Test
    fun theMoreSheetDraggedDownStaysInSight() {
        val activity = openCall()
        Jobs.tap(activity.findViewById(R.id.btnMore))
        val call = host(activity).childFragmentManager.primaryNavigationFragment!!
        val menu = call.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().single()
        val list = menu.requireView().findViewById<ViewGroup>(R.id.menu_list)
        // A finger drawn from the first row down past the window's foot.
        val row = list.getChildAt(0)
        // Fills the array with the row's x and y in the window.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // The swipe starts at the row's top edge, halfway across, and runs straight down by the
        // root view's full height, which ends below the window.
        Jobs.swipe(row, at[0] + row.width / 2f, at[1].toFloat(), at[0] + row.width / 2f, at[1] + row.rootView.height.toFloat())
        // A full second lets the sheet's settle animation finish before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The sheet settles at its peek, its first row still in sight.
        assertTrue(menu.dialog!!.isShowing)
        assertInWindow(row)
    }

    /** The gallery's provider: a content: URI opens the file of its name in the app's cache. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Query, insert, delete and update do nothing: query and insert return null, delete and
         * update return 0.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aPickedPhotoIsSharedUntilStoppedAndTheNextPickToo() {
        val activity = openCall()
        val photo = File(Jobs.app.cacheDir, "shared.png").apply {
            // A 16 by 16 ARGB bitmap written as PNG, so the shared image has a real file to
            // decode.
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Registers Gallery under the authority gallery, which the content: URI below names.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val shown = activity.findViewById<ImageView>(R.id.share_image)
        // A file of the user's, then what a gallery returns, in the same call.
        listOf(Uri.fromFile(photo), Uri.parse("content://gallery/shared.png")).forEach { uri ->
            Jobs.tap(activity.findViewById(R.id.btnShare))
            Jobs.tap(ShadowDialog.getLatestDialog().findViewById(R.id.group_picture_share))
            // Answers the picker the share sheet started with RESULT_OK and the URI, as a gallery
            // app would.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            // Waits until the image view has width, because the picked image may be shown only
            // after later work.
            Jobs.waitFor { shown.width > 0 }
            assertInWindow(shown)
            assertTrue(shown.drawable != null && ZoomVideoSDK.getInstance().shareHelper.isSharingOut)

            Jobs.tap(activity.findViewById(R.id.btnStopShare))
            // Stopping must both hide the image and end sharing in the SDK. Only then does the
            // second pick start from a clean state.
            assertTrue(!shown.isShown && !ZoomVideoSDK.getInstance().shareHelper.isSharingOut)
        }
    }

    @Test
    fun noLabelStandsBlankAndACaptionShowsItsWords() {
        val activity = openCall()
        // Checked on the call, on the participants list, and again after a caption arrives.
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
        Jobs.tap(activity.findViewById(R.id.btnPList))
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // Captions on from the menu; the SDK hands the call screen a caption.
        Jobs.tap(activity.findViewById(R.id.btnMore))
        val call = host(activity).childFragmentManager.primaryNavigationFragment as CCVideoBaseFragment
        val menu = call.childFragmentManager.fragments.filterIsInstance<BaseReactionContextMenuDialog>().single()
        // Calls the menu's item handler at the captions row's index directly, without tapping a
        // row. indexOfFirst gives -1 if no row has that title.
        menu.onItemClick(null, menu.adapter!!.data.indexOfFirst { it.title == activity.getString(R.string.zm_show_captions) })
        idle()
        // The caption is handed straight to the call fragment, as the SDK's transcription callback
        // would hand it.
        call.onLiveTranscriptionMsgInfoReceived(object : ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo {
            override fun getMessageID() = "c1"
            override fun getSpeakerID() = "agent"
            override fun getSpeakerName() = "Agent"
            override fun getMessageContent() = "Hello from the agent"
            override fun getTimeStamp() = 0L
        })
        idle()
        val caption = activity.findViewById<TextView>(R.id.captionText)
        assertEquals("Hello from the agent", caption.text.toString())
        assertTrue(caption.isShown && caption.height > 0)
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))
    }

    @Test
    fun theCallsControlsAndVideoLieInTheWindowAndAnswerTaps() {
        val activity = openCall()
        val titleBar = activity.findViewById<View>(R.id.titleBar)
        val title = titleBar.findViewById<TextView>(R.id.txtTitle)
        // The eight controls plus the title text; each must lie inside the window.
        val controls = listOf(R.id.btnLeave, R.id.btnSpeaker, R.id.btnAudio, R.id.btnChats, R.id.btnMore, R.id.btnPList,
            R.id.btnShare, R.id.btnVideo).map { activity.findViewById<View>(it) } + title
        controls.forEach(::assertInWindow)
        listOf(R.id.consumerName, R.id.fullVideoView).forEach { assertInWindow(activity.findViewById(it)) }
        // The name shown comes from the session this test joined.
        assertEquals("Ann", activity.findViewById<TextView>(R.id.consumerName).text.toString())
        // No panel waits over the call, and no label stands blank.
        assertTrue(listOf(R.id.message_tip, R.id.pipVideoView, R.id.video_end_panel, R.id.caption_notice, R.id.caption_content,
            R.id.caption_profile_btn).none { activity.findViewById<View>(it).isShown })
        assertEquals(emptyList<Int>(), blanks(activity.window.decorView))

        // Read before the tap, so the check holds whichever state the speaker starts in.
        val speaker = ZoomVideoSDK.getInstance().audioHelper.speakerStatus
        Jobs.tap(activity.findViewById(R.id.btnSpeaker))
        assertEquals(!speaker, ZoomVideoSDK.getInstance().audioHelper.speakerStatus)

        // The title shows the engine's video session id for this entry.
        assertEquals(CCEngine.entry(entry)!!.videoSessionId, title.text.toString())
        Jobs.tap(title)
        // The title tap opens the info dialog, which must repeat the title's text.
        val info = ShadowDialog.getLatestDialog()
        assertEquals(title.text.toString(), info.findViewById<TextView>(R.id.info_session_name).text.toString())
        info.dismiss()

        Jobs.tap(activity.findViewById(R.id.btnLeave))
        // single() requires exactly one confirmation dialog, and it must be showing.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ZMCustomAlertDialog>().single().isShowing)
    }

    @Test
    fun aChatMessageShowsItsTipOverTheCallUntilItHides() {
        val activity = openCall()
        val tip = activity.findViewById<View>(R.id.message_tip)
        // Hidden before any message arrives.
        assertTrue(!tip.isShown)

        agentSays("Hello")
        assertInWindow(tip)
        assertEquals("Agent", tip.findViewById<TextView>(R.id.txtTitle).text.toString())
        // The tip's body shows a fixed string resource, not the message's text.
        assertEquals(activity.getString(R.string.zm_msg_chat_in_video), tip.findViewById<TextView>(R.id.txtMessage).text.toString())
        // The call's own title keeps the session's name.
        val title = activity.findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.txtTitle)
        assertEquals(CCEngine.entry(entry)!!.videoSessionId, title.text.toString())
        // Three seconds of looper time are enough for the tip to hide by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(!tip.isShown)

        // A tap on the next tip opens the chat.
        agentSays("Are you there?")
        // The second message brings the tip back, and a tap on it must reach the chat.
        Jobs.tap(tip)
        assertEquals(R.id.CCChatFragment, destination(activity))
    }
}
