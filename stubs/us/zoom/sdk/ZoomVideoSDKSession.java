// Stand-in for the vendor video SDK's session (the SDK can't be had): a session held on this
// device only, whose one user is the local one.
package us.zoom.sdk;

import java.util.Collections;
import java.util.List;

public class ZoomVideoSDKSession {
    private final String sessionName;
    private final ZoomVideoSDKUser mySelf;

    public ZoomVideoSDKSession(String sessionName, ZoomVideoSDKUser mySelf) {
        this.sessionName = sessionName;
        this.mySelf = mySelf;
    }

    String sessionPassword;

    public String getSessionPassword() {
        return sessionPassword;
    }

    public String getSessionName() {
        return sessionName;
    }

    public ZoomVideoSDKUser getMySelf() {
        return mySelf;
    }

    /**
     * Nobody else joins a session held on this device.
     */
    public List<ZoomVideoSDKUser> getRemoteUsers() {
        return Collections.emptyList();
    }
}
