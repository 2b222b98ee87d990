// Stand-in for the vendor video engine's camera manager (it can't be had): the facing of a camera
// as Android's camera service reports it, 0 front, 1 back, 2 external, -1 unknown.
package com.zipow.nydus.camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import us.zoom.internal.SDKApplication;

public class ZMCameraMgr {
    public static int getCameraFacing(String cameraId) {
        SDKApplication application = SDKApplication.getInstance();
        Context context = application == null ? null : application.getApplicationContext();
        if (context == null || cameraId == null) {
            return -1;
        }
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            Integer facing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            if (facing == null) {
                return -1;
            }
            switch (facing) {
                case CameraCharacteristics.LENS_FACING_FRONT:
                    return 0;
                case CameraCharacteristics.LENS_FACING_BACK:
                    return 1;
                default:
                    return 2;
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
