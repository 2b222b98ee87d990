// Stand-in for the vendor video SDK's video join option (the SDK can't be had).
package us.zoom.sdk;

public class ZoomVideoSDKVideoOption {
    public boolean localVideoOn;
}
