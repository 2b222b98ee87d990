// Stand-in for the vendor video SDK's session (the SDK can't be had): a session held on this
// device only, whose one user is the local one.
package us.zoom.sdk;

public class ZoomVideoSDKSession {
    private final String sessionName;
    private final ZoomVideoSDKUser mySelf;

    public ZoomVideoSDKSession(String sessionName, ZoomVideoSDKUser mySelf) {
        this.sessionName = sessionName;
        this.mySelf = mySelf;
    }

    public String getSessionName() {
        return sessionName;
    }

    public ZoomVideoSDKUser getMySelf() {
        return mySelf;
    }
}
