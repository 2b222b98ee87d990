// Stand-in for the vendor video SDK's virtual background entry (the SDK can't be had).
package us.zoom.sdk;

public class ZoomVideoSDKVirtualBackgroundItem {
    private final ZoomVideoSDKVirtualBackgroundDataType type;

    ZoomVideoSDKVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundDataType type) {
        this.type = type;
    }

    public ZoomVideoSDKVirtualBackgroundDataType getType() {
        return type;
    }
}
