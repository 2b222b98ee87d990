/*
 * Tests the photo picker against a content provider registered under the "media" authority. The
 * provider serves one row per file that the test writes under the cache's DCIM folder. openPicker
 * writes the files, registers the provider and MIME mappings, and builds the activity with the
 * picker options. idle() then pumps the main looper with real sleeps so background loading can
 * finish. The tests check the grid, the returned selection, the preview pager, video playback and
 * the folder chooser, and the last test feeds a hand-built cursor straight to the folder loader's
 * callbacks.
 */
package us.zoom.contactscenter.photopicker

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.ListView
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import lanmenex.MediaGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.photopicker.media.MediaLoader
import us.zoom.contactscenter.util.MediaFolderLoader
import java.io.File
import java.time.Duration

/**
 * The picker lists the device's media and hands back what was checked. The device's media store is
 * a provider over the files this test writes.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerActivityTest {

    /** The media store's rows: one per file under [dir] and its folders, each in its folder's bucket. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores selection, arguments and order. Returns every file under dir sorted by path,
         * with ids 1, 2, 3… in that order, so a.jpg, b.jpg, c.jpg get ids 1, 2, 3. A column the
         * map lacks is filled with null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            dir.walk().filter { it.isFile }.sortedBy { it.path }.forEachIndexed { index, file ->
                val row = mapOf("_id" to index + 1, "_data" to file.path, "bucket_id" to file.parent, "date_modified" to file.lastModified() / 1000,
                    "mime_type" to if (file.extension == "mp4") "video/mp4" else "image/jpeg", "duration" to 0L, "_size" to file.length())
                cursor.addRow(projection!!.map { row[it] })
            }
            return cursor
        }
        /**
         * Only query is backed: the other operations return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion because the provider instance is created by Robolectric and reads
         * this path statically. openPicker sets it before registering the provider.
         */
        lateinit var dir: File
    }

    private fun idle() {
        // The media store is read on the IO dispatcher, the size check runs on rxjava's io thread.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private lateinit var activity: PhotoPickerActivity

    /** Writes the files (paths under DCIM) and opens the picker on them, as a new process would. */
    private fun openPicker(vararg names: String): List<File> {
        val app = RuntimeEnvironment.getApplication()
        ZoomCCInterface.init(app, "Ann")
        MediaLoader.reset()
        dir = File(app.cacheDir, "DCIM")
        // Each file gets three bytes so its size is not zero. mkdirs covers nested names such as
        // "Screenshots/s.jpg".
        val photos = names.map { File(dir, it).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) } }
        // "media" is the MediaStore authority, so the picker's media queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")

        // Video is shown only when a name ends in ".mp4". Selection is capped at 9, and GIFs are
        // hidden.
        val options = PhotoPicker.builder().setMaxCount(9).setShowVideo(names.any { it.endsWith(".mp4") }).setShowGif(false).pickerOptionsBundle
        activity = Robolectric.buildActivity(PhotoPickerActivity::class.java,
            Intent(app, PhotoPickerActivity::class.java).putExtras(options)).setup().get()
        idle()
        return photos
    }

    /** The grid as it is laid out on the screen. */
    private fun grid(): RecyclerView = activity.findViewById<RecyclerView>(R.id.rv_photos).apply {
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView bind view holders,
        // which findViewHolderForAdapterPosition needs.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun checkBox(position: Int): View = grid().findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.v_selected)

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * A ListView is itself a ViewGroup, so it is collected and its children are still searched.
     */
    private fun lists(view: View): List<ListView> =
        if (view is ViewGroup) listOfNotNull(view as? ListView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList()

    @Test
    fun listsTheFilesAndReturnsTheCheckedOnes() {
        val photos = openPicker("a.jpg", "b.jpg", "c.jpg")
        // One grid cell per written file.
        assertEquals(photos.size, grid().adapter!!.itemCount)

        checkBox(1).performClick()
        idle()
        activity.findViewById<View>(R.id.button).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val selected = shadowOf(activity).resultIntent.getStringArrayListExtra("SELECTED_PHOTOS")
        // Newest first: the three files share a modification time, so the higher id comes first.
        assertEquals(listOf(photos[1].path), selected)
    }

    @Test
    fun theSelectionSurvivesAPreview() {
        openPicker("a.jpg", "b.jpg", "c.jpg")
        checkBox(1).performClick()
        idle()
        click(R.id.btnPreview)
        // The preview replaces the grid, so rv_photos is no longer in the view tree.
        assertEquals(null, activity.findViewById(R.id.rv_photos))

        activity.onBackPressed()
        // The pager fades out before the list comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        assertTrue(checkBox(1).isSelected)
        assertTrue(activity.findViewById<View>(R.id.button).isEnabled)
    }

    @Test
    fun aTappedCheckBoxSelectsItsPhotoAndATappedPhotoOpensAPreviewThatSwipes() {
        openPicker("a.jpg", "b.jpg", "c.jpg")
        val cell = activity.findViewById<RecyclerView>(R.id.rv_photos).findViewHolderForAdapterPosition(1)!!.itemView
        Jobs.tap(cell.findViewById(R.id.v_selected))
        idle()
        assertTrue(cell.findViewById<View>(R.id.v_selected).isSelected && activity.findViewById<View>(R.id.button).isEnabled)

        Jobs.tap(cell.findViewById(R.id.iv_photo))
        idle()
        val pager = activity.findViewById<ViewPager>(R.id.vp_photos)
        val check = activity.findViewById<CheckBox>(R.id.chkSelect)
        Jobs.assertInWindow(pager)
        Jobs.assertInWindow(pager.findViewById(R.id.viewImage))
        // The pager must take more than half of the root view's height.
        assertTrue(pager.height > pager.rootView.height / 2)
        assertTrue(pager.currentItem == 1 && check.isChecked)
        Jobs.swipeLeft(pager)
        // Item 2 was never checked, so the check box follows the page that is shown.
        assertTrue(pager.currentItem == 2 && !check.isChecked)
    }

    @Test
    fun playOnAVideosPreviewOpensThePlayerOnIt() {
        val (video) = openPicker("v.mp4")
        Jobs.tap(activity.findViewById<RecyclerView>(R.id.rv_photos).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_photo))
        idle()
        Jobs.tap(activity.findViewById<ViewPager>(R.id.vp_photos).findViewById(R.id.btnPlay))
        // The play button's intent is the next activity the picker started.
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(ZMMediaPlayerActivity::class.java.name, player.component?.className)
        assertEquals(video.path, player.getStringExtra(ZMMediaPlayerActivity.EXTRA_PATH))
    }

    @Test
    fun aChosenFolderShowsItsMedia() {
        val photos = openPicker("a.jpg", "b.jpg", "Screenshots/s.jpg")
        click(R.id.btnDirectory)
        // All media first, then the folders, the larger first.
        val list = lists(ShadowDialog.getLatestDialog().window!!.decorView).single()
        // Rows of a cover's height: all three fit.
        assertEquals(3, list.childCount)
        (0 until 3).forEach { Jobs.assertInWindow(list.getChildAt(it)) }
        // Rows are all media, DCIM (two files), then Screenshots (one), so the third row is the
        // Screenshots folder and the grid then shows only photos[2].
        Jobs.tap(list.getChildAt(2))
        // The list answers a tap once the row's pressed look has shown.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

        assertEquals(1, grid().adapter!!.itemCount)
        checkBox(0).performClick()
        idle()
        activity.findViewById<View>(R.id.button).performClick()
        assertEquals(listOf(photos[2].path), shadowOf(activity).resultIntent.getStringArrayListExtra("SELECTED_PHOTOS"))
    }

    @Test
    fun theFolderLoaderFillsTheAllEntryAndEachFolder() {
        // The columns the folder loader reads: two rows in bucket b1 and one in bucket b2.
        val cursor = MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "_display_name", "_data", "_size", "datetaken", "mime_type", "duration"))
        cursor.addRow(arrayOf(1, "b1", "Camera", "a.jpg", "/sdcard/DCIM/a.jpg", 10L, 1L, "image/jpeg", 0L))
        cursor.addRow(arrayOf(2, "b1", "Camera", "b.jpg", "/sdcard/DCIM/b.jpg", 10L, 2L, "image/jpeg", 0L))
        cursor.addRow(arrayOf(3, "b2", "Shots", "c.jpg", "/sdcard/Shots/c.jpg", 10L, 3L, "image/jpeg", 0L))
        var folders: List<MediaGroup>? = null
        val callback = object : MediaFolderLoader.LoadCallback {
            override fun onStart() {}
            override fun onLoaded(loaded: List<MediaGroup>) { folders = loaded }
            override fun onError(error: String) {}
        }

        val app = RuntimeEnvironment.getApplication()
        // A plain Loader is enough to call onLoadFinished. The callback may arrive on another
        // thread, so the test waits for it.
        MediaFolderLoader.FolderLoaderCallbacks(app, callback).onLoadFinished(Loader(app), cursor)
        Jobs.waitFor { folders != null }

        // The all-media group holds all three rows, then the folders follow with the larger first:
        // b1 with 2, then b2 with 1.
        assertEquals(listOf(3, 2, 1), folders!!.map { it.items.size })
        // The all-media group's path is that of the first row.
        assertEquals("/sdcard/DCIM/a.jpg", folders!![0].path)
        assertEquals(listOf("/sdcard/Shots/c.jpg"), folders!![2].fullPaths)
    }
}
