// Stand-in for a value type of the vendor video SDK (the SDK can't be had): where raw data is kept.
package us.zoom.sdk;

public enum ZoomVideoSDKRawDataMemoryMode {
    /**
     * Only the heap mode, while the SDK also offers a direct mode.
     */
    ZoomVideoSDKRawDataMemoryModeHeap
}
