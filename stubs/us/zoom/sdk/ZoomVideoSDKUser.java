// Stand-in for the vendor video SDK's session user (the SDK can't be had): a user that joined
// locally, known by id, name and the identity the app gave it, with its audio, video and share
// state as the helpers set it.
package us.zoom.sdk;

public class ZoomVideoSDKUser {
    private final String userId;
    private final String userName;
    private final String customIdentity;
    private boolean host;
    private final ZoomVideoSDKAudioStatus audioStatus = new ZoomVideoSDKAudioStatus();
    private final ZoomVideoSDKVideoCanvas videoCanvas = new ZoomVideoSDKVideoCanvas();
    private final ZoomVideoSDKVideoCanvas shareCanvas = new ZoomVideoSDKVideoCanvas();

    public ZoomVideoSDKUser(String userId, String userName, String customIdentity) {
        this.userId = userId;
        this.userName = userName;
        this.customIdentity = customIdentity;
    }

    public String getUserID() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCustomIdentity() {
        return customIdentity;
    }

    public boolean isHost() {
        return host;
    }

    void setHost(boolean host) {
        this.host = host;
    }

    public ZoomVideoSDKAudioStatus getAudioStatus() {
        return audioStatus;
    }

    public ZoomVideoSDKVideoCanvas getVideoCanvas() {
        return videoCanvas;
    }

    public ZoomVideoSDKVideoCanvas getShareCanvas() {
        return shareCanvas;
    }
}
