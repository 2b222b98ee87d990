/*
 * Full-screen Camera2 still-photo screen that returns the saved JPEG's path to its caller. When
 * the preview surface is created, configureCameraPreview picks a preview size and posts
 * tryOpenCamera. That builds the ImageReader and opens the selected camera on a background
 * HandlerThread; onOpened then calls createPreviewSession, which streams a repeating preview
 * request to the surface while the reader stays configured for stills. A shutter tap issues one
 * still capture, which is decoded, cropped, rotated and written to a file off the main thread,
 * then shown for review; send finishes with RESULT_OK and the path. Pinch gestures step zoomLevel
 * and the preview crop region, and still captures copy that crop. The state field, written from
 * several threads, gates capture and reopening, and onStop or a camera switch tears everything
 * down through releaseCamera.
 */
package us.zoom.contactscenter.im.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.im.view.AutoFitSurfaceView;
import us.zoom.contactscenter.util.AppUtil;
import us.zoom.contactscenter.util.CameraUtils;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.photopicker.ZmIMUtils;
import us.zoom.contactscenter.util.ZmStringUtils;
import us.zoom.contactscenter.util.ZmUIUtils;
import us.zoom.contactscenter.util.keyboard.KeyboardUtil;

/**
 * 拍照界面
 * Support to send a photo to some user．
 *
 */
public class CameraActivity extends ZMActivity implements View.OnClickListener {

    public static final String TAG = "CameraActivity";
    /**
     * 图片路径，设置给调用者
     */
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    /**
     * Result code used by onCreate when no cameras are found; the result intent then carries a
     * null image path because nothing was captured.
     */
    public static final int RESULT_NO_CAMERA = 10;
    /**
     * 是否显示确认按钮（而非发送按钮）
     */
    public static final String EXTRA_NEED_CONFIRM = "argNeedConfirm";
    /**
     * 本地文件最大限制(1M)
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024;


    /**
     * Lifecycle values held in state. STATE_ERROR and STATE_DISCONNECTED share the value 3, so a
     * comparison against one also matches the other; for example, onError's guard also skips once
     * the camera has been marked disconnected.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_PREVIEW = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_ERROR = 3;

    /**
     * Maps a display rotation constant to degrees, for example ROTATION_0 to 90 and ROTATION_90 to
     * 0.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }


    /**
     * Camera2 objects for the open device, its active session and the preview request; they are
     * set from callbacks on the background thread and cleared together by releaseCamera.
     */
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;

    /**
     * Selects the device for every CameraManager lookup; when it is null or empty, opening,
     * zooming and preview setup all return early.
     */
    public String cameraId;
    /**
     * Set by configureCameraPreview before the camera opens; setupImageReader sizes the
     * still-capture reader from it, so stills come out at this size rather than the sensor
     * maximum.
     */
    public Size previewSize;
    public List<CameraUtils.CameraInfo> cameras;
    /**
     * Built with the no-arg constructor during field initialization, so it posts to the main
     * thread's looper; UI updates and delayed camera work go through it.
     */
    public Handler mainHandler = new Handler();

    /**
     * The reader receives JPEG stills; backgroundHandler runs device and session callbacks, while
     * imageReaderHandler runs the still's decode and file write so neither blocks the UI.
     */
    public ImageReader imageReader;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public HandlerThread imageReaderThread;
    public Handler imageReaderHandler;

    //当前相机是前置还是后置CameraCharacteristics.LENS_FACING_FRONT
    public int cameraFacing = CameraCharacteristics.LENS_FACING_BACK;

    /**
     * Current zoom step, from 1 up to four times the integer part of the camera's maximum digital
     * zoom; reset to 1 on retake and on camera switch.
     */
    public int zoomLevel = 1;
    public ScaleGestureDetector scaleDetector;

    public ImageView photoViewer;
    public View closeButton;
    public View captureButton;
    public View switchCameraButton;
    public View retakeButton;
    public View tapShootPanel;
    public View previewPanel;
    public View overlay;
    public ImageButton sendButton;
    public TextView sendButtonText;


    public AutoFitSurfaceView surfaceView;

    /**
     * Absolute path of the latest JPEG written by saveImage; finishWithResult hands it to the
     * caller, and it stays null if nothing was saved.
     */
    public String capturedImagePath;

