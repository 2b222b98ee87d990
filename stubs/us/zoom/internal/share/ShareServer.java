// Stand-in for the vendor video SDK's screen-share server (the SDK can't be had): nothing is
// captured, so ending a share has nothing to stop.
package us.zoom.internal.share;

public class ShareServer {
    private static final ShareServer instance = new ShareServer();

    public static ShareServer getInstance() {
        return instance;
    }

    public void endShare() {
    }
}
