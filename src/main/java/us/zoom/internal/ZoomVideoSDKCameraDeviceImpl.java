/*
 * Holds one camera's id, name and selected flag as given at construction, and works out the
 * camera's facing on demand by asking the native camera manager about the stored id.
 */
package us.zoom.internal;

import com.zipow.nydus.camera.ZMCameraMgr;

import us.zoom.sdk.ZoomVideoSDKCameraDevice;
import us.zoom.sdk.ZoomVideoSDKCameraFacingType;

public class ZoomVideoSDKCameraDeviceImpl implements ZoomVideoSDKCameraDevice {
    private String deviceId;
    private String deviceName;
    /**
     * Set only at construction and never updated here, so it reflects which camera was selected
     * when this object was built.
     */
    private boolean isSelectedDevice;

    ZoomVideoSDKCameraDeviceImpl(String deviceId, String deviceName, boolean isSelectedDevice) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.isSelectedDevice = isSelectedDevice;
    }

    @Override
    public ZoomVideoSDKCameraFacingType getCameraFacingType() {
        // Asked again on every call; -1 and any unlisted code map to Unknown, 0 to Front, 1 to
        // Back, 2 to External, so a code of 3 yields Unknown.
        int facingType = ZMCameraMgr.getCameraFacing(deviceId);
        if (facingType == -1) {
            return ZoomVideoSDKCameraFacingType.ZoomVideoSDKCameraFacingType_Unknown;
        } else if(facingType == 0){
            return ZoomVideoSDKCameraFacingType.ZoomVideoSDKCameraFacingType_Front;
        } else if(facingType == 1){
            return ZoomVideoSDKCameraFacingType.ZoomVideoSDKCameraFacingType_Back;
        } else if(facingType == 2){
            return ZoomVideoSDKCameraFacingType.ZoomVideoSDKCameraFacingType_External;
        } else {
            return ZoomVideoSDKCameraFacingType.ZoomVideoSDKCameraFacingType_Unknown;
        }
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public boolean isSelectedDevice() {
        return isSelectedDevice;
    }
}