    /**
     * Used both for the reader and for choosing the preview size; with JPEG the reader's first
     * plane holds a complete compressed file, which saveImage relies on.
     */
    public int imageFormat = ImageFormat.JPEG;
    /**
     * Guards writes to state in setState and the acquire-and-save of a still in the reader
     * callback, which run on different threads.
     */
    public final Object imageLock = new Object();
    public int state = STATE_CLOSED;


    /**
     * Debounced camera switch: scheduleSwitchCamera posts this after 300 ms, and it re-posts the
     * real work to the main thread only while the activity is not destroyed.
     */
    public final Runnable switchCameraRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        performSwitchCamera();
                    }
                });
            }
        }
    };


    /**
     * 相机状态回调
     */
    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        // Fires after cameraDevice.close(); the state becomes STATE_CLOSED 200 ms later on the
        // main thread rather than at once.
        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            super.onClosed(camera);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCameraClosed();
                }
            }, 200);
        }

        // The device is stored first so releaseCamera can close it even when the activity is
        // already destroyed. A negative createPreviewSession result means session setup threw; the
        // camera is then released and state reset unless it was marked disconnected. Whenever the
        // activity is alive, the switch button is re-enabled here, undoing performSwitchCamera's
        // disable.
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraDevice = camera;
            if (isDestroyed()) {
                releaseCamera();
                return;
            }
            int ret = createPreviewSession();
            if (ret < 0) {
                releaseCamera();
                if (state != STATE_DISCONNECTED) {
                    setState(STATE_CLOSED);
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    switchCameraButton.setEnabled(true);
                }
            });
        }

        // Acts only when the camera is not already closed: it closes the device and records
        // STATE_DISCONNECTED, which, through the shared value, also makes onError skip its
        // handling.
        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            if (state != STATE_CLOSED) {
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                setState(STATE_DISCONNECTED);
            }
        }

        // close() may throw IllegalStateException on a device already in error, so the field is
        // cleared in finally either way before state returns to STATE_CLOSED.
        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            if (state != STATE_ERROR) {
                if (cameraDevice != null) {
                    try {
                        cameraDevice.close();
                    } catch (IllegalStateException e) {
                        // ignore
                    } finally {
                        cameraDevice = null;
                    }
                }
                setState(STATE_CLOSED);
            }
        }
    };

    public final void onCameraClosed() {
        setState(STATE_CLOSED);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera);

        initScaleDetector();

        // With no cameras the activity finishes with RESULT_NO_CAMERA before initViews, so no
        // surface callback is registered and nothing tries to open a camera; otherwise
        // selectCameraId needs this list before the views are wired.
        cameras = CameraUtils.getAvailableCameras();
        if (cameras.isEmpty()) {
            finishWithResult(RESULT_NO_CAMERA);
            return;
        }


        selectCameraId();
        initViews();
    }

    public final void initScaleDetector() {
        ScaleGestureDetector.SimpleOnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return super.onScaleBegin(detector);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                // The cast binds to scale before the comparison, so any factor below 1.0 (0.95
                // truncates to 0) zooms out and any factor at or above 1.0 (1.04 truncates to 1)
                // zooms in; each scale event moves zoomLevel by at most one step.
                int direction = (int) scale < 1 ? 0 : 1;
                setZoom(direction >= 1);
                return super.onScale(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
            }
        };
        //get callback for onScale and onScaleBegin
        scaleDetector = new ScaleGestureDetector(this, scaleGestureListener);


    }


    /**
     * Returns true once the open request is queued, not when the camera is ready; readiness
     * arrives later in cameraStateCallback on backgroundHandler. The background thread is started
     * here so that handler exists before openCamera is called. Permission failures surface as
     * SecurityException and, like access or bad-id errors, reset state to STATE_CLOSED and return
     * false.
     */
    @SuppressLint("MissingPermission")
    public final boolean openCamera() {
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return false;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return false;
        }

        if (ZmStringUtils.Companion.isNullOrEmpty(cameraId)) {
            return false;
        }
        startBackgroundThread();
        try {
            manager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
            return true;
        } catch (CameraAccessException | SecurityException e) {
            setState(STATE_CLOSED);
            return false;
        } catch (IllegalArgumentException e) {
            setState(STATE_CLOSED);
            return false;
        }
    }


    /**
     * Records the first back, front and external camera in list order and picks them in that
     * priority; if none match, cameraId stays unset and later open attempts return early.
     */
    public final void selectCameraId() {
        if (CollectionUtils.Companion.isEmpty(cameras)) {
            return;
        }
        CameraUtils.CameraInfo back = null, front = null, external = null;
        for (CameraUtils.CameraInfo cameraInfo : cameras) {
            if (back == null && cameraInfo.isBack()) {
                back = cameraInfo;
            }
            if (front == null && cameraInfo.isFront()) {
                front = cameraInfo;
            }
            if (external == null && cameraInfo.isExternal()) {
                external = cameraInfo;
            }
        }
        if (back != null) {// prefer back camera
            cameraId = back.getCameraId();
        } else if (front != null) {
            cameraId = front.getCameraId();
        } else if (external != null) {
            cameraId = external.getCameraId();
        }
    }

    public final void initViews() {
        Intent intent = getIntent();
        // EXTRA_NEED_CONFIRM, false by default, swaps the send icon and label for a confirm pair;
        // click handling is the same either way.
        boolean needConfirm = intent.getBooleanExtra(EXTRA_NEED_CONFIRM, false);
        photoViewer = findViewById(R.id.photoViewer);
        closeButton = findViewById(R.id.btnClose);
        captureButton = findViewById(R.id.btnCapture);
        retakeButton = findViewById(R.id.btnRetake);
        switchCameraButton = findViewById(R.id.btnSwitchCamera);
        overlay = findViewById(R.id.overlay);
        tapShootPanel = findViewById(R.id.tapShootPanel);
        previewPanel = findViewById(R.id.previewPanel);
        surfaceView = findViewById(R.id.surfaceView);
        sendButton = findViewById(R.id.btnSend);
        sendButtonText = findViewById(R.id.sendButtonText);
        if (sendButton != null) {
            sendButton.setBackgroundResource(needConfirm ? R.drawable.tap_to_shoot_select : R.drawable.tap_to_shoot_send);
        }
        if (sendButtonText != null) {
            sendButtonText.setText(needConfirm ? R.string.zm_lbl_confirm : R.string.zm_mm_tap_to_shoot_send_144953);
        }

        if (captureButton != null) {
            captureButton.setOnClickListener(this);
        }

        if (switchCameraButton != null) {
            // Hidden when fewer than two cameras exist, since switchCamera would return without
            // doing anything.
            switchCameraButton.setVisibility(cameras != null && cameras.size() < 2 ? View.GONE : View.VISIBLE);
            switchCameraButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (retakeButton != null) {
            retakeButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }

        // Preview setup starts from surfaceCreated, so the camera is opened only once the surface
        // that will receive frames exists.
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull final SurfaceHolder holder) {
                    configureCameraPreview();
                }

                @Override
                public void surfaceChanged(@NonNull final SurfaceHolder holder, int format, int width,
                        int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                }
            });
        }

    }

    /**
     * Builds the still-capture reader at previewSize in imageFormat with room for three images. It
     * must run after configureCameraPreview has set previewSize; otherwise no reader is made, and
     * createPreviewSession later returns 0 without creating a session.
     */
    public final void setupImageReader() {
        if (ZmStringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (manager == null) {
            return;
        }

        try {
            CameraCharacteristics cc = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size[] sizes = map.getOutputSizes(imageFormat);
                if (sizes == null) {
                    return;
                }
                Size largest = Collections.max(Arrays.asList(sizes), new Comparator<Size>() {
                    @Override
                    public int compare(Size lhs, Size rhs) {
                        return lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight();
                    }
                });
                if (previewSize != null) {
                    imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), imageFormat, 3);
                }
            }
        } catch (CameraAccessException e) {
            // ignore
        }
    }


    /**
     * Each call creates and starts a fresh HandlerThread and binds backgroundHandler to its
     * looper; camera open, session and repeating-request callbacks are delivered there.
     */
    public final void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        try {
            backgroundThread.start();
        } catch (IllegalThreadStateException e) {
            //ignore
        }
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Quits the looper and clears both references, so the next startBackgroundThread builds a new
     * thread.
     */
    public final void stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread.quit();
            backgroundThread = null;
            backgroundHandler = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Hides the keyboard, then returns the result code with capturedImagePath, which is null
     * unless a still was saved.
     */
    public final void finishWithResult(int result) {
        KeyboardUtil.hideSoftInput(this);
        // set result if it's taken photo
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_PATH, capturedImagePath);
        setResult(result, intent);
        finish();
    }

    /**
     * Releases the camera before finishing; no result is set here, so the caller receives the
     * default cancelled result.
     */
    public final void closeAndFinish() {
        releaseCamera();
        finish();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Camera resources are released whenever the activity stops; reopening happens only through
     * configureCameraPreview, which runs from surfaceCreated or a camera switch.
     */
    @Override
    public void onStop() {
        super.onStop();
        releaseAndReset();
    }

    /**
     * Writes state directly rather than through setState, so it does not take imageLock; the
     * return value is always true.
     */
    public boolean releaseAndReset() {
        releaseCamera();
        state = STATE_CLOSED;
        return true;
    }

    public final void sendImage() {
        finishWithResult(RESULT_OK);

    }

    /**
     * A null or empty path is the failure signal from the capture callback: the shutter panel and
     * button come back and the preview panel is left as it is. Otherwise Glide loads the file, the
     * shutter panel is swapped for the preview panel and a black overlay covers the live preview
     * behind the photo.
     */
    public final void showPhotoPreview(String path) {
        //拍照失败
        if (ZmStringUtils.Companion.isNullOrEmpty(path)) {
            if (tapShootPanel != null) {
                tapShootPanel.setVisibility(View.VISIBLE);
            }
            if (captureButton != null) {
                captureButton.setEnabled(true);
            }
            return;
        }
        if (photoViewer != null) {
            Glide.with(this).load(path).into(photoViewer);
        }
        if (tapShootPanel != null) {
            tapShootPanel.setVisibility(View.GONE);
        }
        if (previewPanel != null) {
            previewPanel.setVisibility(View.VISIBLE);
        }
        if (photoViewer != null) {
            photoViewer.setVisibility(View.VISIBLE);
        }
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
            overlay.setBackground(new ColorDrawable(getResources().getColor(R.color.zm_black)));
        }
        if (captureButton != null) {
            captureButton.setEnabled(true);
        }

    }

    /**
     * Reverses showPhotoPreview's view changes. The repeating preview request kept running during
     * review, so only zoom needs resetting, to level 1 and the full sensor crop.
     */
    public final void retakeCapture() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        if (tapShootPanel != null) {
            tapShootPanel.setVisibility(View.VISIBLE);
        }
        if (previewPanel != null) {
            previewPanel.setVisibility(View.GONE);
        }
        if (photoViewer != null) {
            photoViewer.setVisibility(View.GONE);
        }
        if (captureButton != null) {
            captureButton.setEnabled(true);
        }
        zoomLevel = 1;
        resetZoom();
    }

    /**
     * Sets the crop to the whole active array, meaning no digital zoom, and reissues the repeating
     * request; it needs an open device, a session and a preview builder, and does nothing without
     * them.
     */
    public final void resetZoom() {
        if (cameraDevice == null) {
            return;
        }
        if (ZmStringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        if (previewRequestBuilder == null || captureSession == null) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (manager == null) {
            return;
        }

        try {
            CameraCharacteristics cc = manager.getCameraCharacteristics(cameraId);
            Rect zoomRect = cc.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (zoomRect == null) {
                return;
            }
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            // ignore
        }

    }

    /**
     * Steps zoomLevel by one within 1..intZoom and, only if the level changed, rebuilds the crop
     * region and reissues the repeating preview request.
     */
    public void setZoom(boolean zoomIn) {
        if (cameraDevice == null) {
            return;
        }
        if (ZmStringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        if (previewRequestBuilder == null || captureSession == null) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (manager == null) {
            return;
        }

        try {
            CameraCharacteristics cc = manager.getCameraCharacteristics(cameraId);
            Float maxZoom = cc.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            if (maxZoom == null) {
                return;
            }
            // intZoom is the number of zoom steps: a maximum digital zoom of 4.0 gives 16 steps.
            int intZoom = maxZoom.intValue() * 4;
            int zoom = zoomLevel;
            if (zoomIn) {
                if (zoom < intZoom) {
                    zoomLevel++;
                }
            } else {
                if (zoom > 1) {
                    zoomLevel--;
                }
            }

            if (zoom == zoomLevel) {
                return;
            }

            Rect zoomRect = cc.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE); // region
            if (zoomRect == null) {
                return;
            }
            // Worked example on a 4000x3000 active array with intZoom 16 at zoomLevel 2: cropW=250
            // and cropH=187, then cropW2=3750*2/100=75 and cropH2=2813*2/100=56, which round down
            // to 72 and 56, giving Rect(72, 56, 3928, 2944), trimmed equally on each side.
            int cropW = zoomRect.width() / intZoom;
            int cropH = zoomRect.height() / intZoom;
            int cropW2 = (zoomRect.width() - cropW) * zoomLevel / 100;
            int cropH2 = (zoomRect.height() - cropH) * zoomLevel / 100;
            // Clearing the low two bits rounds each crop offset down to a multiple of 4 pixels.
            cropW2 &= ~3;
            cropH2 &= ~3;
            zoomRect = new Rect(cropW2, cropH2, zoomRect.width() - cropW2, zoomRect.height() - cropH2);

            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            // ignore
        }
    }

    /**
     * Skips when the camera is already opened or previewing, so a repeated surfaceCreated or post
     * does not open it twice. The reader is built before the open request so that
     * createPreviewSession, called from onOpened, can include its surface.
     */
    public boolean tryOpenCamera() {
        boolean openCamera = state != STATE_OPENED && state != STATE_PREVIEW;
        if (openCamera) {
            // image reader
            setupImageReader();
            setState(STATE_OPENED);
            return openCamera();
        }
        return false;
    }

    /**
     * Tears down in dependency order. The preview target and reader listener are detached first,
     * so no frame or still callback reaches a closing object. The session stops repeating and
     * aborts in-flight captures before the reader and device close, and the worker threads are
     * quit last. Returns 0 on success and -1 if any step throws, in which case the later steps,
     * including thread shutdown, are skipped.
     */
    public final int releaseCamera() {
        try {
            if (previewRequestBuilder != null && surfaceView != null && surfaceView.getHolder() != null) {
                previewRequestBuilder.removeTarget(surfaceView.getHolder().getSurface());
                previewRequestBuilder = null;
            }
            if (imageReader != null) {
                imageReader.setOnImageAvailableListener(null, null);
            }
            if (captureSession != null) {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            stopImageReaderThread();
            stopBackgroundThread();
            return 0;
        } catch (IllegalArgumentException | CameraAccessException | IllegalStateException e) {
            // ignore
        }
        return -1;
    }


    /**
     * A new thread is started on every capture attempt from captureStillImage, and
     * imageReaderHandler is rebound to it.
     */
    public final void startImageReaderThread() {
        imageReaderThread = new HandlerThread("ImageReaderThread");
        try {
            imageReaderThread.start();
        } catch (IllegalThreadStateException ignore) {
        }
        imageReaderHandler = new Handler(imageReaderThread.getLooper());
    }

    public final void stopImageReaderThread() {
        if (imageReaderThread != null) {
            imageReaderThread.quit();
            imageReaderThread = null;
            imageReaderHandler = null;
        }

    }

    /**
     * Used by the main, background and reader threads alike; the lock is shared with the image
     * callback.
     */
    public final void setState(int state) {
        synchronized (imageLock) {
            this.state = state;
        }
    }

    /**
     * Dispatches by view identity to the five buttons wired in initViews.
     */
    @Override
    public void onClick(View v) {
        if (v == captureButton) {
            onCaptureClick();
        } else if (v == closeButton) {
            closeAndFinish();
        } else if (v == switchCameraButton) {
            // switch camera
            scheduleSwitchCamera();
        } else if (v == retakeButton) {
            retakeCapture();
        } else if (v == sendButton) {
            sendImage();
        }

    }

    /**
     * While the detector exists, every touch goes to it and its return value is used, so pinch
     * gestures anywhere on the activity drive setZoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (scaleDetector == null) {
            return super.onTouchEvent(motionEvent);
        }
        return scaleDetector.onTouchEvent(motionEvent);
    }


    /**
     * Removing any pending run before reposting debounces taps: taps less than 300 ms apart
     * produce one switch, timed from the last tap.
     */
    public final void scheduleSwitchCamera() {
        mainHandler.removeCallbacks(switchCameraRunnable);
        mainHandler.postDelayed(switchCameraRunnable, 300);
    }

    /**
     * The button stays disabled until onOpened for the new camera re-enables it, so no further
     * switch can be queued while the new device is opening.
     */
    public void performSwitchCamera() {
        if (switchCameraButton != null) {
            switchCameraButton.setEnabled(false);
        }
        switchCamera();
    }

    /**
     * Takes the first camera in list order whose id differs from the current one: with cameras [A,
     * B, C], A switches to B, and B or C switches to A. The facing is stored for saveImage's
     * rotation. After the full release, the preview is rebuilt by calling configureCameraPreview
     * directly on the existing surface.
     */
    public final void switchCamera() {
        if (cameras == null || cameras.size() < 2) {
            return;
        }

        String oldCameraId = cameraId;
        for (CameraUtils.CameraInfo cameraInfo : cameras) {
            if (!ZmStringUtils.Companion.equalsNullSafe(oldCameraId, cameraInfo.getCameraId())) {
                cameraId = cameraInfo.getCameraId();
                cameraFacing = cameraInfo.getFacing();
                break;
            }
        }
        // If no different id was found there is nothing to switch to, and the current camera stays
        // open.
        if (ZmStringUtils.Companion.equalsNullSafe(oldCameraId, cameraId)) {
            return;
        }
        zoomLevel = 1;
        releaseAndReset();
        configureCameraPreview();
    }

    /**
     * Returns early only while state is STATE_OPENED, that is, between the open request and a
     * configured session; STATE_CLOSED and the shared value 3 fall through, and
     * captureStillImage's own null checks decide. On success the shutter is disabled and hidden
     * until showPhotoPreview re-enables it.
     */
    public final void onCaptureClick() {
        if (state != STATE_PREVIEW && state != STATE_ERROR && state != STATE_CLOSED) {
            return;
        }

        boolean ret = captureStillImage();
        if (ret) {
            if (captureButton != null) {
                captureButton.setEnabled(false);
            }
            if (tapShootPanel != null) {
                tapShootPanel.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true once the single capture is submitted; the outcome arrives later in the reader
     * listener, where each branch ends by posting showPhotoPreview with either the saved path or
     * null.
     */
    public final boolean captureStillImage() {
        boolean ret = false;
        if (captureSession != null && imageReader != null) {
            try {
                startImageReaderThread();
                // The listener runs on imageReaderHandler, so JPEG decode, rotation and the file
                // write stay off the UI thread.
                imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        Image image = null;
                        File savedFile = null;
                        synchronized (imageLock) {
                            if (reader != null) {
                                // acquireLatestImage discards older queued images, so only the
                                // newest still is saved.
                                image = reader.acquireLatestImage();
                            }
                        }
                        if (image != null) {
                            synchronized (imageLock) {
                                savedFile = saveImage(image); // raw data to bitmap file
                                image.close();
                            }
                        }

                        if (savedFile != null) {
                            // Checked against MAX_FILE_SIZE, 1,048,576 bytes; an oversized file
                            // restores the shutter instead of showing a preview.
                            if (!ZmIMUtils.isSizeWithinLimit(MAX_FILE_SIZE, savedFile.getAbsolutePath())) {
                                // file too big: restore the shutter controls
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPhotoPreview(null);
                                    }
                                });
                                return;
                            } else {
                                final String path = savedFile.getAbsolutePath();
                                // saveImage has already rotated the pixels, so the EXIF
                                // orientation is forced to normal to keep viewers from rotating
                                // the photo again. The path test matches the extension
                                // createImageFile is given.
                                if (path.contains("jpg")) {
                                    try {
                                        ExifInterface exif = new ExifInterface(savedFile.getAbsolutePath());
                                        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                                        exif.saveAttributes();
                                    } catch (IOException e) {
                                        // ignore
                                    }
                                }
                                // The size is checked again after the EXIF block is rewritten,
                                // since that rewrite can change the file length; an over-limit
                                // file falls through to the failure post below.
                                if (ZmIMUtils.isSizeWithinLimit(MAX_FILE_SIZE, path)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showPhotoPreview(path);
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPhotoPreview(null); //take photo error.
                            }
                        });
                    }
                }, imageReaderHandler);

                // The still request reuses the preview's crop region so the saved photo matches
                // the zoomed preview; with no builder or no crop set, the template's default crop
                // applies.
                final CaptureRequest.Builder captureBuilder = captureSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                captureBuilder.addTarget(imageReader.getSurface());
                Rect zoomRect = previewRequestBuilder != null ? previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION) : null; // region
                if (zoomRect != null) {
                    captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
                }
                captureSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
                        super.onCaptureStarted(session, request, timestamp, frameNumber);
                    }

                    @Override
                    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                        super.onCaptureCompleted(session, request, result);
                    }
                }, backgroundHandler);


                ret = true;
            } catch (CameraAccessException e) {
                // ignore
            }
        }
        return ret;
    }


    /**
     * Treats the first plane as a complete JPEG file: it reads the bounds, decodes, crops to the
     * Image's reported size, rotates for the display and lens facing, and re-encodes at quality 70
     * into a new file. Returns null on a decode failure, an out-of-memory error or any exception;
     * in every case the finally block recycles both bitmaps and closes the stream.
     */
    public final File saveImage(Image image) {
        File file = null;

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();

        int width = image.getWidth();
        int height = image.getHeight();

        Bitmap bitmap = null, result = null;
        int offsetX = 0, offsetY = 0;
        FileOutputStream fos = null;
        try {
            {
                // The whole buffer capacity is copied and decoded, first for bounds only and then
                // for pixels.
                int capacity = buffer.capacity();
                byte[] bytes = new byte[capacity];
                buffer.get(bytes);


                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeByteArray(bytes, 0, capacity, options);

                // Crop choice for an Image of 1920x1080: a 1928x1080 decode gives offsetX=8>>1=4
                // and a centred 1920-wide crop. A 1900x1080 decode gives offsetX=-10, clamped to 0
                // with dstWidth 1900, so the full width is kept. When both sides differ, as with a
                // 1080x1920 decode, the decoded size is used unchanged.
                int dstWidth = width, dstHeight = height;
                if (options.outWidth != width && options.outHeight != height) {
                    // both sides differ: keep the whole decoded image
                    dstWidth = options.outWidth;
                    dstHeight = options.outHeight;
                } else if (options.outWidth != width) {
                    offsetX = (options.outWidth - width) >> 1; // center
                    if (offsetX < 0) {
                        offsetX = 0;
                        dstWidth = options.outWidth;
                    }
                } else if (options.outHeight != height) {
                    offsetY = (options.outHeight - height) >> 1;
                    if (offsetY < 0) {
                        offsetY = 0;
                        dstHeight = options.outHeight;
                    }
                }

                options.inJustDecodeBounds = false;

                // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, which lowers memory use for
                // large stills; a camera JPEG has no alpha to lose.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                bitmap = BitmapFactory.decodeByteArray(bytes, 0, capacity, options);

                if (bitmap == null) {
                    return null;
                }

                // The matrix depends on the current display rotation and on whether the lens faces
                // front, so createBitmap returns pixels already upright.
                Matrix matrix = CameraUtils.getExifOrientationMatrix(
                        CameraUtils.mapOrientation(getWindowManager().getDefaultDisplay().getRotation(), cameraFacing == CameraCharacteristics.LENS_FACING_FRONT));

                result = Bitmap.createBitmap(bitmap, offsetX, offsetY, dstWidth, dstHeight, matrix, true);

                if (result == null) {
                    return null;
                }

                // capturedImagePath is set before the reader listener's size checks, so it names
                // this file even if those checks later reject it.
                file = createImageFile(this, "jpg");
                capturedImagePath = file.getAbsolutePath();

                fos = new FileOutputStream(file, true);
                result.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            }
        } catch (OutOfMemoryError e) {
            file = null;
        } catch (Exception e) {
            file = null;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (result != null && !result.isRecycled()) {
                result.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return file;
    }


    /**
     * Returns 0 when the session request was submitted or when there is nothing to configure yet,
     * and -1 when building the request or session throws. Both surfaces are given at session
     * creation because camera2 requests may only target surfaces configured into the session. The
     * preview request targets only the SurfaceView, so the reader receives frames only from an
     * explicit still capture.
     */
    public final int createPreviewSession() {
        List<Surface> surfaces = null;
        int ret = -1;
        try {
            // nothing to configure yet: not treated as a failure
            if (imageReader == null || cameraDevice == null) {
                return 0;
            }

            if (surfaceView != null) {
                surfaces = Arrays.asList(surfaceView.getHolder().getSurface(), imageReader.getSurface());
            }
            if (surfaces == null) {
                return 0;
            }
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surfaceView.getHolder().getSurface());
            // The session becomes usable only here: the field is set, the repeating preview starts
            // on backgroundHandler and state moves to STATE_PREVIEW.
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    try {

                        CameraActivity.this.captureSession = session;
                        captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                        setState(STATE_PREVIEW);
                    } catch (CameraAccessException e) {
                        setState(STATE_CLOSED);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {

                    // A failed configuration resets state unless it was already marked
                    // disconnected, or error, which shares that value.
                    if (state != STATE_DISCONNECTED) {
                        setState(STATE_CLOSED);
                    }
                }
            }, backgroundHandler);
            ret = 0;
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException | SecurityException e) {
            ret = -1;
        }
        return ret;
    }

    /**
     * Chooses a supported output size for the display, fits the view's aspect ratio to it, derives
     * previewSize and then posts tryOpenCamera to the main handler.
     */
    public final void configureCameraPreview() {
        if (surfaceView == null) {
            return;
        }

        if (ZmStringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            CameraCharacteristics cc = manager.getCameraCharacteristics(cameraId);
            Size size = CameraUtils.chooseOptimalSize(surfaceView.getDisplay(), cc, SurfaceHolder.class, imageFormat);
            if (size != null) {
                float screenMax = Math.max(ZmUIUtils.getScreenWidth(this), ZmUIUtils.getScreenHeight(this));
                float screenMin = Math.min(ZmUIUtils.getScreenWidth(this), ZmUIUtils.getScreenHeight(this));
                float imageMax = Math.max(size.getWidth(), size.getHeight());
                float imageMin = Math.min(size.getWidth(), size.getHeight());

                float imageRatio = imageMax / imageMin;

                float screenRatio = screenMax / screenMin;

                int dstW, dstH;

                // previewSize reshapes the chosen size to the screen's long-to-short ratio,
                // keeping one side. For a 1920x1080 size on a 2400x1080 screen, 1.78 is not above
                // 2.22, giving 1920x(1920*1080/2400)=1920x864. On a 1920x1200 screen, 1.78 exceeds
                // 1.6, giving (1080*1920/1200)x1080=1728x1080.
                if (imageRatio > screenRatio) {
                    dstW = (int) (size.getHeight() * screenMax / screenMin);
                    dstH = size.getHeight();
                } else {
                    dstW = size.getWidth();
                    dstH = (int) (size.getWidth() * screenMin / screenMax);
                }
                // The view's aspect follows the chosen camera size, while previewSize, which sizes
                // the still reader, follows the screen ratio.
                surfaceView.setAspectRatio(size.getWidth(), size.getHeight());
                previewSize = new Size(dstW, dstH);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tryOpenCamera();
                    }
                });
            }
        } catch (CameraAccessException e) {
            // ignore
        }
    }


    /**
     * Names the file IMG_ plus a millisecond timestamp formatted with Locale.US so the digits stay
     * ASCII whatever the device locale, then takes its path from AppUtil.createTempFile.
     */
    public final File createImageFile(Context context, String ext) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US);
        String fileName = "IMG_" + timeFormat.format(new Date()) + "." + ext;
        String cachePath = AppUtil.Companion.createTempFile(fileName, true, false);
        return new File(cachePath);
    }

}
