// Stand-in for the vendor video SDK's join parameters (the SDK can't be had).
package us.zoom.sdk;

public class ZoomVideoSDKSessionContext {
    public String sessionName;
    public String userName;
    public String token;
    public String sessionPassword;
    public ZoomVideoSDKAudioOption audioOption;
    public ZoomVideoSDKVideoOption videoOption;
    public int sessionIdleTimeoutMins;
}
