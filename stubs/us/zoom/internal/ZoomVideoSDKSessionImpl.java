// Stand-in for the vendor video SDK's engine-backed session (the SDK can't be had): no engine
// session exists, so it has no name and no local user.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKSession;

class ZoomVideoSDKSessionImpl extends ZoomVideoSDKSession {
    ZoomVideoSDKSessionImpl() {
        super(null, null);
    }
}
