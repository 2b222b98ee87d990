// Stand-in for the vendor video SDK's camera session manager (the SDK can't be had): no camera is
// opened, so there is no default camera to set.
package us.zoom.internal.video;

public class VideoSessionMgr {
    private static final VideoSessionMgr instance = new VideoSessionMgr();

    public static VideoSessionMgr getInstance() {
        return instance;
    }

    public void setDefaultFrontCamera() {
    }
}
