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
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import java.io.File

/**
 * The picker lists the device's media and hands back what was checked. The device's media store is
 * a provider over the files this test writes.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerActivityTest {

    /** The media store's rows: one per file under [dir]. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            dir.listFiles()!!.sortedBy { it.name }.forEachIndexed { index, file ->
                val row = mapOf("_id" to index + 1, "_data" to file.path, "bucket_id" to dir.path, "date_modified" to file.lastModified() / 1000,
                    "mime_type" to "image/jpeg", "duration" to 0L, "_size" to file.length())
                cursor.addRow(projection!!.map { row[it] })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        lateinit var dir: File
    }

    private fun idle() {
        // The media store is read on the IO dispatcher, the size check runs on rxjava's io thread.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheFilesAndReturnsTheCheckedOnes() {
        val app = RuntimeEnvironment.getApplication()
        ZoomCCInterface.init(app, "Ann")
        dir = File(app.cacheDir, "DCIM").apply { mkdirs() }
        val photos = listOf("a.jpg", "b.jpg", "c.jpg").map { File(dir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")

        val options = PhotoPicker.builder().setMaxCount(9).setShowVideo(false).setShowGif(false).pickerOptionsBundle
        val controller = Robolectric.buildActivity(PhotoPickerActivity::class.java,
            Intent(app, PhotoPickerActivity::class.java).putExtras(options)).setup()
        idle()
        val activity = controller.get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_photos)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals(photos.size, grid.adapter!!.itemCount)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.v_selected).performClick()
        idle()
        activity.findViewById<View>(R.id.button).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val selected = shadowOf(activity).resultIntent.getStringArrayListExtra("SELECTED_PHOTOS")
        // Newest first: the three files share a modification time, so the higher id comes first.
        assertEquals(listOf(photos[1].path), selected)
    }
}
