// Stand-in for the vendor video SDK's virtual background helper (the SDK can't be had): it offers
// no background and blur, and keeps the one chosen; nothing is drawn.
package us.zoom.sdk;

import java.util.Arrays;
import java.util.List;

public class ZoomVideoSDKVirtualBackgroundHelper {
    private final List<ZoomVideoSDKVirtualBackgroundItem> items = Arrays.asList(
            new ZoomVideoSDKVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None),
            new ZoomVideoSDKVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur));
    private ZoomVideoSDKVirtualBackgroundItem selected = items.get(0);

    public boolean isSupportVirtualBackground() {
        // Always true here; the SDK reports whether the device supports virtual backgrounds.
        return true;
    }

    public List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList() {
        return items;
    }

    public int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item) {
        if (!items.contains(item)) {
            return ZoomVideoSDKErrors.Errors_Invalid_Parameter;
        }
        selected = item;
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem() {
        return selected;
    }
}
