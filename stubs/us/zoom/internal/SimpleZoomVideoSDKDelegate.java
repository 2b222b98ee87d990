// Stand-in for the vendor video SDK's base listener (the SDK can't be had): a listener that may
// ask to be kept across sessions.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKDelegate;

public abstract class SimpleZoomVideoSDKDelegate implements ZoomVideoSDKDelegate {
    public boolean enableCache() {
        return false;
    }
}
