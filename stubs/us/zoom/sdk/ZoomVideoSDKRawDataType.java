// Stand-in for a value type of the vendor video SDK (the SDK can't be had): a kind of raw data.
package us.zoom.sdk;

public enum ZoomVideoSDKRawDataType {
    RAW_DATA_TYPE_VIDEO
}
