/*
 * Checks that a JPEG frame saved by the camera screen and then sent comes back in the activity
 * result as the path of a non-empty file. The test registers one back-facing camera with
 * Robolectric's camera manager before the activity is built. It then makes a real JPEG in memory
 * and wraps it in JpegImage, so saveImage receives it as it would from an image reader. Finally it
 * drives showPhotoPreview and the send button, checking that the shooting panel gives way to the
 * preview panel before the result is read.
 */
package us.zoom.contactscenter.im.chat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.view.View
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface

/**
 * A photo taken with the camera screen comes back to its caller as a file path.
 */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    /** One JPEG frame, as the camera's image reader hands it over. */
    private class JpegImage(private val bytes: ByteArray, private val w: Int, private val h: Int) : Image() {
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        /**
         * There is one plane, whose buffer wraps the whole JPEG byte array. Both strides are zero,
         * as they are for a compressed JPEG plane, since its buffer holds encoded data rather than
         * rows of pixels.
         */
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        })
        /**
         * Nothing is held open, because the bytes live in the array passed to the constructor.
         */
        override fun close() {}
    }

    @Test
    fun theTakenPhotoPathComesBack() {
        val app = RuntimeEnvironment.getApplication()
        ZoomCCInterface.init(app, "Ann")
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        // The camera must be added before buildActivity runs, so that the activity's setup finds
        // camera "0" as a back-facing, backward-compatible device.
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)

        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        assertTrue(activity.findViewById<View>(R.id.btnCapture).isShown)
        assertFalse(activity.findViewById<View>(R.id.btnRetake).isShown)

        // Compressing an 8 by 6 bitmap at quality 90 yields real JPEG bytes. Decoding them with
        // inJustDecodeBounds then reads only the header, so outWidth and outHeight come back as 8
        // and 6 without allocating pixels.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, bounds)
        // saveImage returns the written File, and its path is what the result is later expected to
        // carry.
        val saved = activity.saveImage(JpegImage(jpeg, bounds.outWidth, bounds.outHeight))
        activity.showPhotoPreview(saved.path)
        assertFalse(activity.findViewById<View>(R.id.btnCapture).isShown)
        // On the preview panel, the send button's label becomes the tap-to-shoot-send string
        // resource.
        assertEquals(app.getString(R.string.zm_mm_tap_to_shoot_send_144953), activity.findViewById<TextView>(R.id.sendButtonText).text.toString())
        activity.findViewById<View>(R.id.btnSend).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH)
        assertEquals(saved.path, path)
        // A positive length shows that the image bytes were actually written, not just that a path
        // was returned.
        assertTrue(File(path!!).length() > 0)
    }
}
