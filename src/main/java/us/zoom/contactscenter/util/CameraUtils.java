/*
 * Lists usable cameras and picks output sizes for them through the Camera2 service, maps a device
 * orientation to an orientation code, and builds transform matrices for EXIF orientation codes.
 * getAvailableCameras reads the application context from ZoomCCInterface, keeps only
 * backward-compatible cameras, and returns at most one camera per facing; isCameraUnavailable is
 * built on it. chooseOptimalSize caps candidate sizes by the display and the shared defaultSize,
 * then takes the largest size that fits. SmartSize and CameraInfo are the value types passed
 * between these steps.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SparseArray;
import android.view.Display;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.contactscenter.ZoomCCInterface;

public class CameraUtils {
    public static final String TAG = "CameraUtils";
    /**
     * Public, mutable and static: it is both the cap on chosen sizes and the fallback result of
     * chooseOptimalSize, so reassigning it changes every later choice.
     */
    public static SmartSize defaultSize = new SmartSize(1920, 1080);

    /**
     * Code 1 and any value outside 2..8 fall through the switch and yield the identity matrix.
     */
    public static Matrix getExifOrientationMatrix(int cameraExOrientation) {
        Matrix matrix = new Matrix();
        switch (cameraExOrientation) {
            case 2:
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.postRotate(180.0f);
                break;
            case 4:
                matrix.postScale(1.0f, -1.0f);
                break;
            case 5:
                // The flip comes first, then the rotation; post-concatenation applies operations
                // in call order, so swapping the two calls gives a different transform.
                matrix.postScale(-1.0f, 1.0f);
                matrix.postRotate(270.0f);
                break;
            case 6:
                matrix.postRotate(90.0f);
                break;
            case 7:
                matrix.postScale(-1.0f, 1.0f);
                matrix.postRotate(90.0f);
                break;
            case 8:
                matrix.postRotate(270.0f);
                break;
        }
        return matrix;
    }

    /**
     * Returns up to three cameras in fixed order: the first front camera, the first back camera,
     * and an external camera only if fewer than two were found. "First" follows the order of
     * getCameraIdList. Any exception yields an empty list instead of propagating.
     */
    public static List<CameraInfo> getAvailableCameras() {
        try {
            Context context = ZoomCCInterface.INSTANCE.getApplication();
            if (context == null) {
                return new ArrayList<>();
            }

            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return new ArrayList<>();
            }

            // Groups cameras by LENS_FACING value; CameraInfo.FRONT, BACK and EXTERNAL hold the
            // same 0, 1, 2 values as the Camera2 facing constants, so they can index this array.
            SparseArray<List<CameraInfo>> foundCameras = new SparseArray<>();
            List<CameraInfo> resultCameras = new ArrayList<>();
            // Keep only cameras that report backward-compatible capabilities
            List<String> cameras = CollectionUtils.Companion.getDefault().filterList(Arrays.asList(cameraManager.getCameraIdList()), new CollectionUtils.Predicate<String>() {
                @Override
                public boolean test(String id) {
                    // A camera whose characteristics cannot be read is dropped instead of failing
                    // the whole scan.
                    CameraCharacteristics characteristics = null;
                    try {
                        characteristics = cameraManager.getCameraCharacteristics(id);
                    } catch (CameraAccessException e) {
                    }
                    if (characteristics == null) {
                        return false;
                    }
                    int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                    if (capabilities == null) {
                        return false;
                    }
                    for (int capability : capabilities) {
                        if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            int orientation;
            for (String cameraId : cameras) {
                try {
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                    Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    // Cameras that report no facing are skipped, since they cannot be grouped.
                    if (facing != null) {
                        Integer cameraOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        // A missing sensor orientation is stored as 0.
                        if (cameraOrientation == null) {
                            orientation = 0;
                        } else {
                            orientation = cameraOrientation;
                        }
                        CameraInfo info = new CameraInfo(cameraId, facing, orientation);
                        List<CameraInfo> infoList = foundCameras.get(facing);
                        if (infoList == null) {
                            infoList = new ArrayList<>();
                            foundCameras.put(facing, infoList);
                        }
                        infoList.add(info);
                    }
                } catch (CameraAccessException e) {
                }

            }

            List<CameraInfo> frontFacing = foundCameras.get(CameraInfo.FRONT);
            if (frontFacing != null && !frontFacing.isEmpty()) {
                resultCameras.add(frontFacing.get(0));
            }

            List<CameraInfo> backFacing = foundCameras.get(CameraInfo.BACK);
            if (backFacing != null && !backFacing.isEmpty()) {
                resultCameras.add(backFacing.get(0));
            }

            // Example: a device with front and back cameras plus an external one returns only the
            // two built-in ones; a device with only a back camera and an external one returns
            // both.
            if (resultCameras.size() < 2) {
                List<CameraInfo> externalFacing = foundCameras.get(CameraInfo.EXTERNAL);
                if (externalFacing != null && !externalFacing.isEmpty()) {
                    resultCameras.add(externalFacing.get(0));
                }
            }

            return resultCameras;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Uses the full physical display size, not the app window size.
     */
    public static SmartSize getDisplaySmartSize(Display display) {
        Point outPouint = new Point();
        display.getRealSize(outPouint);
        return new SmartSize(outPouint.x, outPouint.y);
    }

    /**
     * Returns a code in 1..7, with isInsCamera choosing the second variant. Traced: 0 gives 6 or
     * 7, 1 gives 1 or 2, 3 gives 3 or 4; every other value, including 2, gives 1 whatever
     * isInsCamera is.
     */
    public static int mapOrientation(int deviceOrientation, boolean isInsCamera) {
        if (deviceOrientation != 0) {
            if (deviceOrientation != 1) {
                if (deviceOrientation != 3) {
                    return 1;
                } else if (isInsCamera) {
                    return 4;
                } else {
                    return 3;
                }
            } else if (isInsCamera) {
                return 2;
            } else {
                return 1;
            }
        } else if (isInsCamera) {
            return 7;
        } else {
            return 6;
        }
    }

    /**
     * Returns the largest supported output size that fits within the cap and is no wider in aspect
     * than the display, or defaultSize's Size when none fits. It returns null when the format or
     * class is unsupported or there is no stream configuration map.
     */
    public static <T> Size chooseOptimalSize(Display display, CameraCharacteristics cameraCharacteristics, Class<T> klass, Integer pixelFormat) {
        SmartSize displaySize = getDisplaySmartSize(display);
        // The cap is defaultSize when the display reaches it on either side, else the display
        // itself. Example: a 2400x1080 display has long side 2400 >= 1920, so the cap is
        // 1920x1080; a 1280x720 display stays 1280x720.
        SmartSize maxSize = (SmartSize.getLongSide(displaySize) >= SmartSize.getLongSide(defaultSize) || SmartSize.getShortSide(displaySize) >= SmartSize.getShortSide(defaultSize)) ? defaultSize : displaySize;
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (pixelFormat == null) {
            // With no pixel format, support is checked statically by output class; with one, the
            // map must exist and list that format.
            if (!StreamConfigurationMap.isOutputSupportedFor(klass)) {
                return null;
            }
        } else if (map == null || !map.isOutputSupportedFor(pixelFormat.intValue())) {
            return null;
        }
        if (map == null) {
            return null;
        }
        Size[] outputSizes = pixelFormat == null ? map.getOutputSizes(klass) : map.getOutputSizes(pixelFormat.intValue());
        List<SmartSize> sortedSizes = new ArrayList<>();
        // Arrays.asList is backed by outputSizes, so the sort below reorders that array in place.
        List<Size> sizes = Arrays.asList(outputSizes);
        // Largest area first
        Collections.sort(sizes, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    return (o2.getWidth() * o2.getHeight()) - (o1.getWidth() * o1.getHeight());
                }
            });
        for (Size outputSize : sizes) {
            sortedSizes.add(new SmartSize(outputSize.getWidth(), outputSize.getHeight()));
        }
        // Fallback kept when no candidate passes the filter.
        Size optimalSize = SmartSize.size(defaultSize);
        for (SmartSize sameSize : sortedSizes) {
            // Comparing long and short sides makes the check independent of orientation. Example
            // on a 2400x1080 display (ratio about 2.22): 4000x3000 exceeds the 1920x1080 cap,
            // while 1920x1080 (ratio about 1.78) fits and is returned.
            if (SmartSize.getLongSide(sameSize) <= SmartSize.getLongSide(maxSize) && SmartSize.getShortSide(sameSize) <= SmartSize.getShortSide(maxSize) && (((float) SmartSize.getLongSide(displaySize)) / SmartSize.getShortSide(displaySize) >= ((float) SmartSize.getLongSide(sameSize)) / SmartSize.getShortSide(sameSize))) {
                optimalSize = SmartSize.size(sameSize);
                break;
            }
        }
        return optimalSize;
    }

    /**
     * Runs the full camera scan on every call; it also returns true when the scan failed, since
     * failures produce an empty list.
     */
    public static boolean isCameraUnavailable() {
        return CollectionUtils.isEmpty(getAvailableCameras());
    }

    /**
     * The facing codes below are static but not final, so reassigning one changes the is-methods
     * and name lookup for all instances.
     */
    public static class CameraInfo {
        public static int BACK = 1;
        public static int EXTERNAL = 2;
        public static int FRONT = 0;
        public static int NONE = -1;
        public final String cameraId;
        public int facing;
        public String name;
        public int orientation;

        public CameraInfo(String cameraId, int facing, int orientation) {
            this.cameraId = cameraId;
            this.facing = facing;
            this.orientation = orientation;
            // The name is fixed here; later changes to facing do not update it.
            this.name = facingName(facing);
        }

        public final String facingName(int facing) {
            if (facing == FRONT) {
                return "Built-in Camera Front";
            }
            if (facing == BACK) {
                return "Built-in Camera Back";
            }
            // NONE and any unknown facing get an empty name.
            return facing == EXTERNAL ? "External Camera" : "";
        }

        @Override
        public String toString() {
            return "ZMCameraCharacteristic{mFacing=" + this.facing + ", mCameraId=" + this.cameraId + ", mCameraName=" + this.name + '}';
        }

        public boolean isFront() {
            return this.facing == FRONT;
        }

        public boolean isBack() {
            return this.facing == BACK;
        }

        public boolean isExternal() {
            return this.facing == EXTERNAL;
        }

        public boolean isBuiltIn() {
            return this.facing == FRONT || this.facing == BACK;
        }

        public int getOrientation() {
            return this.orientation;
        }

        public int getFacing() {
            return this.facing;
        }

        public String getName() {
            return this.name;
        }

        public String getCameraId() {
            return this.cameraId;
        }
    }

    /**
     * Holds a Size with its long and short sides precomputed so that comparisons ignore
     * orientation; the fields are public and are not recomputed if size is replaced.
     */
    public static class SmartSize {
        public int longSide;
        public Size size;
        public int shortSide;

        public SmartSize(int width, int height) {
            this.size = new Size(width, height);
            this.longSide = Math.max(this.size.getWidth(), this.size.getHeight());
            this.shortSide = Math.min(this.size.getWidth(), this.size.getHeight());
        }

        public static int getLongSide(SmartSize it) {
            return it.longSide;
        }

        public static int getShortSide(SmartSize it) {
            return it.shortSide;
        }

        public static Size size(SmartSize it) {
            return it.size;
        }

        @Override
        public String toString() {
            return "SmartSize{longSide=" + this.longSide + ", shortSide=" + this.shortSide + '}';
        }
    }
}
