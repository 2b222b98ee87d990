// Stand-in for a value type of the vendor video SDK (the SDK can't be had): a kind of virtual background.
package us.zoom.sdk;

public enum ZoomVideoSDKVirtualBackgroundDataType {
    ZoomVideoSDKVirtualBackgroundDataType_None, ZoomVideoSDKVirtualBackgroundDataType_Blur
}
