// Stand-in for the vendor video SDK's init parameters (the SDK can't be had). Its presence on the
// class path is what tells the contact-center SDK that video is available.
package us.zoom.sdk;

public class ZoomVideoSDKInitParams {
    public String domain;
    public boolean enableLog;
    public ZoomVideoSDKRawDataMemoryMode videoRawDataMemoryMode;
    public ZoomVideoSDKRawDataMemoryMode audioRawDataMemoryMode;
    public ZoomVideoSDKRawDataMemoryMode shareRawDataMemoryMode;
}
