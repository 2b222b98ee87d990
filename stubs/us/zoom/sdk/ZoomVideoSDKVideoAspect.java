// Stand-in for a value type of the vendor video SDK (the SDK can't be had): a video's fit in its view.
package us.zoom.sdk;

public enum ZoomVideoSDKVideoAspect {
    ZoomVideoSDKVideoAspect_PanAndScan
}
