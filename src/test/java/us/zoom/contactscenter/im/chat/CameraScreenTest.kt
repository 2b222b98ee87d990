/*
 * Drives the camera screen the way the chat opens it. The chat service is set up and logged in,
 * the main chat activity is shown, and the second entry of the more-options list starts
 * CameraActivity for a result; the test then builds that activity from the captured intent. Two
 * cameras are registered so that the switch button has a second one to move to, and
 * AbortableSession supplies abortCaptures on the shadowed capture session. The preview surface
 * callbacks are fired by hand on the fake surface holder. The controller is kept in opened so that
 * @After can take the screen through pause, stop and destroy.
 */
package us.zoom.contactscenter.im.chat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.Jobs
import us.zoom.contactscenter.api.Jobs.waitFor
import us.zoom.contactscenter.api.ZoomCCIInterfaceType
import us.zoom.contactscenter.api.ZoomCCItem

/**
 * The camera screen as the chat's camera option opens it, on Robolectric's default window: the
 * preview fills it, and each button of the shooting and the preview panels answers a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraScreenTest.AbortableSession::class])
class CameraScreenTest {
    /** Robolectric's capture session, which can also drop its pending captures, as a switch does. */
    @Implements(CameraCaptureSessionImpl::class)
    class AbortableSession : ShadowCameraCaptureSessionImpl() {
        @Implementation
        fun abortCaptures() {}
    }

    /**
     * The application comes from the shared Jobs helper, and the CameraManager fetched from it is
     * the one the activity will query.
     */
    private val app = Jobs.app
    private var opened: ActivityController<CameraActivity>? = null

    @After
    fun releaseCamera() {
        // The screen's stop releases the camera and quits its threads.
        opened?.pause()?.stop()?.destroy()
    }

    /** A back and a front camera, each with a JPEG (HAL blob) and a preview output size. */
    private fun addCameras() {
        // Id "0" faces back and id "1" faces front; the switch check below waits for cameraId to
        // become "1".
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            // Both output sizes are 640 by 480, so whichever size the screen picks for capture or
            // preview is available on either camera.
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, Size(640, 480)).addOutputSize(Size(640, 480)).build())
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, camera)
        }
    }

    /** The chat's camera option, and the camera screen it starts, its preview surface shown. */
    private fun openCamera(): CameraActivity {
        // The order matters: init, then the chat service's init and login, then Jobs.idle to let
        // the login work run, and only then fetchUI, which starts CCMainActivity;
        // nextStartedActivity picks up that start.
        ZoomCCInterface.init(app, "Ann")
        val chat = ZoomCCInterface.getZoomCCChatService()
        chat.init(ZoomCCItem(entryId = "camera-chat", apiKey = "camera-chat", sdkType = ZoomCCIInterfaceType.CHAT))
        chat.login()
        Jobs.idle()
        chat.fetchUI()
        val activity = Robolectric.buildActivity(CCMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // waitFor polls until the more-options button exists and is shown, since the chat UI
        // appears asynchronously.
        waitFor { activity.findViewById<View>(R.id.btnMoreOpts)?.isShown == true }
        Jobs.tap(activity.findViewById(R.id.btnMoreOpts))
        val options = activity.findViewById<ViewGroup>(R.id.listOpt)
        // The list must hold all three options before index 1, the camera option, is tapped.
        waitFor { options.childCount == 3 }
        Jobs.tap(options.getChildAt(1))
        // The camera screen is started for a result, so its intent is read from the
        // started-for-result record rather than from the plain started-activity queue.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        opened = Robolectric.buildActivity(CameraActivity::class.java, started).setup()
        val camera = opened!!.get()
        val holder = shadowOf(camera.surfaceView).fakeSurfaceHolder
        // Every callback registered on the fake holder is told that the surface exists, which lets
        // the screen open the camera and reach STATE_PREVIEW.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        waitFor { camera.state == CameraActivity.STATE_PREVIEW }
        return camera
    }

    /** What the camera's image listener does with a saved frame. */
    private fun photoArrives(camera: CameraActivity) {
        // A real 8 by 6 JPEG is written to the cache directory, and showPhotoPreview is called
        // with its path directly. Jobs.idle then lets the preview panel lay out.
        val file = File(app.cacheDir, "shot.jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        camera.showPhotoPreview(file.path)
        Jobs.idle()
    }

    @Test
    fun eachButtonOfTheCameraAnswersATap() {
        addCameras()
        val camera = openCamera()
        // A positive height shows that the preview view was actually laid out in the default
        // window.
        assertTrue(camera.surfaceView.height > 0)

        Jobs.tap(camera.findViewById(R.id.btnSwitchCamera))
        // Switching reopens the camera, so the wait needs both the new id "1" and a return to
        // STATE_PREVIEW.
        waitFor { camera.cameraId == "1" && camera.state == CameraActivity.STATE_PREVIEW }

        Jobs.tap(camera.findViewById(R.id.btnCapture))
        // Tapping capture hides the shooting panel at once, before any photo arrives.
        assertFalse(camera.findViewById<View>(R.id.tapShootPanel).isShown)
        photoArrives(camera)
        assertTrue(camera.findViewById<View>(R.id.photoViewer).let { it.isShown && it.height > 0 })
        Jobs.tap(camera.findViewById(R.id.btnRetake))
        // Retake hides the preview panel again, leaving the screen ready for another capture.
        assertFalse(camera.findViewById<View>(R.id.previewPanel).isShown)

        Jobs.tap(camera.findViewById(R.id.btnCapture))
        photoArrives(camera)
        val word = camera.findViewById<TextView>(R.id.sendButtonText)
        assertTrue(word.isShown && word.height > 0)
        assertEquals(app.getString(R.string.zm_mm_tap_to_shoot_send_144953), word.text.toString())
        // Send returns RESULT_OK and finishes the screen, which the two checks below confirm.
        Jobs.tap(camera.findViewById(R.id.btnSend))
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        assertTrue(camera.isFinishing)
    }
}
